/*
 * Drives the SMS-code log-in and sign-up screens from first tap to result. openPhoneScreen and
 * sendCode chain so each returns the next screen, which means a test only holds a
 * VerificationCodeActivity once the phone screen accepted the number. Each test then types a code,
 * commits and checks which activity started, which user is logged in and what token was saved.
 * Refusals are checked the same way each time: wait for the toast text, assert nothing started
 * within a short window, and confirm the saved token is still empty.
 */
package com.hjq.singchina.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.AccountPwdActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.RegisterActivity;
import com.hjq.singchina.ui.activity.RegisterPhoneActivity;
import com.hjq.singchina.ui.activity.SetPwdActivity;
import com.hjq.singchina.ui.activity.VerificationCodeActivity;
import com.sahooz.library.PickActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in or register with an SMS code (RegisterPhoneActivity, VerificationCodeActivity). */
public class CodeLoginTest extends AccountTestCase {

    /**
     * Reaches the phone screen as a user would, through the SMS-login link on the password screen,
     * so that navigation is covered by every test that uses it.
     */
    private RegisterPhoneActivity openPhoneScreen() {
        AccountPwdActivity pwd = start(AccountPwdActivity.class, null);
        click(pwd, R.id.yzmlogin);
        return startNext(RegisterPhoneActivity.class);
    }

    /**
     * Only the local digits are typed here; as the +852 test shows, the number the backend sees is
     * the prefix picked on choose_code followed by these digits.
     */
    private VerificationCodeActivity sendCode(RegisterPhoneActivity screen, String number) {
        type(screen, R.id.phone_et, number);
        click(screen, R.id.btn_register_commit);
        return startNext(VerificationCodeActivity.class);
    }

    @Test
    public void theSentCodeLogsIn() {
        VerificationCodeActivity screen = sendCode(openPhoneScreen(), "13800000001");
        // The code is looked up by the same bare number that was typed, since no country prefix
        // was picked on this path.
        type(screen, R.id.et_code, smsCode("13800000001"));
        click(screen, R.id.btn_code_commit);
        assertStarted(HomeActivity.class);
        // User 1001 already owns this number (see PasswordLoginTest), so this is a log-in into the
        // existing account rather than a new sign-up.
        assertEquals("1001", loggedInUser().get("userId").getAsString());
    }

    @Test
    public void aNewNumberWithAPickedCountryCodeRegistersAndSetsAPassword() {
        RegisterPhoneActivity phoneScreen = openPhoneScreen();
        click(phoneScreen, R.id.choose_code);
        // The click only asks for PickActivity and nothing runs it, so the test starts the picker
        // itself with that same intent and later feeds its answer back by hand.
        Intent pickIntent = assertStarted(PickActivity.class);
        PickActivity picker = start(PickActivity.class, pickIntent);
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Clicks list position 1, which the text check below shows is the +852 entry.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result to the phone screen as the system would, using the original
        // request intent so the result reaches the request it answers.
        shadowOf(phoneScreen).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+852", ((TextView) phoneScreen.findViewById(R.id.choose_code)).getText().toString());

        VerificationCodeActivity screen = sendCode(phoneScreen, "51234567");
        // The code is keyed by the full number: prefix +852 plus typed 51234567 gives
        // +85251234567.
        type(screen, R.id.et_code, smsCode("+85251234567"));
        click(screen, R.id.btn_code_commit);
        // An unknown number is registered and then sent on to set a password, with the full
        // prefixed number passed along as phoneNum.
        Intent next = assertStarted(SetPwdActivity.class);
        assertEquals("+85251234567", next.getStringExtra("phoneNum"));
        assertNotNull(backend().store().find("users", "mobilePhone", "+85251234567"));
        assertEquals("+85251234567", loggedInUser().get("mobilePhone").getAsString());
    }

    @Test
    public void aWrongCodeIsRefused() {
        VerificationCodeActivity screen = sendCode(openPhoneScreen(), "13800000001");
        // Requesting the real code first makes sure one exists for the number, so the refusal
        // below comes from the mismatch and not from a missing code.
        smsCode("13800000001");
        type(screen, R.id.et_code, "000000");
        click(screen, R.id.btn_code_commit);
        // Waits up to 10 s because the code check is answered asynchronously.
        assertTrue(awaitTrue(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(awaitStarted(300));
        // An empty string is what SPUtils returns for a missing key, so this shows no token was
        // written.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void theBuiltInTestNumberIsCheckedByTheServerLikeAnyOther() {
        RegisterActivity screen = start(RegisterActivity.class, null);
        // No code is requested for this number before the commit, so the typed 123456 matches no
        // issued code and the same wrong-code toast is expected.
        type(screen, R.id.et_register_phone, "18888888888");
        type(screen, R.id.et_register_code, "123456");
        click(screen, R.id.btn_register_commit);
        assertTrue(awaitTrue(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(awaitStarted(300));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void aBadNumberIsRefusedWithTheStandInsMessage() {
        RegisterPhoneActivity screen = openPhoneScreen();
        // A number starting with 2 is refused with the format toast, and the 300 ms wait below
        // confirms the code screen never opens.
        type(screen, R.id.phone_et, "23800000001");
        click(screen, R.id.btn_register_commit);
        assertTrue(awaitTrue(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(awaitStarted(300));
    }
}
