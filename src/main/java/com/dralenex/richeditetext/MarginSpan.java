/*
 * Leading-margin span that starts with a zero-width indent and draws its margin exactly as
 * LeadingMarginSpan.Standard does.
 */
package com.dralenex.richeditetext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public class MarginSpan extends LeadingMarginSpan.Standard{

	@Override
	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
			int baseline, int bottom, CharSequence text, int start, int end,
			boolean first, Layout layout) {
		super.drawLeadingMargin(c, p, x, dir, top, baseline, bottom, text, start, end, first,
				layout);
	}
	/**
	 * Zero gives no indent unless a subclass overrides getLeadingMargin to supply its own widths.
	 */
	protected MarginSpan(){
		super(0);
	}

}
