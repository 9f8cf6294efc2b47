/*
 * An ImageView that shows pressedBitmap while a finger is down, and normalBitmap once the touch
 * ends, is cancelled or lands outside.
 */
package com.dorviria.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class XImageView extends ImageView {
	Bitmap normalBitmap = null;// 普通状态
	Bitmap pressedBitmap = null;// 点击状态

	public XImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN){
			this.setImageBitmap(pressedBitmap);//点击时设置点击图片
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			this.setImageBitmap(normalBitmap);//抬起时设置normal图片
		}
		if(action == MotionEvent.ACTION_OUTSIDE){
			this.setImageBitmap(normalBitmap);//手指在边界外时设置normal图片
		}
		// The event is handled by onTouchEvent here; its result, true for a clickable view,
		// decides whether this view keeps receiving the gesture.
		return super.onTouchEvent(event);
	}
	
	
}
