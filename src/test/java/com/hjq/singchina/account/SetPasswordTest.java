/*
 * Tests changing the password from settings. openFromSettings saves a log-in for account 1001
 * together with its phoneNum, opens MySettingActivity and follows the change-password link. One
 * test sets a new password and proves it works by logging in again with it. The other checks that
 * two differing entries never reach the backend.
 */
package com.hjq.singchina.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.AccountPwdActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.MySettingActivity;
import com.hjq.singchina.ui.activity.SetPwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Change the password from the settings (SetPwdActivity, settingpwd). */
public class SetPasswordTest extends AccountTestCase {

    private SetPwdActivity openFromSettings() {
        saveLogin("13800000001");
        // phoneNum is put by hand, as a password log-in would have saved it (see
        // PasswordLoginTest).
        SPUtils.getInstance().put("phoneNum", "13800000001");
        MySettingActivity settings = start(MySettingActivity.class, null);
        click(settings, R.id.updatepwd);
        return startNext(SetPwdActivity.class);
    }

    @Test
    public void theNewPasswordWorksAtTheNextLogIn() {
        SetPwdActivity screen = openFromSettings();
        type(screen, R.id.pwd_et, "newsong9");
        type(screen, R.id.surepwd_et, "newsong9");
        click(screen, R.id.btn_register_commit);
        assertStarted(HomeActivity.class);

        // Clearing the token logs the user out, so the log-in that follows really checks the new
        // password against the backend.
        SPUtils.getInstance().put("token", "");
        AccountPwdActivity login = start(AccountPwdActivity.class, null);
        type(login, R.id.phone_et, "13800000001");
        type(login, R.id.pwd_et, "newsong9");
        click(login, R.id.btn_register_commit);
        assertStarted(HomeActivity.class);
        assertEquals("1001", loggedInUser().get("userId").getAsString());
    }

    @Test
    public void differingPasswordsAreNotSent() {
        SetPwdActivity screen = openFromSettings();
        type(screen, R.id.pwd_et, "newsong9");
        type(screen, R.id.surepwd_et, "newsong8");
        click(screen, R.id.btn_register_commit);
        assertTrue(awaitTrue(() -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(awaitStarted(300));
        // sing123 is the account's original password and is still stored, so nothing was sent.
        assertEquals("sing123", backend().store().find("users", "userId", "1001").get("password").getAsString());
    }
}
