package com.dorviria.homepage;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;

/**
 * Extends the original support lib.
 * 
 */
public final class DrawerLayout extends android.support.v4.widget.DrawerLayout {

    /**
     * One stateless instance is shared by every DrawerLayout.
     */
    static final View.OnTouchListener touchBlocker = new TouchConsumer();
    private final ViewGroup.OnHierarchyChangeListener
            hierarchyListener = new ChildViewGuard(this);

    private final android.support.v4.widget.DrawerLayout.DrawerListener
            internalDrawerListener = new DrawerStateForwarder(this);
    android.support.v4.widget.DrawerLayout.DrawerListener drawerListener;

    public DrawerLayout(Context context) {
        super(context);
        setupListeners();
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupListeners();
    }

    /**
     * Child 0 is treated as the content. Children from index 1 that are open drawers are visited first, and
     * child 0 is used only when none is open. Every method here needs at least one child, because
     * getChildAt(0) returns null otherwise.
     */
    private void setupListeners() {
        // With FOCUS_AFTER_DESCENDANTS, addFocusables adds this layout only when no descendant
        // added anything.
        setDescendantFocusability(DrawerLayout.FOCUS_AFTER_DESCENDANTS);
        // The forwarder goes through super.setDrawerListener, which skips the override below. The override only
        // stores the caller's listener in drawerListener.
        super.setDrawerListener(internalDrawerListener);
        setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public final void setDrawerListener(android.support.v4.widget.DrawerLayout.DrawerListener listener) {
        drawerListener = listener;
    }

    @Override
    public final void addFocusables(ArrayList views, int direction, int focusableMode) {
        // This count is compared after the children are visited to see whether any focusable was
        // added.
        final int focusableCount = views.size();

        final int descendantFocusability = getDescendantFocusability();

        // With descendant focusability 0x00060000, no child is visited.
        if (descendantFocusability != 0x00060000) {
            boolean hasFocusableChild = false;
            for (int i = 1; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                if (isDrawerOpen(child)) {
                    hasFocusableChild = true;
                    child.addFocusables(views, direction, focusableMode);
                }
            }
            if (!hasFocusableChild) {
                getChildAt(0).addFocusables(views, direction, focusableMode);
            }
        }

        // Add this view itself when no descendant was added first
        if ((descendantFocusability != FOCUS_AFTER_DESCENDANTS || focusableCount == views.size())
                && isFocusable()
                && ((focusableMode & FOCUSABLES_TOUCH_MODE) != FOCUSABLES_TOUCH_MODE
                        || !isInTouchMode() || isFocusableInTouchMode())
                && views != null) {
            views.add(this);
        }
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Stops at the first qualifying child that returns true.
        boolean result = false;
        boolean hasFocusableChild = false;
        for (int i = 1; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (isDrawerOpen(child)) {
                hasFocusableChild = true;
                if (child.dispatchPopulateAccessibilityEvent(event)) {
                    result = true;
                    break;
                }
            }
        }
        if (!hasFocusableChild) {
            return getChildAt(0).dispatchPopulateAccessibilityEvent(event);
        }
        return result;
    }

    @Override
    protected final boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        boolean result = false;
        boolean hasFocusableChild = false;
        // Focus goes to the first qualifying child that accepts it. Child 0 is tried only when no
        // child from index 1 is an open drawer.
        for (int i = 1; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (isDrawerOpen(child)) {
                hasFocusableChild = true;
                if (child.requestFocus(direction, previouslyFocusedRect)) {
                    result = true;
                    break;
                }
            }
        }
        if (!hasFocusableChild) {
            return getChildAt(0).requestFocus(direction, previouslyFocusedRect);
        }
        return result;
    }

}
