/*
 * Builds a user row in code and fills it from a UserListItem. From left to right it shows a round
 * avatar in a frame, the name, a badge image and a check mark. bind stores the item and sets the
 * view state from it, and ItemClickListener later reads that item to toggle the selection. The
 * layout rules chain the views through the ids 161 and 162, so changing an id means changing the
 * rules that refer to it.
 */
package app.evrodor.picker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.imageload.NetworkImageView;
import app.imageload.StatusItem;
import com.dorviria.evrodor.SpeedApp;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.IndexedItemView;
import com.dralenex.widget.IndexedListItem;
import image.RoundedCropProcessor;
import social.enums.AccountAuthType;
import com.jalnenia.jalnenia.R;

public final class UserItemView extends RelativeLayout implements IndexedItemView {


	public NetworkImageView avatar;

	public TextView nameView;
	
	public CheckedTextView checkBox;

	private ImageView arrowView;
	


	private FrameLayout container;

	private int position;

	UserListItem item;

	public UserItemView(Context context) {
		super(context);

		// Vertical padding of 14 density-scaled units on each side, with none horizontally.
		setPadding(0, ScreenUtils.scaleByDensity(14), 0, ScreenUtils.scaleByDensity(14));

		RelativeLayout.LayoutParams params2;

		params2 = new RelativeLayout.LayoutParams(ScreenUtils.scaleByDensity(80), ScreenUtils.scaleByDensity(80));
		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		params2.leftMargin = ScreenUtils.scaleByDensity(22);

		container = new FrameLayout(context);

		container.setId(161);

		addView(container, params2);

		FrameLayout.LayoutParams params1;
		params1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params1.gravity = Gravity.CENTER;

		avatar = new NetworkImageView(context);
		// The crop processor is sized to the 80-unit frame that holds the avatar.
		avatar.setProcessor(new RoundedCropProcessor(ScreenUtils.scaleByDensity(80), ScreenUtils.scaleByDensity(80)));
		avatar.setResource(2130837511);

		container.addView(avatar, params1);

		params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		// Places the name to the right of the avatar frame through the frame's id.
		params2.addRule(RelativeLayout.RIGHT_OF, 161);
		params2.leftMargin = ScreenUtils.scaleByDensity(20);

		nameView = new TextView(context);
		nameView.setId(162);
		nameView.setTextColor(Color.BLACK);
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

		addView(nameView, params2);

		params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Places the badge right after the name, so it follows the text's width.
		params2.addRule(RelativeLayout.RIGHT_OF, 162);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);

		arrowView = new ImageView(context);

		addView(arrowView, params2);
		
		params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Keeps the check mark 100 units from the right edge.
		params2.rightMargin = ScreenUtils.scaleByDensity(100);
		
		this.checkBox = new CheckedTextView(this.getContext());
		this.checkBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		this.checkBox.setCheckMarkDrawable(R.drawable.btn_checkbox_holo_light);

		this.addView(this.checkBox, params2);

	}

	@Override
	public int getPosition() {

		return position;
	}

	@Override
	public void updateSection(int newpostion, int pageIndex) {
		SpeedApp.instance.getLooperThread().postProgress(newpostion, pageIndex);
	}

	@Override
	public void bind(IndexedListItem element, int position, int logPosition) {

		// Kept for getPosition and passed to the avatar's load request.
		this.position = position;

		// Any other element type leaves the row unchanged, including its previous item and click
		// listener.
		if (element instanceof UserListItem) {
			item = (UserListItem) element;
			nameView.setText(item.user.name);

			AccountAuthType auth = item.user.getAuthType();

			// any verified account shows the badge
			if (auth != AccountAuthType.auth_none) {
				arrowView.setVisibility(View.VISIBLE);
			} else {
				arrowView.setVisibility(View.GONE);
			}

			avatar.load(new StatusItem(item.user.profileImageUrl, this.position, logPosition));

			// The check mark comes from item.selected, so the state follows the item, not the
			// view.
			if (item.selected)
				this.checkBox.setChecked(true);

			else
				this.checkBox.setChecked(false);

			setBackgroundResource(R.drawable.list_item_selector);

			// ItemClickListener reads owner.item when clicked, so it always acts on the item bound
			// most recently.
			setOnClickListener(new ItemClickListener(this));
		}

	}

}
