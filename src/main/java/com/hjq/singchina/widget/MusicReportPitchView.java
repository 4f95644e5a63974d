package com.hjq.singchina.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.agora.lrcview.PitchView;

/**
 * Pitch area of the singing-report screens: the lyric pitch view (standard tones of the LrcData,
 * scrolled by updateTime, with the singing dot at getdotPointX()) placed in the report layouts.
 */
public class MusicReportPitchView extends PitchView {

    public MusicReportPitchView(Context context) {
        super(context);
    }

    public MusicReportPitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
