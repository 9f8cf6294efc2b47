/*
 * The swipe states a SwipeLayout moves through; SwipeDragCallback turns Close and Reset into Idle
 * when a drag ends.
 */
package com.dorviria.evrodor;

public enum SwipeState {
    Reset,
    Close,
    Idle,
    Setting
}
