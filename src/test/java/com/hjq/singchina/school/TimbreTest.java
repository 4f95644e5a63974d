/*
 * Sings the first song's chorus as a steady tone at a chosen frequency and checks which singer the
 * finish screen names. A 220 Hz tone gives Mei, with a similarity percentage and a stored result
 * for part ts1. A 110 Hz tone, one octave lower, gives Bo.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.YinseChooseSongActivity;
import com.hjq.singchina.ui.activity.YinseFinishActivity;
import com.hjq.singchina.ui.activity.YinseTestActivity;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

/** The timbre test: choose a song, sing its chorus, see the singer it sounds like. */
public class TimbreTest extends VoiceTestCase {

    /** Sings the first song's chorus (2 s to 12 s of the accompaniment; recording from 8 s) at that pitch. */
    private static YinseFinishActivity singChorus(double hz) {
        tap(hub("TimBre").findViewById(R.id.all));
        YinseChooseSongActivity songs = open(YinseChooseSongActivity.class);
        // Takes the first song row, checks its name and presses its sing button.
        View song = row(songs, R.id.songrl, 0);
        assertEquals("River Song", text(song, R.id.songname));
        song.findViewById(R.id.sing).performClick();
        YinseTestActivity test = open(YinseTestActivity.class);
        // The accompaniment is given a 15 s length, long enough to cover the chorus.
        media(15000, "files/ts1.mp3");
        AtomicBoolean heard = microphone(tone(hz), 2);
        tap(test.findViewById(R.id.tijiao));
        assertTrue(await(heard::get));
        // Moves the clock on 5 s at once, so the recording ends and the finish screen is started.
        advance(5000);
        YinseFinishActivity finish = open(YinseFinishActivity.class);
        assertTrue(await(() -> text(finish, R.id.singer).length() > 0));
        return finish;
    }

    @Test
    public void chorusIsMatchedWithTheSingerItSoundsLike() {
        YinseFinishActivity finish = singChorus(220);
        assertEquals("Mei", text(finish, R.id.singer));
        // The actual text is the failure message, and the pattern accepts any whole-number
        // percentage.
        assertTrue(text(finish, R.id.tip2), text(finish, R.id.tip2).matches("A clear, middle voice like Mei's. 相似度\\d+%"));
        assertEquals("ts1", backend().store().find("voiceResults", "type", "TimBre").get("part").getAsString());
    }

    @Test
    public void aDeeperVoiceIsMatchedWithADeeperSinger() {
        assertEquals("Bo", text(singChorus(110), R.id.singer));
    }
}
