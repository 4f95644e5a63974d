/*
 * Robolectric tests of the Main tab inside HomeActivity, each logged in as one of the seed phones
 * through home(). A test either moves MainFragment's inner pager to the good-songs page or opens
 * the "+" popup through menu(). The popup lives in its own window, so its entries are found with
 * inWindows rather than through the activity. Results are checked through the intent the app
 * starts, the dialog or toast it shows, and the adapter data loaded from the backend.
 */
package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.XinghaogeListMoudle;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.fragment.FoundHaogeFragment;
import com.hjq.singchina.ui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Main tab: the good-songs list, the contest entry and going live behind the "+" menu. */
public class MainTabPagesTest extends HomeCase {

    @Test
    public void goodSongsListTheStandInsContestSongsAndOpenThePlayer() {
        HomeActivity home = home("13800000001");
        View main = fragment(home, MainFragment.class, f -> true).getView();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        RecyclerView[] songs = new RecyclerView[1];
        // Waits for the fragment's view, the list's adapter and a bound first row; any of them may
        // be missing until the songs answer is laid out.
        assertTrue(until(() -> {
            FoundHaogeFragment good = fragment(home, FoundHaogeFragment.class, f -> f.getView() != null);
            songs[0] = good == null ? null : good.getView().findViewById(R.id.songrl);
            return songs[0] != null && songs[0].getAdapter() != null && songs[0].findViewHolderForAdapterPosition(0) != null;
        }, 10000));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) songs[0].getAdapter();
        // The list shows the two contest songs the backend returns for this user, with "Moon
        // River" first.
        assertEquals(2, adapter.getData().size());
        assertEquals("Moon River", ((XinghaogeListMoudle.ResultBean.ResultDataBean.SongsBean) adapter.getData().get(0)).getSongName());
        // Tapping the cover of row 0 asks for the player for that song, s1.
        songs[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.songfengmian).performClick();
        Intent next = awaitStarted(5000);
        assertNotNull(next);
        assertEquals(MusicPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("songId"));
    }

    /** Taps "+" on the Main tab, then the contest entry of its menu. */
    private static void contestEntry(HomeActivity home) {
        // pssp is the contest entry in the popup menu.
        menu(home, R.id.pssp);
    }

    /** Taps "+" on the Main tab, then the entry of its menu. */
    private static void menu(HomeActivity home, int entry) {
        // The popup is opened from the add button in MainFragment's own view.
        fragment(home, MainFragment.class, f -> true).getView().findViewById(R.id.add).performClick();
        until(() -> inWindows(entry) != null, 5000);
        // inWindows searches the newest windows first, so the entry is looked up in the popup's
        // window.
        inWindows(entry).performClick();
    }

    /** The menu's "go live" opens the host screen for an anchor (1001) only; 1002 is told to sign up. */
    @Test
    public void onlyAnAnchorGoesLiveFromTheMenu() {
        // Camera, audio and storage are granted and an external dir is added, so going live gets
        // past its permission and storage checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        // The non-anchor user 13800000002 tries first.
        HomeActivity home = home("13800000002");
        // The IsAnchor key is written once the anchor check answers; the menu is only used after
        // that.
        assertTrue(until(() -> SPUtils.getInstance().contains("IsAnchor"), 10000));
        menu(home, R.id.fqzb);
        passTime(100);
        assertEquals("对不起，你没有直播权限，请到招募页报名", ShadowToast.getTextOfLatestToast());
        // Refused: a toast is shown and no screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A second home screen for 1001 opens in the same test; the first one stays open until the
        // @After cleanup.
        home = home("13800000001");
        // This time the flag must read true, not just be present.
        assertTrue(until(() -> SPUtils.getInstance().getBoolean("IsAnchor"), 10000));
        menu(home, R.id.fqzb);
        Intent next = awaitStarted(5000);
        assertNotNull(next);
        assertEquals(TCCameraAnchorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userNotSignedUpGetsTheSignUpDialog() {
        HomeActivity home = home("13800000001");
        contestEntry(home);
        // A user who has not signed up gets a dialog with the baoming (sign-up) button.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.baoming) != null, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.baoming).performClick();
        Intent next = awaitStarted(5000);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up page opens in WebActivity with scfrom=android on its address.
        assertTrue(next.getStringExtra("webUrl").endsWith("html/entergame.html?scfrom=android"));
    }

    @Test
    public void signedUpUserConfirmsTheirDetailsInstead() {
        // 13800000003 has signed up, so the qrsy confirm dialog shows instead, filled with the
        // stored name.
        HomeActivity home = home("13800000003");
        contestEntry(home);
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.qrsy) != null, 10000));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("wang", ((TextView) confirm.findViewById(R.id.name)).getText().toString());
    }
}
