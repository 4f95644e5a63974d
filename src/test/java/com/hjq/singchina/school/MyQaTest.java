/*
 * Opens the my-Q&A screen for two accounts, with the "type" extra choosing between the questions
 * asked ("ask") and the questions answered ("answer"), and checks the title, each row's question
 * and answer status, and the screen a row opens.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.WdwdActivity;
import com.hjq.singchina.ui.activity.WdxqActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My questions and a teacher's answers, as the Mine tab opens them. */
public class MyQaTest extends SchoolTestCase {

    /**
     * Builds the intent against the Robolectric application and passes it to start, so the two
     * tests differ only in the "type" extra.
     */
    private static WdwdActivity myQa(String type) {
        return start(WdwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), WdwdActivity.class).putExtra("type", type));
    }

    @Test
    public void myQuestionsShowWhetherATeacherAnswered() {
        logIn("13800000001");
        WdwdActivity mine = myQa("ask");
        assertEquals("我的问答", text(mine, R.id.title));
        // The unanswered question is at position 0 and the answered one, q1, is at position 1.
        View q2 = row(mine, R.id.rl, 0);
        assertEquals("Which warm-ups before a concert?", text(q2, R.id.title));
        assertEquals("未解答", text(q2, R.id.status));
        View q1 = row(mine, R.id.rl, 1);
        assertEquals("已解答", text(q1, R.id.status));
        // The click goes to the row's inner ll view, and the started intent must carry that row's
        // question id under the extra classId.
        q1.findViewById(R.id.ll).performClick();
        assertEquals("q1", next(WdxqActivity.class).getStringExtra("classId"));
    }

    @Test
    public void teacherSeesTheQuestionsTheyAnswered() {
        logIn("13800000003");
        WdwdActivity answers = myQa("answer");
        assertEquals("我的回答", text(answers, R.id.title));
        assertEquals("How do I stop my voice cracking?", text(row(answers, R.id.rl, 0), R.id.title));
    }
}
