/*
 * Scales an image to a target width and frames it on a white canvas with a 6-pixel margin and a
 * gray outline. processPath decodes the file and hands it to process, which picks the scaled size
 * and passes it to addBorder. addBorder draws the frame, paints the source into the inset area and
 * recycles the source.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import com.telnorix.apputils.ScreenUtils;

/**
 * 给图片添加白色边框
 */
public final class BorderedBitmapProcessor implements BitmapProcessor {

    /**
     * Holds the larger side of the most recent source; each process call rewrites it.
     */
    private int sourceMaxSide; // 源图片最大边长度
    private int targetWidth = 480; // 目标宽


    public BorderedBitmapProcessor() {
    }

    /**
     * @param targetWidth   目标宽（会再减去按密度换算的28）
     */
    public BorderedBitmapProcessor(int targetWidth) {
        // Non-positive values keep the default 480 without the subtraction.
        if (targetWidth > 0) {
            this.targetWidth = targetWidth;
            this.targetWidth -= ScreenUtils.scaleByDensity(28);
        }
    }

    @Override
    public final Bitmap process(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap.Config config = source.getConfig();
        sourceMaxSide = Math.max(source.getWidth(), source.getHeight());
        // Sources whose config is null are drawn into an RGB_565 result.
        if (config == null) {
            config = Bitmap.Config.RGB_565;
        }
        int w = sourceMaxSide;

        int rawWidth = source.getWidth();
        int rawHeight = source.getHeight();
        int scaledWidth;
        int scaledHeight;
        // 原图宽不足目标宽一半时：目标宽大于880则放大到880宽，否则放大两倍；其余按目标宽缩放
        if (rawWidth < targetWidth && rawWidth * 2 < targetWidth) {
            if (targetWidth > 880) {
                float factor = 880.0f / rawWidth;
                scaledWidth = Math.round(rawWidth * factor);
                scaledHeight = Math.round(rawHeight * factor);
            } else {
                scaledWidth = Math.round(rawWidth * 2.0f);
                scaledHeight = Math.round(rawHeight * 2.0f);
            }
        } else {
            float factor = (float) targetWidth / rawWidth;
            scaledWidth = Math.round(rawWidth * factor);
            scaledHeight = Math.round(rawHeight * factor);
        }
        Bitmap aa = addBorder(source, scaledWidth, scaledHeight, config);

        return aa;
    }

    @Override
    public final Bitmap processPath(String path) {
        return process(BitmapFactory.decodeFile(path));
    }

    // 增加边框，使得照片放大
    private Bitmap addBorder(Bitmap rawBitmap, int scaledWidth, int scaledHeight, Bitmap.Config config) {
        int width = 6;
        int color = 0xffcccccc;

        Bitmap result = null;

        if (null != rawBitmap) {
            // The output is 12 pixels larger in each direction. The outline ends at size minus 1
            // so its stroke stays on the last pixel.
            result = Bitmap.createBitmap(
                    scaledWidth + 2 * width, scaledHeight + 2 * width, config);
            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();
            paint.setColor(color); // cccccc
            paint.setStyle(Paint.Style.STROKE);

            canvas.drawColor(Color.WHITE);
            canvas.drawRect(0, 0,
                    scaledWidth + 2 * width - 1, scaledHeight + 2 * width - 1, paint);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(rawBitmap, null, new Rect(width, width,
                    scaledWidth + width, scaledHeight + width), null);

            // The source is recycled here, so callers of process must not use it afterwards.
            rawBitmap.recycle();
        }

        return result;
    }
}
