/*
 * Exercises the Q&A tab and the question screen against the backend's store. It covers the list's
 * rows, opening a question with its teacher-answer and comment pages, likes on questions and
 * comments (including rows loaded by a second page request), posting a comment, a teacher's
 * answer, and which accounts see the answer bar. Several tests add rows to the store before
 * logging in, so the first load already includes them.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.WdxqActivity;
import com.hjq.singchina.ui.fragment.FoundFragment;
import com.hjq.singchina.ui.fragment.TalkListFragment;
import com.hjq.singchina.ui.fragment.TeacherAnswerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The question list, a question with its answers and comments, likes and comments. */
public class QaTest extends SchoolTestCase {

    /** The School tab switched to its Q&A page. */
    static FragmentActivity qaTab() {
        // The fragment is shown in a bare host, and clicking the parent of the second tab's title
        // view switches to the Q&A page.
        FragmentActivity home = showTab(FoundFragment.newInstance());
        SlidingTabLayout tabs = home.findViewById(R.id.fragment_main_tabLayout);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        return home;
    }

    static WdxqActivity openQuestion(String topicId) {
        WdxqActivity.GoWdxqActivity(RuntimeEnvironment.getApplication(), topicId);
        WdxqActivity question = open(WdxqActivity.class);
        // Waits for a non-empty title, which means the question's details have loaded.
        assertTrue(await(() -> text(question, R.id.wdtitle).length() > 0));
        return question;
    }

    /** The question screen's own view (its pages' rows use some of the same ids). */
    static android.widget.TextView own(WdxqActivity question, int id) {
        // Only the direct children of the title's parent are searched, so a row inside a page that
        // reuses an id such as desc or zannum is never returned.
        android.view.ViewGroup root = question.findViewById(R.id.wdtitle).getParent() instanceof android.view.ViewGroup
                ? (android.view.ViewGroup) question.findViewById(R.id.wdtitle).getParent() : null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return (android.widget.TextView) root.getChildAt(i);
            }
        }
        // Fails the test when no direct child has the id.
        throw new AssertionError("no view " + id);
    }

    /** The view of the question screen's page: its teacher answers or its comments. */
    static View page(WdxqActivity question, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type in the question screen's fragment
        // manager.
        for (Fragment f : question.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void listOpensAQuestionWithItsAnswersAndComments() {
        logIn("13800000001");
        FragmentActivity home = qaTab();
        assertEquals("Which warm-ups before a concert?", text(row(home, R.id.rl, 0), R.id.title));
        View q1 = row(home, R.id.rl, 1);
        assertEquals("How do I stop my voice cracking?", text(q1, R.id.title));
        // The dshf view is visible on q1's row, and its like count starts at 1.
        assertEquals(View.VISIBLE, q1.findViewById(R.id.dshf).getVisibility());
        assertEquals("1", text(q1, R.id.zannum));
        q1.findViewById(R.id.xxyrl).performClick();
        WdxqActivity question = open(WdxqActivity.class);
        assertTrue(await(() -> text(question, R.id.wdtitle).equals("How do I stop my voice cracking?")));
        assertEquals("It cracks on the high notes of every song I try.", own(question, R.id.desc).getText().toString());
        // Both answer rows are read from the TeacherAnswerFragment's view. Row 0 has a mymsg_text
        // view and row 1 a umsg_text view, so the two rows use different layouts.
        View answers = page(question, TeacherAnswerFragment.class);
        assertEquals("Teacher Wang", text(answers, R.id.sendnames));
        assertEquals("Mostly above the second E.", text(row(answers, R.id.rl, 0), R.id.mymsg_text));
        assertEquals("Relax the jaw and sing it softer first.", text(row(answers, R.id.rl, 1), R.id.umsg_text));
        View comments = page(question, TalkListFragment.class);
        assertEquals("Good question, many students ask it.", text(row(comments, R.id.rl, 0), R.id.desc));
    }

    @Test
    public void aQuestionOnTheSecondPageIsLikedInItsRow() {
        for (int i = 1; i <= 10; i++) {
            // The copy is taken with deepCopy; without it, addProperty would rename and re-date q1
            // itself.
            JsonObject newer = backend().store().find("qaTopics", "topicId", "q1").deepCopy();
            newer.addProperty("topicId", "n" + i);
            // %02d pads the day to two digits, so 3 becomes "03" and the ten copies sort as
            // distinct, later times.
            newer.addProperty("createTime", String.format("2024-06-%02d 10:00:00", i));
            backend().store().table("qaTopics").add(newer);
        }
        logIn("13800000001");
        FragmentActivity home = qaTab();
        row(home, R.id.rl, 10);  // the end of page one asks for page two
        // The like count is read on a row that only the second page request brings in.
        assertEquals("1", text(row(home, R.id.rl, 11), R.id.zannum));
        row(home, R.id.rl, 11).findViewById(R.id.wd_zan).performClick();
        // The count changes only after the backend answers the like, so the test waits for it.
        assertTrue(await(() -> "2".equals(text(row(home, R.id.rl, 11), R.id.zannum))));
    }

    @Test
    public void likeAndCommentAreStoredAndListedBack() {
        logIn("13800000001");
        WdxqActivity question = openQuestion("q1");
        question.findViewById(R.id.wd_zan).performClick();
        // The like takes q1's count from 1 to 2 and is stored as a qaLikes row with account 1001.
        assertTrue(await(() -> "2".equals(own(question, R.id.zannum).getText().toString())));
        assertTrue(backend().store().find("qaLikes", "accountId", "1001") != null);
        EditText field = page(question, TalkListFragment.class).findViewById(R.id.talket);
        field.setText("Try lip trills first");
        // Sending with IME_ACTION_SEND runs the field's editor-action handling, as the keyboard's
        // send key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // One comment is already stored, so two rows means the new comment was saved.
        assertTrue(await(() -> backend().store().table("qaComments").size() == 2));
        WdxqActivity again = openQuestion("q1");
        View comments = page(again, TalkListFragment.class);
        // On a fresh screen the new comment is at position 0, with the commenter's name, and the
        // like is still counted.
        assertEquals("Try lip trills first", text(row(comments, R.id.rl, 0), R.id.desc));
        assertEquals("Lin", text(row(comments, R.id.rl, 0), R.id.name));
        assertEquals("2", own(again, R.id.zannum).getText().toString());
        // taken back on the first screen: the count follows the likes
        question.findViewById(R.id.wd_zan).performClick();
        assertTrue(await(() -> "1".equals(own(question, R.id.zannum).getText().toString())));
    }

    @Test
    public void aCommentOnTheSecondPageCanBeLiked() {
        // ten newer comments put Teacher Wang's on the second page
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject comment = new com.google.gson.JsonObject();
            comment.addProperty("commentId", "n" + i);
            comment.addProperty("topicId", "q1");
            comment.addProperty("accountId", "1002");
            comment.addProperty("content", "Me too " + i);
            // "12:0" + i forms a valid minute only while i stays below 10, which holds for these
            // ten comments.
            comment.addProperty("createTime", "2024-05-02 12:0" + i + ":00");
            backend().store().table("qaComments").add(comment);
        }
        logIn("13800000001");
        View comments = page(openQuestion("q1"), TalkListFragment.class);
        androidx.recyclerview.widget.RecyclerView list = comments.findViewById(R.id.rl);
        // scrolling to the end of the first page loads the second
        assertTrue(await(() -> {
            if (list.getAdapter() != null) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            View row = list.getLayoutManager().findViewByPosition(10);
            return row != null && row.findViewById(R.id.desc) != null && "Good question, many students ask it.".equals(text(row, R.id.desc));
        }));
        list.getLayoutManager().findViewByPosition(10).findViewById(R.id.zanstatus).performClick();
        assertTrue(await(() -> "1".equals(text(list.getLayoutManager().findViewByPosition(10), R.id.zannum))));
        // The stored like must point to c1, the id of the comment that was on the second page.
        assertTrue(backend().store().find("qaCommentLikes", "commentId", "c1") != null);
    }

    @Test
    public void teacherAnswersInTheThreadAndTheQuestionCountsAsAnswered() {
        logIn("13800000003");
        WdxqActivity question = openQuestion("q2");
        // The answer bar is visible for this account on q2.
        assertEquals(View.VISIBLE, question.findViewById(R.id.teacher_botm).getVisibility());
        EditText field = question.findViewById(R.id.input_et);
        field.setText("Hum on an ng, then slide up.");
        // Enter is sent as a key down followed by a key up, the pair a hardware keyboard produces.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        View answers = page(question, TeacherAnswerFragment.class);
        // until the answer is listed, the list's only row is its empty view
        assertTrue(await(() -> row(answers, R.id.rl, 0).findViewById(R.id.umsg_text) != null));
        assertEquals("Hum on an ng, then slide up.", text(row(answers, R.id.rl, 0), R.id.umsg_text));
        // Exactly one message must be added to the two already stored.
        assertEquals(1, backend().store().table("qaMessages").size() - 2);
        FragmentActivity home = qaTab();
        // Back on the list, q2's row at position 0 now shows the dshf view.
        assertEquals(View.VISIBLE, row(home, R.id.rl, 0).findViewById(R.id.dshf).getVisibility());
    }

    @Test
    public void onlyTheAskerAndTeachersGetTheAnswerBar() {
        logIn("13800000002");
        WdxqActivity question = openQuestion("q1");
        // For this account the answer bar is GONE.
        assertEquals(View.GONE, question.findViewById(R.id.teacher_botm).getVisibility());
    }
}
