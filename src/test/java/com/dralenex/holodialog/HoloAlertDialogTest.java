package com.dralenex.holodialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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
public class HoloAlertDialogTest {

    private Activity activity;
    private final List<Integer> clicks = new ArrayList<>();
    private final DialogInterface.OnClickListener record = (d, which) -> clicks.add(which);

    @Before
    public void setUp() {
        activity = BehindCheck.plainActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HoloAlertDialog confirm() {
        return new HoloAlertDialogBuilder(activity).setTitle("Title").setMessage("Sure?")
                .setPositiveButton(R.string.button_ok, record)
                .setNegativeButton(R.string.button_cancel, (d, which) -> clicks.add(100 + which))
                .show();
    }

    @Test
    public void eachButtonRunsItsOwnListenerAndDismisses() {
        HoloAlertDialog dialog = confirm();
        assertEquals("Sure?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.button1)).getText().toString());
        // No neutral text: that button stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.button3).getVisibility());
        dialog.findViewById(R.id.button1).performClick();
        idle();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());

        dialog = confirm();
        dialog.findViewById(R.id.button2).performClick();
        idle();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, 100 + DialogInterface.BUTTON_NEGATIVE), clicks);
        assertFalse(dialog.isShowing());

        // No title and no buttons: their panels are hidden.
        dialog = new HoloAlertDialogBuilder(activity).setMessage("m").show();
        assertEquals(View.GONE, dialog.findViewById(R.id.topPanel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonPanel).getVisibility());
    }

    private static ListView list(HoloAlertDialog dialog) {
        return BehindCheck.layOut((ListView) dialog.findViewById(R.id.select_dialog_listview), 600, 1200);
    }

    @Test
    public void singleChoiceListReportsTheChosenRowAndStaysOpen() {
        CharSequence[] rows = {"Public", "Friends", "Only me"};
        HoloAlertDialog dialog = new HoloAlertDialogBuilder(activity).setTitle("Who sees it")
                .setSingleChoiceItems(rows, 0, record).create();
        dialog.showList();
        ListView list = list(dialog);
        assertEquals(ListView.CHOICE_MODE_SINGLE, list.getChoiceMode());
        assertTrue(list.isItemChecked(0));

        list.performItemClick(list.getChildAt(2), 2, 2);
        idle();
        assertEquals(List.of(2), clicks);
        assertTrue(list.isItemChecked(2));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void adapterListReportsTheRowAndCloses() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.dialog_layout_list_item,
                R.id.text1, new String[] {"Camera", "Gallery"});
        HoloAlertDialog dialog = new HoloAlertDialogBuilder(activity).setAdapter(adapter, record).create();
        dialog.showList();
        ListView list = list(dialog);
        assertEquals("Gallery", ((TextView) list.getChildAt(1)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        assertEquals(List.of(1), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customPanelWithoutPaddingFillsTheWidth() {
        TextView panel = new TextView(activity);
        HoloAlertDialogBuilder builder = new HoloAlertDialogBuilder(activity);
        builder.setView(panel);
        builder.removePadding();
        HoloAlertDialog dialog = builder.createCustom();
        dialog.showMatchWidth();
        ViewGroup custom = (ViewGroup) dialog.findViewById(R.id.custom);
        assertEquals(panel, custom.getChildAt(0));
        assertEquals(0, custom.getPaddingLeft() + custom.getPaddingTop() + custom.getPaddingBottom());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(View.GONE, dialog.findViewById(R.id.topPanel).getVisibility());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void fullScreenDialogKeepsItsContentPortraitSized() {
        FullScreenDialog dialog = new FullScreenDialog(activity);
        TextView page = new TextView(activity);
        dialog.addContentView(page, null);
        dialog.show();
        ViewGroup content = (ViewGroup) page.getParent();
        assertEquals(dialog.width, content.getLayoutParams().width);
        assertTrue(content.getLayoutParams().width < content.getLayoutParams().height);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void messageDialogLeavesOnlyThroughItsButtonAndOkCancelPassesOnlyTheChosenAnswer() {
        HoloAlertDialog dialog = DialogHelper.showMessageDialog(activity, R.string.dialog_title_notice, "Failed");
        assertEquals(View.GONE, dialog.findViewById(R.id.button1).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button2).performClick();
        idle();
        assertFalse(dialog.isShowing());

        List<String> answers = new ArrayList<>();
        DialogHelper.showOkCancelDialog(activity, R.string.message_del, (d, w) -> answers.add("ok"), null);
        dialog = (HoloAlertDialog) BehindCheck.dialog();
        assertEquals(activity.getString(R.string.message_del),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.button2).performClick();
        idle();
        assertTrue(answers.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
