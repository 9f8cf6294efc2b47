package com.dralenex.richeditor;

import android.graphics.Paint;

/**
 * An utility for holding calculating font metrics values. 
 *
 */
public final class FontMetricsInfo
{
	float ascent;
	/**
	 * Rounded value of rawDescent.
	 */
	float descent;
	/**
	 * The more precise font descent value, for controlling the Y coordinate.
	 */
	float rawDescent;
	float lineHeight;
	float descentRounding;
	
	/**
	 * Ascent and descent are made positive and rounded. descentRounding is rounded minus raw
	 * descent: 3.7 gives 4 and 0.3.
	 */
	public FontMetricsInfo(Paint paint)
	{
		Paint.FontMetrics f=paint.getFontMetrics();
		descent=Math.abs(f.descent);ascent=Math.abs(f.ascent);
		rawDescent=descent;
		descent=Math.round(descent);
		ascent=Math.round(ascent);
		lineHeight=descent+ascent;
		descentRounding=descent-rawDescent;
	}
}
