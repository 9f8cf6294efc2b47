/*
 * Renders a day header as a tinted row with a large title on the left, a smaller detail text to
 * its right, and a tappable count at the right edge. bind fills the texts from a HeaderItem, and a
 * tap on the count goes through HeaderClickListener back to the page's record request. setSize
 * stores the reported position on the page, persists it while all records are shown, and forwards
 * size and position as a work message.
 */
package evrodor.history;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.BindableItemView;
import com.dralenex.widget.ListItem;

public final class HeaderRow extends RelativeLayout implements BindableItemView {
	
	final HistoryPage owner;
	private int position;
	private TextView titleView;
	private TextView detailView;
	private TextView countView;
	HeaderItem item;

	public HeaderRow(HistoryPage owner, Context context) {
		super(context);
		this.owner = owner;
		prepareItemView();
	}
	
	@Override
	public final int getPosition() {
		return position;
	}

	@Override
	public final void setSize(int newSize, int newPosition) {
		// ThumbnailRow does the same bookkeeping, so every row type keeps the page's scroll
		// position current.
		owner.scrollPosition = newPosition;
		if (owner.showAll) {
			owner.hasPopups();
		}
		HistoryPage.sendItemState(newSize, newPosition);
	}

	@Override
	public final void bind(ListItem listItem, int newPosition, int newSize) {
		item = (HeaderItem)listItem;
		position = newPosition;
		titleView.setText(item.title);
		// countFormat takes the source first and the count second; a source "A" with 7 records
		// fills its placeholders with "A" and 7.
		countView.setText(String.format(owner.countFormat, new Object[] {item.source, item.count}));
		// A null detail leaves whatever text the view already holds.
		if (item.detail != null) {
			detailView.setText(item.detail);
		}
	}
	
	@Override
	public final void prepareItemView() {
		setBackgroundColor(0x4FCCCCCC);
		setPadding(0, ScreenUtils.scaleByDensity(10), 0, ScreenUtils.scaleByDensity(10));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin = ScreenUtils.scaleByDensity(22);
		titleView = new TextView(owner.context);
		titleView.setTextColor(-16777216);
		addView(titleView, params);
		titleView.setTextSize(1, 18);
		// The detail view's RIGHT_OF rule below refers to this id 1, so the two values must match.
		titleView.setId(1);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.RIGHT_OF, 1);
		params.leftMargin = ScreenUtils.scaleByDensity(5);
		detailView = new TextView(owner.context);
		detailView.setTextColor(-16777216);
		detailView.setTextSize(1, 14);
		addView(detailView, params);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.rightMargin = ScreenUtils.scaleByDensity(8);
		countView = new TextView(owner.context);
		countView.setTextColor(-16777216);
		countView.setTextSize(1, 14);
		countView.setOnClickListener(new HeaderClickListener(this));
		addView(countView, params);
	}
	
}
