/*
 * Loads one image for a StatusItem on a worker thread and reports each stage through a Handler on
 * the main looper: 16 start, 19 progress, 18 success, 17 failure. run treats the URL as local when
 * that file exists and is non-empty, or when the path starts with one of the standard device
 * directories. Local images come from a processed copy in the sub-cache, or are decoded directly.
 * Other URLs are read from the cache file, or downloaded into it with downloadToFile and then
 * decoded, and both paths go through the optional BitmapProcessor. equals and hashCode use the
 * request id and URL so the pools can drop duplicates.
 */
package app.imageload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dorviria.evrodor.ImageCacheDir;
import com.dorviria.evrodor.SpeedApp;
import com.telnorix.apputils.ApputilsException;
import com.jalnenia.sharecore.IErroValue;

import app.image.FullSkipInputStream;
import app.image.ImageFileUtils;
import app.image.StreamUtils;
import image.BitmapProcessor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;

public final class ImageLoadTask implements Runnable {
	/**
	 * Holds the last result of run, or null after a failed load.
	 */
	public Bitmap bitmap;
	ImageTaskCallback callback;
	private ImageCacheDir fileStore;
	private Handler handler;
	private ImageLoadMessageHandler messageHandler;
	private BitmapProcessor processor;
	/**
	 * The shared StatusItem; incrementRetry mutates its retryCount, and getRequestId reads its
	 * live start.
	 */
	private StatusItem request;
	/**
	 * Copied from the StatusItem's start at construction; equals and hashCode use this copy rather
	 * than the live value.
	 */
	private int requestId;
	private String url;

	public ImageLoadTask(StatusItem paramStatusItem,
			ImageLoadListener paramImageLoadListener,
			BitmapProcessor paramBitmapProcessor) {
		this.request = paramStatusItem;
		this.url = paramStatusItem.key;
		this.requestId = paramStatusItem.start;
		this.processor = paramBitmapProcessor;
		// The handler is bound to the main looper, so listener and callback calls happen on the UI
		// thread whatever thread runs the task.
		ImageLoadMessageHandler localImageLoadMessageHandler = new ImageLoadMessageHandler(
				this, this.url, paramImageLoadListener, (byte) 0);
		this.messageHandler = localImageLoadMessageHandler;
		Handler localHandler = new Handler(Looper.getMainLooper(),
				localImageLoadMessageHandler);
		this.handler = localHandler;
		this.fileStore = SpeedApp.instance.cacheDir;
	}

	/**
	 * 根据给定的URL和服务器建立链接，然后下载到文件；出错时记录错误信息并返回 false
	 * @param filePath
	 * @return 是否成功
	 */
	private boolean downloadToFile(String filePath, File file,
			IErroValue errorValue, Handler handler) {
		boolean result = false;
		URL url;
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		BufferedInputStream bf = null;
		InputStream skipInputeStream = null;
		BufferedOutputStream bo = null;
		FileOutputStream fo = null;
		try {
			url = new URL(filePath);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(false);
			connection.setRequestMethod("GET");
			// Both limits are 120 000 ms, two minutes for connecting and two minutes for each
			// read.
			connection.setConnectTimeout(120000);
			connection.setReadTimeout(120000);

			inputStream = connection.getInputStream();
			// Only 2xx statuses copy the body. For example, 200 / 100 == 2 passes, while 304 / 100
			// == 3 skips the copy.
			if (connection.getResponseCode() / 100 == 2) {
				skipInputeStream = new FullSkipInputStream(inputStream);
				bf = new BufferedInputStream(skipInputeStream, 8192);
				float currentSize = 0;
				float totalSize = connection.getContentLength();
				fo = new FileOutputStream(file);
				bo = new BufferedOutputStream(fo, 8192);

				byte[] buffer = new byte[1024];

				while (true) {
					int size = bf.read(buffer);
					if (size == -1)
						break;
					bo.write(buffer, 0, size);

					// 更新进度
					currentSize += size;
					// Example: after 262 144 bytes of a 1 048 576-byte body, 100 * 262144 /
					// 1048576 gives 25.
					int progress = (int) (100f * currentSize / totalSize);
					// One progress message is sent per read call, and each read returns at most
					// 1024 bytes.
					Message msg = Message.obtain(handler, 19,
							Integer.valueOf(progress));
					handler.sendMessage(msg);
				}
				bo.flush();
			}
			result = true;
		} catch (MalformedURLException e) {
			errorValue.errMsg = e.toString();
			result = false;
		} catch (FileNotFoundException e2) {
			final String errMsg = e2.toString();
			errorValue.errMsg = errMsg;
			result = false;

			// When the cache file cannot be opened, ensureCacheDir is asked for the directory. If
			// it reports failure, the exception is only printed and the method still returns
			// false.
			if (!this.fileStore.ensureCacheDir()) {
				try {
					throw new ApputilsException("File can't write!");
				} catch (ApputilsException e1) {
					e1.printStackTrace();
				}
			}

		} catch (SocketException e1) {
			result = false;
			errorValue.errMsg = e1.toString();
		} catch (IOException e) {
			result = false;
			errorValue.errMsg = e.toString();
		} catch (Exception e) {
			result = false;
			errorValue.errMsg = e.toString();
		} finally {
			// The connection is released and every stream is closed on all paths, whether the copy
			// succeeded or an exception was caught.
			if (connection != null) {
				connection.disconnect();
			}

			StreamUtils.closeQuietly(bo);
			StreamUtils.closeQuietly((Closeable) bf);
			StreamUtils.closeQuietly((Closeable) skipInputeStream);
			StreamUtils.closeQuietly((Closeable) inputStream);
			StreamUtils.closeQuietly(fo);
		}
		return result;
	}

	/**
	 * Reads the live request's start, unlike the requestId copied at construction.
	 */
	public final int getRequestId() {
		return this.request.start;
	}

	public final void setCallback(ImageTaskCallback paramImageTaskCallback) {
		this.callback = paramImageTaskCallback;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void incrementRetry() {
		StatusItem localStatusItem = this.request;
		int i = localStatusItem.retryCount + 1;
		localStatusItem.retryCount = i;
	}

	/**
	 * True while fewer than three failures are recorded: counts 0, 1 and 2 allow a retry, and 3
	 * does not.
	 */
	public final boolean canRetry() {
		int i = this.request.retryCount;
		boolean j = false;
		if (i < 3)
			j = true;
		return j;
	}

	/**
	 * Two tasks match when they have the same class, the same requestId and equal URLs, with two
	 * null URLs counting as equal. Listener, processor and callback play no part.
	 */
	@Override
	public final boolean equals(Object paramObject) {
		boolean i = true;
		if (this != paramObject) {
			if (paramObject == null
					|| (this.getClass()) != paramObject.getClass()) {
				i = false;
			} else {
				ImageLoadTask localImageLoadTask = (ImageLoadTask) paramObject;
				if (this.requestId != localImageLoadTask.requestId) {
					i = false;
				} else if (this.url == null) {
					if (localImageLoadTask.url != null)
						i = false;
				} else if (!this.url.equals(localImageLoadTask.url)) {
					i = false;
				}
			}
		}
		return i;
	}

	@Override
	public final int hashCode() {
		// Example: requestId 5 and a URL hash of 100 give 31 * (31 + 5) + 100 = 1216. A null URL
		// contributes 0, and equal tasks always hash alike.
		int i = 31 * (31 + this.requestId);
		int j;
		if (this.url == null)
			j = 0;
		else
			j = this.url.hashCode();
		return j + i;
	}

	@Override
	public final void run() {
		Exception error = null;
		IErroValue errorValue = new IErroValue();
		// Start is posted before the URL is checked, so an empty URL still produces onStart
		// followed by a failure.
		Message.obtain(this.handler, 16).sendToTarget();
		Bitmap result = null;
		try {
			if (TextUtils.isEmpty(this.url)) {
				throw new ApputilsException(
						"The given URL cannot be null or empty");
			}
			// a url naming a file on the device is read from disk, anything
			// else is downloaded into the cache
			boolean isLocal = true;
			String path = this.url;
			if (!TextUtils.isEmpty(path)) {
				File localFile = new File(path);
				// A missing or empty file is still treated as local when its path starts with
				// external storage, data, download cache or root.
				if (!localFile.exists() || localFile.length() <= 0L) {
					String externalPath = Environment
							.getExternalStorageDirectory().getAbsolutePath();
					String dataPath = Environment.getDataDirectory()
							.getAbsolutePath();
					String downloadCachePath = Environment
							.getDownloadCacheDirectory().getAbsolutePath();
					String rootPath = Environment.getRootDirectory()
							.getAbsolutePath();
					if (!path.startsWith(externalPath)
							&& !path.startsWith(dataPath)
							&& !path.startsWith(downloadCachePath)
							&& !path.startsWith(rootPath)) {
						isLocal = false;
					}
				}
			} else {
				isLocal = false;
			}

			if (isLocal) {
				File cacheFile = this.fileStore.getSubCacheFile(this.url);
				Bitmap cached = null;
				if (cacheFile.exists()) {
					cached = BitmapFactory.decodeFile(cacheFile.getPath());
				}
				// A cached processed copy wins. Without a processor the original is decoded
				// straight from the path, and only processor output is written to the sub-cache.
				if (cached != null) {
					result = cached;
				} else if (this.processor == null) {
					try {
						result = BitmapFactory.decodeFile(this.url);
					} catch (Exception e) {
						error = e;
					}
				} else {
					try {
						result = this.processor.processPath(this.url);
					} catch (Exception e) {
						error = e;
					}
					// the processed bitmap is kept on disk for later loads
					if (result != null) {
						ImageFileUtils.saveBitmapToFile(result, cacheFile);
					}
				}
			} else {
				// Remote images use a different cache file from local ones, and both the cache hit
				// and the fresh download are decoded through decodeSampledBitmap.
				File cacheFile = this.fileStore.getCacheFile(this.url);
				if (cacheFile.exists()) {
					Bitmap cached = ImageFileUtils.decodeSampledBitmap(cacheFile
							.getPath());
					if (cached != null) {
						result = cached;
						try {
							// The cache file holds the raw download, so the processor runs on
							// every load. If processing returns null or throws, the unprocessed
							// bitmap is kept.
							if (this.processor != null) {
								Bitmap processed = this.processor
										.process(cached);
								if (processed != null) {
									result = processed;
								}
							}
						} catch (Exception e) {
							error = e;
						}
					}
				}
				if (result == null) {
					Bitmap downloaded = null;
					// Progress messages go to the same main-looper handler, so onProgress fires
					// while the download is running.
					if (downloadToFile(this.url, cacheFile, errorValue,
							this.handler)) {
						downloaded = ImageFileUtils.decodeSampledBitmap(cacheFile
								.getPath());
					}
					result = downloaded;
					if (this.processor != null && downloaded != null) {
						try {
							Bitmap processed = this.processor
									.process(downloaded);
							if (processed != null) {
								result = processed;
							}
						} catch (Exception e) {
							error = e;
						}
					}
				}
			}
		} catch (Exception e) {
			error = e;
		}

		this.bitmap = result;
		if (result == null) {
			// When no exception was caught, the failure carries the error text that downloadToFile
			// recorded in errorValue.
			Exception failure = error == null ? new ApputilsException(
					errorValue.errMsg) : error;
			// Message 17 makes ImageLoadMessageHandler raise retryCount and call the callback's
			// onFailed.
			Message.obtain(this.handler, 17, failure).sendToTarget();
		} else {
			Message.obtain(this.handler, 18, result).sendToTarget();
		}
	}
}
