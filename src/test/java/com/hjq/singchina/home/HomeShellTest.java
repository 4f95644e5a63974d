/*
 * Robolectric tests of the logged-in home screen, built on HomeCase's helpers. Most tests call
 * home() to save a login and cached config and open HomeActivity. They then drive it through
 * clicks, the clipboard, the back key or the web pages' JavaScript bridge, and advance the main
 * looper with passTime or until so posted and delayed work runs. They check the pager, started
 * intents, dialogs, toasts, SPUtils values and the rows in the backend's store tables. Some tests
 * change the store before the screen opens, so the app loads the altered data.
 */
package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.fragment.ChallgeWebViewFragment;
import com.hjq.singchina.ui.fragment.RankWebViewFragment;
import com.hjq.singchina.widget.BannerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home shell: tabs, unread badge, clipboard deep link, leaving with back twice. */
public class HomeShellTest extends HomeCase {

    @Test
    public void fiveTabsSwitchThePages() {
        HomeActivity home = home("13800000001");
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        int[] tabs = {R.id.dongtai_ll, R.id.rank_rl, R.id.school_ll, R.id.mine_ll, R.id.home_ll};
        // pages[i] is the pager index expected after tabs[i] is tapped (dongtai 1, rank 2, school
        // 3, mine 4, home 0). Ending on the home tab lets the colour check after the loop confirm
        // the home label is shown as selected.
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            // The 600 ms lets any delayed page switch or tab animation fall due before the index
            // is read.
            passTime(600);
            assertEquals(pages[i], pager.getCurrentItem());
            // The chosen tab is also saved under HOMEACTSELECTWHATTAB, and it must match the pager
            // index on each step.
            assertEquals(pages[i], SPUtils.getInstance().getInt("HOMEACTSELECTWHATTAB"));
        }
        assertEquals(home.getResources().getColor(R.color.home_sele_color),
                ((TextView) home.findViewById(R.id.home_text)).getCurrentTextColor());
    }

    @Test
    public void unreadBadgeShowsTheStandInsCount() {
        HomeActivity home = home("13800000001");
        // MSGPRIVATE_LETTER is only written once the unread counts answer has been handled, so the
        // badge is read after that, not while the request is still under way.
        assertTrue(until(() -> SPUtils.getInstance().contains("MSGPRIVATE_LETTER"), 10000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.redpoint).getVisibility());
        // row 5 of the counts is the private letters: one unread in the seed
        assertEquals(1, SPUtils.getInstance().getInt("MSGPRIVATE_LETTER"));
    }

    @Test
    public void badgeStaysHiddenWhenEverythingIsRead() {
        // the counts come from the letters, interactions, fans and notices the stand-in holds
        for (String table : new String[]{"privateMessages", "interactions", "follows"}) {
            // Every row in these three tables is flagged read, so none adds to the unread count.
            for (JsonElement row : backend().store().table(table)) {
                row.getAsJsonObject().addProperty("isRead", true);
            }
        }
        // Notices carry no read flag of their own; each is marked read by adding a noticeReads row
        // that pairs its messageId with account 1001.
        for (JsonElement n : backend().store().table("notices")) {
            JsonObject read = new JsonObject();
            read.addProperty("messageId", n.getAsJsonObject().get("messageId").getAsString());
            read.addProperty("accountId", "1001");
            backend().store().table("noticeReads").add(read);
        }
        HomeActivity home = home("13800000001");
        // The same key still appears when every count is zero, so waiting for it shows the answer
        // arrived before the badge is checked.
        assertTrue(until(() -> SPUtils.getInstance().contains("MSGPRIVATE_LETTER"), 10000));
        assertEquals(View.GONE, home.findViewById(R.id.redpoint).getVisibility());
    }

    @Test
    public void clipboardDeepLinkOpensItsScreen() {
        // The clipboard is filled before home() so the text is already there when the screen first
        // resumes and reads it.
        clip("好声音分享 __action=7001");
        HomeActivity home = home("13800000001");
        // 1100 ms lets the delayed clipboard check fall due.
        passTime(1100);
        // The app starts the next screen itself; the test only captures that intent here and does
        // not launch it.
        Intent next = awaitStarted(10000);
        assertNotNull(next);
        assertEquals(ShortVideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sv3", next.getStringExtra("songId"));
        // answered once: the clipboard is cleared so the next resume does not jump again
        assertEquals("", home.paste());
    }

    @Test
    public void mvDeepLinkPlaysTheSongFullScreen() {
        // With this action code the same clipboard path leads to the full-screen player instead,
        // carrying the song's mp4 address on the backend.
        clip("__action=7003");
        home("13800000001");
        passTime(1100);
        Intent next = awaitStarted(10000);
        assertNotNull(next);
        assertEquals(FullVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend().url() + "files/s2.mp4", next.getStringExtra("PlayStreamUrl"));
        // the full-screen player plays it and shows its length
        media(30000, "files/s2.mp4");
        // The captured intent is launched by hand, so the player reads the same PlayStreamUrl
        // extra the home screen put in it.
        FullVideoActivity full = open(FullVideoActivity.class, next);
        // 30000 ms from media() shows as "00:30" once the player has prepared the source.
        assertTrue(until(() -> "00:30".equals(((TextView) full.findViewById(R.id.shipintotaltime)).getText().toString()), 10000));
    }

    @Test
    public void aTaskVideoWatchedToItsEndCreditsTheStars() {
        // No home screen is needed: only the login is saved, so the bridge's requests carry the
        // user's token.
        saveLogin("13800000001");
        // the task centre's 去完成 plays its video full screen, as one that offers the rank task
        bridge(page("Work")).jumpFullVideo(script("Work", "jumpFullVideo\\('([^']*)', true\\)"), true);
        Intent next = awaitStarted(5000);
        // A 1000 ms length lets playback reach its end after about one second of looper time,
        // which is what triggers the reward.
        media(1000, "files/sv4.mp4");
        open(FullVideoActivity.class, next);
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.heartnum) != null, 10000));
        assertEquals("比心+8", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.heartnum)).getText().toString());
        // 13 stars in the wallet of user 1001: the starting 5 plus the 8 the dialog announced.
        assertEquals(5 + 8, backend().store().find("wallets", "userId", "1001").get("vot").getAsInt());
    }

    @Test
    public void aContestEntryWatchedToItsEndRecordsTheListen() {
        saveLogin("13800000001");
        // The non-greedy pattern takes the object literal assigned to entry in game1's page, up to
        // the first "}" followed by ";". The test hands that literal to the bridge exactly as the
        // page script would.
        bridge(page("game1")).gotoShotVideoVC(script("game1", "var entry = (\\{.*?\\});"));
        Intent next = awaitStarted(5000);
        media(1000, "files/sv2.mp4");
        FullVideoActivity full = open(FullVideoActivity.class, next);
        // The player closes itself once the 1000 ms clip ends; the listen is read from the store
        // only after that.
        assertTrue(until(full::isFinishing, 10000));
        assertEquals(1, backend().store().find("shortVideos", "songId", "sv2").get("listenCount").getAsInt());
        assertEquals("sv2", backend().store().table("listens").get(0).getAsJsonObject().get("songId").getAsString());
    }

    @Test
    public void theNoticesBannerShowsOnceAndCloses() {
        HomeActivity home = home("13800000001");
        // A one-slot array, because the lambda passed to until cannot assign a local variable.
        BannerDialog[] banner = new BannerDialog[1];
        // Only a BannerDialog that already has its Dialog counts as shown.
        assertTrue(until(() -> (banner[0] = fragment(home, BannerDialog.class, b -> b.getDialog() != null)) != null, 10000));
        ViewPager cards = view(banner[0].getView(), ViewPager.class, v -> true);
        assertEquals(3, cards.getAdapter().getCount());
        // the stand-in keeps them as shown: the next start gets none
        assertEquals(3, backend().store().table("bannerNoticeViews").size());
        // The close control is found as the TextView whose text is "×", not by id.
        view(banner[0].getView(), TextView.class, t -> "×".contentEquals(t.getText())).performClick();
        passTime(100);
        // After the close tap and 100 ms, the dialog fragment is no longer added to the activity.
        assertFalse(banner[0].isAdded());
    }

    @Test
    public void firstStartTapsThroughTheThreeCoachMarks() {
        // With firstStart true, IsFirstEnterApp is left as it was, so the guide runs.
        HomeActivity home = home("13800000001", true);
        View marks = home.findViewById(R.id.component);
        // Three taps, with the marks view visible before each one; the third tap hides it.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, marks.getVisibility());
            marks.performClick();
            // the next mark's one-shot animation comes in (or fails) before the next tap
            assertTrue(until(() -> glideDone(marks), 5000));
        }
        assertEquals(View.GONE, marks.getVisibility());
        // Getting through the guide saves IsFirstEnterApp as false, so a later start skips the
        // guide.
        assertFalse(SPUtils.getInstance().getBoolean("IsFirstEnterApp", true));
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity home = home("13800000001");
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first back press only warns with a toast and leaves the activity running.
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        // 400 ms of looper time lets anything the second press posted run before finishing is
        // checked.
        passTime(400);
        assertTrue(home.isFinishing());
    }

    @Test
    public void auditionAndRankTabsShowTheStandInsPages() {
        HomeActivity home = home("13800000001");
        // Both tabs are tapped so each web fragment is created and has a view before the loop
        // looks for them.
        home.findViewById(R.id.dongtai_ll).performClick();
        passTime(100);
        home.findViewById(R.id.rank_rl).performClick();
        passTime(100);
        String token = SPUtils.getInstance().getString("token");
        for (Class<? extends androidx.fragment.app.Fragment> tab : java.util.Arrays.asList(ChallgeWebViewFragment.class, RankWebViewFragment.class)) {
            // Each tab fragment holds one WebView; the first one found under its view is taken.
            WebView web = view(fragment(home, tab, f -> f.getView() != null).getView(), WebView.class, w -> true);
            String url = shadowOf(web).getLastLoadedUrl();
            // Each page's address ends with the app marker and the saved token, so the page opens
            // already logged in.
            assertTrue(url, url.endsWith("?from=app&token=" + token));
            // Fetching the same address from the backend must return a page carrying that tab's
            // own heading word.
            assertTrue(get(url).contains(tab == ChallgeWebViewFragment.class ? "海选" : "榜单"));
        }
    }

    @Test
    public void aNewerVersionIsOfferedAtStart() {
        // A version row with patchCode 2 and FORCEUPDATE 0 is stored before start, so the start-up
        // version check finds it.
        JsonObject newer = new JsonObject();
        newer.addProperty("patchCode", 2);
        newer.addProperty("version", "1.1");
        newer.addProperty("FORCEUPDATE", 0);
        newer.addProperty("fileUrl", "files/app-1.1.apk");
        backend().store().table("androidVersions").add(newer);
        // the download needs storage (all-files access is looked up on an external volume)
        ShadowEnvironment.addExternalDir("external");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home("13800000001");
        // the update dialog, among the shown ones (a wait dialog may have been shown after it)
        android.app.Dialog[] update = new android.app.Dialog[1];
        // All shown dialogs are searched, not only the latest, and the match must still be showing
        // and hold the update-name view.
        assertTrue(until(() -> (update[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_update_name) != null).findFirst().orElse(null)) != null, 10000));
        assertEquals("1.1", ((TextView) update[0].findViewById(R.id.tv_update_name)).getText().toString());
    }

    /** A token the server no longer knows: the home screen shows the server's message instead of crashing. */
    @Test
    public void anExpiredTokenShowsTheServersMessageOnTheHomeScreen() {
        // These steps repeat home() by hand so the token can be swapped between fetching the
        // config and opening the screen.
        SPUtils.getInstance().put("NeedDialog", false);
        SPUtils.getInstance().put("IsFirstEnterApp", false);
        saveLogin("13800000001");
        // The config is fetched while the token is still valid, because post() sends the saved
        // token.
        SPUtils.getInstance().put("BTNSETTING", post("startLive", "{\"asmName\": \"APPCONFIG\", \"paramData\": {}}"));
        // From here on every request from the screen carries a token the backend does not know.
        SPUtils.getInstance().put("token", "expired");
        open(HomeActivity.class, null);
        assertTrue(until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
