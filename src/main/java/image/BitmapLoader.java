/*
 * Reads an image's EXIF rotation and decodes a path or byte array into a downsampled ARGB_8888
 * bitmap. decodeScaled first decodes only the bounds and picks a sample size from the requested
 * box. It raises that size if the bitmap would exceed a share of the heap. It then decodes for
 * real, raising the size again after each OutOfMemoryError.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

public final class BitmapLoader {

	public static int getExifRotation(String imagePath) {
		int degree = 0;
		// Only names ending in .jpg, .JPG or .dat are read; any other path, including .jpeg, gives
		// 0.
		if (null != imagePath && (imagePath.endsWith(".jpg")
				|| imagePath.endsWith(".JPG")
				|| imagePath.endsWith(".dat"))) {
			try {
				ExifInterface exifInterface = new ExifInterface(imagePath);
				String string = exifInterface
						.getAttribute(android.media.ExifInterface.TAG_ORIENTATION);
				if (null != string && string.length() > 0) {
					int orientation = Integer.parseInt(string);
					if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
						degree = 90;
					} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
						degree = 180;
					} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
						degree = 270;
					}
				}
			} catch (Exception e) {
				// An unreadable file or a non-numeric tag falls back to 0.
				degree = 0;
			}
		}

		return degree;
	}
	
	/**
	 * 根据路径或字节数组加载位图，并按采样率缩小到接近限定宽高（不放大）
	 * 
	 * @param src
	 *            路径或字节数组
	 * @param deltaDegree
	 *            旋转角度（按90度取整），为90或270度时计算采样率时宽高互换
	 * @param targetWidth
	 *            限定宽，不大于0则不限制
	 * @param targetHeight
	 *            限定高，不大于0则不限制
	 * @return 加载的位图，失败返回null
	 */
	public static Bitmap decodeScaled(Object src, int deltaDegree,
			int targetWidth, int targetHeight) {
		Bitmap result = null;

		// Integer division truncates toward zero: 135 becomes 90, and -100 becomes -90.
		deltaDegree = (deltaDegree / 90) * 90;
		if (null != src) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			if (src instanceof String) {
				BitmapFactory.decodeFile((String) src, options);
			} else if (src instanceof byte[]) {
				BitmapFactory.decodeByteArray((byte[]) src, 0,
						((byte[]) src).length, options);
			}
			// Despite the names, these hold the source width and height.
			int targetDensity = options.outWidth;
			int sourceDensity = options.outHeight;
			if (deltaDegree % 180 != 0) {
				// 如旋转了90或270度，则宽高需互换
				targetDensity += sourceDensity;
				sourceDensity = targetDensity - sourceDensity;
				targetDensity -= sourceDensity;
			}

			if (targetWidth <= 0 && targetHeight <= 0) {
				options.inSampleSize = 1;
			} else {
				// 对尺寸进行压缩
				if (targetWidth <= 0) {
					targetWidth = targetDensity << 1;
				}
				if (targetHeight <= 0) {
					targetHeight = sourceDensity << 1;
				}

				// Fits the source aspect inside the box. For 4000x3000 into 1000x1000, deltaWidth
				// is 1333, which is clamped to 1000 with deltaHeight 750, so both ratios are 4.
				float aspectRatio = (float) targetDensity
						/ (float) sourceDensity;
				float deltaWidth = aspectRatio * (float) targetHeight;
				float deltaHeight = (float) targetHeight;
				if (deltaWidth > (float) targetWidth) {
					deltaWidth = (float) targetWidth;
					deltaHeight = deltaWidth / aspectRatio;
				}
				options.inSampleSize = (int) ((targetDensity / deltaWidth) < (sourceDensity / deltaHeight) ? targetDensity
						/ deltaWidth : sourceDensity / deltaHeight);
				if (options.inSampleSize <= 0) {
					options.inSampleSize = 1;
				}
			}

			// 额外检查采样率，限制位图占用的内存
			long maxImageMemory = (long) (Runtime.getRuntime().maxMemory() * 0.3846154f);
			// Estimates 4 bytes per pixel. Over the cap, the sample size becomes the square root
			// of the full-size bytes over the cap, rounded up.
			if (targetDensity / options.inSampleSize
					* sourceDensity / options.inSampleSize * 4 > maxImageMemory) {
				options.inSampleSize = (int) Math.ceil(Math
						.sqrt((double) ((long) targetDensity * sourceDensity
								* 4L) / maxImageMemory));
			}

			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			boolean success = false;
			// Each OutOfMemoryError adds one to the sample size and retries. A null decode still
			// ends the loop, as does any other src type.
			while (!success) {
				try {
					if (src instanceof String) {
						result = BitmapFactory.decodeFile((String) src, options);
						success = true;
					} else if (src instanceof byte[]) {
						result = BitmapFactory.decodeByteArray((byte[]) src, 0,
								((byte[]) src).length, options);
						success = true;
					} else {
						success = true;
					}
				} catch (OutOfMemoryError e) {
					options.inSampleSize += 1;
				}
			}
		}
		
		return result;
	}
}
