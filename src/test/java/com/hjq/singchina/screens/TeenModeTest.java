/*
 * Drives the teen-mode screens end to end. KidStyleActivity's button opens SetKidPwdActivity, and
 * the test types four digits into that screen's code boxes. Results are checked through toasts,
 * the ISOPENKIDSTYLE preference and the teenModes row of user 1001 in backend's store. Turning
 * teen mode on takes the same code twice. Turning it off is decided by the backend's copy, so a
 * matching local KIDSTYLE_PWD alone does not switch it off.
 */
package com.hjq.singchina.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.KidStyleActivity;
import com.hjq.singchina.ui.activity.SetKidPwdActivity;
import com.hjq.singchina.widget.VerificationCodeInput;

import org.junit.Test;

/** Teen mode: turned on with a password typed twice, turned off with the guard password the stand-in checks. */
public class TeenModeTest extends ScreensCase {

    /**
     * Writes character i of code into child i of the code input, one character per box, so code
     * must not be longer than the number of boxes.
     */
    private static void type(SetKidPwdActivity a, String code) {
        VerificationCodeInput vci = a.findViewById(R.id.vci);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) vci.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** KidStyleActivity's button, with the agreement ticked, opens the password screen. */
    private SetKidPwdActivity passwordScreen(String button) {
        // The button label tells on from off, so it is checked before the agreement is ticked;
        // without the tick a click only toasts, as the first test shows.
        KidStyleActivity kid = start(KidStyleActivity.class, null);
        assertEquals(button, text(kid, R.id.sharehz));
        ((CheckBox) kid.findViewById(R.id.cb)).setChecked(true);
        kid.findViewById(R.id.sharehz).performClick();
        // awaitStarted yields the intent the click launched, and the password screen is built from
        // that intent so its extras reach the activity.
        return start(SetKidPwdActivity.class, awaitStarted(5000));
    }

    private static boolean on() {
        // Reads the backend's flag, not the preference; 1 means on, and if find returns no row for
        // 1001 the get call throws instead of returning false.
        return backend().store().find("teenModes", "userId", "1001").get("isTeenagers").getAsInt() == 1;
    }

    @Test
    public void turnOnAndOffWithTheGuardPassword() {
        saveLogin("13800000001");
        KidStyleActivity kid = start(KidStyleActivity.class, null);
        kid.findViewById(R.id.sharehz).performClick();
        assertTrue(toasted("请阅读并同意《青少年守护协议》"));

        SetKidPwdActivity set = passwordScreen("开启青少年模式");
        type(set, "1234");
        assertEquals("确认密码", text(set, R.id.pwd_tip));
        // A differing confirmation is refused by toast, and the screen stays on the confirm step,
        // so the next 1234 completes it.
        type(set, "1243");
        assertTrue(toasted("密码不匹配，请重新设置"));
        type(set, "1234");
        assertTrue(awaitTrue(set::isFinishing, 5000));
        assertTrue(SPUtils.getInstance().getBoolean("ISOPENKIDSTYLE"));
        assertTrue(on());

        SetKidPwdActivity off = passwordScreen("关闭青少年模式");
        // A wrong code is refused; the right one, 1234, then turns teen mode off both in the
        // preference and on the backend.
        type(off, "9999");
        assertTrue(toasted("密码错误"));
        type(off, "1234");
        assertTrue(toasted("您关闭了青少年模式"));
        assertFalse(SPUtils.getInstance().getBoolean("ISOPENKIDSTYLE"));
        assertFalse(on());
    }

    @Test
    public void aPasswordTypedFromTheLastBoxCompletes() {
        saveLogin("13800000001");
        SetKidPwdActivity set = passwordScreen("开启青少年模式");
        VerificationCodeInput vci = set.findViewById(R.id.vci);
        ((EditText) vci.getChildAt(3)).setText("4");
        type(set, "123");
        assertEquals("确认密码", text(set, R.id.pwd_tip));
    }

    @Test
    public void theStandInRefusesAPasswordOtherThanTheGuardOne() {
        saveLogin("13800000001");
        SetKidPwdActivity set = passwordScreen("开启青少年模式");
        type(set, "1234");
        type(set, "1234");
        assertTrue(awaitTrue(set::isFinishing, 5000));
        SPUtils.getInstance().put("KIDSTYLE_PWD", "5678");  // the phone's copy no longer matches
        SetKidPwdActivity off = passwordScreen("关闭青少年模式");
        type(off, "5678");
        // Two seconds without finishing, together with both flags still on, show that 5678 was
        // refused although it equals the local KIDSTYLE_PWD.
        assertFalse(awaitTrue(off::isFinishing, 2000));
        assertTrue(on());
        assertTrue(SPUtils.getInstance().getBoolean("ISOPENKIDSTYLE"));
    }
}
