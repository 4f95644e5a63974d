package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.QxcpActivity;
import com.hjq.singchina.widget.AndroidInterface;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

/** Base of the voice tests' tests: the tests start from the hub a server page opens. */
abstract class VoiceTestCase extends SchoolTestCase {

    /** A server page asks for the test of that type (AndroidInterface.jumpEvaluation); the hub opens. */
    static QxcpActivity hub(String type) {
        logIn("13800000001");
        grantPermissions();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new AndroidInterface(null, page, "").jumpEvaluation(type, "男");
        return open(QxcpActivity.class);
    }

    /** Sings the signal into the recorder the click starts, then lets the test's timer run out. */
    static void sing(java.util.function.DoubleUnaryOperator signal, double seconds, android.view.View start, long timerMs) {
        AtomicBoolean heard = microphone(signal, seconds);
        tap(start);
        assertTrue("the recorder heard nothing", await(heard::get));
        advance(timerMs);
    }

    /** The result saved last (保存测评结果). */
    static JsonObject saved(String type) {
        assertTrue(await(() -> backend().store().find("voiceScores", "AbilityType", type) != null));
        return backend().store().find("voiceScores", "AbilityType", type);
    }

    static void assertHub(QxcpActivity hub, String title) {
        assertEquals(title + "说明", text(hub, R.id.nametitle));
    }
}
