/*
 * Shows the emoticon picker as a white five-column grid. prepareItemView builds the GridView and
 * its EmotionAdapter, then calls setGridView. That method parses the emoticon list from a raw text
 * resource and passes it, with the emotions storage directory, to EmotionManager.scanEmotionFiles.
 * It then hands the same list to the adapter. Each cell resolves its icon through getResIdByName,
 * and a tapped cell reports its emoticon to listenter when one is set.
 */
package com.dorviria.emotionspage;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dorviria.evrodor.R;
import com.telnorix.apputils.ResourceReader;
import com.telnorix.apputils.ScreenUtils;
import com.dralenex.widget.ItemView;
import com.dralenex.widget.ListItem;
import com.dorviria.evrodor.StoragePaths;
import app.emotion.EmotionBean;
import app.emotion.EmotionManager;
import emotionlist.EmotionListLoader;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The view class for holding the emoticons grid.
 * 
 */
public class EmotionGrid extends RelativeLayout implements ItemView {

    private final static String TAG = "EmotionGrid";

    private EmotionAdapter adapter;

    private Context context;

    /**
     * Read by ItemClickListener on every tap; while it is null, taps are ignored.
     */
    public EmotionSelectListener listenter;

    private GridView gridView;

    public EmotionGrid(Context context) {
        super(context);
        this.context = context;
    }

    public void clearView() {
    }

    /**
     * Get resource ID by resource name. Used mostly for looking up drawables.
     */
    public int getResIdByName(EmotionBean e) {
        // Stays -1 when no R.drawable field has this name or the field cannot be read; the
        // exception is printed and not rethrown.
        int ret = -1;
        String idName = EmotionManager.resourceName(e);
        try {
            Field tmp = R.drawable.class.getField(idName);
            // R.drawable ids are static int fields, so Field.getInt ignores its object argument
            // and returns the id for the looked-up name.
            ret = tmp.getInt(tmp.getName());
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        }
        return ret;
    }

    @Override
    public void prepareItemView() {
        this.setBackgroundColor(0xffffffff);
        adapter = new EmotionAdapter(this, context);
        RelativeLayout.LayoutParams param = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        gridView = new GridView(context);
        gridView.setBackgroundColor(0xffffffff);
        gridView.setNumColumns(5);
        gridView.setVerticalSpacing(ScreenUtils.scaleByDensity(28)); // dp
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        gridView.setFadingEdgeLength(0);
        gridView.setAdapter(adapter);
        // Top and bottom padding are each half the vertical spacing, e.g. 28 pixels each if
        // scaleByDensity(28) returns 56.
        gridView.setPadding(0, ScreenUtils.scaleByDensity(28) / 2, 0, ScreenUtils.scaleByDensity(28) / 2);
        addView(gridView, param);
        setGridView();
    }

    public void setEmotionsChooserListenter(final EmotionSelectListener l) {
        this.listenter = l;
    }

    /**
     * Loads the emoticons and hands them to the adapter.
     */
    public void setGridView() {
        // Needs prepareItemView to have run first, because adapter is created there and is null
        // before.
        List emotions = EmotionListLoader.parseEmotions(
                ResourceReader.readRawResourceText(context));
        EmotionManager.scanEmotionFiles(StoragePaths.getEmotionsDir(context),
                emotions);
        adapter.setItems(emotions);
        adapter.notifyDataSetChanged();
    }

    public void setObject(ListItem mcs) {
    }

}
