/*
 * On a long press, renders the owning status row into a new ARGB_8888 bitmap of the row's current
 * width and height. It saves the bitmap under a generated screenshot name in the image directory
 * from StoragePaths. It then passes the file's absolute path to ImageFileUtils.scanMediaFile.
 */
package app.statusitem;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;

import app.image.ImageFileUtils;

import com.dorviria.evrodor.StoragePaths;

final class StatusItemLongClickListener implements View.OnLongClickListener
{
	final StatusItemView owner;
	StatusItemLongClickListener(StatusItemView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final boolean onLongClick(View v)
	{
		owner.setDrawingCacheEnabled(true);
		owner.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(owner.getWidth(), owner.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The filter turns on anti-aliasing and bitmap filtering for every draw call on this
		// canvas.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
		Drawable bgDrawable = owner.getBackground();
		// With no background, a white fill is used, so uncovered areas of the saved image are
		// white rather than transparent.
		if (bgDrawable != null)
		{
			bgDrawable.draw(canvas);
		}
		else
		{
			canvas.drawColor(Color.WHITE);
		}
		owner.draw(canvas);
		owner.destroyDrawingCache();
		owner.setDrawingCacheEnabled(false);
		String dir = StoragePaths.getImagePicsDir(owner.getContext());
		String name = StoragePaths.createScreenshotName();
		File path = new File(dir,name);
		ImageFileUtils.saveBitmapToFile(bitmap, path);
		ImageFileUtils.scanMediaFile(owner.getContext(), path.getAbsolutePath());
		// Returning true marks the long press as handled.
		return true;
	}
}
