/*
 * Abstract page view that places a NavigationBar header above a content area. It tracks popup
 * views by int id and owns a worker HandlerThread plus a main-looper Handler, whose messages reach
 * subclasses through handleWorkerMessage and handleMainMessage. prepareItemView must run before
 * header, contentLayout or isKeyboardVisible is used, and startWorker must run before either
 * handler is posted to. Popups registered with addPopup close one per call of dismissTopPopup,
 * which BACK or MENU keys and touches outside the first popup trigger. While tasks are pending or
 * the page is paused, touches are intercepted and releaseWorkerIfIdle keeps the worker alive.
 */
package com.dralenex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnorix.apputils.ScreenUtils;
import com.dralenex.holodialog.HoloAlertDialog;
import com.dralenex.holodialog.ProgressDialog;
import com.dralenex.dralenex.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

@SuppressLint("UseSparseArrays")
public abstract class BaseContainerView extends RelativeLayout
        implements
            ItemView,
            LifecycleListener {

    public Context context;

    public NavigationBar header;

    public RelativeLayout.LayoutParams rowParams;

    public LinearLayout.LayoutParams linearParams;

    public FrameLayout.LayoutParams frameParams;

    public final Resources resources;

    public HoloAlertDialog dialog;

    public final LayoutInflater inflater;

    /**
     * Routes worker-thread messages to handleWorkerMessage. One instance is reused by every worker
     * Handler that startWorker builds.
     */
    private Handler.Callback workerCallback = new WorkerHandlerCallback(this);

    private Handler.Callback mainCallback = new MainHandlerCallback(this);

    public HandlerThread workerThread;

    public Handler workerHandler;

    public Handler mainHandler;

    /**
     * Maps a popup id to its PopupEntry. removePopup drops the id from popupIds but leaves the
     * entry here, so popupIds alone tells which popups are open.
     */
    public HashMap popupViews;

    /**
     * While non-empty, touches and BACK presses seen before the input method are swallowed, and
     * releaseWorkerIfIdle reports busy.
     */
    public HashSet pendingTasks;

    public HashSet popupIds;

    public HashSet lockedIds;

    /**
     * Set by onPause and cleared by onResume. While true, touches are intercepted when no popup is
     * open, and releaseWorkerIfIdle keeps the worker.
     */
    public boolean paused;

    public SharedPreferences prefs;

    public RelativeLayout contentLayout;

    public BaseContainerView(Context context) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pendingTasks = new HashSet<>();
        this.popupIds = new HashSet<>();
        this.lockedIds = new HashSet<>();
        this.popupViews = new HashMap<>();
        // Runs during construction, so an overridden getTagName is called before the subclass's
        // own fields are initialized.
        this.initPrefs(context);
    }

    private boolean hasPopups() {
        return !this.popupIds.isEmpty();
    }

    @Override
    public boolean isModal() {
        return false;
    }

    @Override
    public boolean onPageActivityResult(int requestCode, int resultCode,
            Intent data) {

        return false;
    }

    /**
     * Works on a copy of the ids and leaves the loop after its first id, so each call closes
     * exactly one popup: whichever id the copy's HashSet iteration yields first, which need not be
     * the last one added.
     */
    public void dismissTopPopup() {
        if (this.hasPopups()) {
            HashSet set = new HashSet<>();
            set.addAll(this.popupIds);
            for (Iterator i = set.iterator(); i.hasNext();) {
                int top = ((Integer) i.next()).intValue();
                this.removePopup(top);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        this.paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    public void onLaidOut() {

    }

    public final void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Needs contentLayout from prepareItemView. Any visible bottom edge of the content area other
     * than ScreenUtils.maxPixels is taken to mean the soft keyboard covers the bottom.
     */
    public final boolean isKeyboardVisible() {
        Rect r = new Rect();
        this.contentLayout.getGlobalVisibleRect(r);
        return r.bottom != ScreenUtils.maxPixels;
    }

    /**
     * Does nothing when hasWorkerThread returns false. Otherwise it builds the main Handler on the
     * main looper and a new HandlerThread named after the concrete class. The worker Handler is
     * made only after start(), because getLooper waits until the thread's looper exists.
     */
    @Override
    public void startWorker() {
        if (this.hasWorkerThread()) {
            this.mainHandler = new Handler(Looper.getMainLooper(), mainCallback);
            this.workerThread = new HandlerThread(this.getClass()
                    .getSimpleName());
            this.workerThread.start();
            this.workerHandler = new Handler(this.workerThread.getLooper(),
                    workerCallback);
        }
    }

    /**
     * Subclasses return false when they need no worker; in that case startWorker leaves both
     * handlers unset.
     */
    public boolean hasWorkerThread() {
        return true;
    }

    /**
     * A duplicate id is ignored and the first view is kept. The view is not attached here;
     * PopupEntry only removes it from viewGroup when the popup is dismissed.
     */
    public final void addPopup(int id, View v, ViewGroup viewGroup) {
        if (!this.popupIds.contains(id)) {
            this.popupIds.add(id);
            PopupEntry entry = new PopupEntry(this, v, viewGroup);
            this.popupViews.put(id, entry);
        }
    }

    /**
     * Shows a progress dialog with the text of the string resource resId that the user cannot
     * cancel. It is stored in dialog so dismissDialog can close it.
     */
    public final void showProgressDialog(int resId) {
        String message = this.resources.getString(resId);
        ProgressDialog progressDialog = new ProgressDialog(this.context);
        progressDialog.computeScreenSize();
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
        this.dialog = progressDialog;
    }

    /**
     * Unknown ids are ignored. The PopupEntry stays in popupViews, and a later addPopup with the
     * same id overwrites it.
     */
    public final void removePopup(int id) {
        if (this.popupIds.contains(id)) {
            this.popupIds.remove(id);
            PopupEntry entry = (PopupEntry) this.popupViews.get(id);
            if (entry != null) {
                entry.dismiss();
            }
        }
    }

    /**
     * Returns true (busy, worker kept) while tasks are pending or the page is paused. Otherwise it
     * quits the worker thread, if one exists, and returns false. HandlerThread.quit discards
     * messages still queued.
     */
    @Override
    public boolean releaseWorkerIfIdle() {
        if (this.pendingTasks.isEmpty() && !this.paused) {
            if (this.workerThread != null) {
                this.workerThread.quit();

                this.workerThread = null;
            }
            return false;
        }
        return true;
    }

    @Override
    public void releaseWorker() {
        if (this.workerThread != null) {
            this.workerThread.quit();

            this.workerThread = null;
        }
    }

    public abstract boolean handleWorkerMessage(Message msg);

    public abstract boolean handleMainMessage(Message msg);

    @Override
    public boolean isSticky() {
        return false;
    }

    /**
     * The preference file name is the ScreenUtils.buildClassKey result for the concrete class,
     * then an underscore, then getTagName(). Two instances of one class with the same tag
     * therefore share one file.
     */
    public final void initPrefs(final Context context) {
        String className = ScreenUtils.buildClassKey(context, getClass());
        this.prefs = context.getSharedPreferences(
                className + "_" + this.getTagName(), Context.MODE_PRIVATE);
    }

    /**
     * Defaults to the simple class name. The constructor reaches this method through initPrefs, so
     * an override must not read subclass fields.
     */
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // cancel all toasts
        ToastUtils.cancelAllToasts();

        // Every intercepted touch, move events included, has already cancelled the tracked toasts
        // at this point.
        boolean rv = false;

        if (hasPopups()) {
            // only the first popup is checked
            boolean inBounds = false;
            // Only the id that iteration yields first is hit-tested, even when several popups are
            // open.
            for (Iterator i = this.popupIds.iterator(); i.hasNext();) {
                int id = ((Integer) i.next()).intValue();
                PopupEntry entry = (PopupEntry) this.popupViews.get(id);

                if (entry != null) {
                    Rect r = new Rect();
                    View v = entry.getView();
                    v.getGlobalVisibleRect(r);
                    inBounds = r.contains((int) ev.getRawX(),
                            (int) ev.getRawY());
                }
                break;
            }

            // A missing entry leaves inBounds false, so the touch counts as outside. An outside
            // touch is consumed and closes one popup, and an inside touch gets the default
            // interception.
            if (inBounds) {
                rv = super.onInterceptTouchEvent(ev);
            } else {
                rv = true;
                this.dismissTopPopup();
            }
        } else {
            // swallow touches while tasks are pending or paused
            if (!this.pendingTasks.isEmpty()) {
                rv = true;
            } else {
                rv = this.paused ? true : super.onInterceptTouchEvent(ev);
            }
        }

        return rv;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Popup dismissal on BACK or MENU takes priority, and the default dispatch runs only when
        // consumeBackKey declines the event.
        return consumeBackKey(event) ? true : super.dispatchKeyEvent(event);
    }

    /**
     * Reacts only to BACK and MENU key codes, closing one popup if any is open. Any other key, or
     * no popups, returns false so normal dispatch continues.
     */
    public final boolean consumeBackKey(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                || (event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {

            if (this.hasPopups()) {
                this.dismissTopPopup();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Handles BACK only while the InputMethodManager reports itself active. With tasks pending
        // or popups open, it closes one popup if there is one and consumes the key before the
        // input method sees it.
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) (this.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm.isActive() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (!this.pendingTasks.isEmpty() || this.hasPopups()) {
                    if (this.hasPopups()) {
                        this.dismissTopPopup();
                    }

                    return true;
                } else if (ToastUtils.cancelAllToasts()) {
                    return super.dispatchKeyEventPreIme(event);
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The onLaidOut hook runs only when this view's bounds changed, not on every layout pass.
        if (changed) {
            this.onLaidOut();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Builds the header first and gives it a fixed id, so the content layout can be placed BELOW
     * it and fill the remaining space. rowParams is reused for both children and ends up holding
     * the content's parameters.
     */
    @Override
    public void prepareItemView() {
        setBackgroundColor(Color.LTGRAY);

        this.rowParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.rowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.header = new NavigationBar(this.context);
        this.header.setId(R.id.base_container_view_header);
        this.header.prepareItemView();
        this.header.setProgressVisibility(View.GONE);
        this.addView(header, this.rowParams);
        this.rowParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.rowParams.addRule(RelativeLayout.BELOW,
                R.id.base_container_view_header);

        this.contentLayout = new RelativeLayout(this.context);
        this.contentLayout.setId(R.id.base_container_view_content);
        this.contentLayout.setBackgroundColor(0xFFE4D7D9);
        this.addView(contentLayout, this.rowParams);
    }

}
