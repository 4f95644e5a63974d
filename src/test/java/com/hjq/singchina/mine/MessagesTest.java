/*
 * Drives private chat and the message centre against the backend's tables. openChat reaches a
 * conversation the way a user does, from a homepage once its name has loaded. bubbles reads the
 * chat back as text and prefixes the account's own messages with "me: ", so sender and order are
 * checked in one list comparison. Blocks are checked in the "messageBlocks" table by its JSON
 * text. interactionTab opens the centre's interaction pager at a message type and returns that
 * child page once its list shows a row. Several tests add rows with later send times before
 * logging in, which pushes seeded items onto a second page.
 */
package com.hjq.singchina.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.MsgListBean;
import com.hjq.singchina.ui.activity.MsgNoticeActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.PrivateMsgActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.fragment.MsgListFragment;
import com.hjq.singchina.ui.fragment.NoticeFragment;
import com.hjq.singchina.ui.fragment.PrivateTalkFragment;
import com.hjq.singchina.ui.fragment.SystemMsgFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Private messages, and the message centre with its unread counts. */
public class MessagesTest extends MineTestCase {

    /** The conversation with the user, opened from their homepage's chat button. */
    private static PrivateMsgActivity openChat(String userId) {
        // The static starter needs an activity to start from; the intent it fires is then used to
        // build the homepage.
        PersonalHomepageActivity.GoPerHomeActivity(Robolectric.setupActivity(Activity.class), userId);
        PersonalHomepageActivity page = start(PersonalHomepageActivity.class, awaitStart(PersonalHomepageActivity.class));
        // The name is awaited first, so the chat button is pressed on a page whose profile has
        // loaded.
        awaitTrue(() -> !text(page.getWindow().getDecorView(), R.id.name).isEmpty(), 10000);
        click(page.getWindow().getDecorView(), R.id.talkother);
        return start(PrivateMsgActivity.class, awaitStart(PrivateMsgActivity.class));
    }

    /** The shown bubble of each message, mine marked "me: ". */
    private static List<String> bubbles(PrivateMsgActivity chat) {
        RecyclerView rv = chat.findViewById(R.id.rl);
        List<String> out = new ArrayList<>();
        // Only rows currently bound as children are read, so messages scrolled off screen are left
        // out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // A row shows either the account's own bubble or the other's; the visibility of mymsg
            // decides which text is taken.
            boolean mine = row.findViewById(R.id.mymsg).getVisibility() == View.VISIBLE;
            out.add(mine ? "me: " + text(row, R.id.mymsg_text) : text(row, R.id.umsg_text));
        }
        return out;
    }

    private static void send(PrivateMsgActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.input_et)).setText(message);
        click(chat.getWindow().getDecorView(), R.id.sendmsg);
    }

    /** Chooses the only entry of the chat's menu (block or unblock). */
    private static void chooseMenuEntry(PrivateMsgActivity chat, String expected) {
        click(chat.getWindow().getDecorView(), R.id.more);
        // The menu is the latest dialog; its first row is checked against the expected entry
        // before it is clicked.
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list);
        assertEquals(expected, text(menu.getChildAt(0), R.id.tv_menu_text));
        menu.getChildAt(0).performClick();
        // Idling the main looper runs the work the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean blocked(String user, String other) {
        // Matches the table's serialized text, so it depends on accountId being written directly
        // before blackAccountId in each row.
        return backend().store().table("messageBlocks").toString().contains("\"accountId\":\"" + user + "\",\"blackAccountId\":\"" + other + "\"");
    }

    /** The message centre's 互动消息 tab of that message type (its page number), once its list shows a row. */
    private static View interactionTab(int msgType) {
        MsgNoticeActivity centre = start(MsgNoticeActivity.class, null);
        awaitTrue(() -> fragment(centre.getSupportFragmentManager(), SystemMsgFragment.class) != null, 10000);
        SystemMsgFragment interactions = fragment(centre.getSupportFragmentManager(), SystemMsgFragment.class);
        ((ViewPager) interactions.getView().findViewById(R.id.viewpager)).setCurrentItem(msgType);
        View[] tab = new View[1];
        assertTrue(awaitTrue(() -> {
            // Child fragments are matched by their "msgType" argument, since the pager may also
            // hold neighbouring pages; a page counts only once its view exists and its list has a
            // row.
            for (Fragment f : interactions.getChildFragmentManager().getFragments()) {
                if (f.getArguments().getInt("msgType") == msgType && f.getView() != null) {
                    tab[0] = f.getView();
                }
            }
            return tab[0] != null && ((RecyclerView) tab[0].findViewById(R.id.rl)).getChildCount() > 0;
        }, 10000));
        return tab[0];
    }

    @Test
    public void aSentMessageJoinsTheConversation() {
        logIn("13800000001");
        // Account 1001 opens the chat with 1003, which holds one seeded message from 1003.
        PrivateMsgActivity chat = openChat("1003");
        assertEquals("Teacher Wang", text(chat.getWindow().getDecorView(), R.id.nametitle));
        awaitTrue(() -> bubbles(chat).equals(Arrays.asList("Welcome to my class")), 10000);
        send(chat, "Hello teacher");
        // The sent message follows the received one, and the input field is cleared afterwards.
        assertTrue(awaitTrue(() -> bubbles(chat).equals(Arrays.asList("Welcome to my class", "me: Hello teacher")), 10000));
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.input_et));
        // Reopening fetches the conversation again, so the message was stored and not only shown.
        PrivateMsgActivity again = openChat("1003");
        assertTrue(awaitTrue(() -> bubbles(again).equals(Arrays.asList("Welcome to my class", "me: Hello teacher")), 10000));
    }

    @Test
    public void aBlockedUserCanNoLongerSendMeMessages() {
        logIn("13800000001");
        PrivateMsgActivity chat = openChat("1003");
        awaitTrue(() -> !bubbles(chat).isEmpty(), 10000);
        chooseMenuEntry(chat, "加入黑名单");
        // Blocking asks for confirmation, and the block is stored only after the confirm button.
        pressDialog(R.id.tv_ui_confirm);
        awaitTrue(() -> "该用户已被拉黑".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(blocked("1001", "1003"));
        // Now 1003 writes to 1001; the send is refused with a toast, and the message table keeps
        // only its one seeded row.
        logIn("13800000003");
        PrivateMsgActivity theirs = openChat("1001");
        awaitTrue(() -> !bubbles(theirs).isEmpty(), 10000);
        send(theirs, "Are you there?");
        awaitTrue(() -> "对方已将你拉黑，无法发送私信".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("对方已将你拉黑，无法发送私信", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend().store().table("privateMessages").size());
    }

    @Test
    public void unblockingNeedsNoConfirmation() {
        // The block row exists before the chat opens, so the menu offers the unblock entry instead
        // of the block entry.
        JsonObject block = new JsonObject();
        block.addProperty("accountId", "1001");
        block.addProperty("blackAccountId", "1003");
        backend().store().table("messageBlocks").add(block);
        logIn("13800000001");
        PrivateMsgActivity chat = openChat("1003");
        awaitTrue(() -> !bubbles(chat).isEmpty(), 10000);
        // Unlike blocking, no dialog is pressed; the toast follows the menu choice directly.
        chooseMenuEntry(chat, "移出黑名单");
        awaitTrue(() -> "已解除拉黑".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The removal may be stored after the toast shows, so the table is polled for up to 5000
        // ms.
        assertTrue(awaitTrue(() -> !blocked("1001", "1003"), 5000));
    }

    @Test
    public void theCentreListsInteractionsNoticesAndConversations() {
        logIn("13800000001");
        MsgNoticeActivity centre = start(MsgNoticeActivity.class, null);
        awaitTrue(() -> fragment(centre.getSupportFragmentManager(), MsgListFragment.class) != null, 10000);
        // The centre holds three list fragments, for interactions, notices and conversations, and
        // each one is awaited for its seeded first row.
        awaitRows(fragment(centre.getSupportFragmentManager(), MsgListFragment.class).getView(), R.id.rl, R.id.msgtxt, "Scales warm-up");
        awaitRows(fragment(centre.getSupportFragmentManager(), NoticeFragment.class).getView(), R.id.rl, R.id.notice_title, "Summer contest opens");
        View talks = fragment(centre.getSupportFragmentManager(), PrivateTalkFragment.class).getView();
        awaitRows(talks, R.id.rl, R.id.neirong, "Welcome to my class");
        assertEquals("Teacher Wang", rows(talks.findViewById(R.id.rl), R.id.name).get(0));
        // The conversation with 1003 counts its one unread message.
        assertEquals("1", rows(talks.findViewById(R.id.rl), R.id.unread_num).get(0));
    }

    @Test
    public void aFanCanBeFollowedBackFromTheFansTab() {
        logIn("13800000001");
        // Page 4 lists fans; the seeded fan 1002 is not followed back yet.
        View fans = interactionTab(4);
        View row = ((RecyclerView) fans.findViewById(R.id.rl)).getChildAt(0);
        assertEquals("关注", text(row, R.id.attention));
        click(row, R.id.attention);
        // The label is read again from the current first child, because the adapter may rebind the
        // row after the answer.
        awaitTrue(() -> "已关注".equals(text(((RecyclerView) fans.findViewById(R.id.rl)).getChildAt(0), R.id.attention)), 10000);
        assertEquals("已关注", text(((RecyclerView) fans.findViewById(R.id.rl)).getChildAt(0), R.id.attention));
        // The stored follow pairs 1001 as follower with 1002.
        assertTrue(backend().store().table("follows").toString().contains("\"userId\":\"1001\",\"flowAccountId\":\"1002\""));
    }

    @Test
    public void aCommentRowOpensTheWorkItNames() {
        logIn("13800000001");
        // Page 1 lists comments; tapping the first row opens the short video list.
        click(((RecyclerView) interactionTab(1).findViewById(R.id.rl)).getChildAt(0), R.id.parent_rl);
        ShortVideoListActivity list = start(ShortVideoListActivity.class, awaitStart(ShortVideoListActivity.class));
        // the commented work w1 comes first
        awaitTrue(() -> rows(list.findViewById(R.id.rl), R.id.songname).size() > 0, 10000);
        assertEquals("River song", rows(list.findViewById(R.id.rl), R.id.songname).get(0));
    }

    @Test
    public void anUnreadLetterOnTheSecondPageOpensItsConversation() {
        // ten newer, read letters from others put Teacher Wang's unread one on the second page
        for (int i = 0; i < 10; i++) {
            JsonObject letter = new JsonObject();
            // Senders 200 to 209 send read letters newer than the seeded one, so the unread letter
            // from 1003 sorts eleventh, at position 10.
            letter.addProperty("senderId", "20" + i);
            letter.addProperty("receiverId", "1001");
            letter.addProperty("message", "Hello " + i);
            letter.addProperty("sendTime", "2024-05-07 09:0" + i + ":00");
            letter.addProperty("isRead", true);
            backend().store().table("privateMessages").add(letter);
        }
        logIn("13800000001");
        MsgNoticeActivity centre = start(MsgNoticeActivity.class, null);
        awaitTrue(() -> fragment(centre.getSupportFragmentManager(), PrivateTalkFragment.class) != null, 10000);
        RecyclerView talks = fragment(centre.getSupportFragmentManager(), PrivateTalkFragment.class).getView().findViewById(R.id.rl);
        // scrolling to the end of the first page loads the second
        assertTrue(awaitTrue(() -> {
            if (talks.getAdapter() != null) {
                talks.scrollToPosition(talks.getAdapter().getItemCount() - 1);
            }
            View row = talks.getLayoutManager() == null ? null : talks.getLayoutManager().findViewByPosition(10);
            return row != null && row.findViewById(R.id.neirong) != null && "Welcome to my class".equals(text(row, R.id.neirong));
        }, 10000));
        // The tap goes to the view with id rl inside that row, and the conversation opens with the
        // other account's id in the "ActId" extra.
        talks.getLayoutManager().findViewByPosition(10).findViewById(R.id.rl).performClick();
        assertEquals("1003", awaitStart(PrivateMsgActivity.class).getStringExtra("ActId"));
    }

    @Test
    public void readingALetterAndANoticeClearsTheirDots() {
        logIn("13800000001");
        MsgNoticeActivity centre = start(MsgNoticeActivity.class, null);
        SlidingTabLayout tabs = centre.findViewById(R.id.tab);
        // Tabs 1 and 2 show dots while the seeded notice and letter are unread.
        assertTrue(awaitTrue(() -> tabs.getMsgView(1).getVisibility() == View.VISIBLE && tabs.getMsgView(2).getVisibility() == View.VISIBLE, 10000));
        View talks = fragment(centre.getSupportFragmentManager(), PrivateTalkFragment.class).getView();
        awaitRows(talks, R.id.rl, R.id.neirong, "Welcome to my class");
        ((RecyclerView) talks.findViewById(R.id.rl)).getChildAt(0).findViewById(R.id.rl).performClick();
        start(PrivateMsgActivity.class, awaitStart(PrivateMsgActivity.class));
        // Opening the conversation marks the letter read and clears the dot on tab 2.
        assertTrue(awaitTrue(() -> tabs.getMsgView(2).getVisibility() != View.VISIBLE, 10000));
        View notices = fragment(centre.getSupportFragmentManager(), NoticeFragment.class).getView();
        ((RecyclerView) notices.findViewById(R.id.rl)).getChildAt(0).findViewById(R.id.tongzhi_ll).performClick();
        start(WebActivity.class, awaitStart(WebActivity.class));
        // the notice is marked read by a call of its own, which may still be on its way when the centre opens again
        assertTrue(awaitTrue(() -> backend().store().table("noticeReads").size() > 0, 10000));
        // A new centre fetches the counts again; only tab 0 keeps its dot, because the
        // interactions stay unread.
        SlidingTabLayout tabsAgain = start(MsgNoticeActivity.class, null).findViewById(R.id.tab);
        // a count asked for before the read was stored may still arrive first: the dots settle on the last answer
        assertTrue(awaitTrue(() -> tabsAgain.getMsgView(0).getVisibility() == View.VISIBLE
                && tabsAgain.getMsgView(1).getVisibility() == View.GONE && tabsAgain.getMsgView(2).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void aSecondPageOfCommentsFollowsTheFirst() {
        // with the seed's comment, twelve: ten on the first page, two on the second
        List<String> newestFirst = new ArrayList<>();
        // Counting down from 20 to 10 builds the expected list newest first: eleven comments on w1
        // with rising send minutes, all newer than the seed's comment.
        for (int i = 20; i >= 10; i--) {
            JsonObject comment = new JsonObject();
            comment.addProperty("eventId", "w1");
            comment.addProperty("type", "COMMENT");
            comment.addProperty("receiverId", "1001");
            comment.addProperty("senderId", "1003");
            comment.addProperty("msgContent", "Comment " + i);
            comment.addProperty("msgTargetContent", "River song");
            comment.addProperty("msgImg", "files/w1.png");
            comment.addProperty("sendTime", "2024-06-01 10:" + i + ":00");
            comment.addProperty("isRead", false);
            backend().store().table("interactions").add(comment);
            newestFirst.add("Comment " + i);
        }
        // The seeded comment "Lovely tone" is the oldest, so it is expected last, as the second
        // page's second row.
        newestFirst.add("Lovely tone");
        logIn("13800000001");
        RecyclerView list = interactionTab(1).findViewById(R.id.rl);
        // The adapter's data list is captured once and read again on every poll, so rows the
        // second page adds to it are seen.
        List<MsgListBean> shown = ((BaseQuickAdapter<MsgListBean, ?>) list.getAdapter()).getData();
        // A single scroll to the last row asks for the second page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        List<String> texts = new ArrayList<>();
        awaitTrue(() -> {
            texts.clear();
            shown.forEach(row -> texts.add(row.getMsgText()));
            return texts.equals(newestFirst);
        }, 10000);
        // Repeating the comparison makes a timeout report the expected and shown lists side by
        // side.
        assertEquals(newestFirst, texts);
    }
}
