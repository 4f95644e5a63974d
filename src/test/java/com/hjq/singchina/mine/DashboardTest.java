/*
 * Drives the Mine tab of the home screen through Robolectric against the backend the tests run.
 * Each test opens the tab as a seeded account chosen by phone number and waits for fields that
 * fill from the backend's asynchronous answers. It then clicks entries and checks which screen
 * starts next and with which web address. What the tab shows depends on the backend's tables for
 * that account, so a test that adds rows, such as a course purchase, adds them before the tab
 * opens. The scan test feeds decoded text into the QR view's delegate by reflection, as the device
 * scanner would.
 */
package com.hjq.singchina.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.SysEwmActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab of HomeActivity, its H5 service pages and the QR scan. */
public class DashboardTest extends MineTestCase {

    @Test
    public void showsTheUsersCountersAndBannerAndOffersTheSalesPageForAPackageNotOwned() {
        View mine = openMineTab("13800000001");
        // The nickname is awaited first because the profile arrives asynchronously; once it shows,
        // the other fields from the same answer can be read directly.
        awaitText(mine, R.id.nickname, "Lin");
        assertEquals("Loves folk songs", text(mine, R.id.jianjie));
        assertEquals("1", text(mine, R.id.attentionnum));
        assertEquals("1", text(mine, R.id.fansnum));
        assertEquals("0", text(mine, R.id.buynum));
        assertEquals("1个任务待完成", ((TextView) outsideLists(mine, R.id.worknum)).getText().toString());
        assertEquals("1", text(mine, R.id.kaquannum));
        // The banner container becomes visible on a separate answer, so it gets its own wait of up
        // to 5000 ms.
        assertTrue(awaitTrue(() -> mine.findViewById(R.id.ll_web).getVisibility() == View.VISIBLE, 5000));
        // Account 13800000001 is not a teacher, so the teacher card stays hidden; the teacher test
        // below checks the opposite case.
        assertEquals(View.GONE, mine.findViewById(R.id.teacherchange).getVisibility());
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.moudle_rl)).getAdapter().getItemCount());
        // This account owns no package, so the package card shows the label of the sales-page
        // branch, and the click below must open Api.ONEKC.
        awaitText(mine, R.id.buyonetxt, "了解详情");
        click(mine, R.id.qxcsz_rl);
        // awaitStart yields the Intent that started the web screen, whose "webUrl" extra carries
        // the page address.
        assertEquals(Api.ONEKC, awaitStart(WebActivity.class).getStringExtra("webUrl"));
    }

    /** The home screen that log-in opens builds the Mine page before its token check has stored the account. */
    @Test
    public void theFirstStartAfterLogInShowsTheUsersOwnPage() {
        // logInScreen gives the intent that log-in hands on to the home screen, so HomeActivity
        // starts as it does right after log-in.
        Intent toHome = logInScreen("13800000001");
        // The page shows the balance the home screen cached when the page's own answer comes. The home screen asks
        // for it first; on their own threads either answer could come first, so the calls go one at a time.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The previous limit is kept so that the finally block can restore it; the OkGo client is
        // shared with every later test.
        int most = calls.getMaxRequests();
        // With one request allowed, the dispatcher runs queued asynchronous calls one after
        // another in the order they were enqueued, so the home screen's balance request answers
        // before the Mine page's own.
        calls.setMaxRequests(1);
        try {
            HomeActivity home = start(HomeActivity.class, toHome);
            // Tapping the bottom-bar entry builds the Mine page; mineView gives null until then,
            // so the wait polls for up to 10000 ms.
            home.findViewById(R.id.mine_ll).performClick();
            assertTrue(awaitTrue(() -> mineView(home) != null, 10000));
            View mine = mineView(home);
            awaitText(mine, R.id.nickname, "Lin");
            assertEquals("Loves folk songs", text(mine, R.id.jianjie));
            assertEquals("1", text(mine, R.id.fansnum));
            assertEquals("余额:100.00", text(mine, R.id.starbnum));
        } finally {
            // Restoring in finally keeps the one-request limit from leaking into other tests even
            // when an assertion fails.
            calls.setMaxRequests(most);
        }
    }

    @Test
    public void aTeacherGetsTheTeacherCardAndAnOwnedPackageOpensItsCard() {
        // A purchase row for account 1003 and this package id is stored before the tab opens, so
        // the first answer already reports the package as owned.
        JsonObject bought = new JsonObject();
        bought.addProperty("userId", "1003");
        bought.addProperty("courseTypeId", "66e038c1-6136-433d-9a07-e05f0e4fbd0f");
        backend().store().table("coursePurchases").add(bought);
        View mine = openMineTab("13800000003");
        // The teacher account fills the teacher card's name field rather than the plain nickname.
        awaitText(mine, R.id.tea_nickname, "Teacher Wang");
        assertEquals("T0003", text(mine, R.id.teachernum));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.teacherchange).getVisibility());
        // With the purchase stored, the package card shows its owned label, and the market entry
        // opens Api.card_index instead of the sales page.
        awaitText(mine, R.id.buyonetxt, "查看权益");
        click(mine, R.id.market);
        assertEquals(Api.card_index, awaitStart(WebActivity.class).getStringExtra("webUrl"));
    }

    @Test
    public void servicePagesOpenInTheWebScreen() throws java.io.IOException {
        View mine = openMineTab("13800000001");
        // ids and urls are parallel arrays: entry i must open address i, so both must keep the
        // same order and length.
        int[] ids = {R.id.jyjl, R.id.watchbook, R.id.xbcz, R.id.kaquanll, R.id.customerservice, R.id.rwzx, R.id.school_mine};
        String[] urls = {Api.FAPIAO, Api.cert_hx, Api.XBZH, Api.KAQUANLIST, Api.PhoneSeivice, Api.Work,
                Api.CEPINGPAGE + "&classType=1&entryNo=appmine"};
        for (int i = 0; i < ids.length; i++) {
            // Each click is checked before the next one, because awaitStart consumes the next
            // start of the web screen.
            click(mine, ids[i]);
            assertEquals(urls[i], awaitStart(WebActivity.class).getStringExtra("webUrl"));
            // the stand-in serves each as a page with a title
            assertTrue(urls[i], page(urls[i]).contains("<title>"));
        }
    }

    /**
     * Fetches the address with a plain HTTP GET, fails the test unless the status is 200, and
     * returns the body decoded as UTF-8; try-with-resources closes the stream.
     */
    private static String page(String url) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void qrScanStaysOpenWhenTheCameraFailsAndGivesTheTokenOnlyToTheAppsOwnLinks() throws Exception {
        View mine = openMineTab("13800000001");
        // Camera permission is granted on the application so that the scan screen goes straight to
        // opening the camera, which cannot work in the test environment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(mine, R.id.sys);
        SysEwmActivity scan = start(SysEwmActivity.class, awaitStart(SysEwmActivity.class));
        // A condition that never holds makes awaitTrue spend its whole 300 ms, a pause in which
        // the screen can react to the camera failure.
        awaitTrue(() -> false, 300);
        assertTrue(!scan.isFinishing());
        // No screen has started in that time, so the camera failure neither closes the scan screen
        // nor moves to another one.
        assertEquals(null, awaitStarted(300));
        // the device's scanner hands over what it decoded: a link with a query gets the token joined by "&"
        Field delegate = QRCodeView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        ((QRCodeView.Delegate) delegate.get(scan.findViewById(R.id.zxingview))).onScanQRCodeSuccess(Api.url + "html/event.html?id=7");
        // The token saved under "token" is appended after "&" because the scanned link already has
        // a query starting with "?".
        assertEquals(Api.url + "html/event.html?id=7&token=" + SPUtils.getInstance().getString("token"),
                awaitStart(WebActivity.class).getStringExtra("webUrl"));
        // A successful scan finishes the scan screen after starting the web screen.
        assertTrue(scan.isFinishing());
        // another site's link opens as scanned, without the user's token
        click(mine, R.id.sys);
        scan = start(SysEwmActivity.class, awaitStart(SysEwmActivity.class));
        ((QRCodeView.Delegate) delegate.get(scan.findViewById(R.id.zxingview))).onScanQRCodeSuccess("https://example.org/event.html?id=7");
        // For the foreign link, the web screen is started and its WebView is looked up, so the
        // check is on the address actually loaded and not only on the intent.
        WebActivity web = start(WebActivity.class, awaitStart(WebActivity.class));
        assertEquals("https://example.org/event.html?id=7", shadowOf(view(web.getWindow().getDecorView(), WebView.class, v -> true)).getLastLoadedUrl());
    }
}
