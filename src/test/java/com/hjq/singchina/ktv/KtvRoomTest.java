package com.hjq.singchina.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hjq.singchina.AppTestCase;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.CreateKtvRoomActivity;
import com.hjq.singchina.ui.activity.KTVSongRoomListActivity;
import com.hjq.singchina.ui.activity.KtvRoomActivity;
import com.hjq.singchina.ui.activity.PhotoActivity;
import com.hjq.singchina.ui.dialog.PeopleInfoView;
import com.hjq.singchina.ui.fragment.KtvSongFragment;
import com.hjq.singchina.ui.fragment.KtvSongPointFragment;

import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.IMediaPlayer;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** KTV rooms: the room list, creating a room, joining it, the mic, the song queue, leaving. */
public class KtvRoomTest extends AppTestCase {

    @Before
    public void signIn() {
        logIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        // Robolectric has no storage volume, which the all-files access check reads.
        ShadowEnvironment.addExternalDir("sdcard");
        // the device plays any song file as an hour long (so no song ends while a test runs)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // ButterKnife turns its clicks back on from the main looper, which a test may end with unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Logs the seed user in as the user does; the app stores what it keeps of the user info. */
    /** The row at a position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int size(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static JsonObject room(String id) {
        return backend().store().find("ktvRooms", "roomId", id);
    }

    /** Joins a room from the list: the room opens with the members and the mic users the server has. */
    @Test
    public void roomFromTheListIsJoined() {
        Activity list = start(KTVSongRoomListActivity.class, null);
        RecyclerView rooms = list.findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> size(rooms) == 1, 5000));
        View first = row(rooms, 0);
        assertEquals("Teacher Wang的歌房", text(first, R.id.roomname));
        assertEquals("1人在线", text(first, R.id.num));

        first.findViewById(R.id.roomfm).performClick();
        Intent intent = awaitStarted(5000);
        assertNotNull(intent);
        assertEquals(KtvRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("room1", intent.getStringExtra("channelId"));
        assertTrue(room("room1").getAsJsonArray("members").contains(new JsonPrimitive("1001")));

        Activity room = start(KtvRoomActivity.class, intent);
        assertEquals("Teacher Wang的歌房", text(room, R.id.channlename));
        assertEquals("2人在线", text(room, R.id.onlinenum));
        RecyclerView speakers = room.findViewById(R.id.rvSpeakers);
        assertTrue(awaitTrue(() -> "Teacher Wang".equals(text(row(speakers, 0), R.id.tvName)), 5000));
        assertEquals("2", text(row(speakers, 1), R.id.tvName));
    }

    /** A new room gets the picked cover as uploaded and opens with its creator as owner; the owner's leaving closes it. */
    @Test
    public void createdRoomOpensWithTheUploadedCoverAndClosesWhenTheOwnerLeaves() {
        Activity create = start(CreateKtvRoomActivity.class, null);
        assertEquals("Lin的歌房", ((EditText) create.findViewById(R.id.et)).getText().toString());
        ((EditText) create.findViewById(R.id.et)).setText("Evening songs");
        create.findViewById(R.id.fengmian).performClick();
        Intent pick = awaitStarted(5000);
        assertEquals(PhotoActivity.class.getName(), pick.getComponent().getClassName());
        PhotoActivity photo = start(PhotoActivity.class, pick);
        Intent chooser = shadowOf(photo).getNextStartedActivityForResult().intent;
        byte[] picture = "a picture of the room".getBytes();
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        shadowOf(photo.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(photo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(awaitTrue(photo::isFinishing, 5000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        create.findViewById(R.id.create).performClick();
        Intent intent = awaitStarted(5000);
        assertNotNull(intent);
        assertEquals(KtvRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("enterRoomType", 0));
        JsonObject room = room(intent.getStringExtra("channelId"));
        assertEquals("Evening songs", room.get("roomTitle").getAsString());
        JsonObject upload = backend().store().table("uploads").get(0).getAsJsonObject();
        assertEquals(picture.length, upload.get("size").getAsInt());
        assertEquals(upload.get("url").getAsString(), room.get("cover").getAsString());

        KtvRoomActivity owner = start(KtvRoomActivity.class, intent);
        assertEquals("Lin", text(row(owner.findViewById(R.id.rvSpeakers), 0), R.id.tvName));
        leave(owner);
        assertTrue(awaitTrue(owner::isFinishing, 5000));
        assertNull(room(intent.getStringExtra("channelId")));
    }

    /** Songs chosen in the room queue up on the server, the first one plays, a queued one is deleted. */
    @Test
    public void chosenSongsQueueUpTheFirstPlaysAndOneIsDeleted() {
        KtvRoomActivity room = joinRoom1();
        room.findViewById(R.id.diange).performClick();
        KtvSongFragment search = fragment(room, KtvSongFragment.class);
        RecyclerView songs = search.getView().findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> size(songs) == 3, 5000));
        row(songs, 0).findViewById(R.id.kge).performClick();
        assertTrue(awaitTrue(() -> "Blue Sky - Lin".equals(text(room, R.id.songname)), 5000));
        assertEquals("点歌成功~", ShadowToast.getTextOfLatestToast());
        // the chooser went on the mic, and the song plays once its files are downloaded
        RecyclerView speakers = room.findViewById(R.id.rvSpeakers);
        assertTrue(awaitTrue(() -> "演唱中".equals(text(row(speakers, 1), R.id.tvName)), 5000));
        IMediaPlayer player = ReflectionHelpers.getField(room, "mPlayer");
        assertTrue(awaitTrue(() -> player.getState() == Constants.MediaPlayerState.PLAYER_STATE_PLAYING, 5000));
        assertEquals(View.VISIBLE, room.findViewById(R.id.songcontrolll).getVisibility());

        room.findViewById(R.id.diange).performClick();
        row(songs, 1).findViewById(R.id.kge).performClick();
        // the choice is confirmed and the popup closes
        assertTrue(awaitTrue(() -> ShadowToast.shownToastCount() == 2, 5000));
        assertEquals(2, queue().size());
        KtvSongPointFragment queued = openQueue(room, 2);
        RecyclerView list = queued.getView().findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> size(list) == 2, 5000));
        assertEquals("Old Friends", text(row(list, 1), R.id.name));
        row(list, 1).findViewById(R.id.delect_icon).performClick();
        assertTrue(awaitTrue(() -> size(list) == 1, 5000));
        assertEquals(1, queue().size());
        assertEquals("6625526603", queue().get(0).getAsJsonObject().get("songCode").getAsString());
    }

    /** A member who chose a song is on the mic; going off it clears the seat and the member's songs. */
    @Test
    public void memberGoesOffTheMic() {
        queueSong("q1", "1001");
        room("room1").getAsJsonArray("mic").add("1001");
        KtvRoomActivity room = joinRoom1();
        RecyclerView speakers = room.findViewById(R.id.rvSpeakers);
        // joining plays the first song of the queue: the member's
        assertTrue(awaitTrue(() -> "演唱中".equals(text(row(speakers, 1), R.id.tvName)), 5000));

        row(speakers, 1).findViewById(R.id.ivHead).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PeopleInfoView info = (PeopleInfoView) room.getSupportFragmentManager().findFragmentByTag("");
        info.getView().findViewById(R.id.downmic).performClick();
        assertTrue(awaitTrue(() -> "2".equals(text(row(speakers, 1), R.id.tvName)), 5000));
        assertFalse(room("room1").getAsJsonArray("mic").contains(new JsonPrimitive("1001")));
        assertEquals(0, queue().size());
    }

    /** In the owner's room, a member's device joins the channel and its line shows; the owner's line reaches the member. */
    @Test
    public void aMembersLineShowsOnTheOwnersScreenAndTheOwnersLineReachesTheMember() {
        logIn("13800000003");
        KtvRoomActivity room = joinRoom1();
        assertEquals("1人在线", text(room, R.id.onlinenum));
        rtm("13800000004", "join_channel", null);
        assertTrue(awaitTrue(() -> "2人在线".equals(text(room, R.id.onlinenum)), 5000));
        rtm("13800000004", "send_channel_msg", "{\"ktvMsgType\":\"1\",\"uName\":\"Host Fang\",\"ktvMsgTxt\":\"Hello!\"}");
        RecyclerView chat = room.findViewById(R.id.chatrl);
        assertTrue(awaitTrue(() -> size(chat) == 1, 5000));
        assertEquals("Host Fang : Hello!", text(row(chat, 0), R.id.text));

        room.findViewById(R.id.chat).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        view(input, EditText.class, v -> true).setText("Welcome");
        view(input, android.widget.Button.class, v -> true).performClick();
        StringBuilder came = new StringBuilder();
        assertTrue(awaitTrue(() -> came.append(rtm("13800000004", "poll_events", null).get("data")).toString().contains("Welcome"), 5000));
    }

    /** In a room whose owner is another device, the owner's song start loads the song and the owner's close ends the room. */
    @Test
    public void theOwnersSongStartAndCloseReachAMembersRoom() {
        KtvRoomActivity room = joinRoom1();
        rtm("13800000003", "join_channel", null);
        JsonObject chosen = device("13800000003", "api/app/ktvsongchoose", "{\"roomId\": \"room1\", \"songCode\": \"6625526605\"}");
        String id = chosen.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        rtm("13800000003", "send_channel_msg", "{\"ktvMsgType\":\"24\",\"id\":\"" + id + "\",\"songCode\":\"6625526605\"}");
        assertTrue(awaitTrue(() -> "Rain Song - Chen".equals(text(room, R.id.songname)), 5000));

        rtm("13800000003", "send_channel_msg", "{\"ktvMsgType\":\"26\"}");
        assertTrue(awaitTrue(room::isFinishing, 5000));
        assertEquals("房间已关闭~", ShadowToast.getTextOfLatestToast());
        assertFalse(room("room1").getAsJsonArray("members").contains(new JsonPrimitive("1001")));
    }

    /** Only the owner or the chooser may delete a queued song: a member can't delete the owner's. */
    @Test
    public void memberCannotDeleteTheOwnersSong() {
        queueSong("q1", "1003");
        queueSong("q2", "1003");
        KtvRoomActivity room = joinRoom1();
        KtvSongPointFragment queued = openQueue(room, 2);
        RecyclerView list = queued.getView().findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> size(list) == 2, 5000));
        row(list, 1).findViewById(R.id.delect_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您并不是房主或者这首歌点歌的人，无法删除~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, queue().size());
    }

    /** The list asks for the next page of ten rooms when it is scrolled to its end. */
    @Test
    public void roomListLoadsTheNextPage() {
        for (int i = 2; i <= 11; i++) {
            JsonObject room = room("room1").deepCopy();
            room.addProperty("roomId", "room" + i);
            room.addProperty("roomTitle", "Room " + i);
            backend().store().table("ktvRooms").add(room);
        }
        Activity list = start(KTVSongRoomListActivity.class, null);
        RecyclerView rooms = list.findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> size(rooms) == 10, 5000));
        // laid out to its end, the list asks for the second page
        assertTrue(awaitTrue(() -> row(rooms, 9) != null && size(rooms) == 11, 5000));
        assertEquals("Room 11", text(row(rooms, 10), R.id.roomname));
    }

    /** A room closed after the list was loaded is not entered. */
    @Test
    public void closedRoomIsNotEntered() {
        Activity list = start(KTVSongRoomListActivity.class, null);
        RecyclerView rooms = list.findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> size(rooms) == 1, 5000));
        backend().store().table("ktvRooms").remove(room("room1"));
        row(rooms, 0).findViewById(R.id.roomfm).performClick();
        assertNull(awaitStarted(2000));
    }

    /** Another member's device (by phone) calls the RTM service's operation on room1's channel; the answer. */
    private static JsonObject rtm(String phone, String operation, String text) {
        JsonObject body = new JsonObject();
        body.add("identifier", backend().store().find("users", "mobilePhone", phone).get("userId"));
        body.addProperty("channelId", "room1");
        body.addProperty("text", text);
        return device(phone, "rtm/" + operation, body.toString());
    }

    /** Opens room1 from the room list as the app does. */
    private KtvRoomActivity joinRoom1() {
        Activity list = start(KTVSongRoomListActivity.class, null);
        RecyclerView rooms = list.findViewById(R.id.rl);
        assertTrue(awaitTrue(() -> size(rooms) == 1, 5000));
        row(rooms, 0).findViewById(R.id.roomfm).performClick();
        Intent intent = awaitStarted(5000);
        assertNotNull(intent);
        return start(KtvRoomActivity.class, intent);
    }

    /** Opens the song popup and turns to its "已点" page once the popup shows the queue's length. */
    private static KtvSongPointFragment openQueue(KtvRoomActivity room, int length) {
        room.findViewById(R.id.diange).performClick();
        View popup = room.getWindow().getDecorView();
        assertTrue(awaitTrue(() -> popup.findViewById(R.id.songnum) != null
                && String.valueOf(length).equals(text(popup, R.id.songnum)), 5000));
        KtvSongPointFragment queued = fragment(room, KtvSongPointFragment.class);
        // the count's answer turns the popup back to its first page, so 已点 is tapped until its page is open
        ViewPager pages = popup.findViewById(R.id.vp);
        assertTrue(awaitTrue(() -> {
            pages.setCurrentItem(1);
            return queued.isResumed();
        }, 5000));
        return queued;
    }

    /** Closes the room with its close button, confirmed. */
    private static void leave(KtvRoomActivity room) {
        room.findViewById(R.id.cha_write).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        assertTrue(awaitTrue(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        }, 5000));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A song (Rain Song) queued in room1 by the user. */
    private static void queueSong(String id, String accountId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("roomId", "room1");
        entry.addProperty("songCode", "6625526605");
        entry.addProperty("accountId", accountId);
        entry.addProperty("singing", false);
        queue().add(entry);
    }

    /** The song queues of the rooms (all of room1 here). */
    private static JsonArray queue() {
        return backend().store().table("ktvQueue");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
