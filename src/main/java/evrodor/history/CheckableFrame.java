/*
 * Stacks a full-size cached thumbnail under a centered check icon, so one grid cell can show a
 * record's image and its selected state. The owning row sets the image processor and a placeholder
 * before any load, then swaps in images and toggles the check overlay as the selection changes.
 */
package evrodor.history;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorviria.evrodor.CachedImageView;
import image.BitmapProcessor;
import app.imageload.StatusItem;
import com.jalnenia.jalnenia.R;

public final class CheckableFrame extends FrameLayout {
	
	final HistoryPage owner;
	private ImageView checkIcon;
	private CachedImageView thumb;
	
	public CheckableFrame(HistoryPage owner, Context context) {
		super(context);
		this.owner = owner;
		LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		thumb = new CachedImageView(context);
		addView(thumb, params);
		params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		checkIcon = new ImageView(context);
		checkIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The icon starts hidden, so a new cell reads as unselected until setChecked(true) is
		// called.
		checkIcon.setVisibility(View.GONE);
		addView(checkIcon, params);
	}
	
	public final void setPlaceholder() {
		thumb.showImageResource(R.drawable.empty_photo);
	}
	
	public final void setImage(StatusItem image) {
		thumb.loadImage(image);
	}
	
	public final void setImageRequest(BitmapProcessor request) {
		thumb.setLoadCallback(request);
	}
	
	public final void setChecked(boolean checked) {
		if (checked) {
			checkIcon.setVisibility(View.VISIBLE);
			checkIcon.setImageResource(R.drawable.ic_check_white_24dp);
			// Multiplying by mid-grey darkens the thumbnail, so the check mark stands out over
			// bright images.
			thumb.setColorFilter(Color.parseColor("#888888"), PorterDuff.Mode.MULTIPLY);
		} else {
			// This branch undoes everything the checked branch set: icon, icon bitmap and color
			// filter.
			checkIcon.setVisibility(View.GONE);
			checkIcon.setImageBitmap(null);
			thumb.clearColorFilter();
		}
	}
	
}
