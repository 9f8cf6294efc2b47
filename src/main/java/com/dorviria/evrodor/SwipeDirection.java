/*
 * The four sides a swipe can move SwipeLayout's top view toward.
 */
package com.dorviria.evrodor;

public enum SwipeDirection {
    Left,
    Top,
    Right,
    Bottom
}
