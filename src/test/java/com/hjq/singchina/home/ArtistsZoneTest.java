package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.fragment.MainFragment;
import com.hjq.singchina.ui.fragment.MxqyFragment;

import org.junit.Test;

/** Job 13, the artists zone "梦响强音": the stand-in's artists, following one from the row. */
public class ArtistsZoneTest extends HomeCase {

    @Test
    public void artistsRowListsTheArtistsAndFollowsOne() {
        HomeActivity home = home("13800000003");
        View main = fragment(home, MainFragment.class, f -> true).getView();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView feed = fragment(home, MxqyFragment.class, f -> f.getView() != null).getView().findViewById(R.id.artpeople_rl);
        assertTrue(until(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0, 10000));
        layout(feed);
        RecyclerView[] row = {feed.findViewById(R.id.hotpeople_rl)};
        assertNotNull(row[0]);
        assertTrue(until(() -> row[0].getAdapter() != null, 10000));
        layout(row[0]);
        assertEquals(2, row[0].getAdapter().getItemCount());
        View anchor = row[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lin", ((TextView) anchor.findViewById(R.id.username)).getText().toString());
        assertFalse(follows("1003", "1001"));
        anchor.findViewById(R.id.attention).performClick();
        assertTrue(until(() -> follows("1003", "1001"), 10000));
        assertTrue(until(() -> {
            layout(row[0]);
            return "已关注".equals(((TextView) row[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attention)).getText().toString());
        }, 5000));
    }
}
