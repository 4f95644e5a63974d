package com.hjq.singchina.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.HsycpActivity;
import com.hjq.singchina.ui.activity.HsycpMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Song evaluation: the songs to choose from, the singing screen for the chosen one, its sing count. */
public class EvaluationTest extends ScreensCase {

    @Test
    public void chooseASongAndStartSinging() {
        saveLogin("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HsycpActivity songs = start(HsycpActivity.class, null);
        assertTrue(awaitTrue(() -> text(songs, "江南") != null, 5000));
        songs.findViewById(R.id.yanchang).performClick();
        HsycpMainActivity sing = start(HsycpMainActivity.class, awaitStarted(5000));
        assertEquals("江南", text(sing, R.id.nametitle));
        assertTrue(awaitTrue(() -> backend().store().find("evaSongs", "evaId", "e1").get("singCount").getAsInt() == 13, 5000));

        sing.findViewById(R.id.yanchang).performClick();  // a three-second count-in, then the singing view
        assertEquals(View.GONE, sing.findViewById(R.id.yanchang).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, sing.findViewById(R.id.singing).getVisibility());
        assertEquals(View.INVISIBLE, sing.findViewById(R.id.kslz_tv).getVisibility());
    }
}
