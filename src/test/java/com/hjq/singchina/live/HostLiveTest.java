/*
 * Drives the anchor screens against the backend's store and checks the rooms they open or close
 * there. liveRoomOf is how every test reads the result: it scans the liveRooms table for the
 * signed-in anchor's open room. Each test signs in before starting a screen, and the @Before
 * method grants the live permissions first. Server work happens off the main thread, so each test
 * waits on a condition with awaitTrue instead of asserting at once.
 */
package com.hjq.singchina.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.singchina.AppTestCase;
import com.hjq.singchina.R;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.ThjLiveActivity;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.ZhuboRtcLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An anchor goes live from a server page (the H5 bridge's startLive). The room is opened on the server; the push
 * itself needs Tencent's licence, which is refused here, so the test ends behind that check.
 */
public class HostLiveTest extends AppTestCase {

    @Before
    public void grant() {
        // Runs before every test, so the live permissions from WatchLiveTest's helper are already
        // granted when an anchor screen starts.
        WatchLiveTest.grantLivePermissions();
    }

    /**
     * Returns the first row whose anchorId matches and whose isLive is true. It returns null when
     * there is no such row, so a closed room no longer counts, and a caller can poll until one
     * appears.
     */
    private static JsonObject liveRoomOf(String anchorId) {
        for (JsonElement e : backend().store().table("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("anchorId").getAsString().equals(anchorId) && room.get("isLive").getAsBoolean()) {
                return room;
            }
        }
        return null;
    }

    @Test
    public void anchorOpensARoomThePushStopsAtTheLicenceAndClosingEndsIt() {
        // Signs in first, so the room is opened for user 1001, the id that liveRoomOf looks for
        // below.
        WatchLiveTest.signIn("13800000001");
        WatchLiveTest.bridge().startLive();
        Intent intent = awaitStarted(5000);
        assertNotNull(intent);
        assertEquals(TCCameraAnchorActivity.class.getName(), intent.getComponent().getClassName());
        TCCameraAnchorActivity anchor = start(TCCameraAnchorActivity.class, intent);

        ((EditText) anchor.findViewById(R.id.live_title)).setText("Evening songs");
        anchor.findViewById(R.id.startlive).performClick();
        // The refusal alert shows that the start request has come back, so the room is only looked
        // up after it appears.
        assertTrue(awaitTrue(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        JsonObject room = liveRoomOf("1001");
        assertNotNull("no room opened on the server", room);
        assertEquals("Evening songs", room.get("roomTitle").getAsString());
        // the pusher refused (no licence): the screen ends the broadcast with its own message
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("直播已结束", shadowOf(refused).getTitle().toString());
        assertTrue(shadowOf(refused).getMessage().toString().contains("推流失败"));

        // closing the room: "关闭直播" in the confirm dialog ends it on the server
        anchor.findViewById(R.id.btn_close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The "close live" choice sits on the dialog's tv_ui_cancel view, so that is the view
        // clicked, not the confirm id.
        assertEquals("关闭直播", ((TextView) confirm.findViewById(R.id.tv_ui_cancel)).getText().toString());
        confirm.findViewById(R.id.tv_ui_cancel).performClick();
        assertTrue(awaitTrue(anchor::isFinishing, 10000));
        // Reads isLive from the row fetched before closing: a new liveRoomOf lookup would return
        // null once isLive is false.
        assertFalse(room.get("isLive").getAsBoolean());
    }

    @Test
    public void meetingAnchorScreenOpensOnThePageThenGoesLiveInItsRoomsGroup() {
        WatchLiveTest.signIn("13800000001");
        ThjLiveActivity anchor = start(ThjLiveActivity.class, new Intent());
        // The screen fills in a default title before any input, and the test goes live with it
        // unchanged.
        assertEquals("Lin的直播间", ((EditText) anchor.findViewById(R.id.live_title)).getText().toString());
        assertTrue(anchor.findViewById(R.id.startlive).isShown());
        // going live joins the IM group of the room the server opened, not another room's
        anchor.findViewById(R.id.startlive).performClick();
        // Checks that the room exists before reading its imGroupId. The group id only has to
        // appear somewhere in the imMembers table's JSON text.
        assertTrue(awaitTrue(() -> liveRoomOf("1001") != null && backend().store().table("imMembers").toString()
                .contains(liveRoomOf("1001").get("imGroupId").getAsString()), 10000));
    }

    @Test
    public void rtcAnchorOpensARoomWithItsTitle() {
        WatchLiveTest.signIn("13800000001");
        ZhuboRtcLiveActivity anchor = start(ZhuboRtcLiveActivity.class, new Intent());
        ((EditText) anchor.findViewById(R.id.live_title)).setText("Night songs");
        anchor.findViewById(R.id.startlive).performClick();
        // Passes only once the anchor's open room carries the title typed into the screen.
        assertTrue(awaitTrue(() -> liveRoomOf("1001") != null && "Night songs".equals(liveRoomOf("1001").get("roomTitle").getAsString()), 10000));
    }

    @Test
    public void goingLiveWithoutBeingAnAnchorIsRefusedOnTheScreen() {
        // Signs in as an account that the server refuses as an anchor, so no room is opened.
        logIn("13800000002");
        // Starts each of the two screens fresh and expects the same refusal toast from both.
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(ThjLiveActivity.class, ZhuboRtcLiveActivity.class)) {
            android.app.Activity anchor = start(screen, new Intent());
            anchor.findViewById(R.id.startlive).performClick();
            assertTrue(awaitTrue(() -> "对不起，你没有直播权限，请到招募页报名".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // The refused screen stays open instead of finishing.
            assertFalse(anchor.isFinishing());
        }
    }
}
