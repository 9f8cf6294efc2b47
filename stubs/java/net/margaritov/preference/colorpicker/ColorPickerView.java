/*
 * Stand-in for the colour-picker library's ColorPickerView (not served by any registry here): a
 * small working picker with only the members com.dralenex.holodialog calls, under their
 * obfuscated names. It holds the colour, reports every change to its listener, and lets a touch
 * pick the hue (left to right) and the brightness (top to bottom) of a hue/brightness field.
 */
package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF,
            0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final float offset;

    private final Paint paint = new Paint();

    private int color = 0xFF000000;

    private boolean alphaSliderVisible;

    private f_2 listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        offset = 8 * context.getResources().getDisplayMetrics().density;
    }

    /** The current colour. */
    public int a() {
        return color;
    }

    /** Sets the colour and reports it to the listener. */
    public void a(int color) {
        this.color = color;
        invalidate();
        if (listener != null) {
            listener.a(color);
        }
    }

    public void a(f_2 listener) {
        this.listener = listener;
    }

    /** Inset of the field from each edge, in pixels. */
    public float b() {
        return offset;
    }

    /** Turns the alpha part on: d() then reports true, and the dialog shows "#AARRGGBB". */
    public void c() {
        alphaSliderVisible = true;
    }

    public boolean d() {
        return alphaSliderVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = getWidth() - offset, bottom = getHeight() - offset;
        paint.setShader(new LinearGradient(offset, 0, right, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(offset, offset, right, bottom, paint);
        paint.setShader(new LinearGradient(0, offset, 0, bottom, 0, 0xFF000000, Shader.TileMode.CLAMP));
        canvas.drawRect(offset, offset, right, bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float w = getWidth() - 2 * offset, h = getHeight() - 2 * offset;
        if (w <= 0 || h <= 0) {
            return false;
        }
        float hue = 360f * Math.min(1f, Math.max(0f, (event.getX() - offset) / w));
        float value = 1f - Math.min(1f, Math.max(0f, (event.getY() - offset) / h));
        a(Color.HSVToColor(Color.alpha(color), new float[] {hue == 360f ? 0f : hue, 1f, value}));
        return true;
    }
}
