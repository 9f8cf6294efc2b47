/*
 * Static helpers for image files on Android: they read EXIF orientation, decode a file with a
 * subsample factor chosen from its pixel memory, validate images, save bitmaps and text to disk,
 * register images with the media store and hash file contents. The class holds no state, so calls
 * can come in any order. Media scanning chains scanMediaFile to insertImageIntoMediaStore, which
 * in turn calls getExifRotation to fill the orientation column. Every stream is closed through
 * StreamUtils.closeQuietly. Failures are caught and either printed or dropped, so callers get back
 * 0, null, an empty or partial result, or no file rather than an exception.
 */
package app.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.telnorix.apputils.ScreenUtils;
import app.crypto.HashFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 图片相关操作工具类
 * 
 */
public final class ImageFileUtils
{

    /**
     * 获取图片 旋转角度
     */
    public static int getExifRotation(String filePath)
    {
        // The EXIF lookup is only tried for names ending in .jpg, .JPG or .dat; any other name,
        // including .jpeg or .Jpg, gets 0 without opening the file.
        if (filePath == null || (!filePath.endsWith(".jpg") && !filePath.endsWith(".JPG") && !filePath.endsWith(".dat")))
        {
            return 0;
        }
        try
        {
            ExifInterface exif = new ExifInterface(filePath);
            String rotation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            if (rotation != null)
            {
                if (rotation.length() <= 0)
                {
                    return 0;
                }
                int iRotation = Integer.parseInt(rotation);
                // Only the three pure rotation orientation codes become degrees. Flipped,
                // transposed, normal and unknown codes all give 0, so a mirrored image reports no
                // rotation.
                switch (iRotation)
                {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        iRotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        iRotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        iRotation = 270;
                        break;
                    default:
                        iRotation = 0;
                }
                return iRotation;

            }
        }
        catch (Exception e)
        {
        }
        // This is reached when the orientation tag is absent, or when opening the file or parsing
        // the tag throws, for example a non-numeric tag value.
        return 0;
    }

    /**
     * 读取某个文件的内容
     */
    public static String readFileText(File file, String encoding)
    {
        String content = null;
        FileInputStream fis = null;
        BufferedReader read = null;
        StringBuffer sbContent = new StringBuffer();
        try
        {
            fis = new FileInputStream(file);
            read = new BufferedReader(new InputStreamReader(fis, encoding));
            String text = "";
            while ((text = read.readLine()) != null)
            {
                // readLine drops each line's terminator, so the text is rebuilt with "\n" after
                // every line and the trailing one is removed below. For example, "a\r\nb\n" comes
                // back as "a\nb".
                sbContent.append(text).append("\n");
            }
            if (sbContent.length() > 0)
            {
                sbContent.deleteCharAt(sbContent.length() - 1);
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            StreamUtils.closeQuietly(read);
            StreamUtils.closeQuietly(fis);
        }
        // sbContent is never null, so the result is always a string. A missing file or a read
        // error yields "" or the lines read before the failure.
        if (sbContent != null)
        {
            content = sbContent.toString();
        }
        return content;
    }

    /**
     * 调用媒体库接口刷新图库
     */
    public static void scanMediaFile(Context context, String filePath)
    {
        if (filePath != null)
        {
            Uri uri = insertImageIntoMediaStore(context, filePath);
            if (uri == null)
            {
                uri = Uri.parse("file://" + filePath);
            }
            File externalRoot = Environment.getExternalStorageDirectory();
            if (externalRoot != null)
            {
                String externalRootPath = externalRoot.getPath();
                // The scan broadcast goes out only for paths under the external storage root and
                // with a non-null context. The media store insert above happens whatever the path.
                if (externalRootPath != null && filePath.startsWith(externalRootPath))
                {
                    if (context != null)
                    {
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                }
            }
        }
    }
    

    /**
     * 保存图片到sdcard。
     */
    public static void saveBitmapToFile(Bitmap bitmap, File file)
    {
        if (bitmap != null)
        {
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            try
            {
                // The parent directory is not created here. If it is missing, opening the stream
                // throws FileNotFoundException, which is printed, and nothing is written.
                if (!file.exists())
                {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                bos = new BufferedOutputStream(fos, 8 * 1024);
                // The bitmap is written as JPEG at quality 85 through an 8 KB buffer; flushing bos
                // pushes the buffered bytes into fos.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                bos.flush();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                StreamUtils.closeQuietly(bos);
                StreamUtils.closeQuietly(fos);
            }
        }
    }

    /**
     * Save bitmap.
     * 
     * @param bitmap
     *            the bitmap need to save
     */
    public static void saveBitmap(Bitmap bitmap, String dirPath, String fileName, Bitmap.CompressFormat format)
    {
        if (bitmap != null)
        {
            File file = new File(dirPath);
            if (!file.exists())
            {
                // The target directory is created with mkdirs, unlike saveBitmapToFile. The file
                // is then opened and overwritten.
                file.mkdirs();
            }
            String filePath = dirPath + "/" + fileName;
            File vFile = new File(filePath);
            OutputStream os = null;
            BufferedOutputStream bos = null;
            try
            {
                if (!vFile.exists())
                {
                    vFile.createNewFile();
                }
                os = new FileOutputStream(vFile);
                bos = new BufferedOutputStream(os);
                bitmap.compress(format, 100, bos);
                os.flush();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                // bos must be closed before os. Closing bos writes its buffered bytes into os;
                // os.flush above only flushes the underlying stream.
                StreamUtils.closeQuietly(bos);
                StreamUtils.closeQuietly(os);
            }
        }
    }

    /**
     * 文件写入
     */
    public static void writeStringToFile(String con, File storeFolder, String name)
    {
        FileOutputStream strm = null;
        try
        {
            if (storeFolder.isDirectory() || storeFolder.mkdirs())
            {
                File saveFile = new File(storeFolder, name);
                if (!saveFile.exists())
                {
                    saveFile.createNewFile();
                }
                strm = new FileOutputStream(saveFile);
                // getBytes() uses the platform default charset, and any existing file of that name
                // is overwritten. If the folder is neither a directory nor creatable, nothing is
                // written.
                strm.write(con.getBytes());
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            StreamUtils.closeQuietly(strm);
        }
    }

    /**
     * 把图片信息插入媒体库，返回插入后的 Uri，失败时为 null
     */
    private static Uri insertImageIntoMediaStore(Context cxt, String imagePath)
    {
        Uri imageUri = null;
        File imageFile = new File(imagePath);
        if (imageFile.exists())
        {
            // Any Context supplies the resolver. A null cxt leaves the resolver null, so nothing
            // is inserted.
            final ContentResolver content_resolver = cxt != null ? cxt.getContentResolver() : null;
            int rot = getExifRotation(imagePath);
            long dateTaken = System.currentTimeMillis();
            long fileLength = imageFile.length();
            String title = imageFile.getName();

            ContentValues values = new ContentValues(7);
            // DATE_TAKEN is stored in milliseconds, while DATE_MODIFIED and DATE_ADDED below are
            // the same moment in seconds, so 1,700,000,000,123 ms becomes 1,700,000,000.
            values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken / 1000);

            values.put(MediaStore.Images.Media.DATE_ADDED, dateTaken / 1000);
            values.put(MediaStore.Images.Media.DATA, imagePath);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
            values.put(MediaStore.Images.Media.ORIENTATION, rot);
            values.put(MediaStore.Images.Media.SIZE, fileLength);
            try
            {
                if (content_resolver != null)
                {
                    imageUri = content_resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
            catch (Throwable th)
            {
            }
        }
        return imageUri;
    }

    /***
     * 判断是否是合法图片
     * 
     * @param filePath
     *            完整的文件名
     * @return <code>true</code> if is valid;<code>false</code> if not.
     */
    public static boolean isValidImage(String filePath)
    {
        if (TextUtils.isEmpty(filePath))
        {
            return false;
        }
        boolean isValide = true;
        File file = new File(filePath);
        if (file.exists() && file.length() > 0)
        {
            BitmapFactory.Options mOptions = new BitmapFactory.Options();
            // Only the header is decoded, so no pixel memory is allocated. A file counts as valid
            // when it exists, is non-empty and the decoder reports a positive width and height.
            mOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, mOptions);
            if (mOptions.outWidth <= 0 || mOptions.outHeight <= 0)
            {
                isValide = false;
            }
        }
        else
        {
            isValide = false;
        }
        return isValide;
    }

    /**
     * 从sdcard加载bitmap. <br />
     * 对bitmap的加载，不适用BitmapFactory.decodeFile()方法。<br />
     * 替代方案是先用FileInputStream读取Stream，然后将流转换成byte[]，然后用decodeByteArray解码。<br />
     * 根据图片占用的内存和宽度计算采样率。
     * 
     * @param filePath
     *            the bitmap file path
     * @return the bitmap
     */
    public static Bitmap decodeSampledBitmap(String filePath)
    {
        Bitmap resultBitmap = null;
        FileInputStream fis = null;
        FullSkipInputStream fsis = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        byte[] imageByte = null;
        File file = new File(filePath);
        if (file.exists())
        {
            try
            {
                fis = new FileInputStream(filePath);
                fsis = new FullSkipInputStream(fis);
                bis = new BufferedInputStream(fsis);
                byte[] buf = new byte[8 * 1024];
                baos = new ByteArrayOutputStream();
                // The whole file is read into memory in 8 KB chunks; the loop ends when read
                // returns -1. An exception leaves imageByte null, and the method then returns
                // null.
                for (int len = -1; (len = bis.read(buf)) > 0;)
                {
                    baos.write(buf, 0, len);
                }
                baos.flush();
                imageByte = baos.toByteArray();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
            }
            catch (Exception exception)
            {
            }
            finally
            {
                StreamUtils.closeQuietly(baos);
                StreamUtils.closeQuietly(bis);
                StreamUtils.closeQuietly(fsis);
                StreamUtils.closeQuietly(fis);
            }
            if (imageByte != null)
            {
                int lenth = 0;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length, options);
                if (imageByte != null)
                {
                    BitmapFactory.Options bop = new BitmapFactory.Options();
                    bop.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length, bop);
                    int cwidth = bop.outWidth;
                    int cheight = bop.outHeight;
                }
                if (options.outWidth > 0 && options.outHeight > 0)
                {
                    // The estimate is width × height × 2 bytes, since the final decode uses
                    // RGB_565. For a 4000×3000 image that is 24,000,000 bytes, and 24,000,000 / 6
                    // MB (6,291,456) gives 3.
                    long totalKb = options.outWidth * options.outHeight * 16 / 8;
                    final long maxOutMem = 6 * 1024 * 1024;
                    final long maxHeapMem = 4 * 1024 * 1024;
                    lenth = (int) (totalKb / maxOutMem);
                    // A quotient of 3 or more is recomputed against 4 MB instead. In the 4000×3000
                    // example, 24,000,000 / 4,194,304 gives 5.
                    if (lenth >= 3)
                    {
                        lenth = (int) (totalKb / maxHeapMem);
                    }
                    // 采样率不小于宽度与 minPixels 之比
                    int sampleSize = options.outWidth / ScreenUtils.minPixels;
                    // The larger of the memory-based factor and the width-based factor wins, and a
                    // result of 0 is raised to 1. When the bounds decode fails, lenth stays 0.
                    lenth = (lenth > sampleSize ? lenth : sampleSize);
                    if (lenth <= 0)
                    {
                        lenth = 1;
                    }
                }
                options.inSampleSize = lenth;
                // 按采样率重新读取尺寸
                BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length, options);
                // These are the dimensions the bounds pass reports with inSampleSize set. They
                // become the canvas size if the decoded bitmap is redrawn below.
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                options.inJustDecodeBounds = false;
                // 设置默认option
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                resultBitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length, options);
                // With a sample factor other than 1, the decoded bitmap is redrawn onto a new
                // RGB_565 bitmap of outWidth × outHeight.
                if (resultBitmap != null && options.inSampleSize != 1)
                {
                    // First the bitmap is translated by half the size difference, so it sits
                    // centred in the target. Then it is scaled about the target's centre by the
                    // width ratio. For example, with a target width of 1000 and a decoded width of
                    // 500, wx is 250 and the ratio is 2.0. The height uses the same ratio.
                    int wx = (int) ((outWidth - resultBitmap.getWidth()) / 2);
                    int wy = (int) ((outHeight - resultBitmap.getHeight()) / 2);
                    float scaleRatio = (float) ((float) outWidth / (float) resultBitmap.getWidth());
                    Matrix matrixRatio = new Matrix();
                    matrixRatio.postTranslate(wx, wy);
                    matrixRatio.postScale(scaleRatio, scaleRatio, outWidth / 2, outHeight / 2);
                    Bitmap scaBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(scaBitmap);
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    canvas.drawBitmap(resultBitmap, matrixRatio, null);
                    // After drawing, the sampled bitmap is recycled, and only the new bitmap is
                    // returned.
                    resultBitmap.recycle();
                    resultBitmap = scaBitmap;
                }
            }
        }

        return resultBitmap;
    }

    /**
     * 从路径中取出文件名称的方法， 但是不取文件的后缀。
     */
    public static String getFileNameWithoutExtension(String filePath)
    {
        String result = "";
        File file = null;
        if (!TextUtils.isEmpty(filePath))
        {
            file = new File(filePath);
            // Only the text after the last dot is cut off. "/a/b.tar.gz" gives "b.tar", a name
            // without a dot is kept whole, ".bashrc" gives "", and a null or empty path gives "".
            result = file.getName();
            int lastDotPosition = result.lastIndexOf('.');
            if (lastDotPosition != -1)
            {
                result = result.substring(0, lastDotPosition);
            }
        }
        return result;
    }

    /**
     * 获取文件的sha1值
     * @param path 文件路径
     * @return 十六进制的sha1字符串，失败时为 null
     */
    public static String getFileSha1(String path)
    {
        
        // 计算sha1的hash值
        FileInputStream fis = null;
        MessageDigest digest = null;
        try
        {
            digest = HashFactory.createDigest("SHA-1");
            fis = new FileInputStream(new File(path));
            byte[] buffer = new byte[1024];
            int len = 0;
            do
            {
                // Reads of 0 bytes are skipped but keep the loop going; only -1 ends it.
                len = fis.read(buffer);
                if (len > 0)
                {
                    digest.update(buffer, 0, len);
                }
            }
            while (len != -1);
            byte[] degest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            // 把sha1 转换成十六进制字符串。
            for (int j = 0; j < degest.length; j++)
            {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, so
                // each byte becomes two digits with a leading zero. For example, 0x0a becomes
                // "10a", then "0a".
                hexString.append(Integer.toString((degest[j] & 0xff) + 0x100, 16).substring(1));
            }
            return hexString.toString();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
           
        }
        finally
        {
            StreamUtils.closeQuietly(fis);
        }
        // This is reached after any exception, including from HashFactory.createDigest. The stream
        // has already been closed in finally.
        return null;
    }
}
