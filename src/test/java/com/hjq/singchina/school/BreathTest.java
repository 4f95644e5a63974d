/*
 * Runs the breath test with a synthetic microphone signal, then checks the report screen's three
 * figures and the score saved for the Breath test. breathe() goes from the hub to the test screen
 * and then to the report, in that order. Along the way it prepares the test's media, feeds the
 * signal, taps start, and taps again once the button shows its end text.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.singchina.R;
import com.hjq.singchina.live.activity.QixiFinishActivity;
import com.hjq.singchina.ui.activity.QixiTestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/** The breath test and its report. */
public class BreathTest extends VoiceTestCase {

    /** Holds the signal into the recorder until the singer taps "done". */
    private static QixiFinishActivity breathe(java.util.function.DoubleUnaryOperator signal, double seconds) {
        tap(hub("Breath").findViewById(R.id.all));
        QixiTestActivity test = open(QixiTestActivity.class);
        media(500, "https://cdn.example/wl/file/20200506154043062-2000572394.m4a");
        AtomicBoolean heard = microphone(signal, seconds);
        tap(test.findViewById(R.id.starttest));
        // Waiting until the whole signal has been read before the second tap keeps the measured
        // length from being cut short.
        assertTrue(await(() -> heard.get() && "完毕".equals(text(test, R.id.starttest))));
        tap(test.findViewById(R.id.starttest));
        return open(QixiFinishActivity.class);
    }

    @Test
    public void heldNoteIsMeasuredScoredAndSaved() {
        // A 300 Hz sine plays from 0.5 to 6.5 seconds of the 7, so the held note lasts 6.0 seconds
        // and the rest is silence.
        QixiFinishActivity report = breathe(t -> t > 0.5 && t < 6.5 ? 0.5 * Math.sin(2 * Math.PI * 300 * t) : 0, 7);
        assertTrue(await(() -> "6.0".equals(text(report, R.id.qxscscore))));
        assertEquals("100", text(report, R.id.gywdscore));
        assertEquals("100", text(report, R.id.yzwdscore));
        tap(report.findViewById(R.id.tijiao));
        assertEquals("64", saved("Breath").get("Score").getAsString());
    }

    @Test
    public void silenceIsReportedAsNoRecording() {
        // A zero signal for 2 seconds gives the test nothing to measure, so the toast for a
        // missing recording is expected instead of a report.
        breathe(t -> 0, 2);
        assertTrue(await(() -> "没检测到录音呀~请关闭当前页面重新测试".equals(ShadowToast.getTextOfLatestToast())));
    }
}
