/*
 * Tests the artists-zone tab of the home screen for account 1003. It switches MainFragment's pager
 * to page 1 and waits for MxqyFragment's feed to fill. It then follows the first artist in the
 * nested artists row, checking both the backend and the button label. Finally it taps the third
 * song's cover and opens a platform from the dialog that appears. Nested RecyclerViews bind item
 * views only after a layout pass, so the test lays them out before reading view holders, and polls
 * with until because data arrive asynchronously.
 */
package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.fragment.MainFragment;
import com.hjq.singchina.ui.fragment.MxqyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The artists zone "梦响强音": the stand-in's artists, following one from the row, and a
 * song that is not on the app opening the platforms that have it.
 */
public class ArtistsZoneTest extends HomeCase {

    @Test
    public void artistsRowListsTheArtistsAndFollowsOneAndASongOffTheAppOpensItsPlatforms() {
        HomeActivity home = home("13800000003");
        View main = fragment(home, MainFragment.class, f -> true).getView();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The fragment is awaited until it has a view, which it only gets after the pager moves to
        // its page.
        RecyclerView feed = fragment(home, MxqyFragment.class, f -> f.getView() != null).getView().findViewById(R.id.artpeople_rl);
        assertTrue(until(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0, 10000));
        // Laying out the feed binds its rows so the nested artists row can be found by id.
        layout(feed);
        RecyclerView[] row = {feed.findViewById(R.id.hotpeople_rl)};
        assertNotNull(row[0]);
        assertTrue(until(() -> row[0].getAdapter() != null, 10000));
        layout(row[0]);
        // The row holds two artists, and the first is Lin.
        assertEquals(2, row[0].getAdapter().getItemCount());
        View anchor = row[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lin", ((TextView) anchor.findViewById(R.id.username)).getText().toString());
        // No follow between 1003 and 1001 exists before the click, so the later check proves the
        // click created it.
        assertFalse(follows("1003", "1001"));
        anchor.findViewById(R.id.attention).performClick();
        assertTrue(until(() -> follows("1003", "1001"), 10000));
        // The row is laid out again on each poll so the rebound holder shows the updated 已关注
        // label.
        assertTrue(until(() -> {
            layout(row[0]);
            return "已关注".equals(((TextView) row[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attention)).getText().toString());
        }, 5000));

        RecyclerView songs = feed.findViewById(R.id.song_rl);
        // Three songs are expected; the third is the one whose cover leads to outside platforms.
        assertTrue(until(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3, 10000));
        layout(feed);
        View lullaby = songs.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Teacher's Lullaby", ((TextView) lullaby.findViewById(R.id.songname)).getText().toString());
        lullaby.findViewById(R.id.songfengmian).performClick();
        RecyclerView[] platforms = {null};
        // The platform dialog's list is found by id among all open windows, since it lives in a
        // separate window; it must offer two platforms.
        assertTrue(until(() -> (platforms[0] = (RecyclerView) inWindows(R.id.rv1)) != null && platforms[0].getAdapter().getItemCount() == 2, 5000));
        layout(platforms[0].getRootView());
        View tuneBox = platforms[0].findViewHolderForAdapterPosition(1).itemView;
        assertEquals("TuneBox", ((TextView) tuneBox.findViewById(R.id.txt)).getText().toString());
        tuneBox.findViewById(R.id.rl).performClick();
        // Choosing a platform fires an ACTION_VIEW intent carrying that platform's link to song
        // s3.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("tunebox://song?id=s3", started.getDataString());
    }
}
