package com.dralenex.holodialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorviria.evrodor.BehindCheck;
import com.dralenex.dralenex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        picker = new ColorPickerDialogBuilder(BehindCheck.plainActivity());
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
    public void okHandsBackTheColourTypedInAndCancelTheStartColour() {
        assertEquals("#FF336699", hex.getText().toString());
        hex.setText("#FF112233");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0xFF112233, picker.newColorPanel.a());
        press(R.id.button1);
        assertEquals(List.of(0xFF112233, 0xFF112233), reported);
        assertFalse(dialog.isShowing());

        setUp(); // a fresh dialog at the start colour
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
        GridView grid = BehindCheck.layOut(picker.paletteGrid, 800, 1200);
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
