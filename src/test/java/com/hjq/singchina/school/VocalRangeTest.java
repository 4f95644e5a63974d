/*
 * Sings single notes as tones into the vocal range test. A low note then a high note give the
 * range and a score that is submitted and saved. Repeated low tries show that the lowest note kept
 * in SPUtils under LowKeyTXT changes only when a try goes lower. singNote opens the test screen,
 * sings the tone and returns the result screen.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.QxcpActivity;
import com.hjq.singchina.ui.activity.YinyuFinishActivity;
import com.hjq.singchina.ui.activity.YinyuResultActivity;
import com.hjq.singchina.ui.activity.YinyueMainActivity;

import org.junit.Test;

/** The vocal range test, its result and finish screens. */
public class VocalRangeTest extends VoiceTestCase {

    private static YinyuResultActivity singNote(double hz) {
        YinyueMainActivity test = open(YinyueMainActivity.class);
        sing(tone(hz), 2, test.findViewById(R.id.starttest), 4000);
        return open(YinyuResultActivity.class);
    }

    @Test
    public void lowAndHighNotesGiveTheRangeItsScoreWhichIsSaved() {
        QxcpActivity hub = hub("VocalRange");
        // The hub must carry the vocal range title before its all button is tapped.
        assertHub(hub, "音域测评");
        tap(hub.findViewById(R.id.all));
        // 110 Hz is A2 in equal temperament (440·2^((45−69)/12)).
        YinyuResultActivity low = singNote(110);
        assertEquals("本次低音测试结果为: A2", text(low, R.id.yinyuetip));
        // ssgy leads on to the high-note try, whose result screen also shows the full range.
        tap(low.findViewById(R.id.ssgy));
        YinyuResultActivity high = singNote(440);
        assertEquals("本次高音测试结果为: A4", text(high, R.id.yinyuetip));
        assertEquals("A2~A4", text(high, R.id.yinyuevalue));
        tap(high.findViewById(R.id.wancheng));
        YinyuFinishActivity finish = open(YinyuFinishActivity.class);
        assertEquals("你的音域测试得分为：66分", text(finish, R.id.tiptext));
        tap(finish.findViewById(R.id.tijiao));
        assertEquals("66", saved("VocalRange").get("Score").getAsString());
    }

    @Test
    public void onlyALowerTryReplacesTheLowestNote() {
        tap(hub("VocalRange").findViewById(R.id.all));
        // 164.81 Hz is E3, which becomes the first stored lowest note.
        YinyuResultActivity first = singNote(164.81);
        assertEquals("E3", SPUtils.getInstance().getString("LowKeyTXT"));
        tap(first.findViewById(R.id.hnzd));
        // hnzd leads to another low try; A2 is lower than E3, so it replaces the stored note.
        YinyuResultActivity lower = singNote(110);
        assertEquals("A2", SPUtils.getInstance().getString("LowKeyTXT"));
        tap(lower.findViewById(R.id.hnzd));
        // C3 (130.81 Hz) is shown as this try's result, but because it is higher than A2, the
        // stored lowest note stays A2.
        assertEquals("本次低音测试结果为: C3", text(singNote(130.81), R.id.yinyuetip));
        assertEquals("A2", SPUtils.getInstance().getString("LowKeyTXT"));
    }
}
