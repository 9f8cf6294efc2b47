/*
 * Loads an image file downsampled, rotates it by the angle from ImageFileUtils.getExifRotation,
 * then center-crops a square and scales it into a size-by-size RGB_565 bitmap. With size 0 or less
 * the rotated decode is returned uncropped. A file that fails to decode gives null, and process
 * always returns null.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import app.image.ImageFileUtils;

/**
 * 将图片按EXIF旋转后居中裁成size大小的方形（size不大于0则只加载不裁切）
 */
public final class SquareCropProcessor implements BitmapProcessor {

    private int size;

    public SquareCropProcessor(int widthAndHeight) {
        size = widthAndHeight;
    }

    @Override
    public final Bitmap process(Bitmap bitmap) {
        return null;
    }

    @Override
    public final Bitmap processPath(String imagePath) {
        int angle = ImageFileUtils.getExifRotation(imagePath);
        // 按采样率加载
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opt);
        opt.inJustDecodeBounds = false;
        Bitmap result = null;
        if (opt.outWidth > 0 && opt.outHeight > 0) {
            int short_size = opt.outWidth < opt.outHeight ? opt.outWidth : opt.outHeight;
            float aspect_ratio = (float) opt.outWidth / (float) opt.outHeight;
            aspect_ratio = aspect_ratio > 1 ? 1 / aspect_ratio : aspect_ratio;
            int max_long_size = opt.outWidth > opt.outHeight ? opt.outWidth : opt.outHeight;
            // Long, narrow images replace the short side with the long side over 20 times the
            // ratio. For 4000x800 the ratio is 0.2, giving 1000 instead of 800.
            if (max_long_size > 1024 && aspect_ratio < 0.3) {
                short_size = (int) (max_long_size / (20 * aspect_ratio));
            }
            if (size > 0) {
                // This is integer division, and a result of 0 or 1 decodes at full size; 1000 with
                // size 200 gives 5.
                opt.inSampleSize = (short_size / size);
            }
            result = BitmapFactory.decodeFile(imagePath, opt);
            if (result != null) {
                // 根据EXIF信息旋转
                if (angle % 360 != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(angle);
                    // The rotated copy replaces result; the unrotated decode is not recycled.
                    result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, false);
                }
            }
        }
        // 缩放到裁切分辨率
        Bitmap targetBitmap = result;
        if (size > 0 && result != null) {
            int result_width = size;
            int result_heigt = size;
            Bitmap bitmap = Bitmap.createBitmap(result_width, result_heigt, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            int picWidth = result.getWidth();
            int picHeight = result.getHeight();
            Rect src = new Rect();
            // The square has the short side's length and is centered on the long side: for 600x400
            // it takes x from 100 to 500.
            if (picWidth < picHeight) {
                src.set(0, (picHeight - picWidth) / 2, picWidth, (picHeight - picWidth) / 2 + picWidth);
            } else {
                src.set((picWidth - picHeight) / 2, 0, (picWidth - picHeight) / 2 + picHeight, picHeight);
            }
            Rect dst = new Rect(0, 0, result_width, result_heigt);
            // Drawing the square into dst scales it to size by size.
            canvas.drawBitmap(result, src, dst, null);
            targetBitmap = bitmap;
        }
        return targetBitmap;
    }
}
