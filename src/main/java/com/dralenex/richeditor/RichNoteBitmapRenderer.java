/*
 * Turns a note's text into an RGB_565 bitmap laid out like ruled paper. The editor constructor
 * copies the editor's padding, line spacing, colors and paint into a RenderConfig whose TextBlock
 * holds the body, and the setters adjust that shared config. render() rescales the stored values
 * in place to the output width and centers the text area. It then measures the body, title and
 * footer heights, allocates the bitmap and draws each part with drawBlock. countLines and
 * drawBlock break lines by the same per-character width test, so measured and drawn heights agree.
 */
package com.dralenex.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import app.util.DateUtils;
import app.util.StringHelper;
import com.telnorix.apputils.ScreenUtils;

public final class RichNoteBitmapRenderer
{
		private static String fullTextFormat="The full text of %d words";
		private RenderConfig config=new RenderConfig();
		private float scale=1;
		
		public RichNoteBitmapRenderer()
		{
		}
		
		public RichNoteBitmapRenderer(LinedEditText edit)
		{
			// Paddings are rounded to even whole pixels; for example 15.4 rounds to 15 and is
			// bumped to 16.
			float paddingLeft=roundToEven(edit.params.leftPadding);
			float paddingRight=roundToEven(edit.params.rightPadding);
			float paddingTop=roundToEven(edit.params.topPadding);
			float paddingBottom=roundToEven(edit.params.bottomPadding);
			// The editor's line spacing is stored as block.textSize, which every later step uses
			// as the extra vertical space added to each line.
			float textSize=edit.params.lineSpacing;
			LineType borderStyle=edit.params.lineType;
			// The editor's background color fills both the whole bitmap and the body block,
			// through config.backgroundColor and block.borderColor.
			int textColor=edit.params.backgroundColor;
			// This is a copy of the editor's paint, so text size and anti-alias changes made in
			// render() and drawBlock() do not reach the editor.
			TextPaint bmpFont=new TextPaint(edit.getPaint());
			
			String text=edit.getText().toString();
			TextBlock block=config.block;
			block.text=text;
			block.paddingLeft=paddingLeft;
			block.paddingRight=paddingRight;
			block.extraTop=paddingTop;
			block.extraBottom=paddingBottom;
			block.borderStyle=borderStyle;
			block.textSize=textSize;
			block.borderColor2=edit.params.lineColor;
			block.paint=bmpFont;
			block.borderColor=textColor;
			
			// The outer paddings and spacing are zeroed because the block carries the editor's own
			// paddings, so the body is not inset twice.
			config.paddingLeft=0;
			config.paddingRight=0;
			config.paddingTop=0;
			config.paddingBottom=0;
			config.backgroundColor=textColor;
			config.spacing=0;
			
			//Pixel size of 8sp text in the editor's context.
			Context ctx=edit.getContext();
			TextView dummy=new TextView(ctx);
			dummy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
			scale=dummy.getTextSize();
		}
		/**
		 * Rounds the value to the nearest integer, then up to an even number.
		 * 
		 * @param preSetValue A dimen value of the editor.
		 */
		public static float roundToEven(float preSetValue)
		{
			// Math.round gives the nearest integer; an odd result is then raised by one, so 6.4
			// gives 6 and 6.6 gives 7, then 8.
			float calculatedValue=Math.round(preSetValue);
			if(calculatedValue%2!=0)
				calculatedValue++;
			
			return calculatedValue;
		}
		/**
		 * Calculate total height of the specified block's content.
		 * @param block
		 */
		private static int measureHeight(TextBlock block)
		{
			// The text wraps inside the block width minus its side paddings, and the vertical
			// extras are then added to the text height.
			float blockWidth=block.blockWidth-block.paddingLeft-block.paddingRight;
			float totalHeight = countLines(block.text, blockWidth, block.paint, block.textSize);
			totalHeight+=block.extraTop;
			totalHeight+=block.extraBottom;
			return (int)Math.ceil(totalHeight);
		}

		/**
		 * Count the total height of the specified text's content.
		 * @param text
		 * @param lineWidth
		 * @param paint
		 * @param textSize
		 * @return
		 */
		private static int countLines(String text, float lineWidth, Paint paint, float textSize)
		{
			// Despite its name, this returns a pixel height, not a line count; null or empty text
			// gives 0.
			int lineCount=0;
			if(!TextUtils.isEmpty(text))
			{
				lineCount=1;
				float cumulativeWidth=0;
				for(int i=0;i<text.length(); i++)
				{
					char c=text.charAt(i);
					
					// Each character is measured alone, so kerning between neighbours is ignored.
					float width=paint.measureText(String.valueOf(c));
					// A newline starts a new line with zero width, so text that ends in a newline
					// still counts one more, empty line.
					if(c=='\n')
					{
						lineCount++;
						cumulativeWidth=0;
						continue;
					}
					
					cumulativeWidth+=width;
					// When adding a character overflows the width, that character opens the next
					// line and its width becomes the new line's running width.
					if(cumulativeWidth>lineWidth)
					{
						lineCount++;
						cumulativeWidth=width;
					}
				}
			}
			
			if(lineCount>0)
			{
				FontMetricsInfo fontInfo=new FontMetricsInfo(paint);
				float lineExtra=textSize;
				// Each line costs the spacing plus the rounded ascent and descent; for example 3
				// lines with spacing 18 and a font height of 22 give 3 × 40 = 120 pixels.
				float totalHeight=lineCount*(lineExtra+fontInfo.lineHeight);
				
				lineCount=(int)Math.ceil(totalHeight);
			}
			
			return lineCount;
		}
		private static void drawBlock(Canvas canvas, int startX, int startY, TextBlock block)
		{
			FontMetricsInfo blockMetrics=new FontMetricsInfo(block.paint);
			float descentRounding=blockMetrics.descentRounding;
			float lineHeight=blockMetrics.lineHeight;
			float lineExtra=block.textSize;
			
			float ascent=blockMetrics.ascent;
			float rawDescent=blockMetrics.rawDescent;
			
			int baseX=startX;
			float baseY=startY;
			
			Paint bgPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
			bgPaint.setAntiAlias(true);
			bgPaint.setTypeface(block.paint.getTypeface());
			// Only the ruled-line paint depends on the style: dotted adds a 5-on, 5-off dash
			// pattern, none makes the lines transparent, and other styles keep the default paint
			// settings.
			switch(block.borderStyle)
			{
				case dashed:
					bgPaint.setStyle(Paint.Style.STROKE);
					bgPaint.setStrokeWidth(1);
					bgPaint.setColor(block.borderColor2);
				break;
				case dotted:
					bgPaint.setStyle(Paint.Style.STROKE);
					bgPaint.setStrokeWidth(1);
					
					PathEffect effect2=new DashPathEffect(new float[]{5,5,5,5},1);
					bgPaint.setPathEffect(effect2);
					bgPaint.setColor(block.borderColor2);
				break;
				case none:
					//none, the lines are transparent
					bgPaint.setColor(Color.TRANSPARENT);
				break;
				default:
				break;
			}
			
			String text=block.text;
			float paddingLeft=block.paddingLeft;
			float paddingRight=block.paddingRight;
			float width=block.blockWidth-paddingLeft-paddingRight;
			
			int totalHeight = countLines(text, width, block.paint, block.textSize);
			// Dividing the height by the per-line height recovers the wrapped line count, which
			// caps how many ruled lines are drawn.
			int lineCount=(int)Math.ceil(totalHeight/(lineExtra+blockMetrics.lineHeight));
			
			int blockHeight=(int)Math.ceil(totalHeight+block.extraTop+block.extraBottom);
			
			block.paint.setAntiAlias(true);
			//draw background
			Paint currentBgPaint=new Paint();
			currentBgPaint.setAntiAlias(true);
			currentBgPaint.setStyle(Paint.Style.FILL);
			currentBgPaint.setColor(block.borderColor);
			// The block's background is filled first, so the text and ruled lines are drawn on top
			// of it.
			canvas.drawRect(baseX, baseY, baseX+block.blockWidth, baseY+blockHeight, currentBgPaint);

			float nextX=0;
			if(!TextUtils.isEmpty(text))
			{
				nextX=baseX;
				int line=1;
				//Top of the current line.
				float temp=baseY+lineExtra/2+block.extraTop+descentRounding/2;
				float guageX=0;
				//Y coordinate of the ruled line under the current line.
				float groundY=0;
				for (int i=0; i<text.length(); i++)
				{
					char c=text.charAt(i);
					
					String charStr=String.valueOf(c);
					float charWidth=block.paint.measureText(charStr);
					//Draw new line character
					if(c=='\n')
					{
						// Advancing by spacing plus font height matches the per-line cost in
						// countLines, so the drawn lines fill exactly the measured height.
						groundY=temp+ascent+rawDescent+block.textSize/2;
						if(line<=lineCount)
							canvas.drawLine(baseX+paddingLeft, groundY, baseX+paddingLeft+width, groundY, bgPaint);
						line++;
						temp+=block.textSize+lineHeight;
						
						nextX=baseX;
						guageX=baseX;
						continue;
					}
					
					//line break
					if(guageX+charWidth>baseX+block.blockWidth-paddingRight)
					{
						line++;
						temp+=block.textSize+lineHeight;
						nextX=baseX+paddingLeft;
						// The baseline sits one ascent below the current line's top.
						float textY=temp+ascent;
						groundY=textY+rawDescent+block.textSize/2;
						canvas.drawText(charStr, nextX, textY, block.paint);
						if(line<=lineCount)
							canvas.drawLine(nextX, groundY, nextX+width, groundY, bgPaint);
						guageX=nextX+charWidth;
						nextX=guageX;
						continue;
					}
					
					//Render usual character
					float textY=temp+ascent;
					// nextX equal to baseX marks the first character of a line, either at the
					// start of the text or after a newline. That character is shifted by the left
					// padding, and the line's ruled line is drawn once here.
					if(nextX==baseX)
					{
						nextX+=paddingLeft;
						guageX=nextX;
						groundY=textY+rawDescent+block.textSize/2;
						if(line<=lineCount)
							canvas.drawLine(baseX+paddingLeft, groundY, baseX+paddingLeft+width, groundY, bgPaint);
					}
					canvas.drawText(charStr, nextX, textY, block.paint);
					nextX+=charWidth;
					guageX=nextX;
				}
			}
		}
		private static float shrinkTextSize(float originTextSize)
		{
			// Two pixels are subtracted unless the result would fall below 1, in which case the
			// size is kept; 14 gives 12, but 2.5 stays 2.5.
			float tili=originTextSize-2;
			if(tili<1F)
			{
				tili=originTextSize;
			}
			
			return tili;
		}
		/**
		 * Create a special rendering block use as title or so on.
		 */
		private TextBlock copyBlock()
		{
			// The fresh block keeps the zero borderColor and the none style, so drawBlock's
			// background fill and ruled lines for titles and footers are transparent.
			TextBlock block=new TextBlock();		
			// A copy of the body paint lets the title and footer change their typeface and size
			// without touching the body text.
			Paint blockPaint=new Paint(config.block.paint);
			blockPaint.setAntiAlias(true);
			block.blockWidth = config.block.blockWidth;
			// The side paddings already include the centering offset added by render(), so titles
			// and footers line up with the body.
			block.paddingLeft = config.block.paddingLeft;
			block.paddingRight = config.block.paddingRight;
			block.extraTop = 0;
			block.extraBottom = 0;

			block.textSize = config.block.textSize;
			block.paint = blockPaint;
			block.centerOffset=0F;
			
			return block;
		}
		/**
		 * @param fullTextFormat the fullTextFormat to set
		 */
		public static void setFullTextFormat(String fullTextFormat)
		{
			// Null or empty formats are ignored. The format is static, so it is shared by every
			// renderer, and it is filled with one int argument, which suits %d.
			if(!TextUtils.isEmpty(fullTextFormat))
				RichNoteBitmapRenderer.fullTextFormat = fullTextFormat;
		}
		public final Bitmap render()
		{
			TextBlock block=config.block;
			// block.text must be set before rendering, since it is read through toCharArray here.
			char[] chars=block.text.toCharArray();
			block.text=new String(chars);
			
			int uiWidth=ScreenUtils.minPixels;
			if(uiWidth>0)
			{
				// Every stored size is scaled by the output width over the screen's smaller
				// dimension; for example, a width of 440 on a 1080-pixel screen turns a padding of
				// 32 into ceil(13.04) = 14. The values change in place, so each call starts from
				// whatever earlier calls left.
				float factor=((float)config.width)/uiWidth;
				config.paddingLeft=(int)Math.ceil(config.paddingLeft*factor);
				config.paddingRight=(int)Math.ceil(config.paddingRight*factor);
				config.paddingTop=(int)Math.ceil(config.paddingTop*factor);
				config.paddingBottom=(int)Math.ceil(config.paddingBottom*factor);
				config.spacing=(int)Math.ceil(config.spacing*factor);
				
				block.paddingLeft=(int)Math.ceil(block.paddingLeft*factor);
				block.paddingRight=(int)Math.ceil(block.paddingRight*factor);
				block.extraTop=(int)Math.ceil(block.extraBottom*factor);
				block.extraBottom=(int)Math.ceil(block.extraBottom*factor);
				float textSize=block.paint.getTextSize();
				block.paint.setTextSize((float)Math.ceil(textSize*factor));
				block.textSize=(float)Math.ceil(block.textSize*factor);
				
			}
			//Less space at top and bottom.
			if(block.extraTop>=block.textSize/2)
			{
				block.extraTop-=block.textSize/2;
				block.extraBottom-=block.textSize/2;
			}
			else
			{
				block.extraTop=0;
				block.extraBottom=0;
			}
			
			int blockWidth=config.width-config.paddingLeft-config.paddingRight;
			int startX=config.paddingLeft;
			int startY=config.paddingTop;
			block.blockWidth=blockWidth;
			//Center the text area on a whole number of CJK characters.
			String oneChar="中";
			float availableWidth=block.blockWidth-block.paddingLeft-block.paddingRight;
			float oneCharWidth=block.paint.measureText(oneChar);
			// For example, 400 pixels of available width and a 18-pixel character fit 22
			// characters, or 396 pixels, leaving 2 pixels added to each side.
			float fillWidth=(int)Math.floor(availableWidth/oneCharWidth)*oneCharWidth;
			float centerOffset=(availableWidth-fillWidth)/2;
			block.paddingLeft+=centerOffset;
			block.paddingRight+=centerOffset;
			block.centerOffset=centerOffset;
			
			FontMetricsInfo fontInfo=new FontMetricsInfo(block.paint);
			int totalHeight = countLines(block.text, block.blockWidth-block.paddingLeft-block.paddingRight, block.paint, block.textSize);
			int lineCount=(int)Math.ceil(totalHeight/(block.textSize+fontInfo.lineHeight));
			// The wrapped line count is stored in spare, in the same way drawBlock derives it.
			config.block.spare=lineCount;
			int renderedTotalHeight = measureHeight(block);
			int renderedTotalWidth= config.width;
			
			int titleHeight=0;
			// The title height sums the bold title block, a 1-pixel gap, the date and author line
			// at a smaller size, and the spacing. The drawing steps below must follow the same
			// order, or the body would overlap the title.
			if(config.showTitle)
			{
				TextBlock block2=copyBlock();
				float textSize=block2.paint.getTextSize();
				textSize+=0;
				block2.paint.setTextSize(textSize);
				block2.paint.setTypeface(Typeface.DEFAULT_BOLD);
				block2.text=config.title;
				titleHeight = measureHeight(block2);
				
				//Date and author
				int titleBodySpacing=(int)Math.ceil(1);
				titleHeight+=titleBodySpacing;
				
				String title2=DateUtils.formatDateTime(config.createdTime);
				if(!TextUtils.isEmpty(config.author))
					title2=new StringBuilder(String.valueOf(title2)).append(" | ").append(config.author).toString();
				
				block2.paint.setTypeface(Typeface.DEFAULT);
				block2.paint.setTextSize(shrinkTextSize(textSize));				
				block2.text = title2;
				titleHeight += measureHeight(block2);
				
				titleHeight+=config.spacing;
			}
	
			int footerHeight=0;
			// The footer height reserves spacing, the date and author slot, a 1-pixel gap, and the
			// footer text line, all at the reduced size.
			if(config.showFooter)
			{
				footerHeight=config.spacing;
				//Date and author
				TextBlock block2=copyBlock();
				float textSize=block2.paint.getTextSize();
				block2.paint.setTextSize(shrinkTextSize(textSize));
				block2.text=DateUtils.formatDateTime(config.createdTime);
				if(!TextUtils.isEmpty(config.author))
					block2.text=new StringBuilder(String.valueOf(block2.text)).append(" | ").append(config.author).toString();
				footerHeight+=measureHeight(block2)+(int)Math.ceil(1);
				
				//Footer text
				TextBlock footerBlock=copyBlock();
				footerBlock.paint.setTextSize(shrinkTextSize(textSize));
				footerBlock.text = config.footerText;
				footerHeight += measureHeight(footerBlock);
			}
	
			int totalHeight2=renderedTotalHeight+startY+config.paddingBottom+titleHeight+footerHeight;
			// RGB_565 has no alpha channel, so eraseColor fills every pixel with an opaque
			// background.
			Bitmap resultImage = Bitmap.createBitmap(renderedTotalWidth, totalHeight2, Bitmap.Config.RGB_565);
			resultImage.eraseColor(config.backgroundColor);
			
			Canvas canvas=new Canvas(resultImage);
			// With no bits cleared and the anti-alias and bitmap-filter bits set, every paint used
			// on this canvas draws smoothed.
			PaintFlagsDrawFilter draftFilter =new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			canvas.setDrawFilter(draftFilter);
			
			if(config.gradientEnabled)
			{
				//Draw a gradient over the background.
				Paint extraPaint=new Paint();
				extraPaint.setAntiAlias(true);
				int[] colors={Color.WHITE,0x1fccccaa};
				// The gradient runs diagonally from white to a faint translucent color across the
				// whole bitmap, mirrored beyond its ends.
				LinearGradient shaderObj = new LinearGradient(0F, 0F, renderedTotalWidth, totalHeight2, colors, null, Shader.TileMode.MIRROR);
				extraPaint.setShader(shaderObj);
				canvas.drawRect(new Rect(0,0,renderedTotalWidth,totalHeight2), extraPaint);
			}
	
			if(config.showTitle)
			{
				TextBlock block2=copyBlock();
				float textSize=block2.paint.getTextSize();
				textSize+=0;
				block2.paint.setTextSize(textSize);
				block2.paint.setTypeface(Typeface.DEFAULT_BOLD);
				block2.text=config.title;
				drawBlock(canvas, startX, startY, block2);
				
				int startY2=startY + measureHeight(block2);
				Paint blockPaint=new Paint();
				blockPaint.setAntiAlias(true);
				blockPaint.setStyle(Paint.Style.STROKE);
				blockPaint.setStrokeWidth(1);
				int color=block2.paint.getColor();
				blockPaint.setColor(color);
				// The divider sits at the bottom of the title block, between the text-area edges
				// given by the title block's paddings.
				canvas.drawLine(startX+block2.paddingLeft, startY2, startX+blockWidth-block2.paddingRight, startY2, blockPaint);
				int titleBodySpacing=(int)Math.ceil(1);
				startY2+=titleBodySpacing;
				block2.paint.setTypeface(Typeface.DEFAULT);
				block2.paint.setTextSize(shrinkTextSize(textSize));
				block2.text=DateUtils.formatDateTime(config.createdTime);
				if(!TextUtils.isEmpty(config.author))
					block2.text=new StringBuilder(String.valueOf(block2.text)).append(" | ").append(config.author).toString();
				drawBlock(canvas, startX, startY2, block2);
				// The body starts below the whole title height measured earlier, not below the
				// last line drawn here.
				startY+=titleHeight;
			}
			drawBlock(canvas, startX, startY, block);
			
			int startY2=startY+renderedTotalHeight;
			if(config.showFooter)
			{
				//Full text info
				String str=RichNoteBitmapRenderer.fullTextFormat;
				// The number put into the full-text line is whatever StringHelper.byteLength
				// returns for the body text.
				int len=StringHelper.byteLength(block.text);
				String fullText=String.format(str, len);
				
				int titleBodySpacing=config.spacing;
				startY2+=titleBodySpacing;
				TextBlock block2=copyBlock();
				float textSize=block2.paint.getTextSize();
				block2.paint.setTextSize(shrinkTextSize(textSize));
				String title=DateUtils.formatDateTime(config.createdTime);
				if(!TextUtils.isEmpty(config.author))
					title=new StringBuilder(String.valueOf(title)).append(" | ").append(config.author).toString();
				block2.text=title;
				
				// The date and author line is only measured here to reserve its slot, and the
				// divider is drawn below that slot.
				startY2+=measureHeight(block2);
				Paint blockPaint=new Paint();
				blockPaint.setAntiAlias(true);
				blockPaint.setStyle(Paint.Style.STROKE);
				blockPaint.setStrokeWidth(1);
				int color=block2.paint.getColor();
				blockPaint.setColor(color);
				int distance=(int)Math.ceil(1);
				canvas.drawLine(startX+block2.paddingLeft, startY2, startX+blockWidth-block2.paddingRight, startY2, blockPaint);
				
				//Footer info
				startY2+=distance;
				block2=copyBlock();
				block2.paint.setTextSize(shrinkTextSize(textSize));
				block2.text=config.footerText;
				// The footer text is drawn just below the divider.
				drawBlock(canvas, startX, startY2, block2);
				
				block2.text=fullText;
				block2.paint.setTextSize(shrinkTextSize(textSize));
				int blockHeight=measureHeight(block2);
				// The full-text line is drawn upward from the divider, inside the reserved date
				// and author slot, so it appears above the divider.
				drawBlock(canvas, (int)Math.floor(startX), startY2-blockHeight-distance, block2);
			}
	
			return resultImage;
		}
		public final void setPaddingTop(int paddingTop)
		{
			config.paddingTop=paddingTop;
		}

		public final void setTypeface(Typeface typeface)
		{
			// The title and footer blocks copy this paint, but the title swaps in its own bold and
			// default typefaces.
			config.block.paint.setTypeface(typeface);
		}
		public final void setBorderStyle(LineType style)
		{
			config.block.borderStyle=style;
		}
		public final void setTitle(String title)
		{
			if(!TextUtils.isEmpty(title))
				config.title=title;
		}

		public final void setTitleVisible(boolean showTitle)
		{
			config.showTitle=showTitle;
		}

		public final void setWhiteBackground()
		{
			config.backgroundColor=Color.WHITE;
		}

		public final void setTextSize(float textSize)
		{
			// Only the glyph size changes; the per-line spacing kept in block.textSize stays the
			// same.
			config.block.paint.setTextSize(textSize);
		}

		public final void setPaddingBottom(int height)
		{
			config.paddingBottom=height;
		}

		/**
		 * @param text the text to set
		 */
		public final void setText(String text)
		{
			config.block.text=text;
		}

		public final void setFooterVisible(boolean showFooter)
		{
			config.showFooter=showFooter;
		}

		public final void setTextColorTranslucent()
		{
			// The body text becomes black with an alpha of 0x9F, which is 159 out of 255.
			config.block.paint.setColor(0x9F000000);
		}

		/**
		 * @param paddingLeft the paddingLeft to set
		 */
		public final void setPaddingLeft(int paddingLeft)
		{
			config.paddingLeft = paddingLeft;
		}

		public final void setFooter(String footerText)
		{
			config.footerText=footerText;
		}

		/**
		 * @param paddingRight the paddingRight to set
		 */
		public final void setPaddingRight(int paddingRight)
		{
			config.paddingRight = paddingRight;
		}

		/**
		 * @param spacing the spacing to set
		 */
		public final void setSpacing(int spacing)
		{
			config.spacing = spacing;
		}

		/**
		 * @param width the total width of the rendering result, at least 440.
		 */
		public final void setWidth(int width)
		{
			// Widths below 440 are raised to 440, so the scale factor in render() never shrinks
			// below 440 divided by the screen's smaller dimension.
			if(width<440)
				width=440;
				
			config.width=width;
		}
}
