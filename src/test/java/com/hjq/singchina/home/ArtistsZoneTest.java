package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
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
        HomeActivity home = home("13800000001");
        View main = fragment(home, MainFragment.class, f -> true).getView();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView[] row = new RecyclerView[1];
        assertTrue(until(() -> {
            MxqyFragment zone = fragment(home, MxqyFragment.class, f -> f.getView() != null);
            row[0] = zone == null ? null : zone.getView().findViewById(R.id.hotpeople_rl);
            return row[0] != null && row[0].getAdapter() != null && row[0].findViewHolderForAdapterPosition(1) != null;
        }, 10000));
        assertEquals(2, row[0].getAdapter().getItemCount());
        View teacher = row[0].findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Teacher Wang", ((TextView) teacher.findViewById(R.id.username)).getText().toString());
        teacher.findViewById(R.id.attention).performClick();
        assertTrue(until(() -> backend().store().table("follows").size() == 1, 10000));
        assertEquals("1003", backend().store().table("follows").get(0).getAsJsonObject().get("flowAccountId").getAsString());
        assertTrue(until(() -> "已关注".equals(((TextView) row[0].findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.attention)).getText().toString()), 5000));
    }
}
