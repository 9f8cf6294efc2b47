package com.dralenex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorviria.evrodor.BehindCheck;
import com.dralenex.dralenex.R;
import com.dralenex.holodialog.HoloAlertDialog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseContainerViewTest {

    /** A page as SpeedActivity sees one: it builds its views when started. */
    static class Page extends BaseContainerView {
        final BlockingQueue<String> handled = new ArrayBlockingQueue<>(4);

        Page(Activity activity) {
            super(activity);
        }

        @Override
        public void startWorker() {
            super.startWorker();
            prepareItemView();
        }

        @Override
        public boolean handleWorkerMessage(Message msg) {
            handled.add("worker " + msg.what + " on " + Thread.currentThread().getName());
            return true;
        }

        @Override
        public boolean handleMainMessage(Message msg) {
            handled.add("main " + msg.what + " on " + Thread.currentThread().getName());
            return true;
        }
    }

    private Activity activity;
    private Page page;

    @Before
    public void setUp() {
        activity = BehindCheck.plainActivity();
        page = new Page(activity);
        LifecycleListener asActivitySeesIt = page;
        asActivitySeesIt.startWorker();
        activity.setContentView(page);
    }

    @Test
    public void workerAndMainMessagesReachTheirHandlers() throws Exception {
        page.workerHandler.sendEmptyMessage(7);
        assertEquals("worker 7 on Page", page.handled.poll(5, TimeUnit.SECONDS));
        page.mainHandler.sendEmptyMessage(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main 8 on " + Thread.currentThread().getName(), page.handled.poll());
    }

    @Test
    public void backStaysWhileCoveredOrBusyElseReleasesTheWorker() {
        page.onPause();
        assertTrue(page.releaseWorkerIfIdle());
        page.onResume();
        page.pendingTasks.add(1);
        assertTrue(page.releaseWorkerIfIdle());
        page.pendingTasks.clear();
        assertFalse(page.releaseWorkerIfIdle());
        assertNull(page.workerThread);
    }

    private boolean touchIsSwallowed() {
        long now = SystemClock.uptimeMillis();
        return page.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    @Test
    public void aTouchCancelsTheToastAndACoveredPageSwallowsIt() {
        android.widget.Toast toast = ToastUtils.makeToast(activity, "Saved");
        toast.show();
        assertFalse(touchIsSwallowed());
        assertTrue(shadowOf(toast).isCancelled());
        page.onPause();
        assertTrue(touchIsSwallowed());
    }

    @Test
    public void popupClosesOnMenuOrBackKeyOrOutsideTouch() {
        int[] keys = { KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_BACK };
        for (int i = 0; i < 3; i++) {
            TextView popup = new TextView(activity);
            page.contentLayout.addView(popup);
            page.addPopup(3, popup, page.contentLayout);
            if (i < keys.length) {
                assertTrue(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keys[i])));
            } else {
                assertTrue(touchIsSwallowed());
            }
            assertEquals(null, popup.getParent());
            assertTrue(page.popupIds.isEmpty());
        }
        assertFalse(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void progressDialogShowsTheMessageUntilDismissed() {
        page.showProgressDialog(R.string.dialog_color_picker);
        HoloAlertDialog dialog = (HoloAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_color_picker),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonPanel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        page.dismissDialog();
        assertFalse(dialog.isShowing());
    }
}
