package com.hjq.singchina.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.hjq.singchina.AppTestCase;
import com.hjq.singchina.R;
import com.hjq.singchina.live.activity.NewPlayerSkinActivity;
import com.hjq.singchina.live.activity.TXRtcPlayerSkinActivity;
import com.hjq.singchina.live.livemoudle.live_chat_bean;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.singchina.widget.GiftView;
import com.hjq.singchina.widget.RankListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A server page's script opens a live room through the H5 bridge; the viewer chats and sends gifts. */
public class WatchLiveTest extends AppTestCase {

    /** Signs the seed user in as the user does; log-in and the home screen store the profile, IM role and the live gift list. */
    static void signIn(String phone) {
        logIn(phone);
        assertTrue(awaitTrue(() -> !SPUtils.getInstance().getString("livesonggift").isEmpty(), 10000));
    }

    /** The user allows what the live screens ask for: camera, microphone and storage. */
    static void grantLivePermissions() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Permission.CAMERA, Permission.RECORD_AUDIO,
                Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        // the device has shared storage (all-files access is looked up on it)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
    }

    /** The "android" object the app gives the server pages of WebActivity. */
    static AndroidInterface bridge() {
        WebActivity web = start(WebActivity.class, new Intent().putExtra("webUrl", backend().url() + "html/live.html"));
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        return (AndroidInterface) shadowOf(view).getJavascriptInterface("android");
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TXRtcPlayerSkinActivity enter(Runnable open) {
        open.run();
        Intent intent = awaitStarted(10000);
        assertNotNull("the bridge opened no room", intent);
        TXRtcPlayerSkinActivity room = start(TXRtcPlayerSkinActivity.class, intent);
        // the screen fetches the viewer's coins itself; the gift dialog checks them before sending
        assertTrue(awaitTrue(() -> !SPUtils.getInstance().getString("balancenum").isEmpty(), 10000));
        return room;
    }

    /** Taps a control that the screen shows. */
    static void tapShown(View control) {
        assertTrue(control.isShown());
        control.performClick();
        awaitTrue(() -> false, 200);
    }

    /** Opens the gift dialog through the room's gift icon, picks the first gift and sends one. */
    private static void sendFirstGift(TXRtcPlayerSkinActivity room, java.util.function.Consumer<View> beforeSend) {
        sendFirstGift(room, () -> tapShown(room.findViewById(R.id.live_lw)), beforeSend);
    }

    private static void sendFirstGift(TXRtcPlayerSkinActivity room, Runnable open, java.util.function.Consumer<View> beforeSend) {
        open.run();
        GiftView gifts = fragment(room.getSupportFragmentManager(), GiftView.class);
        assertNotNull(gifts);
        GridView grid = find(gifts.getView().findViewById(R.id.shfw_vp), GridView.class);
        grid.performItemClick(null, 0, 0);
        beforeSend.accept(gifts.getView());
        gifts.getView().findViewById(R.id.sendgift).performClick();
    }

    private static JsonObject wallet(String userId) {
        return backend().store().find("wallets", "userId", userId);
    }

    @Test
    public void watchFromTheBridgeChatAndSendAGift() {
        signIn("13800000003");
        TXRtcPlayerSkinActivity room = enter(() -> bridge().WatchLive("room-101"));
        assertEquals("Folk night", ((TextView) room.findViewById(R.id.zb_name)).getText().toString());
        assertEquals("Lin", ((TextView) room.findViewById(R.id.zd_name)).getText().toString());
        JsonObject stored = backend().store().find("liveRooms", "roomId", "room-101");
        assertTrue(awaitTrue(() -> stored.getAsJsonArray("members").toString().contains("1003"), 5000));

        // chat: the line goes to the room's IM group and shows in the room's chat list, once
        room.findViewById(R.id.live_dm).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("Hello Lin");
        find(input.getWindow().getDecorView(), android.widget.Button.class).performClick();
        RecyclerView chat = room.findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> lines(chat, "Hello Lin") > 0, 5000));
        awaitTrue(() -> false, 300);
        assertEquals(1, lines(chat, "Hello Lin"));

        // the audience count opens the room's ranking
        tapShown(room.findViewById(R.id.trview).findViewById(R.id.roomnum));
        RankListView ranking = fragment(room.getSupportFragmentManager(), RankListView.class);
        assertTrue(ranking.getDialog().isShowing());
        ranking.dismiss();

        // gift: one clap, the first of the live gifts the home screen fetched (2 coins, 20 hot), from the viewer's 1000 coins
        sendFirstGift(room, dialog -> { });
        assertTrue(awaitTrue(() -> wallet("1003").get("balance").getAsInt() == 998, 5000));
        assertEquals(140, stored.get("hot").getAsInt());
        assertTrue(awaitTrue(() -> "998".equals(SPUtils.getInstance().getString("balancenum")), 5000));
    }

    @Test
    public void rankingClosedBeforeItLoads() {
        signIn("13800000003");
        TXRtcPlayerSkinActivity room = enter(() -> bridge().WatchLive("room-101"));
        // a gift puts the viewer on the room's ranking
        sendFirstGift(room, dialog -> { });
        assertTrue(awaitTrue(() -> wallet("1003").get("balance").getAsInt() == 998, 5000));
        room.findViewById(R.id.trview).findViewById(R.id.roomnum).performClick();
        room.getSupportFragmentManager().executePendingTransactions();
        RankListView ranking = fragment(room.getSupportFragmentManager(), RankListView.class);
        ranking.dismiss();
        room.getSupportFragmentManager().executePendingTransactions();
        // the ranking's answer arrives after the sheet is gone
        awaitTrue(() -> false, 1000);
        assertFalse(room.isFinishing());
    }

    @Test
    public void giftRefusedWhenTheCoinsRanOutMeanwhile() {
        signIn("13800000003");
        TXRtcPlayerSkinActivity room = enter(() -> bridge().WatchLive("room-101"));
        // the screen cached 1000 coins; meanwhile they were spent elsewhere
        sendFirstGift(room, dialog -> wallet("1003").addProperty("balance", 1));
        assertTrue(awaitTrue(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d == null ? null : d.findViewById(R.id.tv_message_message);
            return message != null && d.isShowing() && "您当前星币不够送出这么多礼物".equals(message.getText().toString());
        }, 5000));
        assertEquals(1, wallet("1003").get("balance").getAsInt());
        assertEquals(120, backend().store().find("liveRooms", "roomId", "room-101").get("hot").getAsInt());
    }

    @Test
    public void watchTheContestRoomAndGiveAPlayerAGift() {
        grantLivePermissions();
        signIn("13800000003");
        TXRtcPlayerSkinActivity room = enter(() -> bridge().watchRTC(""));
        assertEquals("好声音官方赛事", ((TextView) room.findViewById(R.id.zb_name)).getText().toString());
        // the room's popularity is its players' (30 and 12)
        assertEquals("42人气值", ((TextView) room.findViewById(R.id.zb_id)).getText().toString());
        // the contest room shows no gift icon (the app builds its room without showGiftButton): the server's pages
        // open the gift panel through the app's android.sendgift, and the gift goes to a player chosen in it first
        sendFirstGift(room, () -> {
            assertFalse(room.findViewById(R.id.live_lw).isShown());
            bridge().sendgift("");
            awaitTrue(() -> false, 200);
        }, dialog -> {
            RecyclerView players = dialog.findViewById(R.id.playerl);
            assertTrue(awaitTrue(() -> players.getChildCount() == 2, 5000));
            players.getChildAt(1).findViewById(R.id.parent).performClick();
        });
        assertTrue(awaitTrue(() -> wallet("1003").get("balance").getAsInt() == 998, 5000));
        assertEquals(32, backend().store().find("rtcPlayers", "roomId", "player-2").get("hot").getAsInt());
        assertEquals(30, backend().store().find("rtcPlayers", "roomId", "player-1").get("hot").getAsInt());
    }

    /** Lin's device in the contest room's IM group. */
    private static JsonObject linInTheContestGroup() {
        JsonObject member = new JsonObject();
        member.addProperty("identifier", "1001");
        member.addProperty("groupId", "@TGS#rtc201");
        device("13800000001", "im/join_group", member.toString());
        return member;
    }

    /** The contest room opened in NewPlayerSkinActivity, with the extras the bridge gives the watch screen. */
    private static NewPlayerSkinActivity contestRoomOnTheOtherScreen(String phone) {
        grantLivePermissions();
        signIn(phone);
        bridge().watchRTC("");
        Intent intent = awaitStarted(10000).setClass(RuntimeEnvironment.getApplication(), NewPlayerSkinActivity.class);
        return start(NewPlayerSkinActivity.class, intent);
    }

    /** Types a line in the screen's chat input and sends it, pinned or not (the host's input has the pin box). */
    private static void say(NewPlayerSkinActivity room, String text, boolean pinned) {
        room.findViewById(R.id.live_dm).performClick();
        View bar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (pinned) {
            find(bar, android.widget.CheckBox.class).setChecked(true);
        }
        find(bar, EditText.class).setText(text);
        view(bar, android.widget.Button.class, b -> !(b instanceof android.widget.CompoundButton)).performClick();
    }

    @Test
    public void theOtherContestScreenNamesItsTutorsChatsInTheRoomsGroupAndShares() {
        JsonObject lin = linInTheContestGroup();
        NewPlayerSkinActivity room = contestRoomOnTheOtherScreen("13800000003");
        assertEquals("Judge Lu", ((TextView) room.findViewById(R.id.teacher_name1)).getText().toString());

        say(room, "Hello judges", false);
        assertTrue(awaitTrue(() -> device("13800000001", "im/poll_msgs", lin.toString()).toString().contains("Hello judges"), 5000));

        Dialog input = ShadowDialog.getLatestDialog();
        room.findViewById(R.id.live_fx).performClick();
        assertTrue(awaitTrue(() -> ShadowDialog.getLatestDialog() != input && ShadowDialog.getLatestDialog().isShowing(), 5000));
    }

    @Test
    public void theHostOnTheOtherContestScreenPinsALineAndMutesAViewer() {
        JsonObject lin = linInTheContestGroup();
        NewPlayerSkinActivity room = contestRoomOnTheOtherScreen("13800000004");
        say(room, "Welcome all", true);
        assertEquals("好声音主持人", ((TextView) room.findViewById(R.id.zd_name)).getText().toString());
        String[] came = {""};
        assertTrue(awaitTrue(() -> (came[0] += device("13800000001", "im/poll_msgs", lin.toString())).contains("Welcome all"), 5000));
        // it goes as the room's pinned message (type 3)
        assertTrue(came[0], came[0].contains("\\\"type\\\":\\\"3\\\",\\\"msg\\\":\\\"Welcome all"));

        // Lin says something; the host taps the line and mutes Lin
        JsonObject line = new JsonObject();
        for (String[] field : new String[][]{{"type", "1"}, {"groupId", "@TGS#rtc201"}, {"userId", "1001"}, {"userName", "Lin"}, {"msg", "Hi all"}}) {
            line.addProperty(field[0], field[1]);
        }
        JsonObject message = lin.deepCopy();
        message.add("texts", new com.google.gson.JsonArray());
        message.getAsJsonArray("texts").add(line.toString());
        device("13800000001", "im/send_group_msg", message.toString());
        RecyclerView chat = room.findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> lines(chat, "Hi all") > 0, 5000));
        for (int i = 0; i < chat.getChildCount(); i++) {
            View row = chat.getChildAt(i);
            if (((TextView) row.findViewById(R.id.text)).getText().toString().contains("Hi all")) {
                row.findViewById(R.id.ll).performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertTrue(awaitTrue(() -> backend().store().find("rtcRooms", "roomId", "rtc-201").toString().contains("\"muted\":[\"1001\"]"), 5000));
    }

    @SuppressWarnings("unchecked")
    private static int lines(RecyclerView chat, String text) {
        int n = 0;
        for (live_chat_bean line : ((BaseQuickAdapter<live_chat_bean, ?>) chat.getAdapter()).getData()) {
            n += text.equals(line.getText()) ? 1 : 0;
        }
        return n;
    }
}
