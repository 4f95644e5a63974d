package com.hjq.singchina.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.singchina.AppTestCase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the account tests: the user types into and taps the app's own views, and reads the SMS
 * codes the stand-in prints on the console (as a phone would receive them).
 */
public abstract class AccountTestCase extends AppTestCase {

    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream systemOut;

    @Before
    public void watchConsole() {
        systemOut = System.out;
        final PrintStream copy = new PrintStream(console, true);
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                systemOut.write(b);
                copy.write(b);
            }
        }, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(systemOut);
    }

    /** The last SMS code the stand-in sent to the phone, once it has been sent. */
    protected String smsCode(String phone) {
        Pattern p = Pattern.compile("SMS code for " + Pattern.quote(phone) + ": (\\d+)");
        String[] code = new String[1];
        assertTrue("no SMS code for " + phone, awaitTrue(() -> {
            Matcher m = p.matcher(console.toString());
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        }, 10000));
        return code[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).performClick());
        // runs what the click posted (ButterKnife lets the next click through only then)
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start the next screen and checks which one it is. */
    protected static Intent assertStarted(Class<? extends Activity> type) {
        Intent next = awaitStarted(10000);
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the next screen from the intent the app started it with. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        return start(type, assertStarted(type));
    }

    /**
     * Grants the runtime permissions as the user would in Android's dialog; the device gets an
     * external storage folder, as every real device has (all-files access is checked against it).
     */
    protected static void grantPermissions(String... permissions) {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The stand-in's user the saved token belongs to, or null. */
    protected static JsonObject loggedInUser() {
        return backend().store().userByToken(SPUtils.getInstance().getString("token"));
    }
}
