/*
 * Drives search end to end from the home screen: it logs in, taps the Main tab's search button,
 * opens the captured intent as SearchActivity and submits the word through the keyboard's search
 * action. The four tab fragments then load their lists, and the tests read them through list,
 * which waits until the chosen RecyclerView holds rows. search and list are static and
 * package-visible so other tests can reuse them, as the short-video feed test does. The tests
 * check the match counts per section, that a word with no matches hides the combined tab's
 * sections, and that searching again while a follow is pending keeps the user list.
 */
package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.SearchListMoudle;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.fragment.MainFragment;
import com.hjq.singchina.ui.fragment.SearchSongFragment;
import com.hjq.singchina.ui.fragment.SearchUserFragment;
import com.hjq.singchina.ui.fragment.SearchVideoFragment;
import com.hjq.singchina.ui.fragment.SearchZongheFragment;

import org.junit.Test;

/** Search: the four tabs show what the stand-in matches for the word. */
public class SearchTest extends HomeCase {

    /** Opens search from the Main tab's search button and submits the word from the keyboard. */
    static SearchActivity search(HomeCase test, String word) {
        // home logs in with the given number and returns the home activity; the search button
        // lives in the MainFragment's view.
        HomeActivity home = test.home("13800000001");
        fragment(home, MainFragment.class, f -> true).getView().findViewById(R.id.search).performClick();
        // Under Robolectric the click only records the started intent, so the activity is opened
        // by hand from that intent below.
        Intent intent = awaitStarted(5000);
        assertNotNull(intent);
        // The intent's string is the failure message, so a wrong target shows where the click
        // actually led.
        assertEquals(String.valueOf(intent), SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = open(SearchActivity.class, intent);
        EditText box = search.findViewById(R.id.search_et);
        box.setText(word);
        // onEditorAction with IME_ACTION_SEARCH fires the box's editor listener the way a keyboard
        // submit would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    static RecyclerView list(SearchActivity search, Class<? extends androidx.fragment.app.Fragment> tab, int id) {
        // An always-true filter takes the first fragment of that class. The id picks which list to
        // wait on, since the combined tab holds three lists.
        RecyclerView rl = fragment(search, tab, f -> true).getView().findViewById(id);
        assertTrue(until(() -> rl.getAdapter() != null && rl.getAdapter().getItemCount() > 0, 10000));
        return rl;
    }

    /**
     * Index 0 assumes the list already has a row, which list guarantees; on empty data this call
     * would throw.
     */
    private static Object first(RecyclerView rl) {
        return ((BaseQuickAdapter<?, ?>) rl.getAdapter()).getData().get(0);
    }

    @Test
    public void allUsersVideosAndSongsGiveTheStandInsMatches() {
        SearchActivity search = search(this, "Teacher");
        RecyclerView users = list(search, SearchZongheFragment.class, R.id.userrl);
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals(1, list(search, SearchZongheFragment.class, R.id.shortvideorl).getAdapter().getItemCount());
        assertEquals(1, list(search, SearchZongheFragment.class, R.id.songrl).getAdapter().getItemCount());
        assertEquals("Teacher Wang", ((SearchListMoudle.DataBean.UsersBean) first(list(search, SearchUserFragment.class, R.id.rl))).getNickName());
        assertEquals("sv2", ((SearchListMoudle.DataBean.ShotVideosBean) first(list(search, SearchVideoFragment.class, R.id.rl))).getSongId());
        assertEquals("s3", ((SearchListMoudle.DataBean.SongsBean) first(list(search, SearchSongFragment.class, R.id.rl))).getSongId());
    }

    @Test
    public void aWordWithoutMatchesHidesEverySection() {
        SearchActivity search = search(this, "Teacher");
        // Waiting for the first results before sending the second word means the sections were
        // shown and then hidden, rather than simply never filled.
        list(search, SearchZongheFragment.class, R.id.userrl);
        EditText box = search.findViewById(R.id.search_et);
        box.setText("zzz");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View all = fragment(search, SearchZongheFragment.class, f -> true).getView();
        assertTrue(until(() -> all.findViewById(R.id.user_ll).getVisibility() == View.GONE
                && all.findViewById(R.id.video_ll).getVisibility() == View.GONE
                && all.findViewById(R.id.song_ll).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void searchingAgainWhileAFollowIsUnderWayKeepsTheUserList() {
        SearchActivity search = search(this, "Teacher");
        RecyclerView users = list(search, SearchUserFragment.class, R.id.rl);
        EditText box = search.findViewById(R.id.search_et);
        // Lin taps 已关注 on Teacher Wang and searches again before the stand-in answers either
        synchronized (backend().store()) {
            users.getChildAt(0).findViewById(R.id.attention).performClick();
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The wait ends only when the follow has been removed and the list has been refilled, so
        // both requests must have finished.
        assertTrue(until(() -> !follows("1001", "1003") && users.getAdapter().getItemCount() > 0, 10000));
        assertEquals("Teacher Wang", ((SearchListMoudle.DataBean.UsersBean) first(users)).getNickName());
    }
}
