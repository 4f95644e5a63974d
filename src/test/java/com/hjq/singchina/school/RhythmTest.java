/*
 * Runs stage 1 of the rhythm test with a microphone signal built from short clap bursts, then
 * checks the result screen and what is stored. claps turns clap times into a signal as a function
 * of time in seconds. stageOne opens the test from the hub, registers its three audio files, waits
 * for the pattern list and plays the claps into the recording started by the start button. Claps
 * on every beat pass the stage and lead to stage 2. One late clap fails the stage and leads to the
 * finish screen, whose score is submitted.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.JiezouFinishActivity;
import com.hjq.singchina.ui.activity.JiezouResultActivity;
import com.hjq.singchina.ui.activity.JiezouTestActivity;

import org.junit.Test;

/** The rhythm test, stage by stage, with its result and finish screens. */
public class RhythmTest extends VoiceTestCase {

    /** Claps (short bursts) at these seconds. */
    private static java.util.function.DoubleUnaryOperator claps(double... at) {
        return t -> {
            for (double a : at) {
                // Each clap is a 30 ms, 1 kHz sine burst at amplitude 0.8. For claps(0.5), the
                // signal at t = 0.50025 is 0.8·sin(2π·1000·0.00025) = 0.8, and outside every burst
                // it is 0. If bursts overlap, the first listed time wins.
                if (t >= a && t < a + 0.03) {
                    return 0.8 * Math.sin(2 * Math.PI * 1000 * (t - a));
                }
            }
            return 0;
        };
    }

    /** Stage 1 (pattern OOOO at 120 bpm, a clap every half second) clapped as given. */
    private static JiezouResultActivity stageOne(double... claps) {
        tap(hub("Rhythm").findViewById(R.id.all));
        JiezouTestActivity test = open(JiezouTestActivity.class);
        media(500, "files/r1_guide_m.mp3", "files/r1_std_m.mp3", "files/r1_pre_m.mp3");
        // Waits until the pattern list has an adapter, so the test screen has loaded before the
        // recording starts.
        assertTrue(await(() -> ((androidx.recyclerview.widget.RecyclerView) test.findViewById(R.id.rl)).getAdapter() != null));
        sing(claps(claps), 3, test.findViewById(R.id.start), 9000);
        return open(JiezouResultActivity.class);
    }

    @Test
    public void clappingThePatternPassesTheStageAndLeadsToTheNext() {
        JiezouResultActivity result = stageOne(0.5, 1.0, 1.5, 2.0);
        assertEquals("好厉害！", text(result, R.id.tiptxt));
        assertEquals(View.GONE, result.findViewById(R.id.wancheng).getVisibility());
        // A passed stage is stored as the value 1.0 under the Rhythm type.
        assertEquals(1.0, backend().store().find("voiceResults", "type", "Rhythm").get("value").getAsDouble(), 0);
        tap(result.findViewById(R.id.next));
        // The next button restarts the test screen with step 2.
        assertEquals(2, next(JiezouTestActivity.class).getIntExtra("step", 0));
    }

    @Test
    public void offBeatClapFailsTheStageAndTheScoreCountsTheClapsOnTime() {
        // The third clap falls 0.3 s after its beat at 1.5 s, while the other three are on time.
        JiezouResultActivity result = stageOne(0.5, 1.0, 1.8, 2.0);
        assertEquals("未通过", text(result, R.id.tiptxt));
        // On failure, the next button reads as a retry, and wancheng leads on to the finish
        // screen.
        assertEquals("重测", text(result, R.id.next));
        tap(result.findViewById(R.id.wancheng));
        JiezouFinishActivity finish = open(JiezouFinishActivity.class);
        assertEquals("你的节奏测试得分为：19分", text(finish, R.id.tiptext));
        tap(finish.findViewById(R.id.tijiao));
        assertEquals("19", saved("Rhythm").get("Score").getAsString());
    }
}
