/*
 * PullToRefreshListView that paints a strip of section letters over its inner ListView after
 * normal drawing, leaving the layout and painting of the strip to an IndexOverlayDrawer. The
 * adapter passed to setAdapter is also handed to the drawer, so it can read the sections of a
 * SectionIndexer adapter.
 */
package com.dralenex.indexablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class IndexableListView extends PullToRefreshListView {
    private boolean indexEnabled = false;
    private IndexOverlayDrawer indexOverlay = null;

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexEnabled = true;
        if (indexEnabled) {
            if (indexOverlay == null) {
                // The drawer is bound to the inner refreshable ListView and reads that list's size
                // on every draw.
                indexOverlay = new IndexOverlayDrawer(getContext(), (ListView) this.getRefreshableView());
            }

        } else if (indexOverlay != null) {
            indexOverlay = null;
        }

    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (this.indexOverlay != null) {
            indexOverlay.setAdapter(adapter);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw runs first, so the strip is painted on top of the list content.
        super.draw(canvas);
        if (this.indexOverlay != null) {
            indexOverlay.drawIndex(canvas);
        }
    }
}
