/*
 * Builds toasts with a custom centered text view and tracks them in a static set, so
 * cancelAllToasts can dismiss them. Each makeToast first cancels and clears every tracked toast,
 * so the set holds at most the newest one. The returned toast is not shown; callers call show()
 * themselves. BaseContainerView calls cancelAllToasts on each intercepted touch and on BACK while
 * the input method is active.
 */
package com.dralenex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnorix.apputils.ScreenUtils;

import java.util.HashSet;
import java.util.Iterator;

public final class ToastUtils {

    private static HashSet toasts;

    public static Toast makeToast(final Context context, int resources,
            int duration) {
        // Cancelling first keeps at most one toast from this class on screen.
        cancelAllToasts();
        Toast toast = buildToast(context,
                context.getResources().getText(resources), duration);
        getToastSet().add(toast);
        return toast;
    }

    private static Toast buildToast(Context context, CharSequence text,
            int duration) {

        // White box holding the text, with horizontal margins of scaleByDensity(22) and vertical
        // margins of scaleByDensity(12).
        LinearLayout ll = new LinearLayout(context);
        ll.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        p.setMargins(ScreenUtils.scaleByDensity(22),
                ScreenUtils.scaleByDensity(12), ScreenUtils.scaleByDensity(22),
                ScreenUtils.scaleByDensity(12));
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tv.setTextColor(Color.rgb(106, 106, 106));
        tv.setText(text);
        ll.addView(tv, p);
        // The Toast itself gets the application context, while its content views use the context
        // passed in.
        Toast t = new Toast(context.getApplicationContext());

        t.setDuration(duration);
        // Centered, then moved down by a quarter of ScreenUtils.maxPixels; with a maxPixels of
        // 1920, the y offset would be 480 pixels.
        t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                0,
                ScreenUtils.maxPixels / 4);
        t.setView(ll);
        return t;
    }

    public static Toast makeToast(final Context context, String text) {
        cancelAllToasts();
        // The string overload always uses LENGTH_SHORT.
        Toast toast = buildToast(context, text, Toast.LENGTH_SHORT);
        getToastSet().add(toast);
        return toast;
    }

    /**
     * Returns true when at least one toast was tracked, even one that had already finished.
     * Returns false when the set is empty or was never created.
     */
    public static boolean cancelAllToasts() {
        boolean rv = false;
        if (toasts != null) {
            for (Iterator i = toasts.iterator(); i.hasNext();) {
                Toast t = (Toast) i.next();
                t.cancel();
                rv = true;
            }
            toasts.clear();
        }
        return rv;
    }

    /**
     * Creates the set lazily on first use, so cancelAllToasts must handle a null set.
     */
    private static HashSet getToastSet() {
        if (toasts == null) {
            toasts = new HashSet<>();
        }
        return toasts;
    }

}
