/*
 * Drives the live-room screens under Robolectric against the test backend, checking seat linking,
 * the host's controls, the contest judge's turn, course sales, muting and the end of a live. Each
 * test signs a seed user in, opens a watch or anchor screen, and taps controls through helpers
 * that first run pending main-looper work. It then polls tables of the backend's store (liveRooms,
 * rtcRooms) with awaitTrue until the expected state appears or the timeout fails the assertion.
 * The tests call signIn again before acting on a screen as a different user. seats() flattens a
 * room's userId@position lists into one string, so a whole seat list is compared at once.
 */
package com.hjq.singchina.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.singchina.AppTestCase;
import com.hjq.singchina.R;
import com.hjq.singchina.live.activity.TXRtcPlayerSkinActivity;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.ZhuboRtcLiveActivity;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.dialog.GwkcView;
import com.hjq.singchina.ui.dialog.PagerBottomPopup;
import com.hjq.singchina.widget.LiveMicOtherView;
import com.hjq.singchina.widget.LmglView;
import com.hjq.singchina.widget.YqgzlxView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Linking viewers to seats, the host's controls, the contest judge's turn and the courses an anchor puts on sale.
 * What reaches a room's screens through its IM group (the members' lines and the server's notices), the other
 * members' part done over HTTP as their devices would.
 */
public class RoomControlsTest extends AppTestCase {

    /** room-101's IM group, the one the watch screen talks in. */
    private static final String GROUP = "@TGS#aHXQ3Y4HJ";

    /** The host Fang's device calls the room's endpoint (api/app/<name>) with these fields of room-101. */
    private static void host(String name, String fields) {
        // fields is joined in as a raw JSON fragment without braces, so "\"status\": 2" becomes
        // {"roomId": "room-101", "status": 2}; a call that does not report success fails the test
        // at once.
        assertTrue(device("13800000004", "api/app/" + name, "{\"roomId\": \"room-101\", " + fields + "}").get("success").getAsBoolean());
    }

    /** Whether a toast with that text was shown. */
    private static boolean toasted(String text) {
        // Checks toasts whose text was set directly first; toasts built with a custom view are
        // searched in the loop below.
        if (org.robolectric.shadows.ShadowToast.showedToast(text)) {
            return true;
        }
        for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts without a custom view are skipped, and a match needs a TextView whose text
            // equals the whole string.
            if (toast.getView() != null && view(toast.getView(), TextView.class, t -> text.contentEquals(t.getText())) != null) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject room(String roomId) {
        return backend().store().find("liveRooms", "roomId", roomId);
    }

    /** The anchor Lin goes live on the RTC anchor screen (her room-101 ends); the new room's id. */
    private static String goLive(ZhuboRtcLiveActivity[] screen) {
        // 13800000001 is the anchor whose rooms carry anchorId 1001, which the poll below looks
        // for.
        WatchLiveTest.signIn("13800000001");
        screen[0] = start(ZhuboRtcLiveActivity.class, new Intent());
        screen[0].findViewById(R.id.startlive).performClick();
        String[] roomId = new String[1];
        // the answer has reached the screen once it hides 开始直播
        assertTrue(awaitTrue(() -> {
            // Cleared on every poll, so an id seen on an earlier poll cannot satisfy a later
            // check.
            roomId[0] = null;
            // Every room is scanned and the last live room of anchor 1001 wins; room-101 is
            // excluded below, so the poll waits for the newly created room rather than accepting
            // the seed room.
            for (JsonElement e : backend().store().table("liveRooms")) {
                JsonObject room = e.getAsJsonObject();
                roomId[0] = room.get("anchorId").getAsString().equals("1001") && room.get("isLive").getAsBoolean() ? room.get("roomId").getAsString() : roomId[0];
            }
            return roomId[0] != null && !roomId[0].equals("room-101") && !screen[0].findViewById(R.id.startlive).isShown();
        }, 10000));
        return roomId[0];
    }

    private static TXRtcPlayerSkinActivity watch(String phone, String roomId) {
        WatchLiveTest.signIn(phone);
        // enter runs the bridge call, starts the watch screen with the intent it fired and waits
        // until the viewer's coin balance is cached.
        return WatchLiveTest.enter(() -> WatchLiveTest.bridge().WatchLive(roomId));
    }

    private static <T extends View> T shown(View root, Class<T> type) {
        // Returns the first shown view of that type; the assertion message names the type when
        // none shows.
        T v = view(root, type, x -> x.isShown());
        assertNotNull(type.getSimpleName() + " not shown", v);
        return v;
    }

    private static TextView word(View root, String text) {
        // Exact whole-text match, and only on shown views; null when nothing matches.
        return view(root, TextView.class, t -> t.isShown() && text.contentEquals(t.getText()));
    }

    /** The frames of the last changes run (a list's relayout, a popup's slide-in). */
    private static void frames() {
        // Runs main-looper work due within 300 ms of simulated time, so posted relayouts and
        // slide-ins have happened before a view is read or tapped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** The list's row shown at that place once the list is laid out again. */
    private static View row(RecyclerView list, int i) {
        frames();
        // getChildAt counts laid-out children, not adapter positions, so 0 is the first row on
        // screen.
        return list.getChildAt(i);
    }

    /** Taps a control that shows and lies on the screen. */
    private static void press(View v) {
        frames();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        android.util.DisplayMetrics screen = v.getResources().getDisplayMetrics();
        // Rejects a view that is shown but laid out partly off the display, such as one at x =
        // -10, which performClick alone would still accept.
        assertTrue(v + " lies off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= screen.widthPixels && at[1] + v.getHeight() <= screen.heightPixels);
        WatchLiveTest.tapShown(v);
    }

    /** Taps the control that shows the word (or the control around it that takes the tap). */
    private static void tap(View root, String text) {
        View v = word(root, text);
        assertNotNull(text + " not shown", v);
        // Climbs from the text to the nearest ancestor with a click listener, since row labels are
        // often plain TextViews inside a clickable layout.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        press(v);
    }

    /** The host's link-mode sheet: 多人连麦 opens the room's four seats. */
    private static void openLinking(androidx.fragment.app.FragmentActivity screen) {
        press(screen.findViewById(R.id.live_mic));
        // The LiveMicOtherView sheet is a fragment opened by live_mic; its live_manylm control is
        // what the tests expect to set allowConnection to 2.
        press(fragment(screen.getSupportFragmentManager(), LiveMicOtherView.class).getView().findViewById(R.id.live_manylm));
    }

    /** Taps an empty seat and chooses 视频连线. */
    private static void apply(TXRtcPlayerSkinActivity viewer, int seat) {
        // seat is a view id such as R.id.empty_imageview2; its tap opens a dialog, and the latest
        // dialog is searched for 视频连线.
        press(viewer.findViewById(seat));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频连线");
    }

    /** The rows of a list (the load-more row aside). */
    private static int count(RecyclerView list) {
        // -1 while no adapter is set, so a poll for count == n keeps waiting; getData holds only
        // the data rows, without the load-more row.
        return list.getAdapter() == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String seats(JsonObject room, String list) {
        StringBuilder s = new StringBuilder();
        // A missing list reads as empty, giving "". For example, [{userId 1003, position 2},
        // {userId 1002, position 3}] gives "1003@2 1002@3", and trim drops the trailing space.
        for (JsonElement e : room.has(list) ? room.getAsJsonArray(list) : new JsonArray()) {
            s.append(e.getAsJsonObject().get("userId").getAsString()).append('@').append(e.getAsJsonObject().get("position").getAsInt()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void aViewerAppliesForASeatOnceTheHostOpensLinkingAndCanWithdraw() {
        JsonObject room = room("room-101");
        // The viewer enters before linking opens, which is why the seat is hidden in the check
        // below.
        TXRtcPlayerSkinActivity viewer = watch("13800000003", "room-101");
        // linking is closed: no seat shows
        assertFalse(viewer.findViewById(R.id.empty_imageview2).isShown());

        // The host opens the same room under their own account, 13800000004.
        TXRtcPlayerSkinActivity host = watch("13800000004", "room-101");
        openLinking(host);
        assertTrue(awaitTrue(() -> room.get("allowConnection").getAsInt() == 2, 5000));

        // a viewer who enters once linking is open by invitation finds the seats
        viewer = watch("13800000003", "room-101");
        apply(viewer, R.id.empty_imageview2);
        // Applicant 1003 sits at position 2, matching the tapped seat empty_imageview2.
        assertTrue(awaitTrue(() -> "1003@2".equals(seats(room, "applicants")), 5000));
        tap(viewer.getWindow().getDecorView(), "断开连线");
        assertTrue(awaitTrue(() -> seats(room, "applicants").isEmpty(), 5000));
        // Applying again after withdrawing is accepted, so a withdrawal does not block a later
        // application.
        apply(viewer, R.id.empty_imageview2);
        assertTrue(awaitTrue(() -> "1003@2".equals(seats(room, "applicants")), 5000));
    }

    @Test
    public void theHostAnswersApplicationsManagesTheLinkedAndInvites() {
        ZhuboRtcLiveActivity[] anchor = new ZhuboRtcLiveActivity[1];
        String roomId = goLive(anchor);
        JsonObject room = room(roomId);
        openLinking(anchor[0]);
        assertTrue(awaitTrue(() -> room.get("allowConnection").getAsInt() == 2, 5000));
        // 1004 only watches, so later he is one of the members the host can invite.
        watch("13800000004", roomId);
        apply(watch("13800000003", roomId), R.id.empty_imageview2);
        apply(watch("13800000002", roomId), R.id.empty_imageview3);
        // Applicants are listed in the order they applied, each with the seat they tapped.
        assertTrue(awaitTrue(() -> "1003@2 1002@3".equals(seats(room, "applicants")), 5000));

        // the anchor's link sheet lists both: agree to the first, refuse the second
        WatchLiveTest.signIn("13800000001");
        press(anchor[0].findViewById(R.id.live_mic));
        LmglView links = shown(anchor[0].getWindow().getDecorView(), LmglView.class);
        RecyclerView rows = links.findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> count(rows) == 2, 5000));
        tap(row(rows, 0), "同意");
        // Agreeing moves 1003 into connectedUsers and removes the row, so row 0 is then 1002's
        // application.
        assertTrue(awaitTrue(() -> "1003@2".equals(seats(room, "connectedUsers")) && count(rows) == 1, 5000));
        tap(row(rows, 0), "拒绝");
        assertTrue(awaitTrue(() -> seats(room, "applicants").isEmpty(), 5000));

        // 管理连线: the linked user's microphone off and on again
        tap(links, "管理连线");
        assertTrue(awaitTrue(() -> word(rows, "闭麦") != null, 5000));
        tap(rows, "闭麦");
        // connectedUsers holds only 1003 at this point, so the first entry is the user whose
        // microphone is switched.
        JsonObject linked = room.getAsJsonArray("connectedUsers").get(0).getAsJsonObject();
        assertTrue(awaitTrue(() -> !linked.get("enableMicrophone").getAsBoolean() && word(rows, "开麦") != null, 5000));
        tap(rows, "开麦");
        assertTrue(awaitTrue(() -> linked.get("enableMicrophone").getAsBoolean(), 5000));

        // invite a member not linked (1004 and 1002 watch; 1003 is linked)
        tap(links, "邀请连麦");
        YqgzlxView members = shown(anchor[0].getWindow().getDecorView(), YqgzlxView.class);
        RecyclerView memberRows = members.findViewById(R.id.rl);
        // Two rows: 1004 and 1002, with the linked 1003 left out.
        assertTrue(awaitTrue(() -> count(memberRows) == 2, 5000));
        EditText search = members.findViewById(R.id.search_et);
        // The search runs on the IME search action rather than on each keystroke, so the text
        // alone does not filter the list.
        search.setText("Host");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(awaitTrue(() -> count(memberRows) == 1, 5000));
        tap(row(memberRows, 0), "邀请");
        assertTrue(awaitTrue(() -> word(memberRows, "已邀请") != null, 5000));
        // Read straight after the label shows, so the invitation is stored by the time the screen
        // answers.
        assertEquals("1004@1", seats(room, "invited"));
    }

    @Test
    public void theContestJudgeTurnsForTheSingerOnce() {
        // The contest room asks for camera, microphone and storage, which grantLivePermissions
        // provides.
        WatchLiveTest.grantLivePermissions();
        WatchLiveTest.signIn("13800000005");
        // watchRTC("") opens the contest room stored as rtc-201.
        TXRtcPlayerSkinActivity room = WatchLiveTest.enter(() -> WatchLiveTest.bridge().watchRTC(""));
        JsonObject contest = backend().store().find("rtcRooms", "roomId", "rtc-201");
        press(room.findViewById(R.id.pai_img));
        assertTrue(awaitTrue(() -> contest.get("trunPublicReviewCnt").getAsInt() == 1, 5000));
        press(room.findViewById(R.id.pai_img));
        // Only a 300 ms wait, so a second request from the repeated press would have reached the
        // store before the check.
        awaitTrue(() -> false, 300);
        assertEquals(1, contest.get("trunPublicReviewCnt").getAsInt());
    }

    @Test
    public void theAnchorPutsCoursesOnSaleAndAViewerOpensTheOneLeft() {
        ZhuboRtcLiveActivity[] anchor = new ZhuboRtcLiveActivity[1];
        String roomId = goLive(anchor);
        JsonObject room = room(roomId);
        press(anchor[0].findViewById(R.id.live_shoping));
        PagerBottomPopup shop = shown(anchor[0].getWindow().getDecorView(), PagerBottomPopup.class);
        RecyclerView rows = shop.findViewById(R.id.rl);
        // All four courses are listed before any search.
        assertTrue(awaitTrue(() -> count(rows) == 4, 5000));
        EditText search = shop.findViewById(R.id.search_et);
        search.setText("ing");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(awaitTrue(() -> count(rows) == 2, 5000));
        // A course put on sale leaves this list, so after the first 上架 the other match becomes row
        // 0.
        tap(row(rows, 0), "上架");
        assertTrue(awaitTrue(() -> count(rows) == 1, 5000));
        tap(row(rows, 0), "上架");
        // goods keeps the course ids in the order they were put on sale.
        assertTrue(awaitTrue(() -> "[\"ct1\",\"ct3\"]".equals(room.getAsJsonArray("goods").toString()), 5000));
        assertEquals(1, room.get("onSale").getAsInt());

        tap(shop, "在售课程");
        // The on-sale tab hides the search box that the first tab showed.
        assertFalse(search.isShown());
        assertTrue(awaitTrue(() -> count(rows) == 2 && word(rows, "Pitch training") != null, 5000));
        // Row 0 of the on-sale tab is ct1, so taking it off leaves only ct3.
        tap(row(rows, 0), "下架");
        assertTrue(awaitTrue(() -> "[\"ct3\"]".equals(room.getAsJsonArray("goods").toString()), 5000));

        // the viewer's 挂件 lists the course left; 去抢购 opens it; bought, it reads 已购买
        TXRtcPlayerSkinActivity viewer = watch("13800000003", roomId);
        press(viewer.findViewById(R.id.live_shoping));
        RecyclerView goods = shown(viewer.getWindow().getDecorView(), GwkcView.class).findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> word(goods, "去抢购") != null, 5000));
        assertEquals(1, count(goods));
        assertNotNull(word(goods, "Pitch training"));
        tap(goods, "去抢购");
        // awaitStarted returns the intent of the next started activity, here the course page.
        Intent course = awaitStarted(5000);
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("ct3", course.getStringExtra("classId"));

        JsonObject bought = new JsonObject();
        bought.addProperty("userId", "1003");
        bought.addProperty("courseTypeId", "ct3");
        // The purchase is written straight into the store, as if bought elsewhere, before the
        // sheet is opened again.
        backend().store().table("coursePurchases").add(bought);
        press(viewer.findViewById(R.id.live_shoping));
        assertTrue(awaitTrue(() -> {
            // Looked up again on each poll, since the reopened sheet may be a new GwkcView
            // instance.
            GwkcView again = view(viewer.getWindow().getDecorView(), GwkcView.class, v -> v.isShown());
            return again != null && word(again, "已购买") != null && word(again, "去抢购") == null;
        }, 5000));
    }

    @Test
    public void theHostOpensTheLinkSheetOnceLinkingIsOpenAndIsToldNothingOfARefusedInvitation() {
        TXRtcPlayerSkinActivity host = watch("13800000004", "room-101");
        openLinking(host);
        // the server's notice 24 shows the four seats
        assertTrue(awaitTrue(() -> host.findViewById(R.id.ztbj).isShown(), 5000));
        // With linking open, live_mic shows the LmglView sheet instead of the link-mode choice.
        press(host.findViewById(R.id.live_mic));
        LmglView links = shown(host.getWindow().getDecorView(), LmglView.class);

        // Teacher Wang's device watches; the host invites him from the sheet and he refuses (no words are meant for that)
        assertTrue(device("13800000003", "api/app/tm_join", "{\"roomId\": \"room-101\"}").get("success").getAsBoolean());
        tap(links, "邀请连麦");
        RecyclerView members = shown(host.getWindow().getDecorView(), YqgzlxView.class).findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> count(members) == 1, 5000));
        tap(row(members, 0), "邀请");
        // Only the user is checked, not the seat number the host's screen chose.
        assertTrue(awaitTrue(() -> seats(room("room-101"), "invited").startsWith("1003@"), 5000));
        assertTrue(device("13800000003", "api/app/approval", "{\"roomId\": \"room-101\", \"accountId\": \"1003\", \"opType\": 0}").get("success").getAsBoolean());
        // Checked without polling, so the invitation is already cleared when the refusal call
        // returns.
        assertEquals("", seats(room("room-101"), "invited"));
        // Waits the full 1.5 s and expects that no such toast appears on the host's screen.
        assertFalse(awaitTrue(() -> toasted("主播拒绝了您的连麦申请"), 1500));
    }

    @Test
    public void aViewersLineShowsOnTheHostsScreenAndOnceMutedTheirNextLineIsRefused() {
        TXRtcPlayerSkinActivity host = watch("13800000004", "room-101");
        // Teacher Wang's device joins the room's group and says hello
        JsonObject line = new JsonObject();
        // Every field is a string, type included, because the line is built from string pairs.
        for (String[] field : new String[][]{{"type", "1"}, {"groupId", GROUP}, {"userId", "1003"}, {"userName", "Teacher Wang"}, {"msg", "Hello all"}}) {
            line.addProperty(field[0], field[1]);
        }
        JsonObject message = new JsonObject();
        message.addProperty("identifier", "1003");
        message.addProperty("groupId", GROUP);
        // The device joins the group before sending, since its line is posted to that group.
        device("13800000003", "im/join_group", message.toString());
        // texts carries the line as a JSON string, not as a nested object.
        message.add("texts", new JsonArray());
        message.getAsJsonArray("texts").add(line.toString());
        device("13800000003", "im/send_group_msg", message.toString());
        RecyclerView chat = host.findViewById(R.id.rl);
        // The chat row reads "userName : msg".
        assertTrue(awaitTrue(() -> word(chat, "Teacher Wang : Hello all") != null, 5000));
        tap(chat, "Teacher Wang : Hello all");
        // Tapping the line opens a confirm dialog, and 确定 mutes its sender; the room record then
        // gains a muted entry.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(awaitTrue(() -> room("room-101").has("muted"), 5000));

        TXRtcPlayerSkinActivity viewer = watch("13800000003", "room-101");
        viewer.findViewById(R.id.live_dm).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        WatchLiveTest.find(input.getWindow().getDecorView(), EditText.class).setText("Still here");
        WatchLiveTest.find(input.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // The refusal toast carries the server's reason after the fixed prefix.
        assertTrue(awaitTrue(() -> toasted("发送弹幕失败,尝试联系管理员或重新登录:您已被禁言"), 5000));
        assertNull(word(viewer.findViewById(R.id.rl), "Teacher Wang : Still here"));
    }

    @Test
    public void theHostRefusesThenAgreesToAViewersSeatAndTurnsTheirMicrophoneOffAndOn() {
        TXRtcPlayerSkinActivity viewer = watch("13800000003", "room-101");
        // status 2 opens linking over HTTP, and the viewer's seat area ztbj appears once that
        // reaches the screen.
        host("connectenable", "\"status\": 2");
        assertTrue(awaitTrue(() -> viewer.findViewById(R.id.ztbj).isShown(), 5000));
        apply(viewer, R.id.empty_imageview2);
        assertTrue(awaitTrue(() -> "1003@2".equals(seats(room("room-101"), "applicants")), 5000));
        // opType 0 refuses the application; opType 1 below agrees.
        host("approval", "\"accountId\": \"1003\", \"opType\": 0");
        assertTrue(awaitTrue(() -> toasted("主播拒绝了您的连麦申请"), 5000));

        // Clears the tracked dialogs, so apply's lookup of the latest dialog cannot pick up a
        // dialog from the refused round.
        ShadowDialog.reset();
        apply(viewer, R.id.empty_imageview2);
        assertTrue(awaitTrue(() -> "1003@2".equals(seats(room("room-101"), "applicants")), 5000));
        host("approval", "\"accountId\": \"1003\", \"opType\": 1");
        // On agreement, seat 2 shows the video player and hides the empty seat image.
        assertTrue(awaitTrue(() -> viewer.findViewById(R.id.video_player2).isShown() && !viewer.findViewById(R.id.empty_imageview2).isShown(), 5000));
        // connectmanage with opType 0 turns the linked user's microphone off, and opType 1 turns
        // it back on.
        host("connectmanage", "\"accountId\": \"1003\", \"opType\": 0");
        assertTrue(awaitTrue(() -> toasted("您已被主播闭麦"), 5000));
        host("connectmanage", "\"accountId\": \"1003\", \"opType\": 1");
        assertTrue(awaitTrue(() -> toasted("主播打开你的麦克风"), 5000));
    }

    @Test
    public void anInvitedViewerAcceptsAndTakesTheSeat() {
        TXRtcPlayerSkinActivity viewer = watch("13800000003", "room-101");
        // The invitation is sent only after 1003 is listed among the room's members.
        assertTrue(awaitTrue(() -> room("room-101").getAsJsonArray("members").toString().contains("1003"), 5000));
        host("connectenable", "\"status\": 2");
        // position 3 is the seat that video_player3 and 1003@3 refer to below.
        host("roominvite", "\"accountId\": \"1003\", \"position\": 3");
        assertTrue(awaitTrue(() -> ShadowDialog.getLatestDialog() != null && word(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请连线") != null, 5000));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "接受连线");
        assertTrue(awaitTrue(() -> viewer.findViewById(R.id.video_player3).isShown() && "1003@3".equals(seats(room("room-101"), "connectedUsers")), 5000));
    }

    @Test
    public void theViewerSeesTheAnchorsCoursesComeAndGoAndTheEndOfTheLive() {
        TXRtcPlayerSkinActivity viewer = watch("13800000003", "room-101");
        View shop = viewer.findViewById(R.id.live_shoping);
        assertTrue(shop.isShown());
        // The anchor's device changes the on-sale courses, and the viewer's shop icon hides with
        // ct2 off and shows again with ct1 on.
        assertTrue(device("13800000001", "api/app/goodsmanage", "{\"themeId\": \"ct2\", \"isOn\": 0}").get("success").getAsBoolean());
        assertTrue(awaitTrue(() -> !shop.isShown(), 5000));
        assertTrue(device("13800000001", "api/app/goodsmanage", "{\"themeId\": \"ct1\", \"isOn\": 1}").get("success").getAsBoolean());
        assertTrue(awaitTrue(shop::isShown, 5000));

        // Ending the live from the anchor's device opens LiveEndActivity on the viewer's device,
        // passes hot as the string "120" and finishes the watch screen.
        assertTrue(device("13800000001", "api/app/livestop", "{}").get("success").getAsBoolean());
        Intent end = awaitStarted(5000);
        assertEquals(com.hjq.singchina.live.activity.LiveEndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("120", end.getStringExtra("hot"));
        assertTrue(viewer.isFinishing());
    }
}
