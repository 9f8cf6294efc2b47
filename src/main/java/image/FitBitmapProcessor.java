/*
 * Loads an image file into a width-by-height RGB_565 bitmap. It scales the image to cover the box,
 * crops the overflow around the center and applies the EXIF rotation. processPath passes the
 * stored size to decodeFitted, which reads the rotation with readExifRotation, downsamples on
 * decode, then draws through one matrix. process always returns null.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;

/**
 * 加载指定路径的图（正好适合大小，否则居中裁切)
 */
public final class FitBitmapProcessor implements BitmapProcessor {

    private int width;
    private int height;

    /**
     * With this constructor both sizes stay 0, so decodeFitted ends in a caught exception or a
     * null decode and returns null.
     */
    public FitBitmapProcessor() {
    }

    public FitBitmapProcessor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /* 加载图片（适合指定宽高） */
    private static Bitmap decodeFitted(String path, int width, int height) {
        Bitmap result = null;
        try {
            if (TextUtils.isEmpty(path)) {
                return result;
            }
            File file = new File(path);
            if (!file.exists()) {
                return result;
            }

            int rotateDegree = readExifRotation(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Samples only when both sides exceed the box, using the smaller integer ratio so the
            // decode still covers it. For 4000x3000 into 1000x500 the ratios are 4 and 6, so the
            // sample size is 4.
            if (rotateDegree % 180 == 0) { // 不用旋转的情况
                if (options.outWidth > width && options.outHeight > height) { // 若原图大于目标宽高就缩放
                    int factor = options.outWidth / width;
                    int factor2 = options.outHeight / height;
                    options.inSampleSize = factor < factor2 ? factor : factor2;
                }
            } else {
                if (options.outWidth > height && options.outHeight > width) { // 若原图大于目标宽高就缩放（注意旋转宽高互换）
                    int factor = options.outWidth / height;
                    int factor2 = options.outHeight / width;
                    options.inSampleSize = factor < factor2 ? factor : factor2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap rawBitmap = BitmapFactory.decodeFile(path, options);

            if (rawBitmap == null) {
                return result;
            }

            // The larger scale makes the image cover the box. After sampling, 1000x750 into
            // 500x500 gives 0.5 and 0.667, so 0.667 is used and the sides are cropped.
            float factor;
            if (rotateDegree % 180 == 0) { // 不用旋转的情况
                float factor1 = width / (float) rawBitmap.getWidth();
                float factor2 = height / (float) rawBitmap.getHeight();
                factor = factor1 > factor2 ? factor1 : factor2;
            } else {
                float factor1 = width / (float) rawBitmap.getHeight(); // 注意旋转宽高互换！！！
                float factor2 = height / (float) rawBitmap.getWidth();
                factor = factor1 > factor2 ? factor1 : factor2;
            }

            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // The translation moves the decoded image's center to the output center. Scaling and
            // rotating about that center therefore keep it centered, and anything outside the box
            // is clipped.
            int baseX = (width - rawBitmap.getWidth()) / 2;
            int baseY = (height - rawBitmap.getHeight()) / 2;
            Matrix matrix = new Matrix();
            matrix.postTranslate(baseX, baseY);
            matrix.postScale(factor, factor, width / 2, height / 2);
            // Rotation is applied last, after scaling, which is why the factors for 90 and 270
            // compare against swapped sides.
            matrix.postRotate(rotateDegree, width / 2, height / 2);
            Canvas canvas = new Canvas(result);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(rawBitmap, matrix, null);
            rawBitmap.recycle();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Uses the same mapping as BitmapLoader.getExifRotation: only .jpg, .JPG and .dat paths are
     * read, orientations map to 90, 180 or 270, and anything else or any failure gives 0.
     */
    private static int readExifRotation(String imagePath) {
        int degree = 0;
        if (null != imagePath
                && (imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG") || imagePath
                .endsWith(".dat"))) {
            try {
                ExifInterface exifInterface = new ExifInterface(imagePath);
                String string = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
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
                degree = 0;
            }
        }

        return degree;
    }

    @Override
    public final Bitmap process(Bitmap bitmap) {

        // Bitmap input is not supported; only processPath produces a result.
        return null;
    }

    @Override
    public final Bitmap processPath(String path) {

        int width = this.width;
        int height = this.height;

        Bitmap result = decodeFitted(path, width, height);

        return result;
    }

}
