/*
 * Covers the live preview page, the second live page, the replay screen and the end page, all
 * checked against the backend's store. preview signs in the viewer, 1003, and opens a room's
 * detail page through its own launcher. header and text read the page's views while skipping the
 * list rows that reuse the same ids, and subscribed checks the store for the viewer's
 * subscription. The second live page is hosted in a plain FragmentActivity and given a room that
 * the server built for a viewer.
 */
package com.hjq.singchina.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.singchina.AppTestCase;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.TMRoomMoudle;
import com.hjq.singchina.live.activity.GuanzhongWatchLiveActivity;
import com.hjq.singchina.live.activity.LiveSecondFragment;
import com.hjq.singchina.live.activity.LiveEndActivity;
import com.hjq.singchina.ui.activity.LiveDetailActivity;
import com.hjq.singchina.ui.activity.LiveTvActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The older live screens (§4 of JOBS.md): room previews and subscribing, the replay and the end page. */
public class OlderLiveScreensTest extends AppTestCase {

    /**
     * Signs in as the viewer whose id subscribed() looks for. The launcher starts the page from
     * the application context, and the captured intent is then started as the screen. The wait for
     * that intent is one second.
     */
    private static LiveDetailActivity preview(String roomId) {
        WatchLiveTest.signIn("13800000003");
        LiveDetailActivity.goLiveDetailActivity(RuntimeEnvironment.getApplication(), roomId);
        return start(LiveDetailActivity.class, awaitStarted(1000));
    }

    /** A view of the page itself, not of a list row (the rows reuse the page's ids). */
    private static TextView header(View root, int id) {
        // Depth-first and pre-order, so the first view with the id wins. A match is cast to
        // TextView, so the id must belong to one.
        if (root.getId() == id) {
            return (TextView) root;
        }
        // Does not descend into RecyclerViews. For example, yuyue is both the page's button and a
        // view in each zbjrl row, and only the page's button is found.
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = header(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(LiveDetailActivity screen, int id) {
        return header(screen.getWindow().getDecorView(), id).getText().toString();
    }

    private static boolean subscribed(String roomId) {
        // Looks for the viewer's id in the JSON text of the room's subscribers array.
        return backend().store().find("liveRooms", "roomId", roomId).getAsJsonArray("subscribers").toString().contains("1003");
    }

    @Test
    public void previewAPlannedRoomAndSubscribeToItAndToAnother() {
        LiveDetailActivity screen = preview("room-102");
        assertTrue(awaitTrue(() -> "Spring concert".equals(text(screen, R.id.livename)), 5000));
        assertEquals("2024-06-01 19:30开播", text(screen, R.id.kbsj));
        // One subscriber before the viewer subscribes; the count reads 2 afterwards.
        assertEquals("1", text(screen, R.id.yyrs));
        RecyclerView actors = screen.findViewById(R.id.zbzrrl);
        RecyclerView others = screen.findViewById(R.id.zbjrl);
        // Waits for two laid-out children, not just for the adapter, because the rows are later
        // read by child index.
        assertTrue(awaitTrue(() -> others.getAdapter() != null && others.getChildCount() == 2, 5000));
        assertEquals(2, actors.getAdapter().getItemCount());

        header(screen.getWindow().getDecorView(), R.id.yuyue).performClick();
        assertTrue(awaitTrue(() -> "已预约".equals(text(screen, R.id.yuyue)), 5000));
        assertEquals("2", text(screen, R.id.yyrs));
        assertTrue(subscribed("room-102"));

        // the list holds the other rooms (room-101, room-103); subscribe to the second from its row
        TextView row = others.getChildAt(1).findViewById(R.id.yuyue);
        assertEquals("立即预约", row.getText().toString());
        row.performClick();
        assertTrue(awaitTrue(() -> subscribed("room-103"), 5000));
        // Looks the row up again on each poll instead of reusing the earlier view.
        assertTrue(awaitTrue(() -> "已预约".equals(((TextView) others.getChildAt(1).findViewById(R.id.yuyue)).getText().toString()), 5000));
    }

    @Test
    public void aLiveRoomsPreviewEntersTheRoom() {
        LiveDetailActivity screen = preview("room-101");
        assertTrue(awaitTrue(() -> "进入直播间".equals(text(screen, R.id.yuyue)), 5000));
        header(screen.getWindow().getDecorView(), R.id.yuyue).performClick();
        Intent watch = awaitStarted(5000);
        assertNotNull(watch);
        assertEquals(GuanzhongWatchLiveActivity.class.getName(), watch.getComponent().getClassName());
    }

    @Test
    public void theSecondLivePageHeadsAndChatsInTheRoomItWasGiven() {
        WatchLiveTest.signIn("13800000003");
        // Lin starts a new show; its room, as the server gives it to a viewer, is handed to the page
        String roomId = device("13800000001", "api/app/startLive2", "{\"roomTitle\": \"Late show\"}").getAsJsonObject("data").get("roomId").getAsString();
        // The room is fetched as the viewer and parsed with Gson into the model that the fragment
        // takes.
        TMRoomMoudle.DataBean room = GsonUtils.fromJson(device("13800000003", "api/app/tm_room", "{\"roomId\": \"" + roomId + "\"}").toString(), TMRoomMoudle.class).getData();
        // Lin's device is in the room's group
        JsonObject member = new JsonObject();
        member.addProperty("identifier", "1001");
        member.addProperty("groupId", room.getGroupId());
        device("13800000001", "im/join_group", member.toString());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LiveSecondFragment.newInstance(room)).commitNow();
        assertTrue(awaitTrue(() -> "Lin".equals(((TextView) host.findViewById(R.id.zb_name)).getText().toString()), 5000));
        assertEquals("0", ((TextView) host.findViewById(R.id.zb_id)).getText().toString());

        host.findViewById(R.id.live_dm).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        WatchLiveTest.find(input.getWindow().getDecorView(), EditText.class).setText("Hello Lin");
        WatchLiveTest.find(input.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // Polls the anchor's device on each try until the typed text is among its messages.
        assertTrue(awaitTrue(() -> device("13800000001", "im/poll_msgs", member.toString()).toString().contains("Hello Lin"), 5000));

        // the session has run out meanwhile: the follow is refused, and the button stays
        backend().store().logout(SPUtils.getInstance().getString("token"));
        host.findViewById(R.id.attention).performClick();
        // The condition is always false, so this is only a one-second wait that lets the follow
        // request finish; its result is ignored.
        awaitTrue(() -> false, 1000);
        assertTrue(host.findViewById(R.id.attention).isShown());
    }

    @Test
    public void replayAndEndPagesOpenFromTheirIntents() {
        WatchLiveTest.signIn("13800000003");
        java.util.List<DataSource> sources = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records every data source the player is given. add on a list returns true, so each
        // source gets a 60-second MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider(source -> sources.add(source) ? new ShadowMediaPlayer.MediaInfo(60000, 0) : null);
        LiveTvActivity replay = start(LiveTvActivity.class, new Intent());
        // the replay screen asks the stand-in for the replay and plays the address it answers, with no wait dialog left
        assertTrue(awaitTrue(() -> sources.contains(DataSource.toDataSource(backend().url() + "files/replay101.mp4")), 5000));
        Dialog wait = ShadowDialog.getLatestDialog();
        // A null latest dialog also counts as no wait dialog.
        assertTrue(wait == null || !wait.isShowing());
        assertTrue(!replay.isFinishing());

        // the end page, as the watch screen opens it when the room's end message arrives
        Intent end = new Intent(RuntimeEnvironment.getApplication(), LiveEndActivity.class)
                .putExtra("hot", "1.2万").putExtra("time", 3725L).putExtra("num", "86");
        LiveEndActivity page = start(LiveEndActivity.class, end);
        assertEquals("1.2万", ((TextView) page.findViewById(R.id.hot)).getText().toString());
        // The time extra is in seconds: 3725 = 1×3600 + 2×60 + 5, which shows as 1:02:05.
        assertEquals("1:02:05", ((TextView) page.findViewById(R.id.time)).getText().toString());
        assertEquals("86", ((TextView) page.findViewById(R.id.num)).getText().toString());
    }
}
