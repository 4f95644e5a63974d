/* Stand-in for the contrarywind WheelView (not served by any registry here): written from the app's callers. */
package com.contrarywind.listener;

/**
 * Told which row a WheelView settled on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
