/*
 * Static helpers that measure a view before layout, show and hide the soft keyboard, turn off
 * over-scroll, and switch whether an EditText can take focus.
 */
package com.dralenex.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public final class ViewUtils {
	
	public static void measureView(View v) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// A view without layout params is measured as match-parent width by wrap-content height.
		if(params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// With a parent spec of 0 and padding of 0, a MATCH_PARENT or WRAP_CONTENT width becomes
		// UNSPECIFIED with size 0, and a positive width such as 120 becomes EXACTLY 120.
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height;
		int tempHeight = params.height;
		// Only a positive height is fixed: 48 gives EXACTLY 48, while 0, MATCH_PARENT (-1) and
		// WRAP_CONTENT (-2) are all measured without a bound.
		if(tempHeight > 0) {
			height = View.MeasureSpec.makeMeasureSpec(tempHeight, View.MeasureSpec.EXACTLY);
		} else {
			height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		v.measure(width, height);
	}
	
	public static void showKeyboard(EditText editText) {
		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's visibility, and its hide flag limits a hide to a
		// keyboard that was shown implicitly.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		inputManager.showSoftInputFromInputMethod(editText.getWindowToken(), 0);
	}
	
	public static void hideKeyboard(EditText editText) {
		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// A flag of 0 puts no condition on the hide, so even an explicitly shown keyboard is
		// dismissed.
		inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void disableOverScroll(View v) {
		// Over-scroll modes start at API level 9; on older levels this method does nothing.
		if(Build.VERSION.SDK_INT >= 9) {
			Class clazz = v.getClass();
			try {
				// Looked up by reflection so the code also runs on older API levels
				Method method = clazz.getMethod("setOverScrollMode", new Class[]{
					Integer.TYPE
				});
				// OVER_SCROLL_NEVER is read from the view's class as well, then passed to
				// setOverScrollMode.
				method.invoke(v, Integer.valueOf(((Integer) clazz.getField("OVER_SCROLL_NEVER").get(v)).intValue()));
			} catch(Exception ex) {
				
			}
		}
	}
	
	/**
	 * Takes the same steps as showKeyboard.
	 */
	public static void forceShowKeyboard(EditText editText) {
		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		inputManager.showSoftInputFromInputMethod(editText.getWindowToken(), 0);
	}
	
	public static void disableFocus(EditText editText) {
		// Both focus modes are turned off before clearFocus, so the field cannot take focus back
		// by touch.
		editText.setFocusableInTouchMode(false);
		editText.setFocusable(false);
		editText.setSelectAllOnFocus(false);
		editText.clearFocus();
	}

	public static void enableFocus(EditText editText) {
		// Enables the field as well, then requests focus so it becomes the input target.
		editText.setEnabled(true);
		editText.setFocusableInTouchMode(true);
		editText.setFocusable(true);
		editText.setSelectAllOnFocus(false);
		editText.requestFocus();
	}
}
