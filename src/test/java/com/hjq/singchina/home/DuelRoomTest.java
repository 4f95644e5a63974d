package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.SingRoomActivity;
import com.hjq.singchina.ui.fragment.RankWebViewFragment;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.singchina.widget.SingRoomResultView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;

/** The duel-sing PK room opened from a server page through the H5 bridge. */
public class DuelRoomTest extends HomeCase {

    /** A microphone hearing a steady tone, delivered at the pace it is recorded (8-bit unsigned). */
    private static final ShadowAudioRecord.AudioRecordSource TONE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++) {
                data[offset + i] = (byte) (128 + 40 * Math.sin(i * 2 * Math.PI * 440 / 44100));
            }
            try {
                Thread.sleep(size * 1000L / 44100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    };

    @After
    public void quietMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void duelRecordsUploadsAndShowsTheScoredResult() {
        ShadowAudioRecord.setSource(TONE);
        media(20000, "files/d1-bg.mp3", "files/d2-voice-1003.mp3");
        // the user allows the microphone and "all files access" (asked for by the bridge)
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);
        HomeActivity home = home("13800000001");
        home.findViewById(R.id.rank_rl).performClick();
        WebView rank = view(fragment(home, RankWebViewFragment.class, f -> f.getView() != null).getView(), WebView.class, w -> true);
        // the duel page the rank page leads to opens a room; its button hands the room to the bridge
        String page = get(backend().url() + "html/duelSong.html?from=app&token=" + SPUtils.getInstance().getString("token"));
        String room = page.substring(page.indexOf("var room = ") + 11, page.indexOf(";</script>")).replace("<\\/", "</");
        ((AndroidInterface) shadowOf(rank).getJavascriptInterface("android")).enterPKRoom(room);
        Intent intent = awaitStarted(5000);
        assertNotNull(intent);
        assertEquals(SingRoomActivity.class.getName(), intent.getComponent().getClassName());
        // the room's wave rings pulse for ever: its frames follow the clock as on a device, not back to back
        // (till Robolectric resets it after the test)
        ShadowChoreographer.setPaused(true);
        SingRoomActivity duel = open(SingRoomActivity.class, intent);
        TextView mine = duel.findViewById(R.id.my_res_point);
        assertTrue(until(() -> mine.getText().toString().startsWith("演唱分数:"), 120000));
        JsonObject stored = backend().store().table("duelRooms").get(0).getAsJsonObject();
        // the score is the stand-in's measure of the uploaded recording, shown against the opponent's
        assertTrue(stored.has("score"));
        assertEquals("演唱分数:" + stored.get("score").getAsInt(), mine.getText().toString());
        assertEquals("演唱分数:62", ((TextView) duel.findViewById(R.id.u_res_point)).getText().toString());
        // the result page opens under the won/lost dialog, whose one-shot animation comes in (or fails) over it
        SingRoomResultView[] shown = new SingRoomResultView[1];
        assertTrue(until(() -> (shown[0] = fragment(duel, SingRoomResultView.class, f -> f.getView() != null)) != null, 5000));
        assertTrue(until(() -> glideDone(shown[0].getView().findViewById(R.id.img)), 5000));
        assertEquals(android.view.View.VISIBLE, duel.findViewById(R.id.rl_result).getVisibility());
    }

    @Test
    public void pickingTheVocalTrackNeedsNoBackingTrack() {
        media(20000, "files/d1-bg.mp3", "files/d2-voice-1003.mp3");
        saveLogin("13800000001");
        // this user's song has its vocal track but no backing track
        String room = "{\"result\":{\"resultData\":{\"resultTable\":["
                + "{\"DGRoomId\":\"r1\",\"songId\":\"s1\",\"DGSongName\":\"Mine\",\"lyric\":\"\",\"BGMusic\":\"\","
                + "\"songUrl\":\"" + backend().url() + "files/d1-bg.mp3\",\"chrousStart\":0,\"chrousEnd\":10000},"
                + "{\"DGRoomId\":\"r1\",\"songId\":\"s2\",\"DGSongName\":\"Theirs\",\"lyric\":\"\","
                + "\"voiceUrl\":\"" + backend().url() + "files/d2-voice-1003.mp3\",\"chrousStart\":0,\"chrousEnd\":10000}]}}}";
        ShadowChoreographer.setPaused(true);
        SingRoomActivity duel = open(SingRoomActivity.class, new Intent().putExtra("roomInfo", room));
        // the user picks the track with vocals, and the room goes on to play it
        duel.findViewById(R.id.sylc_ll).performClick();
        until(duel::isFinishing, 3000);
        assertFalse(duel.isFinishing());
        assertNotEquals("伴奏获取失败,请稍后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
