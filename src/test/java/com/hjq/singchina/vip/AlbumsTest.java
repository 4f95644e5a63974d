/*
 * Tests the VIP music screens as user 1001 against backend's store. It covers a year's album list,
 * an album page and its details screen, favourites of an album and a song, the hot-songs pages and
 * the album list opened with no year. Navigation is a tap followed by awaitStarted, whose intent
 * starts the next activity. Fragment pages are found by scanning the fragment manager by type.
 * Favourites are checked in the vip_album_favorites and vip_song_favorites tables and in the
 * my-favourites screen, and a second tap must empty both tables again.
 */
package com.hjq.singchina.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.SongOrZjListMoudle;
import com.hjq.singchina.ui.activity.HsyzjActivity;
import com.hjq.singchina.ui.activity.MineFavoruteActivity;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.MxrgActivity;
import com.hjq.singchina.ui.activity.ZhuanjiInfoActivity;
import com.hjq.singchina.ui.activity.ZhuanjiXqActivity;
import com.hjq.singchina.ui.fragment.MineSongFragment;
import com.hjq.singchina.ui.fragment.MxrgTuijianFragment;
import com.hjq.singchina.ui.fragment.MxrgTypeFragment;
import com.hjq.singchina.ui.fragment.MyFavoriteZhuanjiFragment;

import org.junit.Test;

/** Albums and hot songs: the albums of a year, an album's songs and details, favourites (listed in my favourites), hot songs by genre. */
public class AlbumsTest extends VipTestCase {

    /**
     * Called inside the polling lambdas, so each check reads the table from the store again.
     */
    private static JsonArray favourites(String table) {
        return backend().store().table(table);
    }

    /** Opens the albums of 2021 as the live page does, then the first album. */
    private ZhuanjiInfoActivity openAlbum() {
        saveLogin("13800000001");
        SongOrZjListMoudle year = new SongOrZjListMoudle();
        year.setYear(2021);
        // The year reaches the list through HsyzjActivity.start with a SongOrZjListMoudle, and the
        // list must show only that year's albums, so an album of another year is absent.
        HsyzjActivity.start(caller(), year);
        HsyzjActivity albums = start(HsyzjActivity.class, awaitStarted(3000));
        RecyclerView list = albums.findViewById(R.id.songrl);
        awaitText(list, "Light Days");
        String shown = texts(list);
        // shown is passed as the assertion message so a failure prints what the list held.
        assertTrue(shown, shown.contains("Roads") && !shown.contains("Home Songs") && shown.contains("1  Morning Light"));
        tap(list.getChildAt(0).findViewById(R.id.rl));
        Intent next = awaitStarted(3000);
        // Checks the target class before building the activity, so a wrong screen fails here and
        // not later.
        assertEquals(ZhuanjiInfoActivity.class.getName(), next.getComponent().getClassName());
        return start(ZhuanjiInfoActivity.class, next);
    }

    @Test
    public void albumShowsItsSongsAndDetails() {
        ZhuanjiInfoActivity album = openAlbum();
        awaitText(album.findViewById(R.id.rl), "City Rain");
        assertTrue(texts(album.findViewById(R.id.zhuangjiname)).contains("Light Days"));
        // watchxq opens the album details, which must show the label and the introduction.
        tap(album.findViewById(R.id.watchxq));
        ZhuanjiXqActivity details = start(ZhuanjiXqActivity.class, awaitStarted(3000));
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发行公司:Sing Records") && shown.contains("专辑介绍:Ada's first album"));
    }

    @Test
    public void favouritesOfAlbumsAndSongsAreStoredListedInMyFavouritesAndTakenBack() {
        ZhuanjiInfoActivity album = openAlbum();
        RecyclerView songs = album.findViewById(R.id.rl);
        awaitText(songs, "Morning Light");
        // sczj favours the album and the first song row's favorite view favours that song.
        tap(album.findViewById(R.id.sczj));
        tap(songs.getChildAt(0).findViewById(R.id.favorite));
        // Waits up to five seconds for exactly one row in each table, then checks which album id
        // and song id those rows hold.
        assertTrue(awaitTrue(() -> favourites("vip_album_favorites").size() == 1 && favourites("vip_song_favorites").size() == 1, 5000));
        assertEquals("a1", favourites("vip_album_favorites").get(0).getAsJsonObject().get("albumId").getAsString());
        assertEquals("v1", favourites("vip_song_favorites").get(0).getAsJsonObject().get("songId").getAsString());

        // "my favourites" (the drawer opens it with a plain intent): the song and album pages list them
        MineFavoruteActivity mine = start(MineFavoruteActivity.class, new Intent());
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Idling the main looper lets the page selected above be created before the fragments are
        // scanned.
        shadowOf(Looper.getMainLooper()).idle();
        View songPage = null;
        View albumPage = null;
        // Keeps the last fragment of each type; a page that was not created leaves its view null.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            songPage = f instanceof MineSongFragment ? f.getView() : songPage;
            albumPage = f instanceof MyFavoriteZhuanjiFragment ? f.getView() : albumPage;
        }
        awaitText(songPage, "Morning Light");
        // Only the favoured song is listed, not the album's other song.
        assertFalse(texts(songPage).contains("City Rain"));
        awaitText(albumPage, "Light Days");
        // The album row shows its song count, two.
        awaitText(albumPage, "共2首歌");

        // once the answer flipped them, a second tap takes them back
        tap(album.findViewById(R.id.sczj));
        tap(songs.getChildAt(0).findViewById(R.id.favorite));
        // Both tables must drop back to zero rows.
        assertTrue(awaitTrue(() -> favourites("vip_album_favorites").size() == 0 && favourites("vip_song_favorites").size() == 0, 5000));
    }

    @Test
    public void hotSongsArePickedAndListedByGenre() {
        saveLogin("13800000001");
        MxrgActivity hot = start(MxrgActivity.class, null);
        MxrgTuijianFragment picks = null;
        MxrgTypeFragment genre = null;
        // The genre == null check keeps the first MxrgTypeFragment met and ignores later ones.
        for (Fragment f : hot.getSupportFragmentManager().getFragments()) {
            picks = f instanceof MxrgTuijianFragment ? (MxrgTuijianFragment) f : picks;
            // the page next to the picks: 流行
            genre = genre == null && f instanceof MxrgTypeFragment ? (MxrgTypeFragment) f : genre;
        }
        // The picks page shows a featured song name and grouped lists; the first group must hold a
        // song of one genre and not a song of another.
        awaitText(picks.getView().findViewById(R.id.tuijianname), "Morning Light");
        awaitText(picks.getView().findViewById(R.id.rl), "流行热歌");
        String firstGroup = texts(((RecyclerView) picks.getView().findViewById(R.id.rl)).getChildAt(0));
        assertTrue(firstGroup, firstGroup.contains("City Rain") && !firstGroup.contains("Stone Road"));
        RecyclerView pop = genre.getView().findViewById(R.id.rl);
        awaitText(pop, "City Rain");
        assertFalse(texts(pop).contains("Stone Road"));
        // Tapping the first genre row's cover starts MusicPlayerActivity with that song's id in
        // the songId extra.
        tap(pop.getChildAt(0).findViewById(R.id.songfengmian));
        Intent play = awaitStarted(3000);
        assertEquals(MusicPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("songId"));
    }

    /** A song of a hot-picks group opens the player on that song. */
    @Test
    public void hotPickGroupSongOpensThatSong() {
        saveLogin("13800000001");
        MxrgActivity hot = start(MxrgActivity.class, null);
        MxrgTuijianFragment picks = null;
        for (Fragment f : hot.getSupportFragmentManager().getFragments()) {
            picks = f instanceof MxrgTuijianFragment ? (MxrgTuijianFragment) f : picks;
        }
        RecyclerView groups = picks.getView().findViewById(R.id.rl);
        awaitText(groups, "City Rain");
        // Each group row holds its own song list under rqxyrl, and the loop finds the tile by its
        // song name rather than by position.
        RecyclerView songs = groups.getChildAt(0).findViewById(R.id.rqxyrl);
        View cityRain = null;
        for (int i = 0; i < songs.getChildCount(); i++) {
            View tile = songs.getChildAt(i);
            if ("City Rain".contentEquals(((android.widget.TextView) tile.findViewById(R.id.songname)).getText())) {
                cityRain = tile;
            }
        }
        // If no tile matched, cityRain is still null and this line throws.
        tap(cityRain.findViewById(R.id.allll));
        Intent play = awaitStarted(3000);
        assertEquals(MusicPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v2", play.getStringExtra("songId"));
    }

    /** The VIP music page's "more" link opens the albums with no year stored: the albums of every year are listed. */
    @Test
    public void albumsOpenedWithoutAYearListEveryYear() {
        saveLogin("13800000001");
        // Clears the static zjListMoudle field so that a year stored by an earlier start does not
        // carry over; with it null, the list must hold albums of every year.
        org.robolectric.util.ReflectionHelpers.setStaticField(HsyzjActivity.class, "zjListMoudle", null);
        // This start overload is given no year.
        HsyzjActivity.start(caller());
        HsyzjActivity albums = start(HsyzjActivity.class, awaitStarted(3000));
        RecyclerView list = albums.findViewById(R.id.songrl);
        awaitText(list, "Home Songs");
        String shown = texts(list);
        assertTrue(shown, shown.contains("Light Days") && shown.contains("Roads"));
    }
}
