package com.dralenex.richeditor;

import android.graphics.Color;
import com.telnorix.apputils.ScreenUtils;

/**
 * render() reads these settings. Paddings and spacing are density-scaled pixels, later multiplied
 * by width over ScreenUtils.minPixels.
 */
public final class RenderConfig
{
	/**Must hold a TextBlock instance*/
	TextBlock		block;

	/** Condition flag variable, determined whether need to show title or footer text */
	boolean			showTitle;
	boolean			showFooter;
	//Content configuration
	String			title;
	/**
	 * Milliseconds from System.currentTimeMillis(), formatted by DateUtils for the date rows.
	 */
	Long 			createdTime;
	String author;
	String footerText;

	//Composite configuration
	int paddingLeft;
	int paddingRight;
	int paddingTop;
	int paddingBottom;
	int spacing;
	boolean  	gradientEnabled;
	int backgroundColor;
	int width;

	/**
	 * Construct a default copy of configuration instance, use the density value of Android pixel.
	 */
	public RenderConfig()
	{
		title="Rich Notes";
		createdTime=System.currentTimeMillis();
		paddingLeft=ScreenUtils.scaleByDensity(32);
		paddingRight=ScreenUtils.scaleByDensity(32);
		paddingTop=ScreenUtils.scaleByDensity(10);
		paddingBottom=ScreenUtils.scaleByDensity(10);
		backgroundColor=Color.WHITE;
		showTitle=false;
		showFooter=false;
		footerText="Via EvroDor.Android";
		width=440;
		block=new TextBlock();
		spacing=ScreenUtils.scaleByDensity(18);
	}
}
