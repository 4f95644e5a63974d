package com.hjq.singchina.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.activity.HsycpActivity;
import com.hjq.singchina.ui.activity.HsycpMainActivity;
import com.hjq.singchina.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** Song evaluation: the songs to choose from, the chosen one sung after a count-in, the take uploaded and its report. */
public class EvaluationTest extends ScreensCase {

    @Test
    public void chooseASongSingItAndGetItsReport() {
        saveLogin("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HsycpActivity songs = start(HsycpActivity.class, new Intent(RuntimeEnvironment.getApplication(), HsycpActivity.class));
        assertTrue(awaitTrue(() -> text(songs, "江南") != null, 5000));
        songs.findViewById(R.id.yanchang).performClick();
        HsycpMainActivity sing = start(HsycpMainActivity.class, awaitStarted(5000));
        assertEquals("江南", text(sing, R.id.nametitle));
        assertTrue(awaitTrue(() -> backend().store().find("evaSongs", "evaId", "e1").get("singCount").getAsInt() == 13, 5000));

        // the accompaniment is three seconds long; the singer sings two seconds of it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        AtomicBoolean heard = microphone(tone(220), 2);
        sing.findViewById(R.id.yanchang).performClick();  // a three-second count-in, then the singing view
        assertEquals(View.GONE, sing.findViewById(R.id.yanchang).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, sing.findViewById(R.id.singing).getVisibility());
        assertEquals(View.INVISIBLE, sing.findViewById(R.id.kslz_tv).getVisibility());
        assertTrue("the recorder heard nothing", awaitTrue(heard::get, 10000));
        // the track plays to its end, which ends the take
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(awaitTrue(() -> ReflectionHelpers.getField(sing, "mp3File") != null, 5000));
        File take = ReflectionHelpers.getField(sing, "mp3File");

        sing.findViewById(R.id.playstatus).performClick();  // 上传录制
        Intent report = awaitStarted(15000);
        assertNotNull(report);
        assertEquals(WebActivity.class.getName(), report.getComponent().getClassName());
        JsonObject log = backend().store().table("evaLogs").get(0).getAsJsonObject();
        assertEquals(Api.evareportdetail + log.get("logId").getAsString(), report.getStringExtra("webUrl"));
        // the upload is the take, with the two seconds sung (at least 8-bit mono at 44.1 kHz) after the WAV header
        assertEquals(take.length(), backend().store().table("uploads").get(0).getAsJsonObject().get("size").getAsLong());
        assertTrue(take.length() >= 44 + 2 * 44100);
        assertEquals("e1", log.get("evaId").getAsString());
    }
}
