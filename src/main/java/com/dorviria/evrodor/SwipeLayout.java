/*
 * Stacks pages and lets the user drag the top page to dismiss it, using a ViewDragHelper. Each
 * added child is pushed on viewStack and becomes topView; removeFromStack exposes the next one.
 * onInterceptTouchEvent records the down point and claims mostly horizontal drags past the touch
 * slop. onTouchEvent then, on release, slides topView off screen and marks Close, or slides it
 * back and marks Reset. computeScroll keeps that slide animating. The drag callback gets this
 * layout, and the package-private fields stay reachable from it.
 */
package com.dorviria.evrodor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public final class SwipeLayout extends FrameLayout {
    OnCloseListener swipeListener;
    /**
     * Only Left and Right are assigned in this class; Top and Bottom are handled only in
     * onTouchEvent's switches.
     */
    SwipeDirection direction;
    private float downX;
    private float downY;
    /**
     * True only while a drag claimed as horizontal is under way. onTouchEvent requires it before
     * deciding to close or reset.
     */
    boolean swiping;
    /**
     * Measured size of topView, copied in onMeasure and used for the half-size close thresholds
     * and the slide targets.
     */
    float childWidth;
    float childHeight;
    /**
     * Holds left, top, dx and dy, all starting at 0; this class only initializes them.
     */
    Map positionState;
    private Stack viewStack;
    private boolean enabled;
    /**
     * Idle at start, Close after a dismissing release, Reset after a release that snaps back.
     */
    SwipeState state;
    View topView;
    private final ViewDragHelper dragHelper;
    
    public SwipeLayout(Context context) {
        super(context);

        this.swipeListener = null;
        this.viewStack = null;

        this.enabled = true;
        this.swiping = false;
        
        // A sensitivity of 1.0 keeps the helper's default touch slop.
        this.dragHelper = ViewDragHelper.create(this, 1.0f, new SwipeDragCallback(this));
        this.dragHelper.setEdgeTrackingEnabled(2);
        this.positionState = new HashMap();
        this.positionState.put("left", 0);
        this.positionState.put("top", 0);
        this.positionState.put("dx", 0);
        this.positionState.put("dy", 0);
        this.viewStack = new Stack();
        this.direction = SwipeDirection.Right;
        this.state = SwipeState.Idle;
    }
    
    @Override
    public void addView(View child) {
        super.addView(child);

        // Each added child becomes the drag target and is pushed, so removeFromStack can later
        // expose the view beneath it.
        this.topView = child;
        this.viewStack.push(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);

        this.topView = child;
        this.viewStack.push(child);
    }

    /**
     * After this, onInterceptTouchEvent returns false at once, and removeFromStack does nothing
     * because viewStack is null.
     */
    public void destroy(){
        this.dragHelper.cancel();
        this.enabled = false;
        this.viewStack.clear();
        this.viewStack = null;
        this.swipeListener = null;
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first, so topView's measured size is current when it is copied
        // below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // The layout takes exactly the sizes in the specs, whatever their mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        if (this.topView != null) {
            this.childWidth = this.topView.getMeasuredWidth();
            this.childHeight = this.topView.getMeasuredHeight();
        }
    }
    
    /**
     * Removes the first stack entry equal to child. It then makes the new top of the stack the
     * drag target, or null when the stack is empty. A child not in the stack leaves the stack
     * unchanged, but topView is still reset to its top.
     */
    public void removeFromStack(View child) {
        if (this.viewStack != null && !this.viewStack.isEmpty()) {
        	for (Object o : viewStack) {
        		View view = (View)o;
        		if (view.equals(child)) {
            		this.viewStack.remove(child);
            		// Breaking right after the removal stops the loop from iterating further over
            		// the modified stack.
            		break;
            	}
        	}            

            if (!this.viewStack.isEmpty()) {
                this.topView = (View) this.viewStack.peek();
                return;
            }

            this.topView = null;
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.swipeListener = listener;
    }
    
    @Override
    public void computeScroll() {
        super.computeScroll();

        // continueSettling advances the slide that smoothSlideViewTo started. Each invalidation
        // schedules another frame until the slide ends.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A destroyed layout never intercepts, so its children get every touch.
        if (!this.enabled) {
            return false;
        }

        int action = MotionEventCompat.getActionMasked(ev);
        float x = ev.getX();
        float y = ev.getY();
        
        boolean shouldIntercept;
        
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            	this.downX = x;
            	this.downY = y;
                // The recorded point is the origin for the later slop and angle checks; the helper
                // decides interception from its own state.
                shouldIntercept = this.dragHelper.shouldInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - this.downX);
                float dy = Math.abs(y - this.downY);
                // The drag must exceed the slop horizontally and be wider than it is tall.
                boolean reachedTouchSlop = (dx > this.dragHelper.getTouchSlop() && dx > dy);

                // Direction follows the drag sign except while closing, so a close already under
                // way keeps its side. For example, x 300 after a down at 100 gives Right.
                if(this.state != SwipeState.Close){
                    if (x - this.downX > 0.0f) {
                        this.direction = SwipeDirection.Right;
                    } else {
                        this.direction = SwipeDirection.Left;
                    }
                }
                
                if (reachedTouchSlop) {
                    // Only take over mostly horizontal drags (under 30 degrees)
                    if (((float) Math.toDegrees(Math.atan(Math.abs(dy / dx)))) < 30.0f) {
                        // For example, dx 100 with dy 40 gives atan(0.4), about 21.8 degrees,
                        // which is accepted; dy 70 gives about 35 degrees, which is refused.
                        this.swiping = true;

                        ViewParent p = getParent();
                        if (p != null) {
                            // Keeps ancestors, such as scrolling containers, from taking the
                            // gesture once the swipe is claimed.
                            p.requestDisallowInterceptTouchEvent(true);
                        }

                        try {
                            // Feeding this move to the helper lets it start dragging now.
                            // Exceptions are only logged, so the touch dispatch carries on.
                            this.dragHelper.processTouchEvent(ev);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        shouldIntercept = true;
                    } else {
                        this.swiping = false;
                        // Steep or short moves cancel the helper so the children keep the gesture.
                        this.dragHelper.cancel();
                        shouldIntercept = false;
                    }
                } else {
                    this.swiping = false;
                    this.dragHelper.cancel();
                    shouldIntercept = false;
                }
                break;
                
            default:
                // Up, cancel and any other action end the helper's tracking and pass the event on.
                this.dragHelper.cancel();
                shouldIntercept = false;
                break;
        }
        
        return shouldIntercept;
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The helper sees every event first. Its exceptions are swallowed, so the release
            // handling below still runs.
            this.dragHelper.processTouchEvent(event);
        } catch (Exception ex) {
        }

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Masking with 255 keeps the action code and drops the pointer index, so 0 is down and 1
        // is up.
        switch (action & 255) {
            case 0:
                this.downX = x;
                this.downY = y;
                break;

            case 1:
                float dx = x - this.downX;
                float dy = y - this.downY;
                // A release within the slop radius of the down point counts as a tap. For example,
                // with slop 8, moves of 5 and 6 give 61, under 64, so it is a tap.
                boolean isTap = (dx * dx) + (dy * dy) <= ((float) (this.dragHelper.getTouchSlop() * this.dragHelper.getTouchSlop()));
                // Taps and drags this layout did not claim end without any slide.
                if ((!isTap) && this.swiping){
                    boolean isClosable = false;
                    dx = event.getX() - this.downX;
                    dy = event.getY() - this.downY;
                    
                    // Close once the drag passes half of the child's size
                    switch (this.direction) {
                        case Left:
                            // For example, with a child 1080 wide, a left swipe must end more than
                            // 540 pixels left of where it started.
                            isClosable = dx < (-this.childWidth) / 2.0f;
                            break;

                        case Right:
                            isClosable = dx > this.childWidth / 2.0f;
                            break;

                        case Top:
                            isClosable = dy < (-this.childHeight) / 2.0f;
                            break;

                        case Bottom:
                            isClosable = dy > this.childHeight / 2.0f;
                            break;
                    }

                    if (isClosable){
                        this.state = SwipeState.Close;
                        int dstTop = 0;
                        int dstLeft = 0;
                        
                        switch (this.direction) {
                            case Left:
                                // Targets place the view one full child size past the padded edge
                                // on the swipe side. For example, Left with padding 0 and width
                                // 1080 slides to -1080.
                                dstLeft = (int) (((float) getPaddingLeft()) - this.childWidth);
                                dstTop = getPaddingTop();
                                break;

                            case Right:
                                dstLeft = (int) (this.childWidth - ((float) getPaddingRight()));
                                dstTop = getPaddingTop();
                                break;

                            case Top:
                                dstLeft = getPaddingLeft();
                                dstTop = (int) (((float) getPaddingTop()) - this.childHeight);
                                break;

                            case Bottom:
                                dstLeft = getPaddingLeft();
                                dstTop = (int) (this.childHeight - ((float) getPaddingBottom()));
                                break;
                        }

                        // smoothSlideViewTo returns true while motion remains, so one invalidation
                        // starts the computeScroll loop.
                        if (this.dragHelper.smoothSlideViewTo(this.topView, dstLeft, dstTop)) {
                            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
                        }
                        // Breaking here skips the snap-back below.
                        break;
                    }

                    // Drags that don't pass half the child's size slide topView back to the padded
                    // origin.
                    this.state = SwipeState.Reset;

                    int resetLeft = getPaddingLeft();
                    int resetTop = getPaddingTop();
                    if (this.dragHelper.smoothSlideViewTo(this.topView, resetLeft, resetTop)) {
                        ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
                    }
                    break;
                }

                break;
        }

        // Consume the event only when it falls inside the top child
        View child = this.topView;
        int x1 = (int) x;
        int y1 = (int) y;
        boolean flag;
        if (child != null) {
            int[] childLocation = new int[2];
            // Both positions are taken on screen. The event's local point, shifted by this
            // layout's screen origin, is compared in the same frame as the child's bounds. For
            // example, a layout at (0, 100) turns a touch at (50, 20) into (50, 120). Right and
            // bottom edges are exclusive.
            child.getLocationOnScreen(childLocation);

            int[] myLocation = new int[2];
            getLocationOnScreen(myLocation);
            x1 += myLocation[0];
            y1 += myLocation[1];
            if (x1 < childLocation[0] || x1 >= childLocation[0] + child.getWidth() || y1 < childLocation[1] || y1 >= childLocation[1] + child.getHeight()) {
                flag = false;
            } else {
                flag = true;
            }
        } else {
            flag = false;
        }

        // A false result on a down event means this layout receives no further events of that
        // gesture.
        return flag;
    }
}
