/*
 * Tests log-in with phone and password. logIn walks from LocalLoginActivity through the
 * other-login link to AccountPwdActivity, fills both fields and commits. Each test then checks
 * where the app went and what it saved in SPUtils: a complete profile leads to HomeActivity, an
 * incomplete one to WsInformationActivity, and a wrong password leaves no token. Two tests make no
 * server call at all: one covers the commit button's enabling rule, the other the show-password
 * toggle.
 */
package com.hjq.singchina.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.AccountPwdActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.LocalLoginActivity;
import com.hjq.singchina.ui.activity.WsInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password (AccountPwdActivity, applogin then userinfo). */
public class PasswordLoginTest extends AccountTestCase {

    private AccountPwdActivity logIn(String phone, String password) {
        // Starting from LocalLoginActivity means the path from the one-click screen to the
        // password screen is exercised too.
        LocalLoginActivity login = start(LocalLoginActivity.class, null);
        click(login, R.id.otherlogin);
        AccountPwdActivity screen = startNext(AccountPwdActivity.class);
        type(screen, R.id.phone_et, phone);
        type(screen, R.id.pwd_et, password);
        click(screen, R.id.btn_register_commit);
        return screen;
    }

    @Test
    public void rightPasswordSavesTheTokenAndGoesHome() {
        logIn("13800000001", "sing123");
        assertStarted(HomeActivity.class);
        assertEquals("1001", loggedInUser().get("userId").getAsString());
        // Besides the token, the typed phone is saved under phoneNum.
        assertEquals("13800000001", SPUtils.getInstance().getString("phoneNum"));
    }

    @Test
    public void incompleteProfileGoesToTheProfileForm() {
        // Account 1002 exists but its profile is unfilled (its nickName is empty, see
        // ProfileTest), so log-in sends it to the profile form instead of home.
        logIn("13800000002", "tune456");
        assertStarted(WsInformationActivity.class);
        assertEquals("1002", loggedInUser().get("userId").getAsString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageClosesTheWaitAndSavesNoToken() {
        logIn("13800000001", "sing124");
        // the wait dialog was shown (the refusal may already have closed it)
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(awaitTrue(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The same dialog is closed once the refusal arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(awaitStarted(300));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void commitWaitsForAnElevenDigitPhoneAndASixCharacterPassword() {
        AccountPwdActivity screen = start(AccountPwdActivity.class, null);
        View commit = screen.findViewById(R.id.btn_register_commit);
        assertFalse(commit.isEnabled());
        type(screen, R.id.phone_et, "13800000001");
        type(screen, R.id.pwd_et, "sing1");
        // Five password characters keep commit disabled even with 11 phone digits.
        assertFalse(commit.isEnabled());
        type(screen, R.id.pwd_et, "sing12");
        // Six characters with 11 digits enable it.
        assertTrue(commit.isEnabled());
        type(screen, R.id.phone_et, "1380000000");
        // Cutting the phone back to 10 digits disables commit again, so both lengths are rechecked
        // on every edit.
        assertFalse(commit.isEnabled());
    }

    @Test
    public void showingThePasswordKeepsItATextField() {
        AccountPwdActivity screen = start(AccountPwdActivity.class, null);
        click(screen, R.id.showpwd);
        // The expected type is TYPE_CLASS_TEXT (1) ORed with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // (144), giving 145: still a text field, just shown in clear.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) screen.findViewById(R.id.pwd_et)).getInputType());
    }
}
