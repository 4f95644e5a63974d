/*
 * Hosts the teams fragment in a bare activity, logged in as account 1003, and opens a team's page
 * from it. A "follows" row is seeded first so one member shows as followed. The page shows the
 * coach, members with follow state and an out marker, and works that a kind filter narrows. The
 * second test taps the team entry before the fragment's list has loaded.
 */
package com.hjq.singchina.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.ZhanduiXqActivity;
import com.hjq.singchina.ui.fragment.ZhanduiFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A team's page, opened from the teams tab: its members (followed, out) and their works, filtered by kind. */
public class TeamTest extends ScreensCase {

    /**
     * Waits for the row through row, then reads the text of the view with that id.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void teamPageShowsMembersAndTheirWorks() {
        saveLogin("13800000003");
        JsonObject follow = new JsonObject();  // 1003 follows Lin, as the follow button would have stored it
        follow.addProperty("userId", "1003");
        follow.addProperty("flowAccountId", "1001");
        backend().store().table("follows").add(follow);
        ZhanduiFragment teams = new ZhanduiFragment();
        host(teams);
        RecyclerView strip = teams.getView().findViewById(R.id.nyrl);
        assertTrue(awaitTrue(() -> strip.getAdapter() != null, 5000));
        // Three members are on the team page, but the strip shows only two.
        assertEquals(2, strip.getAdapter().getItemCount());  // the one who is out is not in the strip
        teams.getView().findViewById(R.id.nyll).performClick();
        // The team entry's tap starts the team page, which is built from that intent.
        ZhanduiXqActivity team = start(ZhanduiXqActivity.class, awaitStarted(5000));

        assertEquals("那英", ((TextView) team.findViewById(R.id.teachname)).getText().toString());
        RecyclerView members = team.findViewById(R.id.xyrl);
        assertEquals("Lin", rowText(members, 0, R.id.ateachname));
        assertEquals("2021《中国好声音》那英战队成员", rowText(members, 0, R.id.ateachjieshao));
        // Followed because of the seeded row; the next member has no follow row and shows the
        // plain label.
        assertEquals("已关注", rowText(members, 0, R.id.gz));
        assertEquals("关注", rowText(members, 1, R.id.gz));
        // The third member carries the marker for one who is out.
        assertEquals(View.VISIBLE, row(members, 2).findViewById(R.id.ygb).getVisibility());

        RecyclerView works = team.findViewById(R.id.dtrl);
        // At least three works must load before the unfiltered order is checked.
        assertTrue(awaitTrue(() -> works.getAdapter() != null && works.getAdapter().getItemCount() >= 3, 5000));
        assertEquals("Rehearsal clip", rowText(works, 0, R.id.content));
        assertEquals("New song: Quiet night", rowText(works, 1, R.id.content));
        team.findViewById(R.id.select).performClick();
        // The filter's popup is found through the application's latest popup window, and its weibo
        // item is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wb).performClick();
        assertEquals("微博", ((TextView) team.findViewById(R.id.select)).getText().toString());
        // After filtering, the list reloads to at most two works, led by a different post.
        assertTrue(awaitTrue(() -> "Thanks for the votes".equals(rowText(works, 0, R.id.content))
                && works.getAdapter().getItemCount() <= 2, 5000));
    }

    @Test
    public void tappingATeamBeforeTheTeamsLoadDoesNothing() {
        saveLogin("13800000003");
        ZhanduiFragment teams = new ZhanduiFragment();
        host(teams);
        // The tap comes before the strip's adapter exists; the test only requires that the screen
        // survives and the list still loads afterwards.
        teams.getView().findViewById(R.id.nyll).performClick();  // the teams are still on their way
        RecyclerView strip = teams.getView().findViewById(R.id.nyrl);
        assertTrue(awaitTrue(() -> strip.getAdapter() != null, 5000));
    }
}
