package com.dralenex.richeditor;

import android.graphics.Color;
import android.graphics.Paint;
import com.telnorix.apputils.ScreenUtils;

/**
 * Metadata of text block to render, according to the metadata and #RenderConfig draw the bitmap.
 *
 */
public final class TextBlock
{
	String text;
	float paddingLeft;
	float paddingRight;
	float extraTop;
	float extraBottom;
	/** Line count of the rendered text. */
	float spare;
	LineType	borderStyle;
	int borderColor;
	/**
	 * borderColor2 is the rule color. borderColor fills the background and stays 0, transparent,
	 * unless set.
	 */
	int borderColor2;
	float centerOffset;
	/**
	 * The extra gap per line, separate from the paint's 14px text size.
	 */
	float textSize;
	Paint		paint;
	int 		blockWidth;

	public TextBlock()
	{
		paddingLeft=0;
		paddingRight=0;
		extraTop=0;
		extraBottom=0;
		borderStyle=LineType.none;
		borderColor2=Color.GRAY;
		textSize=RichNoteBitmapRenderer.roundToEven(ScreenUtils.scaleByDensity(18));
		paint=new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(14F);
		paint.setColor(Color.BLACK);
		centerOffset=0F;
	}
}
