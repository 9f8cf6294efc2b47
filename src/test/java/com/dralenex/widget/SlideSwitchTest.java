package com.dralenex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The on/off switch of the editor's settings rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlideSwitchTest {

    @Test
    public void userTogglesAreReportedButCodeSettingIsNot() {
        List<String> heard = new ArrayList<>();
        SlideSwitch sw = new SlideSwitch(RuntimeEnvironment.getApplication());
        sw.setOnSwitchListener(new ActionCallback() {
            public void onAccept() { heard.add("on"); }
            public void onCancel() { heard.add("off"); }
        });
        sw.setChecked(true);
        assertTrue(sw.isChecked());
        assertEquals(List.of(), heard);
        sw.performClick();
        sw.performClick();
        assertEquals(List.of("off", "on"), heard);
    }
}
