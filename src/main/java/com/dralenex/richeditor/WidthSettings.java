/*
 * Works out the notes width in pixels from a width type and stored values, and persists the chosen
 * type and width. getWidth rewrites the width field with the value it resolves on every call, and
 * setWidth commits it to SharedPreferences.
 */
package com.dralenex.richeditor;

import android.content.SharedPreferences;

public final class WidthSettings {
	  public LinedEditeParams params = new LinedEditeParams();

	    public String text;

	    public boolean enabled;

	    public WidthType widthType = WidthType.weibo440;

	    public int width;
	    
	    public int screenWidth;
	    
	    public SharedPreferences preferences;
	    public WidthSettings(SharedPreferences preferences) {
	        this.preferences = preferences;
	    }

	    /**
	     * screenW uses screenWidth, or 440 if that is not positive, and weibo440 always gives 440.
	     * custom clamps to between min(screen, 440) and max(screen, 1440): on a 1080 screen, 300
	     * becomes 440 and 2000 becomes 1440.
	     */
	    public final int getWidth() {
	        if (width <= 0) {
	            width = 440;
	        }
	        switch (widthType) {
	            case screenW:
	            	width = screenWidth;
	            	if (width<=0) {
	            		width = 440;
					}
	                break;
	            case weibo440:
	                width = 440;
	                break;
	            case custom:
	                int min = Math.min(screenWidth,440);
	                    if (width < min) {
	                        width = min;
	                    }
	                    int max = Math.max(screenWidth, 1440);
	                    if (width > max) {
	                        width = max;
	                    }
	                break;
	        }
	        return this.width;
	    }

	    /**
	     * Saves the width as given, before any clamping by getWidth, along with the type's integer
	     * code; screenWidth is not saved.
	     */
	    public final void setWidth(WidthType widthType, int width) {
	        this.width = width;
	        this.widthType = widthType;
	        this.width = width;
	        SharedPreferences.Editor editor = preferences.edit();
	        editor.putInt("pref_key_notes_width", this.width);
	        editor.putInt("pref_key_width_type", this.widthType.getValue());
	        editor.commit();
	    }
}
