/*
 * Drives the pitch test note by note. It opens the test from the hub and registers the length of
 * each audio file it plays. For each note it feeds a sine tone into the microphone, runs the clock
 * and reads the result dialog, whose next button starts the following note. The last next opens
 * the report, whose score is submitted and read back from the saved results. A second test feeds
 * silence and expects a toast asking the user to sing louder.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.hjq.singchina.R;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.activity.YinZhunFinishActivity;
import com.hjq.singchina.ui.activity.YinZhunTestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/** The pitch test, note by note, with its report. */
public class PitchTest extends VoiceTestCase {

    /** The stand-in's notes as MIDI numbers, in the order the test plays them. */
    private static final int[] NOTES = {60, 64, 67, 57, 62, 65, 59, 72};

    private static YinZhunTestActivity start() {
        tap(hub("Accuracy").findViewById(R.id.all));
        YinZhunTestActivity test = open(YinZhunTestActivity.class);
        // Gives the Api.manChang file and each of the eight note files a 500 ms length, so the
        // media player's shadow can prepare and finish them.
        media(500, Api.manChang);
        for (String name : new String[]{"C4", "E4", "G4", "A3", "D4", "F4", "B3", "C5"}) {
            media(500, "files/note_" + name + ".mp3");
        }
        // C4 is MIDI 60, the first of NOTES, so its name showing means the test is ready for the
        // first note.
        assertTrue(await(() -> "C4".equals(text(test, R.id.yindiao))));
        return test;
    }

    /** Sings the note (MIDI number) after the prompt that the view starts; the result dialog. */
    private static Dialog sing(int midi, View start) {
        // The tone's frequency is 440·2^((midi−69)/12). For example, 69 gives 440 Hz, and 60 gives
        // 440·2^(−9/12) ≈ 261.63 Hz.
        AtomicBoolean heard = microphone(tone(440 * Math.pow(2, (midi - 69) / 12.0)), 2);
        tap(start);
        assertTrue(await(heard::get));
        // Moves the looper clock on 4 s at once, so the timed steps after the recording run before
        // the dialog is looked for.
        advance(4000);
        // A one-slot array is used because the lambda cannot assign a local variable. Among the
        // showing dialogs, the last one in the shadow's list that has a singhighkey view is taken
        // as the result.
        Dialog[] shown = new Dialog[1];
        assertTrue(await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                shown[0] = d.isShowing() && d.findViewById(R.id.singhighkey) != null ? d : shown[0];
            }
            return shown[0] != null;
        }));
        return shown[0];
    }

    @Test
    public void eightNotesAreJudgedScoredAndSaved() {
        YinZhunTestActivity test = start();
        View next = test.findViewById(R.id.starttest);
        for (int i = 0; i < NOTES.length; i++) {
            // Only the second note is sung wrong: NOTES[1] + 1 = 64 + 1 = 65, which is F4, the
            // note the dialog must report as heard.
            boolean right = i != 1;
            Dialog result = sing(right ? NOTES[i] : NOTES[i] + 1, next);
            assertEquals(right ? "恭喜，唱对了" : "很遗憾，唱错了", ((android.widget.TextView) result.findViewById(R.id.tip)).getText().toString());
            if (!right) {
                assertEquals("F4", ((android.widget.TextView) result.findViewById(R.id.singhighkey)).getText().toString());
            }
            next = result.findViewById(R.id.next);
        }
        next.performClick();
        YinZhunFinishActivity report = open(YinZhunFinishActivity.class);
        // Seven of eight notes right is 87.5 percent, which the report must show as 87 points.
        assertEquals("(7/8)", text(report, R.id.rightnum));
        assertEquals("你的音准测试得分为：87分", text(report, R.id.tiptext));
        tap(report.findViewById(R.id.tijiao));
        assertEquals("87", saved("Accuracy").get("Score").getAsString());
    }

    @Test
    public void silenceAsksToSingLouder() {
        YinZhunTestActivity test = start();
        // A signal that is zero at every time is silence.
        AtomicBoolean heard = microphone(t -> 0, 2);
        tap(test.findViewById(R.id.starttest));
        assertTrue(await(heard::get));
        advance(4000);
        assertTrue(await(() -> "没检测到录音呀~尝试大点声哼唱".equals(ShadowToast.getTextOfLatestToast())));
    }
}
