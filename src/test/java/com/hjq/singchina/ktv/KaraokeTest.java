package com.hjq.singchina.ktv;

import static com.hjq.singchina.ktv.KtvRoomTest.row;
import static com.hjq.singchina.ktv.KtvRoomTest.size;
import static com.hjq.singchina.ktv.KtvRoomTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.singchina.AppTestCase;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.KSongActivity;
import com.hjq.singchina.ui.activity.KSongResultActivity;
import com.hjq.singchina.ui.activity.KSongSearchActivity;
import com.hjq.singchina.ui.activity.KsongXqActivity;
import com.hjq.singchina.ui.fragment.KwnjxFragment;
import com.zlm.hp.lyrics.widget.ManyLyricsView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/** Karaoke: find a song, sing it into the recorder, the score of the recording is saved, publish the take. */
public class KaraokeTest extends AppTestCase {

    @Before
    public void signIn() {
        logIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        // the accompaniment and the vocal track are twenty seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Set when the test is over: the microphone then waits for the main thread no more. */
    private volatile boolean silenced;

    @After
    public void silence() {
        silenced = true;
        ShadowAudioRecord.clearSource();
    }

    /** Buffers the microphone has delivered. */
    private final AtomicInteger frames = new AtomicInteger();

    /**
     * The microphone hears a steady 233 Hz voice (16-bit mono at 44.1 kHz), one buffer each tenth of
     * a second, and each only once the screen has handled the one before: the screen matches a buffer
     * against the note current when it handles it, so two handled together would skip a note.
     */
    private void singA233HzTone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, sample++) {
                    short v = (short) (12000 * Math.sin(2 * Math.PI * 233 * sample / 44100.0));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                // the buffer before is on the main thread's queue, and handling it queues its match
                CountDownLatch handled = new CountDownLatch(1);
                Handler main = new Handler(Looper.getMainLooper());
                main.post(() -> main.post(handled::countDown));
                try {
                    Thread.sleep(100);
                    while (!handled.await(100, TimeUnit.MILLISECONDS) && !silenced) {
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                frames.incrementAndGet();
                return size;
            }
        });
    }

    /** Runs the main looper with the clock following real time until the condition holds. */
    private static boolean inRealTime(BooleanSupplier condition, long timeoutMs) {
        long[] last = {System.currentTimeMillis()};
        return awaitTrue(() -> {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last[0]));
            last[0] = now;
        }, condition, timeoutMs);
    }

    @Test
    public void songSungIsScoredFromTheRecordingSavedAndPublished() {
        KSongActivity home = start(KSongActivity.class, null);
        RecyclerView featured = KtvRoomTest.fragment(home, KwnjxFragment.class).getView().findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> size(featured) == 2, 5000));
        assertEquals("Moonlight River", text(row(featured, 1), R.id.name));
        home.findViewById(R.id.search).performClick();
        Intent toSearch = awaitStarted(5000);
        assertEquals(KSongSearchActivity.class.getName(), toSearch.getComponent().getClassName());

        Activity search = start(KSongSearchActivity.class, toSearch);
        EditText keyword = search.findViewById(R.id.search_et);
        keyword.setText("spring");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView albums = search.findViewById(R.id.zjrl);
        RecyclerView songs = search.findViewById(R.id.gqrl);
        assertTrue(awaitTrue(() -> size(songs) == 2, 5000));
        assertEquals(1, size(albums));
        assertEquals("Spring Tunes", text(row(albums, 0), R.id.name));
        assertEquals("Jiangnan", text(row(songs, 0), R.id.name));
        assertEquals("12人在唱", text(row(songs, 0), R.id.total));
        row(songs, 0).findViewById(R.id.kge).performClick();
        Intent sing = awaitStarted(5000);
        assertNotNull(sing);
        assertEquals("ks1", sing.getStringExtra("songId"));

        singA233HzTone();
        // From here the clock runs as real time does, and frames are drawn as it passes (idling
        // would run the screen's song-long animations to their end at once).
        ShadowChoreographer.setPaused(true);
        KsongXqActivity singer = start(KsongXqActivity.class, sing);
        ManyLyricsView lyrics = singer.findViewById(R.id.manyLyricsView);
        assertTrue(inRealTime(() -> "Jiangnan".equals(text(singer, R.id.songname)) && lyrics.getLrcStatus() == 4, 10000));
        singer.findViewById(R.id.yanchang_icon).performClick();
        // a five-second count-in; the voice matches the song's pitch line on its 26 notes of "20"
        // out of 40: grade C lights at 40 %
        TextView gradeC = singer.findViewById(R.id.levelc);
        assertTrue(inRealTime(() -> gradeC.getCurrentTextColor() == Color.parseColor("#FFD78A"), 30000));
        assertTrue(inRealTime(() -> frames.get() > 45, 20000));
        // a pause holds the vocal track and the recorder (the voice heard meanwhile is not scored) with the accompaniment
        android.media.MediaPlayer vocal = ReflectionHelpers.getField(singer, "yuanshengMedia");
        singer.findViewById(R.id.pause).performClick();
        assertFalse(vocal.isPlaying());
        assertEquals(RecordHelper.RecordState.PAUSE, RecordManager.getInstance().getState());
        inRealTime(() -> false, 200);
        singer.findViewById(R.id.pause).performClick();
        assertTrue(vocal.isPlaying());
        assertEquals(RecordHelper.RecordState.RECORDING, RecordManager.getInstance().getState());
        // the accompaniment plays to its end: the recording is uploaded and its score saved
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(inRealTime(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KSongResultActivity.class.getName(), result.getComponent().getClassName());

        JsonObject take = backend().store().find("ktakes", "id", result.getStringExtra("songId"));
        int score = Integer.parseInt(result.getStringExtra("score"));
        // grade C lit, so at least 16 of the 40 notes matched; a steady tone misses the song's other notes
        assertTrue("score " + score, score >= 16 && score < 40);
        assertEquals(score, take.get("score").getAsInt());
        assertEquals("1001", take.get("accountId").getAsString());
        JsonObject upload = backend().store().table("uploads").get(0).getAsJsonObject();
        assertEquals(upload.get("url").getAsString(), take.get("songUrl").getAsString());
        assertTrue(upload.get("size").getAsInt() > 40 * 4096);

        // the earlier takes scored 8 and 30
        Activity shown = start(KSongResultActivity.class, result);
        assertEquals(String.valueOf(score), text(shown, R.id.scorenum));
        assertEquals("击败了全国" + (score > 30 ? 100 : 50) + "%的用户", text(shown, R.id.win));
        shown.findViewById(R.id.fbzp).performClick();
        assertTrue(inRealTime(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(take.get("published").getAsBoolean());
    }
}
