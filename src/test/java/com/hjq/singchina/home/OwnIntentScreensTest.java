/*
 * Starts two activities directly from hand-built intents after saving a login, then checks what
 * their lists load. One lists an account's videos with the requested song first. The other lists
 * accompaniments, marks the one named in the intent as in use, and returns the tapped one's id as
 * the activity result. Both tests read rows through rows, which waits for the adapter to fill
 * before taking its data.
 */
package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.SongSearch2Moudle;
import com.hjq.singchina.ui.activity.ChooseMusicActivity;
import com.hjq.singchina.ui.activity.PeopleVideoListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Two screens nothing in this version starts, run from their own intents: they list their rows from the stand-in. */
public class OwnIntentScreensTest extends HomeCase {

    /**
     * Polls for up to ten seconds for a non-empty adapter and fails the test if none appears, then
     * returns the adapter's backing list. The cast assumes the screen uses a BaseQuickAdapter.
     */
    private static List<?> rows(RecyclerView rl) {
        assertTrue(until(() -> rl.getAdapter() != null && rl.getAdapter().getItemCount() > 0, 10000));
        return ((BaseQuickAdapter<?, ?>) rl.getAdapter()).getData();
    }

    @Test
    public void oneAccountsVideoWorksPlayTheAskedOneFirst() {
        saveLogin("13800000001");
        // The intent carries both the song to put first and the account whose videos are listed,
        // so the expected order is w2 then w1.
        PeopleVideoListActivity list = open(PeopleVideoListActivity.class, new Intent().putExtra("songId", "w2").putExtra("accountId", "1001"));
        List<String> ids = new ArrayList<>();
        for (Object row : rows(list.findViewById(R.id.rl))) {
            ids.add(((SongSearch2Moudle.DataBean) row).getSongId());
        }
        // Lin's videos (w3 is a song)
        assertEquals(java.util.Arrays.asList("w2", "w1"), ids);
    }

    @Test
    public void theContestsAccompanimentsAreListedWithTheOneInUse() {
        saveLogin("13800000001");
        ChooseMusicActivity choose = open(ChooseMusicActivity.class, new Intent().putExtra("bzId", "c2"));
        RecyclerView rl = choose.findViewById(R.id.rl);
        assertEquals(2, rows(rl).size());
        // Laying out the list creates the item views, so getChildAt can reach the first two rows;
        // a filled adapter alone does not create them.
        layout(rl);
        assertEquals("Moon River", ((TextView) rl.getChildAt(0).findViewById(R.id.songname)).getText().toString());
        assertEquals("使用", ((TextView) rl.getChildAt(0).findViewById(R.id.down)).getText().toString());
        assertEquals("使用中", ((TextView) rl.getChildAt(1).findViewById(R.id.down)).getText().toString());
        // a row not downloaded yet is fetched, then handed back by its id, as the list marks 使用中 by it
        rl.getChildAt(0).findViewById(R.id.down).performClick();
        // The result is only set once the activity finishes after the fetch, so the test waits for
        // isFinishing instead of reading the result at once.
        assertTrue(until(choose::isFinishing, 10000));
        assertEquals("c1", shadowOf(choose).getResultIntent().getStringExtra("CHOOSE_MUSIC_ID_KEY"));
    }
}
