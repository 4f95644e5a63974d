/*
 * Opens personal homepages through ListenMusicPersonalHomeActivity.GoPerHomeActivity, which starts
 * ArtTeacherHomePageActivity for accounts 2001 and 1003 and ListenMusicPersonalHomeActivity for
 * 1002. The first test seeds backend tables with JSON rows and reads them back on the artist page:
 * a work, a question the artist answered and one fan. It then checks the follow is written to
 * "follows". Other tests cover a teacher's certificate in the intro sheet, following and
 * unfollowing an ordinary user, and a page for an account the backend lacks, where follow and chat
 * are refused.
 */
package com.hjq.singchina.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.ArtTeacherHomePageActivity;
import com.hjq.singchina.ui.activity.ListenMusicPersonalHomeActivity;
import com.hjq.singchina.widget.GrjjBottomView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** An artist's homepage, opened for an account the stand-in calls an artist: profile, songs tab, dynamics and answered questions. */
public class ArtistPageTest extends ScreensCase {

    /**
     * Parses the JSON text and appends it to the named backend table; text that is not a JSON
     * object throws, failing the test.
     */
    private static void add(String table, String json) {
        backend().store().table(table).add(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Reads the title of tab i from the CommonTabLayout with id tabs.
     */
    private static String tab(ArtTeacherHomePageActivity a, int tabs, int i) {
        return ((CommonTabLayout) a.findViewById(tabs)).getTitleView(i).getText().toString();
    }

    @Test
    public void artistHomepageShowsDynamicsSongsAndAnswers() {
        logIn("13800000001");
        // the artist's song, a question of Lin's the artist answered, and a fan (rows other parts of the app keep)
        add("works", "{\"songId\": \"aw1\", \"accountId\": \"2001\", \"mediaType\": \"AUDIO\", \"songName\": \"Far Road\", \"songUrl\": \"files/aw1.mp3\", "
                + "\"songSnapshot\": \"files/aw1.png\", \"turnCount\": 0, \"totalCount\": 5, \"createTime\": \"2026-11-01 10:00:00\"}");
        add("qaTopics", "{\"topicId\": \"aq1\", \"accountId\": \"1001\", \"title\": \"How do you breathe on long notes?\", \"content\": \"From the belly?\", "
                + "\"topicType\": \"Text\", \"cover\": \"\", \"audioDuration\": 0, \"createTime\": \"2026-11-05 09:00:00\"}");
        add("qaMessages", "{\"topicId\": \"aq1\", \"accountId\": \"2001\", \"content\": \"Yes, low and slow.\", \"createTime\": \"2026-11-05 10:00:00\"}");
        add("follows", "{\"userId\": \"1003\", \"flowAccountId\": \"2001\"}");

        ListenMusicPersonalHomeActivity.GoPerHomeActivity(Robolectric.buildActivity(Activity.class).setup().get(), "2001");
        Intent open = awaitStarted(5000);
        assertEquals(ArtTeacherHomePageActivity.class.getName(), open.getComponent().getClassName());
        ArtTeacherHomePageActivity page = start(ArtTeacherHomePageActivity.class, open);
        assertTrue(awaitTrue(() -> "Zhou Xing".equals(text(page, R.id.nickname)), 5000));
        // One fan, from the seeded follow row by 1003; the label keeps its trailing spaces.
        assertEquals("1粉丝    ", text(page, R.id.hotandfans));
        assertEquals("关注", text(page, R.id.attention));
        assertEquals("歌曲", tab(page, R.id.tab, 0));
        assertEquals("动态", tab(page, R.id.dtandasktab, 0));
        assertEquals("问答", tab(page, R.id.dtandasktab, 1));

        ViewPager pages = page.findViewById(R.id.dtandaskvp);
        RecyclerView dynamics = view(pages.getChildAt(0), RecyclerView.class, v -> true);
        // This dynamic was not seeded above, so it comes from the backend's own data for account
        // 2001.
        assertEquals("Tour dates are out", ((TextView) row(dynamics, 0).findViewById(R.id.content)).getText().toString());
        pages.setCurrentItem(1);
        // The pager builds its second page only after it is selected, so the answers list is
        // looked up once that child exists.
        assertTrue(awaitTrue(() -> pages.getChildCount() > 1, 5000));
        RecyclerView answers = view(pages.getChildAt(1), RecyclerView.class, v -> true);
        View q = row(answers, 0);
        assertEquals("How do you breathe on long notes?", ((TextView) q.findViewById(R.id.title)).getText().toString());
        // The asker's name is shown, which is Lin, account 1001, not the answering artist.
        assertEquals("Lin", ((TextView) q.findViewById(R.id.wdname)).getText().toString());

        // the artist is a user of the stand-in: following them is stored
        page.findViewById(R.id.attention).performClick();
        assertTrue(awaitTrue(() -> "已关注".equals(text(page, R.id.attention)), 5000));
        // The check matches the table's compact JSON text, so it depends on Gson writing the pair
        // with no spaces and in this key order.
        assertTrue(backend().store().table("follows").toString().contains("\"userId\":\"1001\",\"flowAccountId\":\"2001\""));
    }

    @Test
    public void aTeachersIntroShowsTheCertificate() {
        logIn("13800000001");
        ListenMusicPersonalHomeActivity.GoPerHomeActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1003");
        Intent open = awaitStarted(5000);
        assertEquals(ArtTeacherHomePageActivity.class.getName(), open.getComponent().getClassName());
        ArtTeacherHomePageActivity page = start(ArtTeacherHomePageActivity.class, open);
        // the page asks for the certificate once the profile says a teacher; the stand-in keeps the one it made
        assertTrue(awaitTrue(() -> "Teacher Wang".equals(text(page, R.id.nickname))
                && backend().store().find("teacherCertificates", "teacherId", "t1") != null, 5000));
        // The condition is always false, so this is a plain 300 ms pause; its result is ignored.
        awaitTrue(() -> false, 300);
        page.findViewById(R.id.jianjie).performClick();
        awaitTrue(() -> fragment(page.getSupportFragmentManager(), GrjjBottomView.class) != null, 5000);
        View sheet = fragment(page.getSupportFragmentManager(), GrjjBottomView.class).getView();
        assertTrue(view(sheet, TextView.class, t -> "Vocal teacher".contentEquals(t.getText())) != null);
        android.widget.ImageView certificate = view(sheet, android.widget.ImageView.class, v -> true);
        // Glide keeps its request on the view under this tag; its text includes "model=" and the
        // image URL, which is checked next.
        String request = String.valueOf(certificate.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertTrue(request, request.contains("model=" + backend().url() + "files/certificate_T0003.png"));
    }

    @Test
    public void aUsersPageFollowsAndThenUnfollows() {
        logIn("13800000001");
        ListenMusicPersonalHomeActivity.GoPerHomeActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1002");
        Intent open = awaitStarted(5000);
        assertEquals(ListenMusicPersonalHomeActivity.class.getName(), open.getComponent().getClassName());
        ListenMusicPersonalHomeActivity page = start(ListenMusicPersonalHomeActivity.class, open);
        // The pager's adapter appears once the profile has loaded, so the follow tap acts on a
        // loaded user.
        assertTrue(awaitTrue(() -> ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter() != null, 5000));
        page.findViewById(R.id.attention).performClick();
        assertTrue(awaitTrue(() -> "已关注".equals(text(page, R.id.attention)), 5000));
        assertTrue(backend().store().table("follows").toString().contains("\"userId\":\"1001\",\"flowAccountId\":\"1002\""));
        // a second tap takes the follow back
        page.findViewById(R.id.attention).performClick();
        assertTrue(awaitTrue(() -> "关注".equals(text(page, R.id.attention)), 5000));
        // After the second tap the pair is gone from the table, not just relabelled.
        assertFalse(backend().store().table("follows").toString().contains("\"userId\":\"1001\",\"flowAccountId\":\"1002\""));
    }

    @Test
    public void thePageOfAnAccountThatIsGoneRefusesTheFollowAndOpensNoChat() {
        logIn("13800000001");
        ListenMusicPersonalHomeActivity page = start(ListenMusicPersonalHomeActivity.class,
                new Intent().putExtra("UserId", "9999"));
        // One second of settling with no condition, so the failed profile load has finished before
        // the taps.
        awaitTrue(() -> false, 1000);
        String before = text(page, R.id.attention);
        page.findViewById(R.id.attention).performClick();
        assertTrue(awaitTrue(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused follow leaves the button label as it was.
        assertEquals(before, text(page, R.id.attention));
        page.findViewById(R.id.talkother).performClick();
        // Chat is refused too: no activity starts within 300 ms.
        assertNull(awaitStarted(300));
    }
}
