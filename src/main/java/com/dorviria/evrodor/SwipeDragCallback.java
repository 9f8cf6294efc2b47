package com.dorviria.evrodor;

import android.support.v4.widget.bd;
import android.view.View;

/**
 * Drag rules for SwipeLayout: only topView can be captured, and its movement follows the layout's
 * current direction.
 */
public final class SwipeDragCallback extends bd{
	final SwipeLayout layout;
	
	public SwipeDragCallback(final SwipeLayout layout){
		this.layout=layout;
	}
	
	/**
	 * On state 0, a Close that has reached the full child offset notifies the listener and becomes
	 * Idle. Reset becomes Idle directly.
	 */
	@Override public final void a(final int state){
		super.a(state);
		switch(state){
		case 0:
			// Reads the offset stored by the five-argument callback, so that callback must have
			// run at least once.
			final int left=(int)layout.positionState.get("left");
			if(layout.state==SwipeState.Close){
				switch(SwipeDragCallback.getEdgeOrdinals()[layout.direction.ordinal()]){
				case 1:
					// The Left edge counts as closed only at exactly -childWidth. Any other offset
					// keeps the Close state.
					if(left==-layout.childWidth){
						if(layout.swipeListener!=null)
							layout.swipeListener.onClose();
						layout.state=SwipeState.Idle;
					}
					return;
				case 2:
				case 4:
				default:
					return;
				case 3:
					if(left==layout.childWidth){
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
	
	@Override public final void a(final int pointerId,final int activePointerId){
		super.a(pointerId,activePointerId);
	}
	
	@Override public final void a(final View view,final float dx,final float dy){
		super.a(view,dx,dy);
	}
	
	@Override public final void a(final View capturedChild,final int activePointerId){
		super.a(capturedChild,activePointerId);
	}
	
	/**
	 * Keeps the latest offsets so the state-0 handler can check whether a close finished.
	 */
	@Override public final void a(final View changedView,final int left,final int top,final int dx,final int dy){
		super.a(changedView,left,top,dx,dy);
		layout.positionState.put("left",left);
		layout.positionState.put("top",top);
		layout.positionState.put("dx",dx);
		layout.positionState.put("dy",dy);
	}
	
	@Override public final boolean a(final View child){
		return child==layout.topView;
	}
	
	@Override public final int b(){
		return (int)layout.childHeight;
	}
	
	@Override public final int b(final View child){
		return (int)layout.childWidth;
	}
	
	/**
	 * Horizontal bound. Example: with paddingLeft 0, childWidth 200 and the Left edge, a left of
	 * -250 is clamped to -200. A rightward drag outside Close switches the direction to Right.
	 */
	@Override public final int b(final View child,final int left){
		int minTop=0;
		int maxTop=0;
		if(!layout.swiping)
			return layout.getPaddingLeft();
		switch(SwipeDragCallback.getEdgeOrdinals()[layout.direction.ordinal()]){
		case 1:
			if(left-layout.getPaddingLeft()<0){
				minTop=(int)(layout.getPaddingLeft()-layout.childWidth);
				maxTop=layout.getPaddingLeft();
			}else if(layout.state!=SwipeState.Close){
				layout.direction=DragEdge.Right;
				if(left-layout.getPaddingLeft()>0){
					minTop=layout.getPaddingLeft();
					maxTop=layout.getMeasuredWidth()-layout.getPaddingRight();
				}
			}
			break;
		case 3:
			if(left-layout.getPaddingLeft()>0){
				minTop=layout.getPaddingLeft();
				maxTop=layout.getMeasuredWidth()-layout.getPaddingRight();
			}else if(layout.state!=SwipeState.Close){
				layout.direction=DragEdge.Left;
				if(left-layout.getPaddingLeft()<0){
					minTop=(int)(layout.getPaddingLeft()-layout.childWidth);
					maxTop=layout.getPaddingLeft();
				}
			}
			break;
		case 2:
		case 4:
		default:
			return layout.getPaddingLeft();
		}
		// When no branch set a range, both bounds stay 0 and the result is 0.
		return Math.min(Math.max(left,minTop),maxTop);
	}
	
	@Override public final void b(final int childIndex,final int activePointerId){
		super.b(childIndex,activePointerId);
	}
	
	@Override public final boolean b(final int index){
		return super.b(index);
	}
	
	@Override public final int c(final int index){
		return super.c(index);
	}

	/**
	 * The Top edge allows only upward moves and Bottom only downward ones. Left and Right pin the
	 * view to paddingTop.
	 */
	@Override public final int c(final View child,final int top){
		int minTop=0;
		int maxTop=0;
		if(!layout.swiping)
			return layout.getPaddingTop();
		switch(SwipeDragCallback.getEdgeOrdinals()[layout.direction.ordinal()]){
		case 2:
			if(top-layout.getPaddingTop()<0){
				minTop=(int)(layout.getPaddingTop()-layout.childHeight);
				maxTop=layout.getPaddingTop();
			}
			break;
		case 4:
			if(top-layout.getPaddingTop()>0){
				minTop=layout.getPaddingTop();
				maxTop=layout.getMeasuredHeight()-layout.getPaddingBottom();
			}
			break;
		default:
			return layout.getPaddingTop();
		}
		return Math.min(Math.max(top,minTop),maxTop);
	}
	
	/**
	 * Maps DragEdge ordinals to Left 1, Top 2, Right 3, Bottom 4. A slot that is never set stays 0
	 * and falls to default.
	 */
	private static int[] edgeOrdinals;
	private static int[] getEdgeOrdinals(){
		int[] edgeFlags=edgeOrdinals;
		// Built lazily. A concurrent rebuild produces the same table.
		if(edgeFlags==null){
			edgeFlags=new int[DragEdge.values().length];
			try{
				edgeFlags[DragEdge.Bottom.ordinal()]=4;
			}catch(NoSuchFieldError noSuchFieldError){}
			try{
				edgeFlags[DragEdge.Left.ordinal()]=1;
			}catch(NoSuchFieldError noSuchFieldError){}
			try{
				edgeFlags[DragEdge.Right.ordinal()]=3;
			}catch(NoSuchFieldError noSuchFieldError){}
			try{
				edgeFlags[DragEdge.Top.ordinal()]=2;
			}catch(NoSuchFieldError noSuchFieldError){}
			edgeOrdinals=edgeFlags;
		}
		return edgeFlags;
	}
}
