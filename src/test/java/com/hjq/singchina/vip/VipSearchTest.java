/*
 * Searches from the VIP search screen and checks its combined, singers and songs pages by the
 * texts they show. A keyword with matches must list the matching singer and songs and leave the
 * others out. A keyword with none must show the empty text on the singers and songs pages and hide
 * both sections of the combined page.
 */
package com.hjq.singchina.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.VipSearchActivity;
import com.hjq.singchina.ui.fragment.VIPSearchSongFragment;
import com.hjq.singchina.ui.fragment.VIPSearchUserFragment;
import com.hjq.singchina.ui.fragment.VIPSearchZongheFragment;

import org.junit.Test;

/** VIP search: one keyword fills the all, singers and songs pages from the stand-in. */
public class VipSearchTest extends VipTestCase {

    /**
     * Types the keyword and fires the keyboard search action through onEditorAction, which runs
     * the box's editor action listener as pressing search would. The activity is started with no
     * extras.
     */
    private VipSearchActivity search(String keyword) {
        saveLogin("13800000001");
        VipSearchActivity activity = start(VipSearchActivity.class, null);
        EditText box = activity.findViewById(R.id.search_et);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    /**
     * Looks only at fragments added directly to the activity's manager and returns the view of the
     * first one of that type. If none is found, the test fails with the page's name instead of
     * getting null.
     */
    private static View page(VipSearchActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void keywordFindsSingersAndSongsOnEachPage() {
        VipSearchActivity activity = search("bo");
        View all = page(activity, VIPSearchZongheFragment.class);
        awaitText(all.findViewById(R.id.userrl), "Bo Rock");
        awaitText(all.findViewById(R.id.songrl), "Stone Road");
        // texts skips views that are not VISIBLE, so this passes when a non-matching song is
        // either absent or hidden.
        assertFalse(texts(all).contains("Morning Light"));
        awaitText(page(activity, VIPSearchUserFragment.class), "Bo Rock");
        View songs = page(activity, VIPSearchSongFragment.class);
        awaitText(songs, "Beat Talk");
        assertFalse(texts(songs).contains("Ada Song"));
    }

    @Test
    public void nothingFoundHidesTheSectionsAndShowsEmptyPages() {
        VipSearchActivity activity = search("zzz");
        View singers = page(activity, VIPSearchUserFragment.class);
        awaitText(singers, "暂无数据");
        View all = page(activity, VIPSearchZongheFragment.class);
        // Only the first section is waited for, up to 3000 ms. song_ll is then read at once, and
        // the test expects it to be hidden by then too.
        assertTrue(awaitTrue(() -> all.findViewById(R.id.user_ll).getVisibility() == View.GONE, 3000));
        assertEquals(View.GONE, all.findViewById(R.id.song_ll).getVisibility());
        awaitText(page(activity, VIPSearchSongFragment.class), "暂无数据");
    }
}
