/* Stand-in for library com.jaygoo.widget (RangeSeekBar; not served by any registry here):
 * one thumb of a RangeSeekBar, holding its value in the bar's range (0..100). */
package com.jaygoo.widget;

public class SeekBar {

    float progress;

    SeekBar() {
    }

    /** The thumb's value, 0..100. */
    public float getProgress() {
        return progress;
    }
}
