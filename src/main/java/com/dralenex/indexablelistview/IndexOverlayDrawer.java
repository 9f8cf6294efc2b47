/*
 * Paints a vertical strip of section labels over the right edge of a ListView, plus a centered
 * bubble that can show one label enlarged. The owning view calls drawIndex after drawing itself.
 * Each call recomputes the strip's bounds from the list's current size, so the strip follows
 * resizes without a layout hook. The labels come from setAdapter, which reads them from a
 * SectionIndexer adapter; with no labels, only the strip background can appear.
 */
package com.dralenex.indexablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public final class IndexOverlayDrawer {
    private int viewWidth;
    private int viewHeight;
    private RectF bounds;
    /**
     * When this is 1, a translucent rounded background is drawn behind the strip; the constructor
     * sets it to 0.
     */
    private int state;
    /**
     * Index into sections of the label drawn enlarged in the center bubble; -1 means no bubble.
     */
    private int selectedIndex;
    private int lastIndex;
    private boolean active;
    private ListView listView;
    private SectionIndexer indexer;
    private String[] sections;
    private float density;
    private float scaledDensity;
    private float columnWidth;
    private float sidePadding;
    private float verticalPadding;
    private float bubblePadding;
    private float alpha;
    private Paint bubbleTextPaint;
    private Paint letterPaint;
    private Paint bubblePaint;

    public IndexOverlayDrawer(Context context, ListView listView) {
        this.state = 0;
        this.selectedIndex = -1;
        this.lastIndex = -1;
        this.active = false;
        this.listView = null;
        this.indexer = null;
        this.sections = null;
        // The sizes below are dp multiplied by density and the text sizes are sp multiplied by
        // scaledDensity; for example, columnWidth of 20dp is 40px at density 2.
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        // The list may have no adapter yet; sections then stay null until setAdapter is called
        // again.
        this.setAdapter(this.listView.getAdapter());
        this.columnWidth = 20.0F * this.density;
        this.sidePadding = 10.0F * this.density;
        this.verticalPadding = 4.0F * this.density;
        this.bubblePadding = 6.0F * this.density;
        this.alpha = 0.8F;
        this.bubbleTextPaint = new Paint();
        this.bubbleTextPaint.setColor(-1);
        this.bubbleTextPaint.setAntiAlias(true);
        this.bubbleTextPaint.setTextSize(40.0F * this.scaledDensity);
        this.letterPaint = new Paint();
        this.letterPaint.setColor(-7829368);
        this.letterPaint.setAntiAlias(true);
        this.letterPaint.setTextSize(14.0F * this.scaledDensity);
        this.bubblePaint = new Paint();
        this.bubblePaint.setColor(-16777216);
        this.bubblePaint.setAlpha(96);
        this.bubblePaint.setAntiAlias(true);
        this.bubblePaint.setShadowLayer(3.0F, 0.0F, 0.0F, Color.argb(64, 0, 0, 0));
        // If a capital A is wider than the default column, the column becomes that width plus
        // 18dp.
        float textWidth = this.letterPaint.measureText("A");
        if(this.columnWidth < textWidth) {
            this.columnWidth = textWidth + 18.0F * this.density;
        }

    }

    public final void drawIndex(Canvas canvas) {
        float paddingTop;
        // The letter column runs down the list's right side, sidePadding in from its edges.
        this.viewWidth = this.listView.getWidth();
        this.viewHeight = this.listView.getHeight();
        // Example: width 720, height 1200 and density 2 give sidePadding 20 and column 40, so the
        // bounds are left 660, top 20, right 700, bottom 1180.
        this.bounds = new RectF((float)this.viewWidth - this.sidePadding - this.columnWidth, this.sidePadding, (float)this.viewWidth - this.sidePadding, (float)this.viewHeight - this.sidePadding);
        if(this.state == 1) {
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(-16777216);
            // The background alpha is 64 scaled by alpha, so 64 × 0.8 = 51 out of 255.
            backgroundPaint.setAlpha((int)(64.0F * this.alpha));
            backgroundPaint.setAntiAlias(true);
            canvas.drawRoundRect(this.bounds, 10.0F * this.density, 10.0F * this.density, backgroundPaint);
        }

        if(this.sections != null && this.sections.length > 0) {
            float extent;
            if(this.selectedIndex >= 0) {
                extent = this.bubbleTextPaint.measureText(this.sections[this.selectedIndex]);
                // The bubble's side is the font's full height (bottom minus the negative top) plus
                // bubblePadding on both sides, and the square is centered in the list.
                float bubbleSize = -this.bubbleTextPaint.getFontMetrics().top + this.bubbleTextPaint.getFontMetrics().bottom + 2.0F * this.bubblePadding;
                RectF bubbleRect = new RectF(((float)this.viewWidth - bubbleSize) / 2.0F, ((float)this.viewHeight - bubbleSize) / 2.0F, ((float)this.viewWidth - bubbleSize) / 2.0F + bubbleSize, ((float)this.viewHeight - bubbleSize) / 2.0F + bubbleSize);
                canvas.drawRoundRect(bubbleRect, 5.0F * this.density, 5.0F * this.density, this.bubblePaint);
                paddingTop = bubbleSize - extent;
                // x leaves half of (side minus text width) on the left, shifted 1px further left;
                // the baseline sits bubblePadding plus the font's top offset below the square's
                // top.
                canvas.drawText(this.sections[this.selectedIndex], bubbleRect.left + paddingTop / 2.0F - 1.0F, this.bubblePadding + bubbleRect.top - this.bubbleTextPaint.getFontMetrics().top, this.bubbleTextPaint);
            }

            this.letterPaint.setAlpha((int)(255.0F * this.alpha));
            // Each label gets an equal slot of the padded strip height; for example, (1160 - 16) /
            // 26 = 44px for 26 sections.
            extent = (this.bounds.height() - 2.0F * this.verticalPadding) / (float)this.sections.length;
            // This offset centers one line of text (descent minus ascent) vertically inside a
            // slot.
            paddingTop = (extent - (this.letterPaint.descent() - this.letterPaint.ascent())) / 2.0F;

            for(int i = 0; i < this.sections.length; ++i) {
                float x = (this.columnWidth - this.letterPaint.measureText(this.sections[i])) / 2.0F;
                // Subtracting ascent, which is negative, turns the slot's top into a baseline; x
                // centers each label within the column.
                canvas.drawText(this.sections[i], x + this.bounds.left, this.bounds.top + this.verticalPadding + (float)i * extent + paddingTop - this.letterPaint.ascent(), this.letterPaint);
            }

        }
    }


    /**
     * getSections() must return a String[], or the cast throws ClassCastException; an adapter that
     * is not a SectionIndexer leaves the earlier sections in place.
     */
    public final void setAdapter(Adapter adapter) {
        if(adapter instanceof SectionIndexer) {
            this.indexer = (SectionIndexer)adapter;
            this.sections = (String[])this.indexer.getSections();
        }

    }

}
