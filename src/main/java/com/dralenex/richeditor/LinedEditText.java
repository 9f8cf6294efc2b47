/*
 * An EditText that paints horizontal rules behind its text, one under each laid-out line and more
 * filling the empty space down to the bottom padding. updateMetrics derives the descent and a
 * whole-pixel line height from the text paint, and setLineSpacingValue stores an even extra
 * spacing; onDraw uses both values to place every rule. setLineType rebuilds the paint used for
 * the rules, so init runs it before the first draw, and both setTextSize overloads recompute the
 * metrics. Padding requested by callers is remembered, and onLayout widens the left and right
 * padding so a whole number of sample glyphs fits across the text area.
 */
package com.dralenex.richeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinedEditText extends EditText {
	public Paint linePaint;
	public int lineColor;
	public float lineSpacing;
	public Rect lineBounds;
	public ScrollListener scrollListener = null;
	public float lineHeight;
	public int visibleLines;
	public boolean linesEnabled;
	public int backgroundColor ;
	public float descent;
	public float roundedDescent;
	public float roundedAscent;
	public Paint textPaint;
	public LinedEditeParams params;
	public LineType lineType;
	public LinedEditText(Context context) {
		this(context, null);
	}

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LinedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The line type has to be set here because that call creates linePaint, which onDraw uses.
	 * lineColor is still 0 at this point, so the rules stay transparent until setLineColor is
	 * called.
	 */
	private void init() {
		backgroundColor = Color.WHITE;
		linesEnabled = true;
		lineBounds = new Rect();
		setLineType(LineType.dashed);
		updateMetrics();
	}
	/**
	 * Ascent is negative in font metrics, so both values are made positive. descent keeps its
	 * fraction, while the two rounded values are summed into lineHeight: ascent -27.8 and descent
	 * 7.3 give 28 + 7 = 35.
	 */
	public final void updateMetrics() {
		textPaint = getPaint();
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		descent = roundedDescent = fontMetrics.descent;
		roundedDescent = Math.abs(roundedDescent);
		descent = roundedDescent;

		roundedAscent = fontMetrics.ascent;
		roundedAscent = Math.abs(roundedAscent);

		roundedDescent = Math.round(roundedDescent);
		roundedAscent = Math.round(roundedAscent);

		lineHeight = roundedDescent + roundedAscent;
	}

	/**
	 * Rounds the value and bumps odd results up, so 7.4 becomes 7 and then 8; this keeps
	 * lineSpacing / 2 in onDraw a whole pixel. The value is applied as extra spacing with a
	 * multiplier of 1.
	 */
	public final void setLineSpacingValue(float lineSpacingValue) {
		lineSpacing = Math.round(lineSpacingValue);
		if (lineSpacing % 2 != 0) {
			lineSpacing += 1;
		}
		setLineSpacing(lineSpacing, 1.0f);
	}

	/**
	 * Under LineType.none the color is only recorded; a later setLineType to a visible style picks
	 * it up from lineColor.
	 */
	public final void setLineColor(int lineColor) {
		this.lineColor = lineColor;
		if (lineType != LineType.none) {
			linePaint.setColor(lineColor);
			invalidate();
		}
	}

	/**
	 * Only keeps the reference; nothing here applies the settings to the view.
	 */
	public final void setParams(LinedEditeParams params) {
		this.params = params;
	}

	/**
	 * A new Paint is built on each call, so a dash effect from dotted does not carry over to
	 * another style. dashed draws an unbroken 1px stroke, and none paints in a transparent color,
	 * so onDraw's rules are invisible.
	 */
	public final void setLineType(LineType paramLineType) {
		this.lineType = paramLineType;

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setTypeface(getTypeface());
		switch (paramLineType) {
		case dashed:
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(1.0f);
			linePaint.setColor(lineColor);
			break;
		case none:
			linePaint.setColor(Color.TRANSPARENT);
			break;
		case dotted:
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(1.0f);
			// Equal 5px on and 5px off segments, started with a phase of 1.
			float[] intervals = new float[4];
			intervals[0] = 5;
			intervals[1] = 5;
			intervals[2] = 5;
			intervals[3] = 5;
			DashPathEffect dashPath = new DashPathEffect(intervals, 1.0f);
			linePaint.setPathEffect(dashPath);
			linePaint.setColor(lineColor);
			break;
		}
		invalidate();
	}

	public final void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Returns the first run that starts with a non-space character and ends at a newline, trimmed,
	 * so "Hi there\nmore" gives "Hi there". Text with no such run, including a single line with no
	 * trailing newline, gives an empty string. A one-character line like "A\n" is skipped, because
	 * .+ needs at least one more character.
	 */
	public final String getFirstLine() {
		String firstLine = "";
		String text = getText().toString();
		if (!TextUtils.isEmpty(text)) {
			Matcher matcher = Pattern.compile("\\S.+\\n").matcher(text);
			if (matcher.find()) {
				firstLine =  matcher.group();
				if (!TextUtils.isEmpty(firstLine)) {
					firstLine =  firstLine.trim();
				}
			}
		}
		return firstLine;
	}

	public final void setCanvasColor(int color) {
		backgroundColor = color;
		invalidate();
	}

	/**
	 * Paints in three layers: the background fill, then the rules, then super.onDraw draws the
	 * text over them.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(this.backgroundColor);
		int numberOfLines = getLineCount();
		int paddingBottom = getPaddingBottom();
		int paddingTop = getPaddingTop();
		int measuredHeight = getMeasuredHeight() - paddingBottom;
		int availableHeight = measuredHeight - paddingTop;
		int y = 0;

		if (numberOfLines > 0) {
			for (int i = 0; i < numberOfLines; i++) {
				// getLineBounds returns the baseline of line i. The rule sits descent plus half
				// the spacing below it: baseline 40, descent 7.3 and spacing 8 give a y of 51.3.
				y = getLineBounds(i, this.lineBounds);

				float start = lineBounds.left;
				float top = y + descent + lineSpacing / 2;
				float right = lineBounds.right;
				float bottom = y + descent + lineSpacing / 2;
				canvas.drawLine(start, top, right, bottom, this.linePaint);
			}
		}

		// Fill the remaining empty area below the text with lines
		float lineSpaceHeight = lineHeight + lineSpacing;
		// Guards the division below when both the line height and the spacing are 0.
		if (lineSpaceHeight == 0) {
			lineSpaceHeight = 1;
		}
		// Counts how many rule pitches fit in the padded height: 600 / (35 + 8) floors to 13.
		int numberCouldVisible = (int) Math.floor(availableHeight / lineSpaceHeight);
		if (numberOfLines < numberCouldVisible) {
			for (int i = numberOfLines; i < numberCouldVisible; i++) {
				// Each extra rule steps one pitch below the previous one, starting from the last
				// text line's baseline and reusing that line's left and right bounds.
				y = (int) (y + (lineSpacing + lineHeight));
				float start = lineBounds.left;
				float top = y + descent + lineSpacing / 2;
				float right = lineBounds.right;
				float bottom = y + descent + lineSpacing / 2;
				canvas.drawLine(start, top, right, bottom, this.linePaint);
			}
		}

		// Keeps the larger of the text line count and the count that fits, so 5 and 13 give 13.
		visibleLines = Math.max(numberOfLines, numberCouldVisible);

		super.onDraw(canvas);
	}

	/**
	 * Padding as last requested through setPadding. onLayout adds centerInset to these stored
	 * values, so the inset is never counted twice.
	 */
	private int topPadding;
	private int bottomPadding;
	private int rightPadding;
	private int leftPadding;
	private int centerOffset;
	private int centerInset;

	/**
	 * Measures one sample glyph, fits as many whole glyphs as the padded width allows, and splits
	 * the leftover between both sides. With width 1000, padding of 20 on each side and a 50px
	 * glyph, 960 / 50 floors to 19 glyphs, leaving 10, so 5 is added per side.
	 */
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		if (textPaint != null) {
			// Split the width left over after fitting whole sample glyphs evenly between both sides
			String sample = String.valueOf("中");
			float measureText = textPaint.measureText(sample);
			int availableSpace = width - leftPadding - rightPadding;
			int sampleWidth = (int) Math.floor(availableSpace / measureText);
			float remainingSpace = (float) (availableSpace - measureText
					* sampleWidth);
			float toBeSplit = remainingSpace / 2;
			centerOffset = (int) Math.floor(toBeSplit);
			centerOffset = (centerOffset < 0) ? 0 : centerOffset;
			centerInset = centerOffset;
			int paddingLeft = leftPadding + centerInset;
			int paddingRight = rightPadding + centerInset;
			// Calling super.setPadding directly keeps the inset out of the stored padding; going
			// through this class's setPadding would add to the inset on every layout.
			super.setPadding(paddingLeft, topPadding, paddingRight,
					bottomPadding);
		}
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		ScrollListener scrollListener = this.scrollListener;
		if (scrollListener != null) {
		}
		super.onScrollChanged(left, top, oldLeft, oldTop);
	}

	/**
	 * Records the requested padding so onLayout can recompute the centering inset from it on each
	 * layout pass.
	 */
	public void setPadding(int left, int top, int right, int bottom) {
		leftPadding = left;
		rightPadding = right;
		topPadding = top;
		bottomPadding = bottom;
		super.setPadding(left, top, right, bottom);
		invalidate();
	}

	/**
	 * Both overloads refresh the metrics, so lineHeight and descent follow the new size before the
	 * next draw.
	 */
	public void setTextSize(float size) {
		super.setTextSize(size);
		updateMetrics();
		invalidate();
	}

	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		updateMetrics();
		invalidate();
	}
}
