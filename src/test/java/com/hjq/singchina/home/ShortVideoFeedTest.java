/*
 * Exercises the Main tab's recommended short-video feed through its RecyclerView: paging, swiping
 * between videos, the loading dialog, comments, turning, following and sharing, plus the vertical
 * list opened from search results. feed logs in, picks the ShortVideoFragment whose type argument
 * is 1 and waits for the first item view. feed also stores the home activity in a field that
 * openComments needs, so feed must run first in each test. The row helpers read views at adapter
 * position 0, and outcomes are checked in the backend store's tables.
 */
package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.GetCommentMoudle;
import com.hjq.singchina.http.model.ShortListMoudle;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.fragment.SearchZongheFragment;
import com.hjq.singchina.ui.fragment.ShortVideoFragment;
import com.hjq.singchina.widget.CommentView;

import org.junit.Test;

import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The recommended short-video feed: paging, comments, follow, share. */
public class ShortVideoFeedTest extends HomeCase {

    /**
     * Set by feed and read by openComments; it stays null until feed has run.
     */
    private HomeActivity home;

    /** The "推荐 / all" list of the Main tab once its first page is in. */
    private RecyclerView feed(String phone) {
        home = home(phone);
        // Several ShortVideoFragment instances exist; only the one whose type argument is 1 is the
        // feed under test.
        ShortVideoFragment all = fragment(home, ShortVideoFragment.class, f -> f.getArguments().getInt("type") == 1);
        assertNotNull(all);
        RecyclerView rl = all.getView().findViewById(R.id.rl);
        // The test waits for a view holder at position 0, not just an item count, so the later row
        // lookups find a laid-out view.
        assertTrue(until(() -> rl.getAdapter() != null && rl.findViewHolderForAdapterPosition(0) != null, 10000));
        return rl;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rl) {
        return (BaseQuickAdapter<?, ?>) rl.getAdapter();
    }

    private static View row(RecyclerView rl, int id) {
        // Always reads adapter position 0. It throws if that row has no view holder, which feed's
        // wait prevents.
        return rl.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private CommentView openComments(RecyclerView rl) {
        row(rl, R.id.comments).performClick();
        // A one-slot array lets the lambda hand back the found fragment, because a lambda cannot
        // assign a local variable.
        CommentView[] shown = new CommentView[1];
        // The result of until is ignored here. If no sheet shows within five seconds this returns
        // null, and the caller fails when it uses the value.
        until(() -> (shown[0] = fragment(home, CommentView.class, c -> c.getDialog() != null && c.getDialog().isShowing())) != null, 5000);
        return shown[0];
    }

    @Test
    public void feedPagesThroughTheStandInsVideos() {
        RecyclerView rl = feed("13800000003");
        // The first page of the feed holds ten videos.
        assertEquals(10, adapter(rl).getData().size());
        assertEquals("Morning Folk", ((TextView) row(rl, R.id.songname)).getText().toString());
        assertEquals("Lin", ((TextView) row(rl, R.id.singer)).getText().toString());
        // swiping on to the end asks for page 2, which holds the eleventh video
        assertTrue(until(() -> {
            // Each poll scrolls half a screen, so the list keeps nearing its end until the next
            // page loads and the data grows to eleven.
            rl.scrollBy(0, rl.getHeight() / 2);
            return adapter(rl).getData().size() == 11;
        }, 20000));
    }

    /** A finger drags the feed up (dy > 0: to the next video) or down, then lets go. */
    private static void swipe(RecyclerView rl, int dy) {
        // Every event uses this one down time, since together they form a single gesture.
        long down = SystemClock.uptimeMillis();
        float x = rl.getWidth() / 2f, y = rl.getHeight() / 2f;
        rl.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Advancing the clock 16 ms between moves gives the drag a velocity. With dy set to a
            // third of the height, each of the five moves goes a further fifteenth of the height.
            passTime(16);
            rl.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - dy * i / 5f, 0));
        }
        // The up event lands at y minus dy, the last move's point, so the gesture ends where the
        // drag did.
        rl.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** The video plays in that page: the one player view is in it and the cover over it is gone. */
    private static boolean plays(RecyclerView rl, int position) {
        // A position with no laid-out view gives null, which makes plays return false instead of
        // throwing.
        RecyclerView.ViewHolder page = rl.findViewHolderForAdapterPosition(position);
        return page != null && page.itemView.findViewById(R.id.video_textureview) != null
                && page.itemView.findViewById(R.id.img_thumb).getVisibility() == View.GONE;
    }

    @Test
    public void swipingToTheNextVideoAndBackPlaysEach() {
        // Every media source reports a 30 s duration with no preparation delay, so each page's
        // player can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        RecyclerView rl = feed("13800000001");
        assertTrue(until(() -> plays(rl, 0), 10000));
        swipe(rl, rl.getHeight() / 3);
        assertTrue(until(() -> plays(rl, 1), 10000));
        // A negative dy drags the finger down, back to the first video.
        swipe(rl, -rl.getHeight() / 3);
        assertTrue(until(() -> plays(rl, 0), 10000));
    }

    /** All four lists show the dialog while they load; only the first video asked for plays (the pages behind the shown one play none). */
    @Test
    public void waitDialogClosesOnceTheFirstVideoPlays() {
        java.util.concurrent.atomic.AtomicReference<Object> first = new java.util.concurrent.atomic.AtomicReference<>();
        // compareAndSet records the first source asked for. Every later source gets null media
        // info, so only that first source can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> first.compareAndSet(null, source) ? new ShadowMediaPlayer.MediaInfo(30000, 0) : null);
        feed("13800000001");
        assertTrue(until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A dialog counts as the wait dialog when its decor view contains a ProgressBar.
                // The poll returns false while any such dialog is still showing.
                if (d.isShowing() && view(d.getWindow().getDecorView(), ProgressBar.class, p -> true) != null) {
                    return false;
                }
            }
            return true;
        }, 10000));
    }

    @Test
    public void commentIsStoredThenListedAndLiked() {
        RecyclerView rl = feed("13800000003");
        CommentView sheet = openComments(rl);
        Dialog d = sheet.getDialog();
        ((EditText) d.findViewById(R.id.commentet)).setText("真好听");
        d.findViewById(R.id.sendcomment).performClick();
        // The latest toast text is the failure message, so any error shown by the send explains a
        // timeout.
        assertTrue(ShadowToast.getTextOfLatestToast(), until(() -> backend().store().table("comments").size() == 1, 10000));
        JsonObject stored = backend().store().table("comments").get(0).getAsJsonObject();
        assertEquals("sv1", stored.get("songId").getAsString());
        assertEquals("1003", stored.get("userId").getAsString());
        // Dismissing the sheet lets the next openComments find a newly shown one, which loads the
        // list again from the backend.
        sheet.dismiss();
        // a new sheet lists it from the stand-in, and its heart likes it there
        RecyclerView list = openComments(rl).getDialog().findViewById(R.id.rl);
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        // Layout creates the row views, so the view holder at position 0 exists for the like tap.
        layout(list);
        GetCommentMoudle.DataBean first = (GetCommentMoudle.DataBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("真好听", first.getComment());
        assertEquals("Teacher Wang", first.getNickName());
        View zan = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zan);
        zan.performClick();
        // The failure message joins listener presence, row count, the stored JSON and the latest
        // toast, to explain why a like did not arrive.
        assertTrue(zan.hasOnClickListeners() + " " + list.getAdapter().getItemCount() + " " + stored + " " + ShadowToast.getTextOfLatestToast(),
                until(() -> stored.getAsJsonArray("likedBy").size() == 1, 10000));
    }

    @Test
    public void aCommentSentAfterTheSecondPageHeadsTheList() {
        // Eleven stored comments on sv1 make the list load a second page before the new comment is
        // sent.
        for (int i = 0; i < 11; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("commentId", "c" + i);
            c.addProperty("songId", "sv1");
            c.addProperty("userId", "1001");
            c.addProperty("comment", "第" + i + "条");
            c.addProperty("time", 0);
            c.addProperty("createTime", "2026-12-01 10:00");
            c.add("likedBy", new com.google.gson.JsonArray());
            backend().store().table("comments").add(c);
        }
        RecyclerView rl = feed("13800000003");
        Dialog d = openComments(rl).getDialog();
        RecyclerView list = d.findViewById(R.id.rl);
        assertTrue(until(() -> {
            if (list.getAdapter() != null) {
                layout(list);
                // Each poll scrolls to the last row, so the list keeps requesting pages until all
                // eleven comments are in.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return list.getAdapter() != null && adapter(list).getData().size() == 11;
        }, 10000));
        ((EditText) d.findViewById(R.id.commentet)).setText("真好听");
        d.findViewById(R.id.sendcomment).performClick();
        // the sheet empties its box once the stored comment comes back to it
        assertTrue(until(() -> ((EditText) d.findViewById(R.id.commentet)).length() == 0, 10000));
        // Layout, scroll to the top, then layout again: the scroll only takes effect on the next
        // layout, after which position 0 has a view holder.
        layout(list);
        list.scrollToPosition(0);
        layout(list);
        // Reading the row's own text view checks what the screen shows, not just the adapter's
        // data.
        assertEquals("真好听", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void turningToTheSingerLikesTheVideo() {
        media(30000, "files/sv1-dim.mp4", "files/sv1.mp4");
        RecyclerView rl = feed("13800000003");
        // a turn is refused ("too fast") till the dim track has played three seconds; the like's art stops with it
        assertTrue(until(() -> {
            // Toasts are reset before each tap, so a null latest toast means this particular tap
            // was accepted.
            ShadowToast.reset();
            row(rl, R.id.turnaroundtv).performClick();
            return ShadowToast.getLatestToast() == null;
        }, 10000));
        // An accepted turn appears as one row in the turns table.
        assertTrue(until(() -> backend().store().table("turns").size() == 1, 10000));
        assertTrue(until(() -> row(rl, R.id.likenum).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void followStoresTheFollow() {
        RecyclerView rl = feed("13800000003");
        // Checking first that the follow is absent means the later wait proves the tap created it.
        assertFalse(follows("1003", "1001"));
        row(rl, R.id.attention).performClick();
        assertTrue(until(() -> follows("1003", "1001"), 10000));
    }

    @Test
    public void shareShowsThePosterButTheUmengStandInReportsNoShare() {
        RecyclerView rl = feed("13800000003");
        row(rl, R.id.share).performClick();
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list) != null, 10000));
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list);
        layout(platforms);
        // Taps the first platform in the sheet. After half a second, the video's share count in
        // the store is still 0.
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        passTime(500);
        assertEquals(0, backend().store().find("shortVideos", "songId", "sv1").get("shareCount").getAsInt());
    }

    @Test
    public void oneUsersVideosPlayInTheVerticalList() {
        SearchActivity search = SearchTest.search(this, "Teacher");
        // Reuses SearchTest's helpers; the combined tab's short-video list holds the searched
        // user's video.
        RecyclerView videos = SearchTest.list(search, SearchZongheFragment.class, R.id.shortvideorl);
        layout(videos);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.short_rl).performClick();
        Intent intent = awaitStarted(5000);
        assertEquals(ShortVideoListActivity.class.getName(), intent.getComponent().getClassName());
        ShortVideoListActivity list = open(ShortVideoListActivity.class, intent);
        RecyclerView rl = list.findViewById(R.id.rl);
        assertTrue(until(() -> rl.getAdapter() != null && adapter(rl).getData().size() > 0, 10000));
        // the tapped video first, then the rest of that singer's videos only
        List<?> items = adapter(rl).getData();
        // The tapped video, sv2, comes first, and the list holds five videos in all, each from
        // account 1003.
        assertEquals("sv2", ((ShortListMoudle.DataBean.ShotVideosBean) items.get(0)).getSongId());
        assertEquals(5, items.size());
        for (Object item : items) {
            assertEquals("1003", ((ShortListMoudle.DataBean.ShotVideosBean) item).getAccountId());
        }
    }
}
