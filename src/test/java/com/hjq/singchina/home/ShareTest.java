package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.singchina.AppTestCase;
import com.hjq.singchina.R;
import com.hjq.singchina.live.activity.TXRtcPlayerSkinActivity;
import com.hjq.singchina.ui.activity.WdxqActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.widget.AndroidInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shares whose poster the server makes open the share sheet (a question, a lottery page, a live room). */
public class ShareTest extends AppTestCase {

    /** The share sheet opened after the tap, showing the poster where the screen shows one. */
    private static void assertShareSheet(Dialog before, boolean poster) {
        assertTrue(awaitTrue(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list) != null, 10000));
        assertEquals(poster, ShadowDialog.getLatestDialog().findViewById(R.id.img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void questionLotteryPageAndLiveRoomOpenTheShareSheet() {
        logIn("13800000003");
        // a question's 分享
        WdxqActivity.GoWdxqActivity(RuntimeEnvironment.getApplication(), "q1");
        WdxqActivity question = start(WdxqActivity.class, awaitStarted(5000));
        assertTrue(awaitTrue(() -> ((TextView) question.findViewById(R.id.wdtitle)).length() > 0, 10000));
        question.findViewById(R.id.share).performClick();
        assertShareSheet(null, false);

        // the lottery page that the Mine tab's banner names: its script asks for the share
        WebActivity page = start(WebActivity.class, new Intent().putExtra("webUrl", backend().url() + "html/minebanner.html?lotteryId=L1"));
        // its own 分享 does nothing before the page has told its share data
        page.findViewById(R.id.share).performClick();
        AndroidInterface android = HomeCase.bridge(page);
        Dialog questionSheet = ShadowDialog.getLatestDialog();
        android.share(false, "L1");
        assertShareSheet(questionSheet, true);
        assertEquals("1003", backend().store().find("lotteryShares", "lotteryId", "L1").get("userId").getAsString());

        // a live room's 分享
        Dialog lotterySheet = ShadowDialog.getLatestDialog();
        android.WatchLive("room-101");
        TXRtcPlayerSkinActivity room = start(TXRtcPlayerSkinActivity.class, awaitStarted(10000));
        assertTrue(room.findViewById(R.id.live_fx).isShown());
        room.findViewById(R.id.live_fx).performClick();
        assertShareSheet(lotterySheet, true);
    }
}
