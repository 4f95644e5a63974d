/*
 * Covers the log-in screen's WeChat and one-click buttons, which only produce a refusal toast
 * here, and binding a phone number to an account that has none. weChatUser puts such an account
 * straight into the backend store and saves its token, as a finished WeChat log-in would leave
 * things. bind then drives BindPhoneActivity through requesting a code and typing it. The bind
 * assertions read the very JsonObject that was added to the store, so changes the backend makes to
 * that user show up on it.
 */
package com.hjq.singchina.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.AccountPwdActivity;
import com.hjq.singchina.ui.activity.BindPhoneActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.LocalLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat and one-click number log-in (stand-ins that never succeed), and binding a phone. */
public class OtherLoginTest extends AccountTestCase {

    @Test
    public void weChatAndOneClickLogInFailAndTheScreenStaysUsable() {
        LocalLoginActivity screen = start(LocalLoginActivity.class, null);
        // The screen attempts one-click log-in by itself as it opens, so this refusal toast is
        // awaited before any button is clicked.
        String refused = "一键登录在此不可用,暂时不能一键登录";
        assertTrue(awaitTrue(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The wait dialog shown for that automatic attempt must be closed again once it is
        // refused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Counting toasts first lets the test show that the two clicks below add exactly one more
        // toast, carrying the same refusal text.
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.yjdl);
        click(screen, R.id.wxlogin);
        assertNull(awaitStarted(300));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString("token"));
        // After the refusals the other-login link still works and opens the password screen.
        click(screen, R.id.otherlogin);
        assertStarted(AccountPwdActivity.class);
    }

    /** A WeChat account without a phone, logged in as the WeChat log-in leaves it. */
    private static JsonObject weChatUser() {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "3001");
        user.addProperty("nickName", "Wx");
        user.addProperty("avatar", "files/wx.png");
        backend().store().table("users").add(user);
        // Logging in this stored object yields a token for an account that has no mobilePhone,
        // which is the state BindPhoneActivity expects.
        SPUtils.getInstance().put("token", backend().store().login(user));
        return user;
    }

    private BindPhoneActivity bind(String phone, boolean rightCode) {
        BindPhoneActivity screen = start(BindPhoneActivity.class, null);
        type(screen, R.id.et_register_phone, phone);
        // Requests the code; the countdown view turns disabled while it runs, and waiting for that
        // below ensures the send finished before the code is read and typed.
        click(screen, R.id.cv_register_countdown);
        String code = smsCode(phone);
        assertTrue(awaitTrue(() -> !screen.findViewById(R.id.cv_register_countdown).isEnabled(), 10000));
        // With rightCode false, the fixed 000000 is typed instead of the issued code.
        type(screen, R.id.et_register_code, rightCode ? code : "000000");
        click(screen, R.id.btn_register_commit);
        return screen;
    }

    @Test
    public void bindPhoneBindsTheNumberWithItsCode() {
        JsonObject user = weChatUser();
        bind("13900000005", true);
        assertStarted(HomeActivity.class);
        // The backend writes mobilePhone onto the same stored object, so the local reference shows
        // the bound number.
        assertEquals("13900000005", user.get("mobilePhone").getAsString());
        assertEquals("3001", loggedInUser().get("userId").getAsString());
    }

    @Test
    public void bindPhoneRefusesAWrongCode() {
        JsonObject user = weChatUser();
        bind("13900000005", false);
        // One second with no started activity, and no mobilePhone on the user, shows the wrong
        // code bound nothing.
        assertNull(awaitStarted(1000));
        assertFalse(user.has("mobilePhone"));
    }
}
