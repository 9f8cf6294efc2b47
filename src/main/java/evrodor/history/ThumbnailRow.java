/*
 * Lays out four equal square thumbnails in a row and binds them to a GroupItem's records, showing
 * each record's selected state and hiding unused slots. Every cell shares one
 * ThumbnailClickListener, which reads group and thumbs to find the tapped record. prepareItemView
 * must run before bind, since bind walks thumbs.
 */
package evrodor.history;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.BindableItemView;
import com.dralenex.widget.ListItem;
import image.SquareCropProcessor;
import app.imageload.StatusItem;

public final class ThumbnailRow extends RelativeLayout implements BindableItemView {
	
	final HistoryPage owner;
	CheckableFrame[] thumbs;
	GroupItem group;
	private int thumbSize = 0;
	private int spacing;
	private LinearLayout rowLayout;
	private int position;
	private View.OnClickListener clickListener;

	public ThumbnailRow(HistoryPage owner, Context context) {
		super(context);
		this.thumbSize = 0;
		// prepareItemView replaces this with the density-scaled spacing.
		this.spacing = 12;
		this.thumbs = null;
		this.clickListener = new ThumbnailClickListener(this);
		this.owner = owner;
	}

	@Override
	public final int getPosition() {
		return position;
	}

	@Override
	public final void setSize(int newSize, int newPosition) {
		owner.scrollPosition = newPosition;
		if (owner.showAll) {
			owner.hasPopups();
		}
		HistoryPage.sendItemState(newSize, newPosition);
	}

	@Override
	public final void bind(ListItem item, int row, int column) {
		position = row;
		this.group = ((GroupItem) item);
		for (int i = 0; i < thumbs.length; i++) {
			CheckableFrame thumb = thumbs[i];
			// Slots past the group's size become INVISIBLE rather than GONE, so a short last row
			// keeps its cells aligned with full rows.
			if (i < this.group.items.size()) {
				RecordItem recordItem = (RecordItem) this.group.items.get(i);
				thumb.setImage(new StatusItem(recordItem.record.key, row, column));
				thumb.setVisibility(VISIBLE);
				thumbs[i].setChecked(recordItem.record.selected);
			} else {
				thumb.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final void prepareItemView() {
		spacing = ScreenUtils.scaleByDensity(4);
		thumbs = new CheckableFrame[4];
		// Three gaps separate four cells: with a 1080 px short side and 12 px spacing, each cell
		// is (1080 - 36) / 4 = 261 px.
		thumbSize = (ScreenUtils.getMinPixels() - spacing * 3) / 4;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = spacing;
		params.bottomMargin = spacing;
		rowLayout = new LinearLayout(owner.context);
		addView(rowLayout, params);
		for (int i = 0; i < thumbs.length; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
			// Weight 1 lets the four cells share any width left over after the integer division.
			layoutParams.weight = 1.0f;
			if (i != 0) {
				layoutParams.leftMargin = spacing;
			}
			CheckableFrame checkableFrame = new CheckableFrame(owner, owner.context);
			// The square-crop processor is set before any image load, so every loaded bitmap is
			// cropped to thumbSize.
			checkableFrame.setImageRequest(new SquareCropProcessor(thumbSize));
			checkableFrame.setOnClickListener(clickListener);
			checkableFrame.setPlaceholder();
			rowLayout.addView(checkableFrame, layoutParams);
			thumbs[i] = checkableFrame;
		}
	}

}
