package com.dralenex.holodialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dralenex.dralenex.R;
import com.telnorix.apputils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ColorPickerDialogTest {

    private static final int START = 0xFF336699;

    private final List<Integer> reported = new ArrayList<>();
    private ColorPickerDialogBuilder picker;
    private HoloAlertDialog dialog;
    private EditText hex;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenUtils.initScreenMetrics(activity);
        picker = new ColorPickerDialogBuilder(activity);
        picker.setColor(START);
        picker.setColorListener(reported::add);
        dialog = picker.buildDialog();
        hex = (EditText) dialog.findViewById(R.id.hex_val);
        reported.clear();
    }

    private void press(int buttonId) {
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okHandsBackTheColourTypedIn() {
        assertEquals("#FF336699", hex.getText().toString());
        hex.setText("#FF112233");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0xFF112233, picker.newColorPanel.a());
        press(R.id.button1);
        assertEquals(List.of(0xFF112233, 0xFF112233), reported);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelHandsBackTheStartColour() {
        hex.setText("#FF112233");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        press(R.id.button2);
        assertEquals(List.of(0xFF112233, START), reported);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textThatIsNoColourTurnsRedAndChangesNothing() {
        hex.setText("#12345");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0xFFFF0000, hex.getCurrentTextColor());
        assertEquals(START, picker.newColorPanel.a());
        assertEquals(List.of(), reported);
    }

    @Test
    public void paletteAndModeToggle() {
        GridView grid = picker.paletteGrid;
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 1200);
        grid.performItemClick(grid.getChildAt(8), 8, 8);
        assertEquals(List.of(0xFFFF0000), reported);
        assertEquals(0xFFFF0000, picker.newColorPanel.a());
        assertEquals("#FFFF0000", hex.getText().toString());

        TextView toggle = (TextView) dialog.findViewById(R.id.change_mode);
        assertEquals(View.GONE, picker.colorPickerView.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, picker.colorPickerView.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(dialog.getContext().getString(R.string.changed_to_simple_mode), toggle.getText().toString());
    }
}
