/*
 * Exercises the personal homepage, the account's own works grid and the following and fans lists
 * against the backend's tables. openHomepage launches PersonalHomepageActivity through its static
 * GoPerHomeActivity from a plain activity, then starts the captured intent. follows looks for a
 * pair of ids in the "follows" table's JSON text. Tests that need more rows copy a seeded row and
 * add it before logging in, so the first request already sees them. Deletions are checked both in
 * the grid and in the backend's store.
 */
package com.hjq.singchina.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.MineWorksActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.WdgzAndFansActivity;
import com.hjq.singchina.ui.fragment.LongWorksFragment;
import com.hjq.singchina.ui.fragment.OtherSongFragment;
import com.hjq.singchina.ui.fragment.WorksFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A user's homepage (works, follow), my works (delete) and the following and fans lists. */
public class HomepageTest extends MineTestCase {

    private static PersonalHomepageActivity openHomepage(String userId) {
        // GoPerHomeActivity needs an activity to start from, so a plain one is set up; the intent
        // it fires is then used to build the homepage.
        PersonalHomepageActivity.GoPerHomeActivity(Robolectric.setupActivity(Activity.class), userId);
        return start(PersonalHomepageActivity.class, awaitStart(PersonalHomepageActivity.class));
    }

    private static boolean follows(String from, String to) {
        // Matches the serialized table text, so it depends on userId being written directly before
        // flowAccountId in each row, with no space between the fields.
        return backend().store().table("follows").toString().contains("\"userId\":\"" + from + "\",\"flowAccountId\":\"" + to + "\"");
    }

    @Test
    public void aUsersHomepageShowsTheirProfileSongsAndVideos() {
        logIn("13800000003");
        // Account 1003 views account 1001's homepage.
        PersonalHomepageActivity page = openHomepage("1001");
        View screen = page.getWindow().getDecorView();
        awaitText(screen, R.id.name, "Lin");
        assertEquals("1", text(screen, R.id.fansnum));
        // 1003 does not yet follow 1001, so the button shows the unfollowed label.
        assertEquals("关注", text(screen, R.id.attention));
        awaitTrue(() -> fragment(page.getSupportFragmentManager(), OtherSongFragment.class) != null, 10000);
        awaitRows(fragment(page.getSupportFragmentManager(), OtherSongFragment.class).getView(), R.id.rl, R.id.songname, "Quiet night");
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(2);
        awaitTrue(() -> fragment(page.getSupportFragmentManager(), WorksFragment.class) != null, 10000);
        awaitRows(fragment(page.getSupportFragmentManager(), WorksFragment.class).getView(), R.id.rl, R.id.songname, "Morning light", "River song");
    }

    @Test
    public void longVideosAreListedBesideTheShortOnesAPageAtATime() {
        // ten older lessons besides the seed's one fill a page and start a second
        for (int i = 1; i <= 10; i++) {
            // Each lesson copies the first seeded long video, so all other fields stay valid; only
            // the name and the creation day, 11 to 20 of the same month, differ.
            JsonObject lesson = backend().store().table("longVideos").get(0).getAsJsonObject().deepCopy();
            lesson.addProperty("songName", "Lesson " + i);
            lesson.addProperty("createTime", "2024-03-" + (10 + i) + " 08:00:00");
            backend().store().table("longVideos").add(lesson);
        }
        logIn("13800000001");
        PersonalHomepageActivity page = openHomepage("1003");
        awaitText(page.getWindow().getDecorView(), R.id.name, "Teacher Wang");
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(2);
        awaitTrue(() -> fragment(page.getSupportFragmentManager(), LongWorksFragment.class) != null, 10000);
        View longWorks = fragment(page.getSupportFragmentManager(), LongWorksFragment.class).getView();
        RecyclerView list = longWorks.findViewById(R.id.rl);
        // scrolling to the end of the first page loads the second, once
        awaitTrue(() -> {
            if (list.getAdapter() != null) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return false;
        }, 3000);
        // 11 is the seed's video plus ten copies, so the second page added exactly one item and
        // was not appended twice.
        assertEquals(11, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Position 10, the last, holds Lesson 1, the copy with the earliest day, so the list runs
        // newest first.
        assertEquals("Lesson 1", text(list.getLayoutManager().findViewByPosition(10), R.id.videoname));
    }

    @Test
    public void theMusicControlWaitsForTheProfile() {
        // the screens of earlier tests get their answers before the server goes
        awaitTrue(() -> false, 1000);
        // With the backend unreachable the profile never arrives; tapping the music control must
        // then leave the page open.
        whileBackendDown(() -> {
            PersonalHomepageActivity page = openHomepage("1001");
            click(page.getWindow().getDecorView(), R.id.music_contral);
            assertTrue(!page.isFinishing());
        });
    }

    @Test
    public void followingAndUnfollowingChangeTheFollowerCount() {
        logIn("13800000003");
        View screen = openHomepage("1001").getWindow().getDecorView();
        awaitText(screen, R.id.fansnum, "1");
        // The label changes only after the backend answers the follow, and a toast confirms it.
        click(screen, R.id.attention);
        awaitText(screen, R.id.attention, "已关注");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Reopening fetches the count again: 2 now that 1003 follows 1001.
        screen = openHomepage("1001").getWindow().getDecorView();
        awaitText(screen, R.id.fansnum, "2");
        assertEquals("已关注", text(screen, R.id.attention));
        click(screen, R.id.attention);
        awaitText(screen, R.id.attention, "关注");
        // After the unfollow, a freshly opened page shows the count back at 1.
        awaitText(openHomepage("1001").getWindow().getDecorView(), R.id.fansnum, "1");
        // following an account that is gone is refused, and the page says so
        View gone = openHomepage("9999").getWindow().getDecorView();
        String before = text(gone, R.id.attention);
        click(gone, R.id.attention);
        assertTrue(awaitTrue(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(before, text(gone, R.id.attention));
    }

    @Test
    public void aSecondTapOnThePageUndoesTheFollow() {
        logIn("13800000003");
        View screen = openHomepage("1001").getWindow().getDecorView();
        awaitText(screen, R.id.name, "Lin");
        click(screen, R.id.attention);
        awaitText(screen, R.id.attention, "已关注");
        // follows checks the stored row itself, beyond the label.
        assertTrue(follows("1003", "1001"));
        click(screen, R.id.attention);
        awaitText(screen, R.id.attention, "关注");
        // The unfollow may be stored after the label changes, so the table is polled for up to
        // 5000 ms.
        assertTrue(awaitTrue(() -> !follows("1003", "1001"), 5000));
    }

    @Test
    public void myOwnHomepageHasNoFollowOrChatButton() {
        logIn("13800000001");
        View screen = openHomepage("1001").getWindow().getDecorView();
        // Viewing one's own id hides both the follow button and the chat button.
        assertEquals(View.GONE, screen.findViewById(R.id.attention).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.talkother).getVisibility());
    }

    @Test
    public void myFollowingAndFansAreListedAndLeadToTheirHomepages() {
        logIn("13800000001");
        // The "type" extra picks the list: 0 shows whom the account follows and 1 its fans.
        WdgzAndFansActivity following = start(WdgzAndFansActivity.class, new Intent().putExtra("type", 0));
        View screen = following.getWindow().getDecorView();
        assertEquals("我的关注", text(screen, R.id.title));
        awaitRows(screen, R.id.rl, R.id.name, "Teacher Wang");
        // Tapping the first row's parent view opens that user's homepage, with their id in the
        // "UserId" extra.
        click(((RecyclerView) screen.findViewById(R.id.rl)).getChildAt(0), R.id.parent);
        assertEquals("1003", awaitStart(PersonalHomepageActivity.class).getStringExtra("UserId"));
        // Switching to account 1003 checks the fans list from the other side; 1003 follows nobody,
        // so type 0 then shows the empty text.
        logIn("13800000003");
        View fans = start(WdgzAndFansActivity.class, new Intent().putExtra("type", 1)).getWindow().getDecorView();
        assertEquals("我的粉丝", text(fans, R.id.title));
        awaitRows(fans, R.id.rl, R.id.name, "Lin");
        View none = start(WdgzAndFansActivity.class, new Intent().putExtra("type", 0)).getWindow().getDecorView();
        awaitTrue(() -> none.findViewById(R.id.empty_txt) != null, 10000);
        assertEquals("暂无关注的人", text(none, R.id.empty_txt));
    }

    /** Opens my works (Lin's two) and switches the grid to editing; returns the grid. */
    private static View editMyWorks() {
        logIn("13800000001");
        MineWorksActivity works = start(MineWorksActivity.class, null);
        awaitTrue(() -> fragment(works.getSupportFragmentManager(), WorksFragment.class) != null, 10000);
        View grid = fragment(works.getSupportFragmentManager(), WorksFragment.class).getView();
        awaitRows(grid, R.id.rl, R.id.songname, "Morning light", "River song");
        // Tapping R.id.bianji on the activity switches the grid into editing, which offers the
        // checkboxes and delete used by the callers.
        click(works.getWindow().getDecorView(), R.id.bianji);
        return grid;
    }

    @Test
    public void checkedWorksAreDeletedFromMyWorks() {
        View grid = editMyWorks();
        // The checkbox clicked belongs to work w2; after the confirm only "River song" remains and
        // w2 is gone from the store.
        click(grid, R.id.cb);
        click(grid, R.id.del);
        // Delete asks in a dialog first; only its confirm button sends the request.
        pressDialog(R.id.tv_ui_confirm);
        awaitRows(grid, R.id.rl, R.id.songname, "River song");
        assertNull(backend().store().find("works", "songId", "w2"));
    }

    @Test
    public void selectAllDeletesWorksBelowTheScreenToo() {
        for (int i = 0; i < 20; i++) {
            // Twenty copies of w1 under new ids give account 1001 twenty-two works.
            JsonObject work = backend().store().find("works", "songId", "w1").deepCopy();
            work.addProperty("songId", "more" + i);
            backend().store().table("works").add(work);
        }
        logIn("13800000001");
        MineWorksActivity works = start(MineWorksActivity.class, null);
        awaitTrue(() -> fragment(works.getSupportFragmentManager(), WorksFragment.class) != null, 10000);
        View grid = fragment(works.getSupportFragmentManager(), WorksFragment.class).getView();
        RecyclerView list = grid.findViewById(R.id.rl);
        // 22 is the two seeded works plus the twenty copies.
        awaitTrue(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 22, 10000);
        // scrolled to the end: the next page is asked for, and there is none
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitTrue(() -> false, 1000);
        click(works.getWindow().getDecorView(), R.id.bianji);
        // all_cb selects every work, including rows never bound on screen; the checks on more19
        // and w1 prove those were deleted too.
        click(grid, R.id.all_cb);
        click(grid, R.id.del);
        pressDialog(R.id.tv_ui_confirm);
        // the reload after the delete comes back empty
        assertTrue(awaitTrue(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty(), 10000));
        assertNull(backend().store().find("works", "songId", "more19"));
        assertNull(backend().store().find("works", "songId", "w1"));
    }

    @Test
    public void deleteAsksToChooseWorksFirst() {
        View grid = editMyWorks();
        click(grid, R.id.del);
        assertEquals("请选择要删除的作品~", ShadowToast.getTextOfLatestToast());
        // The works table still holds its four seeded rows, so no request was sent.
        assertEquals(4, backend().store().table("works").size());
    }

    @Test
    public void shareOpensTheShareSheetForTheArtist() {
        logIn("13800000003");
        PersonalHomepageActivity page = openHomepage("1001");
        awaitText(page.getWindow().getDecorView(), R.id.name, "Lin");
        // the page's own share button, in its header (the web tab inside the pager below has one too)
        page.findViewById(R.id.share).performClick();
        // Waiting for a dialog that holds rv_share_list tells the share sheet apart from any other
        // dialog.
        assertTrue(awaitTrue(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list) != null, 10000));
    }
}
