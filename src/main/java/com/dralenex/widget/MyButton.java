/*
 * ImageView that swaps between a pressed bitmap and a normal bitmap as a touch starts and ends.
 */
package com.dralenex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyButton extends ImageView {
	
	Bitmap normalImage = null;
	
	Bitmap pressedImage = null;

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Down shows pressedImage, while up or outside restores normalImage; any other action,
		// such as move, leaves the current bitmap. Both bitmaps start as null, which clears the
		// image.
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setImageBitmap(pressedImage);
				break;
			case MotionEvent.ACTION_UP:
				setImageBitmap(normalImage);
				break;
			case MotionEvent.ACTION_OUTSIDE:
				setImageBitmap(normalImage);
				break;
		}
		// Passes the event to this view's own onTouchEvent and returns whether that consumed it.
		return super.onTouchEvent(event);
	}
}
