package com.hjq.singchina.action;

/**
 * Lets a screen decide whether it can be closed by swiping from the edge (see MyApplication).
 */
public interface SwipeAction {

    /** Swipe back is on unless the screen turns it off. */
    default boolean isSwipeEnable() {
        return true;
    }
}
