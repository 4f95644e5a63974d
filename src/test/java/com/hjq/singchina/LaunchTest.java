/*
 * Each test seeds shared preferences and the backend's tables, runs launch() and compares the
 * activity class the splash screen starts next. Every case that sets HOMEVERSIONCODE to 1 expects
 * something other than the guide; the two cases that leave it unset are the first runs. saveLogin
 * saves a seed user's token, and removing row 0 of the ads table gives the cases that expect no ad
 * screen.
 */
package com.hjq.singchina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.ui.activity.GuideActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.LocalLoginActivity;
import com.hjq.singchina.ui.activity.SplashActivity;
import com.hjq.singchina.ui.activity.StartADActivity;
import com.hjq.singchina.ui.activity.WsInformationActivity;

import org.junit.Test;

/** The launch: SplashActivity leads on to the screen the stand-in's data calls for. */
public class LaunchTest extends AppTestCase {

    /**
     * Builds SplashActivity, then idles the main looper for up to ten seconds so the splash's
     * requests get their answers; a null intent fails here rather than throwing on getComponent.
     */
    private String launch() {
        start(SplashActivity.class, null);
        Intent next = awaitStarted(10000);
        assertNotNull("SplashActivity started nothing", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideWithItsPictures() {
        assertEquals(GuideActivity.class.getName(), launch());
        // The guide is built by hand because Robolectric only records a started intent and never
        // builds that activity itself.
        GuideActivity guide = start(GuideActivity.class, null);
        // the first page shows the picture the stand-in serves at the address it gave
        assertTrue(awaitTrue(() -> view(guide.getWindow().getDecorView(), ImageView.class, v -> v.getDrawable() != null) != null, 10000));
    }

    @Test
    public void laterRunWithoutTokenGoesToLogin() {
        SPUtils.getInstance().put("HOMEVERSIONCODE", 1);
        // The ads row is dropped as in validTokenWithoutAdsGoesHome, so the missing token is the
        // only thing that decides the screen.
        backend().store().table("ads").remove(0);
        assertEquals(LocalLoginActivity.class.getName(), launch());
    }

    @Test
    public void validTokenWithAdShowsTheAdThenHome() {
        SPUtils.getInstance().put("HOMEVERSIONCODE", 1);
        saveLogin("13800000001");
        assertEquals(StartADActivity.class.getName(), launch());
    }

    @Test
    public void validTokenWithoutAdsGoesHome() {
        SPUtils.getInstance().put("HOMEVERSIONCODE", 1);
        backend().store().table("ads").remove(0);
        saveLogin("13800000001");
        assertEquals(HomeActivity.class.getName(), launch());
    }

    @Test
    public void incompleteProfileGoesToProfileForm() {
        SPUtils.getInstance().put("HOMEVERSIONCODE", 1);
        // The same token setup as with 13800000001 leads elsewhere, so the difference lies in this
        // seed user's record.
        saveLogin("13800000002");
        assertEquals(WsInformationActivity.class.getName(), launch());
    }

    @Test
    public void invalidTokenGoesToLoginWithTheServersMessage() {
        SPUtils.getInstance().put("HOMEVERSIONCODE", 1);
        // The backend never issued this token, so the splash must both route to log-in and show
        // the server's message as the latest toast.
        SPUtils.getInstance().put("token", "expired");
        assertEquals(LocalLoginActivity.class.getName(), launch());
        assertEquals("登录已失效，请重新登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerGoesToLogin() {
        SPUtils.getInstance().put("HOMEVERSIONCODE", 1);
        saveLogin("13800000001");
        // Every splash request fails to connect here; whileBackendDown restarts the backend on the
        // same port even when the assertion throws.
        whileBackendDown(() -> assertEquals(LocalLoginActivity.class.getName(), launch()));
    }

    @Test
    public void firstRunWithTheServerDownStillLeavesTheSplash() {
        // the guide request fails first, then the ads request; the app goes on to log in
        whileBackendDown(() -> assertEquals(LocalLoginActivity.class.getName(), launch()));
    }
}
