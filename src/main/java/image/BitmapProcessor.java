/*
 * Processes a bitmap, or an image read from a path, into another bitmap.
 */
package image;

import android.graphics.Bitmap;

/**
 * 位图处理接口（单个位图或指定文件路径）
 */
public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);

    Bitmap processPath(String imagePath);
}
