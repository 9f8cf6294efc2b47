/*
 * Drives the drag of a SwipeLayout's top view through ViewDragHelper. Only topView is captured,
 * and each move is recorded in layout.positionState. The clamp methods confine motion to the axis
 * and side named by layout.direction, which getEdgeOrdinals maps to edge codes 1 to 4. A
 * horizontal drag against the current direction flips Left and Right while the layout is not
 * Close. When the drag comes to rest, Close becomes Idle, and swipeListener is told, only at the
 * exact closed offset; Reset becomes Idle at once.
 */
package com.dorviria.evrodor;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

public final class SwipeDragCallback extends ViewDragHelper.Callback{
	final SwipeLayout layout;
	
	public SwipeDragCallback(final SwipeLayout layout){
		this.layout=layout;
	}
	
	@Override public final void onViewDragStateChanged(final int state){
		super.onViewDragStateChanged(state);
		switch(state){
		// State 0 is ViewDragHelper.STATE_IDLE, reached when a drag or a settle ends.
		case 0:
			// Holds the left offset that onViewPositionChanged stored last.
			final int left=(int)layout.positionState.get("left");
			// Close must wait for the exact closed offset, while Reset turns Idle at any position.
			if(layout.state==SwipeState.Close){
				switch(SwipeDragCallback.getEdgeOrdinals()[layout.direction.ordinal()]){
				case 1:
					// The Left edge counts as closed only at exactly paddingLeft-childWidth. Any other
					// offset keeps the Close state.
					if(left==layout.getPaddingLeft()-layout.childWidth){
						if(layout.swipeListener!=null)
							layout.swipeListener.onClose();
						layout.state=SwipeState.Idle;
					}
					return;
				// Top, Bottom and unmapped directions never end a Close here, so the state stays
				// Close.
				case 2:
				case 4:
				default:
					return;
				case 3:
					// Right closes only when the view rests fully off to the right; for example,
					// childWidth 300 and paddingRight 0 need left to be exactly 300.
					if(left==layout.childWidth-layout.getPaddingRight()){
						if(layout.swipeListener!=null)
							layout.swipeListener.onClose();
						layout.state=SwipeState.Idle;
					}
					return;
				}
			}else if(layout.state==SwipeState.Reset)
				layout.state=SwipeState.Idle;
			break;
		}
	}
	
	@Override public final void onEdgeTouched(final int pointerId,final int activePointerId){
		super.onEdgeTouched(pointerId,activePointerId);
	}
	
	@Override public final void onViewReleased(final View view,final float dx,final float dy){
		super.onViewReleased(view,dx,dy);
	}
	
	@Override public final void onViewCaptured(final View capturedChild,final int activePointerId){
		super.onViewCaptured(capturedChild,activePointerId);
	}
	
	@Override public final void onViewPositionChanged(final View changedView,final int left,final int top,final int dx,final int dy){
		super.onViewPositionChanged(changedView,left,top,dx,dy);
		// Every move overwrites all four entries, so the map holds only the latest offsets and
		// deltas.
		layout.positionState.put("left",left);
		layout.positionState.put("top",top);
		layout.positionState.put("dx",dx);
		layout.positionState.put("dy",dy);
	}
	
	@Override public final boolean tryCaptureView(final View child,final int pointerId){
		// Returning false for other children makes ViewDragHelper ignore touches on them.
		return child==layout.topView;
	}
	
	@Override public final int getViewVerticalDragRange(final View child){
		// A range of 0 keeps ViewDragHelper from capturing on this axis through touch slop.
		return (int)layout.childHeight;
	}
	
	@Override public final int getViewHorizontalDragRange(final View child){
		return (int)layout.childWidth;
	}
	
	@Override public final int clampViewPositionHorizontal(final View child,final int left,final int dx){
		int minTop=0;
		int maxTop=0;
		// While swiping is false the view is pinned at paddingLeft, so horizontal drags have no
		// effect.
		if(!layout.swiping)
			return layout.getPaddingLeft();
		switch(SwipeDragCallback.getEdgeOrdinals()[layout.direction.ordinal()]){
		case 1:
			// A leftward drag in Left mode is allowed from paddingLeft-childWidth to paddingLeft;
			// for example, padding 0, width 300 and left -350 clamp to -300.
			if(left-layout.getPaddingLeft()<0){
				minTop=(int)(layout.getPaddingLeft()-layout.childWidth);
				maxTop=layout.getPaddingLeft();
			}else if(layout.state!=SwipeState.Close){
				layout.direction=SwipeDirection.Right;
				if(left-layout.getPaddingLeft()>0){
					minTop=layout.getPaddingLeft();
					maxTop=layout.getMeasuredWidth()-layout.getPaddingRight();
				}
			}
			break;
		case 3:
			// This mirrors case 1: a rightward drag in Right mode runs up to
			// measuredWidth-paddingRight, and a leftward one flips to Left unless the layout is
			// Close.
			if(left-layout.getPaddingLeft()>0){
				minTop=layout.getPaddingLeft();
				maxTop=layout.getMeasuredWidth()-layout.getPaddingRight();
			}else if(layout.state!=SwipeState.Close){
				layout.direction=SwipeDirection.Left;
				if(left-layout.getPaddingLeft()<0){
					minTop=(int)(layout.getPaddingLeft()-layout.childWidth);
					maxTop=layout.getPaddingLeft();
				}
			}
			break;
		case 2:
		case 4:
		default:
			// Vertical directions keep the view at paddingLeft horizontally.
			return layout.getPaddingLeft();
		}
		// When neither bound was set, both are 0 and the result is 0, not paddingLeft.
		return Math.min(Math.max(left,minTop),maxTop);
	}
	
	@Override public final void onEdgeDragStarted(final int childIndex,final int activePointerId){
		super.onEdgeDragStarted(childIndex,activePointerId);
	}
	
	@Override public final boolean onEdgeLock(final int index){
		return super.onEdgeLock(index);
	}
	
	@Override public final int getOrderedChildIndex(final int index){
		return super.getOrderedChildIndex(index);
	}

	@Override public final int clampViewPositionVertical(final View child,final int top,final int dy){
		int minTop=0;
		int maxTop=0;
		if(!layout.swiping)
			return layout.getPaddingTop();
		switch(SwipeDragCallback.getEdgeOrdinals()[layout.direction.ordinal()]){
		// There is no direction flip vertically; only upward moves down to paddingTop-childHeight
		// get bounds, and any other move clamps to 0.
		case 2:
			if(top-layout.getPaddingTop()<0){
				minTop=(int)(layout.getPaddingTop()-layout.childHeight);
				maxTop=layout.getPaddingTop();
			}
			break;
		case 4:
			// Only downward moves get bounds, from paddingTop up to measuredHeight-paddingBottom.
			if(top-layout.getPaddingTop()>0){
				minTop=layout.getPaddingTop();
				maxTop=layout.getMeasuredHeight()-layout.getPaddingBottom();
			}
			break;
		default:
			// Left and Right directions keep the view at paddingTop vertically.
			return layout.getPaddingTop();
		}
		return Math.min(Math.max(top,minTop),maxTop);
	}
	
	/**
	 * Maps SwipeDirection ordinals to Left 1, Top 2, Right 3, Bottom 4. A slot that is never set stays 0
	 * and falls to default.
	 */
	private static int[] edgeOrdinals;
	private static int[] getEdgeOrdinals(){
		int[] edgeFlags=edgeOrdinals;
		if(edgeFlags==null){
			// The table is sized by values().length, so any direction's ordinal indexes within
			// range.
			edgeFlags=new int[SwipeDirection.values().length];
			try{
				edgeFlags[SwipeDirection.Bottom.ordinal()]=4;
			}catch(NoSuchFieldError noSuchFieldError){}
			try{
				edgeFlags[SwipeDirection.Left.ordinal()]=1;
			}catch(NoSuchFieldError noSuchFieldError){}
			try{
				edgeFlags[SwipeDirection.Right.ordinal()]=3;
			}catch(NoSuchFieldError noSuchFieldError){}
			try{
				edgeFlags[SwipeDirection.Top.ordinal()]=2;
			}catch(NoSuchFieldError noSuchFieldError){}
			// The table is cached after filling, and later calls return this same array.
			edgeOrdinals=edgeFlags;
		}
		return edgeFlags;
	}
}
