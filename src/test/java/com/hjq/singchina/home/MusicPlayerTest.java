/*
 * Tests of MusicPlayerActivity. Most reach it the way a user does through player(): search with
 * SearchTest, tap the first song, capture the started intent, open it and wait for the total-time
 * label. Playback state is read from StarrySky. Star votes are checked against the wallet "vot" of
 * user 1001 and the song's totalCount in the backend store. One test opens the player directly
 * with a songId to tap the star before the song's detail arrives.
 */
package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.fragment.MusicSongLrcFragment;
import com.hjq.singchina.ui.fragment.SearchSongFragment;
import com.lzx.starrysky.StarrySky;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The music player: a song picked from a list plays with its lyrics; stars vote for it. */
public class MusicPlayerTest extends HomeCase {

    /** Searches the word, taps the first song of the songs tab and opens the player it asks for. */
    private MusicPlayerActivity player(String word) {
        // The mp3 is given a 60000 ms length up front, so Robolectric's media player can prepare
        // it and the screen shows "01:00".
        media(60000, "files/s1.mp3");
        SearchActivity search = SearchTest.search(this, word);
        RecyclerView songs = SearchTest.list(search, SearchSongFragment.class, R.id.rl);
        // The search result list is laid out so row 0 has a view holder to tap.
        layout(songs);
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.songfengmian).performClick();
        Intent intent = awaitStarted(5000);
        assertNotNull(intent);
        assertEquals(MusicPlayerActivity.class.getName(), intent.getComponent().getClassName());
        MusicPlayerActivity player = open(MusicPlayerActivity.class, intent);
        // playing: the screen has shown the song's length
        assertTrue(until(() -> ((TextView) player.findViewById(R.id.playtotal)).getText().length() > 0, 10000));
        return player;
    }

    @Test
    public void songFromAListPlaysWithItsLyrics() {
        MusicPlayerActivity player = player("Moon");
        // StarrySky is playing and its current song id matches the one in the player's intent.
        assertTrue(StarrySky.with().isPlaying());
        assertEquals("s1", StarrySky.with().getNowPlayingSongId());
        assertEquals("01:00", ((TextView) player.findViewById(R.id.playtotal)).getText().toString());
        MusicSongLrcFragment lrc = fragment(player, MusicSongLrcFragment.class, f -> true);
        assertEquals("Moon River", ((TextView) lrc.getView().findViewById(R.id.songname)).getText().toString());
        // The lyric lines are read from the lrc view's private mTexts field by reflection; index 1
        // is the second line.
        List<String> lines = ReflectionHelpers.getField(lrc.getView().findViewById(R.id.lrcview), "mTexts");
        assertEquals("I'm crossing you in style", lines.get(1));
        // the play button pauses through the player
        player.findViewById(R.id.songstatus).performClick();
        assertTrue(until(() -> !StarrySky.with().isPlaying(), 5000));
    }

    @Test
    public void aStarVotesForTheSong() {
        MusicPlayerActivity player = player("Moon");
        player.findViewById(R.id.staricon).performClick();
        // Up to 20 s for the star count on the screen to read "4" after one tap.
        assertTrue(until(() -> "4".equals(((TextView) player.findViewById(R.id.start_num)).getText().toString()), 20000));
        assertEquals("谢谢你的小星星呀~", ShadowToast.getTextOfLatestToast());
        // The wallet of user 1001 now holds 4 stars, one spent, and the song's totalCount in the
        // store reads 40.
        assertEquals(4, backend().store().find("wallets", "userId", "1001").get("vot").getAsInt());
        assertEquals(40, backend().store().find("songs", "songId", "s1").get("totalCount").getAsInt());
    }

    @Test
    public void noStarsLeftOpensTheTaskPage() {
        // The wallet is emptied before the player opens, so the star tap has no stars to spend.
        backend().store().find("wallets", "userId", "1001").addProperty("vot", 0);
        MusicPlayerActivity player = player("Moon");
        player.findViewById(R.id.staricon).performClick();
        // With no stars the tap opens the task page (Work.html) in WebActivity instead of voting.
        Intent next = awaitStarted(10000);
        assertNotNull(next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("webUrl").endsWith("html/Work.html"));
    }

    @Test
    public void aStarTappedBeforeTheSongHasLoadedIsIgnored() {
        saveLogin("13800000001");
        media(60000, "files/s1.mp3");
        // The balance before the tap, to compare with after the song has loaded.
        int stars = backend().store().find("wallets", "userId", "1001").get("vot").getAsInt();
        // The player is opened directly with only a songId, without search, so its detail is still
        // to come when the star is tapped.
        MusicPlayerActivity player = open(MusicPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicPlayerActivity.class).putExtra("songId", "s1"));
        // the song's detail has not come back yet
        player.findViewById(R.id.staricon).performClick();
        assertTrue(until(() -> ((TextView) player.findViewById(R.id.playtotal)).getText().length() > 0, 10000));
        // The tap made before loading spent nothing: the balance is unchanged even after the song
        // is ready.
        assertEquals(stars, backend().store().find("wallets", "userId", "1001").get("vot").getAsInt());
    }
}
