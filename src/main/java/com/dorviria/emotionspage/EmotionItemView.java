package com.dorviria.emotionspage;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnorix.apputils.ScreenUtils;
import app.emotion.EmotionBean;

/**
 * UI component for holding a single emoticon grid cell.
 * 
 */
public final class EmotionItemView extends RelativeLayout {
    /**
     * The text label below the emoticon icon.
     */
    private TextView label;

    /**
     * The imageview for showing the icon.
     */
    private ImageView icon;

    /**
     * Reference to the emoticon data of the emoticon icon and label.
     */
    public EmotionBean emotion;

    final EmotionGrid grid;

    /**
     * Click listener for the whole item view area.
     */
    private View.OnClickListener clickListener = new ItemClickListener(this);

    private Context context;

    public EmotionItemView(EmotionGrid grid, Context context) {
        super(context);
        this.grid = grid;
        this.context = context;
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon is a quarter of ScreenUtils.minPixels wide. The label copies this width through
        // ALIGN_LEFT and ALIGN_RIGHT.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ScreenUtils.minPixels / 4, LayoutParams.WRAP_CONTENT);
        icon = new ImageView(this.context);
        // The label's BELOW and ALIGN rules refer to id 11, so change all of them together. The id
        // only needs to be unique inside this cell.
        icon.setId(11);
        addView(icon, param);

        param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.BELOW, 11);
        param.addRule(RelativeLayout.ALIGN_LEFT, 11);
        param.addRule(RelativeLayout.ALIGN_RIGHT, 11);
        label = new TextView(this.context);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        label.setTextColor(0xff414951);

        addView(label, param);
        setOnClickListener(clickListener);
    }

    /**
     * Sets the internal emoticon data reference and updates the view.
     */
    public final void setEmotion(EmotionBean emotion) {
        this.emotion = emotion;
        // A null or empty phrase hides the cell with INVISIBLE, not GONE, so it keeps its grid
        // slot. The label and icon are left unchanged, so a recycled cell keeps its old content
        // hidden.
        if (!TextUtils.isEmpty(emotion.phrase)) {
            setVisibility(View.VISIBLE);
            label.setText(emotion.phrase);
            icon.setImageResource(grid.getResIdByName(this.emotion));
        } else {
            setVisibility(View.INVISIBLE);
        }
    }
}
