/* Stand-in for the beauty settings kit of the TRTC demos (com.tencent.liteav.demo.beauty; a source module, not served by any registry here, that drives the native LiteAV beauty filters): written from the app's callers. */
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/** The beauty settings panel: one slider (0-9) for the beauty level, sent to the proxy kit. */
public class BeautyPanel extends FrameLayout {

    private IBeautyKit mProxy;

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        SeekBar level = new SeekBar(context);
        level.setMax(9);
        level.setProgress(new BeautyParams().mBeautyLevel);
        level.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mProxy != null) {
                    mProxy.setBeautyLevel(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(level, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The kit that applies what the panel picks. */
    public void setProxy(IBeautyKit proxy) {
        mProxy = proxy;
    }
}
