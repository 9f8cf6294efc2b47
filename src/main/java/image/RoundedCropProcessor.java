/*
 * Draws an image as a width-by-height RGB_565 tile with corner radius 10 and a 1-pixel gray rim.
 * process fills the rounded rectangle gray, then paints the source, scaled to cover, through a
 * BitmapShader inside a path inset by one pixel. A null source leaves only the gray tile;
 * processPath decodes the file first.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

public final class RoundedCropProcessor implements BitmapProcessor {

    private int width;
    private int height;

    public RoundedCropProcessor() {
    }

    public RoundedCropProcessor(int width,int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Bitmap process(Bitmap bitmap) {

        int width = this.width;
        int height = this.height;
        int readWidth = width;
        int readHeight = height;
        int readx = 1;
        int ready = 1;
        float cornerRadiu = 10;
        int borderColor = 0xff9d9d9d;
        Bitmap output = Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        Paint paint = new Paint();
        final int color = borderColor;
        final RectF rectF = new RectF(0, 0, width, height);

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, cornerRadiu, cornerRadiu, paint);

        if (null != bitmap) {
            // Scales by width unless that leaves the height short: 200x100 into 100x100 gives 0.5
            // at first, then 1.0.
            float factor = (float) width / (float) bitmap.getWidth();
            if (factor * bitmap.getHeight() < height)
                factor = (float) height / (float) bitmap.getHeight();
            // This is the source area that maps onto the tile, clamped to the bitmap; with factor
            // 1.0 above it is 100x100.
            int srcWidth = (int) Math.ceil(width / factor);
            int srcHeight = (int) Math.ceil(height / factor);
            if (srcWidth < 0)
                srcWidth = 0;
            if (srcWidth > bitmap.getWidth())
                srcWidth = bitmap.getWidth();
            if (srcHeight < 0)
                srcHeight = 0;
            if (srcHeight > bitmap.getHeight())
                srcHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(factor, factor);
            // The crop is taken from the bottom-right corner, starting at (100, 0) in that
            // example, and is scaled by factor to roughly the tile size.
            Bitmap clip = Bitmap.createBitmap(bitmap, bitmap.getWidth()
                    - srcWidth, bitmap.getHeight() - srcHeight, srcWidth,
                    srcHeight, matrix, true);
            Path clipPath = new Path();
            // Insetting by readx and ready and ending one pixel early leaves the gray fill showing
            // as the rim.
            clipPath.addRoundRect(new RectF(readx, ready, readWidth - 1,
                    readHeight - 1), cornerRadiu, cornerRadiu,
                    Path.Direction.CW);

            // The shader has no local matrix, so the clip's top-left sits at the canvas origin;
            // CLAMP repeats edge pixels if the clip falls short.
            paint.setShader(new BitmapShader(clip, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP));
            canvas.drawPath(clipPath, paint);
        }

        return output;

    }

    @Override
    public final Bitmap processPath(String imagePath) {

        return process(BitmapFactory.decodeFile(imagePath));
    }

}
