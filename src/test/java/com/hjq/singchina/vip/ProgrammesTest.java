/*
 * Covers programme screens as user 1001 with backend's store behind them. It checks the
 * popular-students list, the clips page ChunxiangFragment with its sort and year wheel, and
 * episode videos reached from VipJiemuFragment into JiemuListActivity. The episode helper is
 * shared by the VIP-gate and danmaku tests: it hosts the programme page, taps an episode by
 * adapter position and returns the started video screen. For the member case the test sets the
 * ISVIP preference directly.
 */
package com.hjq.singchina.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.contrarywind.view.WheelView;
import com.flyco.tablayout.CommonTabLayout;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.JiemuListActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.RqxyPeopleActivity;
import com.hjq.singchina.ui.activity.VipCenterActivity;
import com.hjq.singchina.ui.dialog.VideoOpenVipDialog;
import com.hjq.singchina.ui.fragment.ChunxiangFragment;
import com.hjq.singchina.ui.fragment.VipJiemuFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Programmes: a programme's videos with their VIP gate and danmaku, the popular students of a season, the clips of a year. */
public class ProgrammesTest extends VipTestCase {

    @Test
    public void popularStudentsOfTheSeason() {
        saveLogin("13800000001");
        RqxyPeopleActivity people = start(RqxyPeopleActivity.class, new Intent());
        RecyclerView list = people.findViewById(R.id.songrl);
        awaitText(list, "Cai Folk");
        String shown = texts(list);
        // The list must hold two students of the season and leave out one who is not.
        assertTrue(shown, shown.contains("Ada Song") && !shown.contains("Bo Rock"));
        tap(list.getChildAt(0).findViewById(R.id.userimg));
        Intent home = awaitStarted(3000);
        assertEquals(PersonalHomepageActivity.class.getName(), home.getComponent().getClassName());
        // The avatar tap opens that student's home page with the id under UserId.
        assertEquals("s1", home.getStringExtra("UserId"));
    }

    /** The clips page (ChunxiangFragment; the old home tab that holds it is not in the build). */
    @Test
    public void clipsOfTheChosenYearSortedByViews() {
        saveLogin("13800000001");
        ChunxiangFragment page = host(ChunxiangFragment.newInstance());
        RecyclerView list = page.getView().findViewById(R.id.rl);
        awaitText(list, "Blind audition highlights");
        // The first order puts the most-viewed clip first, and clips of another year are not
        // shown.
        assertTrue(texts(list.getChildAt(0)).contains("Battle round"));
        assertFalse(texts(list).contains("Final night 2021"));

        // fewest views first
        tap(page.getView().findViewById(R.id.newstatus));
        // Polls because the new order appears only after the tap is handled.
        assertTrue(awaitTrue(() -> texts(list.getChildAt(0)).contains("Blind audition highlights"), 5000));

        tap(page.getView().findViewById(R.id.dijiji));
        Dialog years = ShadowDialog.getLatestDialog();
        ((WheelView) years.findViewById(R.id.commonWheel)).setCurrentItem(1);
        // Wheel index 1 picks the dialog's second year; confirming reloads the list and labels
        // dijiji with that year.
        tap(years.findViewById(R.id.sure));
        awaitText(list, "Final night 2021");
        assertFalse(texts(list).contains("Battle round"));
        assertEquals("2021", texts(page.getView().findViewById(R.id.dijiji)).trim());
    }

    /** Taps episode index of the first programme on the programme page (VipJiemuFragment; no screen in the build holds it). */
    private JiemuListActivity episode(int index) {
        VipJiemuFragment page = host(VipJiemuFragment.newInstance());
        RecyclerView list = page.getView().findViewById(R.id.rl);
        awaitText(list, "Sing China 2021");
        RecyclerView episodes = list.getChildAt(0).findViewById(R.id.rl);
        awaitText(episodes, "Episode 1");
        // Scrolling and idling the looper lay the row out, since findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        episodes.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        tap(episodes.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.ll));
        Intent open = awaitStarted(3000);
        assertEquals(JiemuListActivity.class.getName(), open.getComponent().getClassName());
        JiemuListActivity videos = start(JiemuListActivity.class, open);
        // Waiting for the episode list makes sure the video screen has loaded before the caller
        // checks it.
        awaitText(videos.findViewById(R.id.rl), "Episode 2");
        return videos;
    }

    private static boolean asksForVip(JiemuListActivity videos) {
        // VideoOpenVipDialog is a fragment, so the gate is found by scanning the screen's
        // fragments, and the method returns true at the first match.
        for (Fragment f : videos.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoOpenVipDialog) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void vipEpisodePlaysTheTrialAndAsksForVipUnlessTheUserIsVip() {
        saveLogin("13800000001");
        JiemuListActivity trial = episode(1);
        // The episode at position 1 is VIP-only: the gate opens, the tip is VISIBLE, and tapping
        // the tip opens VipCenterActivity.
        assertTrue(asksForVip(trial));
        assertEquals(View.VISIBLE, trial.findViewById(R.id.video_vip_tip).getVisibility());
        tap(trial.findViewById(R.id.video_vip_tip));
        assertEquals(VipCenterActivity.class.getName(), awaitStarted(3000).getComponent().getClassName());

        // Position 0 is free, so no gate opens.
        assertFalse(asksForVip(episode(0)));

        // the flag as the VIP centre keeps it from the stand-in's profile answer
        SPUtils.getInstance().put("ISVIP", 1);
        // With ISVIP set to 1, the same episode opens with no gate, and the tip is not VISIBLE.
        JiemuListActivity member = episode(1);
        assertFalse(asksForVip(member));
        assertFalse(member.findViewById(R.id.video_vip_tip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCommentOnAProgrammeIsStoredListedAndFliesAsDanmaku() {
        saveLogin("13800000001");
        JiemuListActivity videos = episode(0);
        tap(videos.findViewById(R.id.dmstatus));
        // a danmaku crosses the screen within one turn of the looper here: note what flies
        StringBuilder flown = new StringBuilder();
        ((ViewGroup) videos.findViewById(R.id.danmuContainerView)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Records the text of every view added to the danmaku container, because each view
                // leaves again soon after.
                flown.append(texts(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        View tab = ((CommonTabLayout) videos.findViewById(R.id.fragment_main_tabLayout)).getTitleView(1);
        // Walks up from the tab's title view to the first ancestor that has a click listener, and
        // taps that.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tap(tab);
        ((EditText) videos.findViewById(R.id.commentet)).setText("Great final");
        tap(videos.findViewById(R.id.sendcomment));
        awaitText(videos.findViewById(R.id.rl), "Great final");
        // The comment must show in the list and fly as danmaku, and it must be stored with the
        // programme id j1 under songId.
        assertTrue(awaitTrue(() -> flown.toString().contains("Great final"), 5000));
        assertEquals("j1", backend().store().find("comments", "comment", "Great final").get("songId").getAsString());
    }

    /** On the clips page one speaker tap unmutes every clip, so every row's speaker shows sound on (ChunxiangFragment). */
    @Test
    public void oneSpeakerTapShowsSoundOnInEveryClipRow() {
        saveLogin("13800000001");
        ChunxiangFragment page = host(ChunxiangFragment.newInstance());
        RecyclerView list = page.getView().findViewById(R.id.rl);
        awaitText(list, "Blind audition highlights");
        // At least two rows are needed to see the tap change a row other than the one tapped.
        assertTrue(list.getChildCount() >= 2);
        tap(list.getChildAt(0).findViewById(R.id.sy_status));
        android.widget.ImageView other = list.getChildAt(1).findViewById(R.id.sy_status);
        // After the first row's tap, the second row's speaker drawable must be built from
        // sy_bofang.
        assertEquals(R.mipmap.sy_bofang, shadowOf(other.getDrawable()).getCreatedFromResId());
    }
}
