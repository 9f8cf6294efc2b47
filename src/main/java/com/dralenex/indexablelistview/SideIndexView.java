/*
 * View that draws a strip of section labels along its right edge and turns touches on the strip
 * into ListView jumps. onMeasure passes the measured size to onSizeChanged, which builds bounds;
 * both draw and the touch code read bounds, so they rely on a measure pass having run. A press
 * inside the strip switches to mode 1, maps y to a section with indexForY and scrolls the list
 * through the adapter's SectionIndexer. UP or CANCEL clears the selection and returns to mode 0.
 * setAdapter must supply a SectionIndexer before the strip is touched.
 */
package com.dralenex.indexablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public final class SideIndexView extends View {
    private int viewWidth;
    private int viewHeight;
    private final float defaultAlpha = 0.8F;
    private RectF bounds;
    /**
     * 0 when idle and 1 while a touch is active; setMode derives alpha from this value.
     */
    private int mode = 0;
    /**
     * Section whose label is shown in the center bubble, -1 for none; it also prevents repeated
     * jumps while the finger stays on one section.
     */
    private int selectedIndex = -1;
    private int currentIndex = -1;
    /**
     * True from a DOWN inside the strip until the next event handled by the default case, such as
     * UP; MOVE events count only while this is set.
     */
    private boolean touching = false;
    private ListView listView = null;
    private SectionIndexer indexer = null;
    private String[] sections = null;
    private float density;
    private float scaledDensity;
    private float columnWidth;
    private float margin;
    private float verticalPadding;
    private float bubblePadding;
    private float alpha;
    private Paint bubbleTextPaint;
    private Paint letterPaint;
    private Paint bubblePaint;

    public SideIndexView(Context context, ListView listView) {
        super(context);
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        this.setAdapter(this.listView.getAdapter());
        this.columnWidth = 20.0F * this.density;
        this.margin = 10.0F * this.density;
        this.verticalPadding = 4.0F * this.density;
        this.bubblePadding = 6.0F * this.density;
        this.alpha = 0.8F;
        this.bubbleTextPaint = new Paint();
        this.bubbleTextPaint.setColor(-1);
        this.bubbleTextPaint.setAntiAlias(true);
        this.bubbleTextPaint.setTextSize(32.0F * this.scaledDensity);
        this.letterPaint = new Paint();
        this.letterPaint.setColor(-7829368);
        this.letterPaint.setAntiAlias(true);
        this.letterPaint.setTextSize(14.0F * this.scaledDensity);
        this.bubblePaint = new Paint();
        this.bubblePaint.setColor(-16777216);
        this.bubblePaint.setAlpha(96);
        this.bubblePaint.setAntiAlias(true);
        this.bubblePaint.setShadowLayer(3.0F, 0.0F, 0.0F, Color.argb(64, 0, 0, 0));
        float w = this.letterPaint.measureText("A");
        if(this.columnWidth < w) {
            this.columnWidth = w + 18.0F * this.density;
        }

    }

    private int indexForY(float y) {
        if(this.sections != null && this.sections.length != 0) {
            // Touches above the top padding give 0, touches at or below the bottom padding give
            // the last index, and other touches are divided by the slot height. Example: bounds
            // top 20, height 1160, padding 8 and 26 sections give 44px slots, so y = 20 + 8 + 100
            // maps to index 2.
            return y < this.bounds.top + this.verticalPadding?0:(y >= this.bounds.top + this.bounds.height() - this.verticalPadding?this.sections.length - 1:(int)((y - this.bounds.top - this.verticalPadding) / ((this.bounds.height() - 2.0F * this.verticalPadding) / (float)this.sections.length)));
        } else {
            return 0;
        }
    }

    private void setMode(int mode) {
        this.mode = mode;
        // Mode 1 uses full alpha; mode 0 and any other value use 0.8.
        switch(this.mode) {
            case 0:
                this.alpha = 0.8F;
                break;
            case 1:
                this.alpha = 1.0F;
                break;
            default:
                this.alpha = 0.8F;
        }

    }

    private boolean isInside(float x, float y) {
        // Only the left, top and bottom edges are tested, so any x at or to the right of the
        // strip's left edge counts, including the right margin.
        return x < this.bounds.left?false:(y < this.bounds.top?false:y <= this.bounds.top + this.bounds.height());
    }

    public final void setAdapter(Adapter adapter) {
        if(adapter instanceof SectionIndexer) {
            this.indexer = (SectionIndexer)adapter;
            // The cast needs getSections() to return a String[]; an adapter that is not a
            // SectionIndexer leaves the earlier sections and indexer unchanged.
            this.sections = (String[])this.indexer.getSections();
        }

    }

    @Override
    public final void draw(Canvas canvas) {
        float paddingTop;
        // The background is drawn only while a touch is active, with alpha 64 in mode 1.
        if(this.mode == 1) {
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(-16777216);
            backgroundPaint.setAlpha((int)(64.0F * this.alpha));
            backgroundPaint.setAntiAlias(true);
            canvas.drawRoundRect(this.bounds, 10.0F * this.density, 10.0F * this.density, backgroundPaint);
        }

        if(this.sections != null && this.sections.length > 0) {
            float extent;
            if(this.selectedIndex >= 0) {
                extent = this.bubbleTextPaint.measureText(this.sections[this.selectedIndex]);
                // The bubble is a square of font height plus twice bubblePadding, centered in the
                // whole view.
                float bubbleSize = -this.bubbleTextPaint.getFontMetrics().top + this.bubbleTextPaint.getFontMetrics().bottom + 2.0F * this.bubblePadding;
                RectF bubbleRect = new RectF(((float)this.viewWidth - bubbleSize) / 2.0F, ((float)this.viewHeight - bubbleSize) / 2.0F, ((float)this.viewWidth - bubbleSize) / 2.0F + bubbleSize, ((float)this.viewHeight - bubbleSize) / 2.0F + bubbleSize);
                canvas.drawRoundRect(bubbleRect, 5.0F * this.density, 5.0F * this.density, this.bubblePaint);
                paddingTop = bubbleSize - extent;
                canvas.drawText(this.sections[this.selectedIndex], bubbleRect.left + paddingTop / 2.0F - 1.0F, this.bubblePadding + bubbleRect.top - this.bubbleTextPaint.getFontMetrics().top, this.bubbleTextPaint);
            }

            // Labels are drawn at 255 × alpha: 255 while touched and 204 at rest.
            this.letterPaint.setAlpha((int)(255.0F * this.alpha));
            // Uses the same slot layout as indexForY, so each drawn label lines up with the y
            // range that selects it.
            extent = (this.bounds.height() - 2.0F * this.verticalPadding) / (float)this.sections.length;
            paddingTop = (extent - (this.letterPaint.descent() - this.letterPaint.ascent())) / 2.0F;

            for(int i = 0; i < this.sections.length; ++i) {
                float x = (this.columnWidth - this.letterPaint.measureText(this.sections[i])) / 2.0F;
                canvas.drawText(this.sections[i], x + this.bounds.left, this.bounds.top + this.verticalPadding + (float)i * extent + paddingTop - this.letterPaint.ascent(), this.letterPaint);
            }

        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions take the spec size whatever its mode, so the view takes all the space
        // its parent offers.
        View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Calling onSizeChanged here builds bounds before the first draw or touch.
        this.onSizeChanged(width, height, 0, 0);
        this.setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.viewWidth = width;
        this.viewHeight = height;
        // The strip is columnWidth wide and sits margin in from the right, top and bottom; for
        // example, width 720, margin 20 and column 40 give left 660 and right 700.
        this.bounds = new RectF((float)width - this.margin - this.columnWidth, this.margin, (float)width - this.margin, (float)height - this.margin);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            // Switch matching is by value, so default sitting before ACTION_MOVE covers UP, CANCEL
            // and everything else.
            case MotionEvent.ACTION_DOWN:
                // A DOWN outside the strip breaks out of the switch and returns false, leaving the
                // gesture unconsumed.
                if(this.isInside(event.getX(), event.getY())) {
                    this.setMode(1);
                    this.touching = true;
                    this.currentIndex = this.indexForY(event.getY());
                    if(this.currentIndex != this.selectedIndex) {
                        this.selectedIndex = this.currentIndex;
                        // Scrolls the list to one past the position the indexer reports for the
                        // section.
                        this.listView.setSelection(this.indexer.getPositionForSection(this.selectedIndex) + 1);
                    }

                    this.invalidate();
                    return true;
                }
                break;
            default:
                // UP, CANCEL and other actions clear the selection and return to mode 0, and the
                // redraw no longer shows the bubble.
                if(this.touching) {
                    this.touching = false;
                    this.selectedIndex = -1;
                }

                this.setMode(0);
                this.invalidate();
                return false;
            case MotionEvent.ACTION_MOVE:
                // A MOVE during an active touch consumes the event even outside the strip, but the
                // list jumps only while the finger is inside the strip and on a new section.
                if(this.touching) {
                    if(this.isInside(event.getX(), event.getY())) {
                        this.currentIndex = this.indexForY(event.getY());
                        if(this.currentIndex != this.selectedIndex) {
                            this.selectedIndex = this.currentIndex;
                            this.listView.setSelection(this.indexer.getPositionForSection(this.selectedIndex) + 1);
                            this.invalidate();
                        }
                    }

                    return true;
                }
        }

        // Reached by a DOWN outside the strip or by a MOVE with no active touch.
        return false;
    }
}
