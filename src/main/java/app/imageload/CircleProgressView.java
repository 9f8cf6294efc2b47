/*
 * Draws a round progress indicator with two modes. A progress from 1 to 100 shows a grey pie slice
 * of that share over a faint disc, with the number centred in white. Any other value, including 0,
 * shows a spinner: a full disc with a short arc that advances on every frame. The hidden flag, set
 * through applyVisibility, suppresses all drawing separately from View visibility. onMeasure sizes
 * the view as a square just big enough for the label.
 */
package app.imageload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.telnorix.apputils.ScreenUtils;

import java.util.Random;

public final class CircleProgressView extends View {
    private RectF bounds;
    /**
     * Pie extent in degrees, derived in setProgress.
     */
    private float sweepAngle;
    private float spinAngle;
    /**
     * Where the pie begins; a random multiple of 90 is picked whenever spinner mode is entered.
     */
    private float startAngle = 90;
    boolean spinning = true;
    private boolean hidden = false;
    /**
     * Grows by 5 each spinner frame and sets where the 30-degree dash is drawn.
     */
    int dashOffset = 0;
    int dashLength = 30;

    private Paint fillPaint = new Paint();
    private boolean useCenter;
    private Paint strokePaint;
    private Paint textPaint;
    private Paint backgroundPaint;

    private int progress;

    public CircleProgressView(Context context) {
        super(context);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(4F);
        fillPaint.setColor(0x88888888);
        // Set after setColor, so this alpha of 127 replaces the colour's own alpha.
        fillPaint.setAlpha(127);
        useCenter = true;

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4F);
        strokePaint.setColor(0x88888888);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(3F);
        backgroundPaint.setAlpha(80);
        backgroundPaint.setColor(0x88888888);

        textPaint = new Paint();
        // Font size
        textPaint.setTextSize(ScreenUtils.scaleByDensity(64));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setAlpha(127);

        // nextInt(4) × 90 picks 0, 90, 180 or 270 degrees.
        startAngle = (float) (new Random()).nextInt(4) * 90;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        fontTop = fm.top;
        fontAscent = fm.ascent;
        fontDescent = fm.descent;
        fontBottom = fm.bottom;
        fontLeading = fm.leading;
        // Full line height including leading, used to centre the label vertically.
        textHeight = Math.abs(fontTop) + Math.abs(fontBottom) + Math.abs(fontLeading);
        // The square must hold both one line of text and the widest label, "100".
        minSize = Math.max(textHeight, textPaint.measureText("100"));
        // Progress 0 means the view starts in spinner mode.
        setProgress(0);
    }

    private float fontTop, fontAscent, fontDescent, fontBottom, fontLeading;
    private float textHeight;
    private float minSize;

    public void setProgress(int progress) {
        this.progress = progress;
        // For example, 25 gives 90 degrees. The value is computed for any input but is only drawn
        // in pie mode.
        sweepAngle = 360F * progress / 100F;
        // Zero, negative values and values over 100 fall to spinner mode and re-randomise the
        // start angle.
        if (progress <= 100 && progress > 0) {
            spinning = false;
        } else {
            spinning = true;
            startAngle = (float) (new Random()).nextInt(4) * 90;
        }
        invalidate();
    }

    /**
     * Only the drawing flag changes here; callers also call setVisibility themselves. Values other
     * than the three View constants leave the flag as it was.
     */
    public void applyVisibility(int visibility) {
        if (visibility == View.VISIBLE)
            hidden = false;
        else if (View.INVISIBLE == visibility)
            hidden = true;
        else if (View.GONE == visibility)
            hidden = true;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so the arcs follow the current measured size.
        bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        if (!hidden) {
            if (spinning) {
                dashOffset += 5;
                canvas.drawArc(
                        bounds,
                        startAngle,
                        360,
                        useCenter,
                        fillPaint);

                // The dash starts dashLength degrees past dashOffset, so on the first frame an
                // offset of 5 draws it from 35 to 65 degrees.
                canvas.drawArc(
                        bounds,
                        dashOffset + dashLength,
                        dashLength,
                        false,
                        strokePaint);
                spinAngle += 2F;
                // After 181 frames of 2 degrees the counter wraps, and the start angle shifts by
                // 15, kept within 0 to 359.
                if (spinAngle > 360F) {
                    spinAngle -= 360F;
                    startAngle += 15;
                    if (startAngle >= 360)
                        startAngle -= 360;
                }
                // Asking for another draw from inside onDraw keeps the spinner moving without a
                // timer; pie mode redraws only when setProgress invalidates.
                invalidate();
            } else {
                canvas.drawArc(
                        bounds,
                        startAngle,
                        360,
                        useCenter,
                        backgroundPaint);

                canvas.drawArc(
                        bounds,
                        startAngle,
                        sweepAngle,
                        useCenter,
                        fillPaint);

                float textWidth = textPaint.measureText(String.valueOf(progress));
                float startX = (getMeasuredWidth() - textWidth) / 2;
                // This is the top of a line-height box centred vertically; adding abs(top) moves
                // to the baseline. For example, height 100, textHeight 40 and top −30 give a
                // baseline of 60.
                float startY = (getMeasuredHeight() - textHeight) / 2;
                startY += Math.abs(fontTop);
                canvas.drawText(String.valueOf(progress), startX, startY, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int internalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int internalHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (minSize > 0) {
            // Any positive minSize overrides the parent's sizes, giving ceil(minSize) pixels on
            // each side.
            internalWidth = internalHeight = (int) Math.ceil(minSize);
        }
        setMeasuredDimension(internalWidth, internalHeight);
    }
}
