/*
 * Renders note text to a PNG with RichNoteBitmapRenderer and saves it in the long note directory.
 * It registers the file with the media scanner and returns its path. When rendering fails it
 * returns an empty string. A separate helper reports network availability and shows a toast when
 * there is none.
 */
package com.dorviria.evrodor;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.ImageFileUtils;
import com.telnorix.apputils.NetworkUtils;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.richeditor.LineType;
import com.dralenex.richeditor.RichNoteBitmapRenderer;
import com.dralenex.widget.ToastUtils;

import java.io.File;

public final class LongNoteExporter {
    public static String renderTextToPng(Context ctx, String text) {
        boolean finish;
        float textSize = 16.0f;
        Bitmap bmp = null;
        // Retry with a smaller text size while rendering runs out of memory
        do {
            finish = true;
            RichNoteBitmapRenderer render = new RichNoteBitmapRenderer();
            render.setText(text);
            render.setBorderStyle(LineType.none);
            render.setFooterVisible(false);
            render.setTitleVisible(false);
            // Width is a fixed 440, while the paddings are scaled by screen density.
            render.setWidth(440);
            render.setTextSize(textSize);
            render.setTextColorTranslucent();
            render.setWhiteBackground();
            render.setPaddingLeft(ScreenUtils.scaleByDensity(32));
            render.setPaddingRight(ScreenUtils.scaleByDensity(32));
            render.setPaddingTop(ScreenUtils.scaleByDensity(48));
            render.setPaddingBottom(ScreenUtils.scaleByDensity(48));
            try {
                bmp = render.render();
            } catch (OutOfMemoryError e) {
                finish = false;
                // Each out-of-memory failure retries one point smaller: 16, then 15, then 14, and
                // so on. The loop ends only when render returns or throws another kind of
                // exception.
                textSize -= 1.0f;
            } catch (Exception e2) {
                // Any other exception ends the loop with bmp still null, since render never
                // assigned it, so the method returns an empty string.
                finish = true;
            }
        } while (!finish);
        String fileName;
        if (bmp != null) {
            String longNoteDir = StoragePaths.getLongNoteDir(ctx);
            String fileName2 = StoragePaths.createLongNoteImageName();
            ImageFileUtils.saveBitmap(bmp, longNoteDir, fileName2, Bitmap.CompressFormat.PNG);
            File f = new File(longNoteDir, fileName2);
            // The returned path is built from the directory and the generated name, while the
            // media scan receives the absolute form.
            fileName = f.getPath();
            ImageFileUtils.scanMediaFile(ctx, f.getAbsolutePath());
        } else {
            fileName = "";
        }
        return fileName;
    }

    public static boolean checkNetworkAvailable(Context ctx) {
        if (NetworkUtils.isNetworkConnected(ctx)) {
            return true;
        }
        // Shows a long toast from a string resource before reporting false.
        ToastUtils.makeToast(ctx.getApplicationContext(), 2131165210, 1).show();
        return false;
    }
}
