/* Stand-in for library com.hjq.widget (not served by any registry here): an on/off switch with its
 * own change listener, as the KTV room and its music-setting dialog use it. Drawing and toggling
 * are AppCompat's SwitchCompat. */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Tapping toggles it; the listener hears each change, including setChecked from code.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null
                : (button, checked) -> listener.onCheckedChanged(this, checked));
    }

    /** Change of the checked state. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }
}
