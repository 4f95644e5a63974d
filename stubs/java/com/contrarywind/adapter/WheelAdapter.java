/* Stand-in for the contrarywind WheelView (not served by any registry here): written from the app's callers. */
package com.contrarywind.adapter;

/**
 * The rows of a WheelView.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
