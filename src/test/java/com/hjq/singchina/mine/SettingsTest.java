/*
 * Drives the settings screen of a logged-in seed user through log-out, account deletion, password,
 * agreements and cache, and checks what each action leaves in SharedPreferences, in the backend's
 * store and among the started activities. Each test logs in first so a token is stored, then
 * starts MySettingActivity on its own. Clicks go through the window's decor view, because the
 * buttons belong to the activity's window. Confirmation dialogs are answered through the most
 * recently shown dialog.
 */
package com.hjq.singchina.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.activity.LocalLoginActivity;
import com.hjq.singchina.ui.activity.MySettingActivity;
import com.hjq.singchina.ui.activity.SetPwdActivity;
import com.hjq.singchina.ui.activity.WebActivity;

import org.junit.Test;

/** Settings (log out, delete the account, password, agreements, cache; its version check is in account/AgreementAndUpdateTest). */
public class SettingsTest extends MineTestCase {

    @Test
    public void logOutClearsTheTokenAndReturnsToLogIn() {
        logIn("13800000001");
        MySettingActivity settings = start(MySettingActivity.class, null);
        click(settings.getWindow().getDecorView(), R.id.logout);
        pressDialog(R.id.tv_ui_confirm);
        awaitStart(LocalLoginActivity.class);
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("", SPUtils.getInstance().getString("NickName"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingLogOutKeepsMeSignedIn() {
        logIn("13800000001");
        // Read before the dialog opens, so the cancel path can be shown to leave the stored token
        // exactly as it was.
        String token = SPUtils.getInstance().getString("token");
        MySettingActivity settings = start(MySettingActivity.class, null);
        click(settings.getWindow().getDecorView(), R.id.logout);
        pressDialog(R.id.tv_ui_cancel);
        assertEquals(token, SPUtils.getInstance().getString("token"));
        assertTrue(!settings.isFinishing());
    }

    @Test
    public void aDeletedAccountIsGoneFromTheStandInAndItsTokenFails() {
        logIn("13800000001");
        // Kept so the old token can be looked up after deletion; once the account is gone, nothing
        // may resolve from it.
        String token = SPUtils.getInstance().getString("token");
        MySettingActivity settings = start(MySettingActivity.class, null);
        click(settings.getWindow().getDecorView(), R.id.zxzh);
        pressDialog(R.id.tv_ui_confirm);
        awaitStart(LocalLoginActivity.class);
        // User 1001 is the account that logging in with 13800000001 signs into, so both the record
        // and its token must be gone.
        assertNull(backend().store().find("users", "userId", "1001"));
        assertNull(backend().store().userByToken(token));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void passwordAndAgreementsOpenTheirScreens() {
        logIn("13800000001");
        View screen = start(MySettingActivity.class, null).getWindow().getDecorView();
        click(screen, R.id.updatepwd);
        // Each click is matched against the next started activity in turn, so these clicks must
        // stay in the same order as the awaited starts.
        assertEquals("13800000001", awaitStart(SetPwdActivity.class).getStringExtra("phoneNum"));
        click(screen, R.id.ysxy);
        assertEquals(Api.YSXY, awaitStart(WebActivity.class).getStringExtra("webUrl"));
        click(screen, R.id.zzyhxy);
        assertEquals(Api.YHXY, awaitStart(WebActivity.class).getStringExtra("webUrl"));
        // Clearing the cache resets the shown size to zero, in the app's own size format.
        click(screen, R.id.clearcache);
        assertEquals("0.0Byte", text(screen, R.id.cachesize));
    }
}
