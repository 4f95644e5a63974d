/* Stand-in for library com.jaygoo.widget (RangeSeekBar; not served by any registry here):
 * the callbacks a RangeSeekBar reports its value changes and touches through. */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    /** The value changed; isFromUser is true while the user drags. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
