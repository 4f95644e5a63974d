/*
 * Drives the VIP music page inside a plain host activity after saving a login. The first test
 * waits for the three lists to show known titles, checks how many items each holds, and checks
 * that tapping an album row starts the album screen. The second test checks that the K-song button
 * shows the open-VIP dialog, whose button starts the VIP centre. It then stores ISVIP as 1 and
 * checks that the same button starts the K-song screen instead.
 */
package com.hjq.singchina.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.KSongActivity;
import com.hjq.singchina.ui.activity.VipCenterActivity;
import com.hjq.singchina.ui.activity.ZhuanjiInfoActivity;
import com.hjq.singchina.ui.dialog.KsongOpenVipDialog;
import com.hjq.singchina.ui.fragment.VipMusicFragment;

import org.junit.Test;

/**
 * The VIP music page (VipMusicFragment; no screen in this version holds it): its lists from the
 * stand-in, and K-song behind the VIP check.
 */
public class VipMusicTest extends VipTestCase {

    /**
     * Each test starts logged in. open returns only once the page shows this text, so the checks
     * that follow run against a page that has drawn its data.
     */
    private VipMusicFragment open() {
        saveLogin("13800000001");
        VipMusicFragment page = host(VipMusicFragment.newInstance());
        awaitText(page.getView(), "1200人在玩");
        return page;
    }

    /**
     * Reads how many items the list's adapter holds, not how many rows are on screen. An id that
     * is not a RecyclerView, or a list with no adapter yet, throws instead of returning zero.
     */
    private static int count(Fragment page, int list) {
        return ((RecyclerView) page.getView().findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void listsHotSongsAlbumsAndPicksFromTheStandIn() {
        VipMusicFragment page = open();
        // Each list must first show a known title, so its adapter is filled before it is counted
        // below.
        awaitText(page.getView().findViewById(R.id.rqxyrl), "Morning Light");
        awaitText(page.getView().findViewById(R.id.hsyzjrl), "Light Days");
        awaitText(page.getView().findViewById(R.id.gftjrl), "Morning Light");
        // the six most played songs, three albums, three picks
        assertEquals(6, count(page, R.id.rqxyrl));
        assertEquals(3, count(page, R.id.hsyzjrl));
        assertEquals(3, count(page, R.id.gftjrl));
        // findViewById on the album list returns its first descendant with id rl in view order, so
        // this taps the first album row that is laid out.
        tap(page.getView().findViewById(R.id.hsyzjrl).findViewById(R.id.rl));
        Intent album = awaitStarted(3000);
        assertEquals(ZhuanjiInfoActivity.class.getName(), album.getComponent().getClassName());
    }

    @Test
    public void kSongOpensTheVipDialogUnlessTheUserIsVip() {
        VipMusicFragment page = open();
        tap(page.getView().findViewById(R.id.kge));
        // Takes the first child fragment as the dialog. The page must hold no other child fragment
        // at this point, or the instanceof check fails.
        Fragment dialog = page.getChildFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof KsongOpenVipDialog);
        tap(dialog.getView().findViewById(R.id.go));
        assertEquals(VipCenterActivity.class.getName(), awaitStarted(3000).getComponent().getClassName());

        // a member, as the VIP centre stores it from the stand-in's answer
        SPUtils.getInstance().put("ISVIP", 1);
        // The same page is tapped again, so the test expects the VIP state to be read from SPUtils
        // at each tap rather than once when the page opened.
        tap(page.getView().findViewById(R.id.kge));
        assertEquals(KSongActivity.class.getName(), awaitStarted(3000).getComponent().getClassName());
    }
}
