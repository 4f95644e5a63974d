/*
 * Exercises the School tab's course features against course ct1 in the backend's store: its page
 * and chapter list, the all-courses list, search, and which chapters play before and after
 * purchase. openCourse() shows FoundFragment, clicks the course in the second row of its list, and
 * waits until the course page has both its chapter list and a title. Every test that starts there
 * therefore reads loaded data. A purchase is seeded by adding a coursePurchases record before the
 * page opens. The buy flow is checked to create only an unpaid order.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.activity.SearchHaokeActivity;
import com.hjq.singchina.ui.activity.StarTeachActivity;
import com.hjq.singchina.ui.fragment.FoundFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The courses of the School tab, a course's page, and its purchase check. */
public class CourseTest extends SchoolTestCase {

    /** Opens the stand-in's course ct1 as the course list does. */
    private static CourseInfoActivity openCourse() {
        // Row 1 of artpeople_rl holds the course entry; row 0 carries the all-courses and search
        // controls used by the other tests.
        FragmentActivity home = showTab(FoundFragment.newInstance());
        row(home, R.id.artpeople_rl, 1).findViewById(R.id.parent).performClick();
        CourseInfoActivity course = open(CourseInfoActivity.class);
        assertTrue(await(() -> course.findViewById(R.id.rl) != null && text(course.getWindow().getDecorView(), R.id.title).length() > 0));
        return course;
    }

    @Test
    public void browseOpensACourseWithItsIntroductionAndChapters() {
        logIn("13800000001");
        CourseInfoActivity course = openCourse();
        View page = course.getWindow().getDecorView();
        assertEquals("Breathing for singers", text(page, R.id.title));
        assertEquals("19.90", text(page, R.id.price));
        assertEquals("Teacher Wang", text(page, R.id.sendnames));
        assertEquals("Learn to breathe from the belly.", text(page, R.id.richtext).trim());
        // Headings and lessons share one list, so the heading at row 0 is read through num and
        // lesson rows through classname.
        assertEquals("Chapter 1: posture", text(row(course, R.id.rl, 0), R.id.num));
        assertEquals("Shoulders down", text(row(course, R.id.rl, 2), R.id.classname));
        assertEquals("Belly breathing", text(row(course, R.id.rl, 4), R.id.classname));
        // the course adviser (客服) shows the QR code to add
        course.findViewById(R.id.mykefu).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.course_ewm) != null));
    }

    @Test
    public void allCoursesShowTheirPricesToTheCent() {
        logIn("13800000001");
        FragmentActivity home = showTab(FoundFragment.newInstance());
        row(home, R.id.artpeople_rl, 0).findViewById(R.id.haogeall).performClick();
        StarTeachActivity all = open(StarTeachActivity.class);
        // The list shows the price with a currency sign and two decimals, so 19.90 rather than
        // 19.9.
        assertEquals("￥19.90", text(row(all, R.id.rl, 0), R.id.xianjia));
    }

    @Test
    public void searchFindsCoursesByName() {
        logIn("13800000001");
        FragmentActivity home = showTab(FoundFragment.newInstance());
        row(home, R.id.artpeople_rl, 0).findViewById(R.id.search_et).performClick();
        SearchHaokeActivity search = open(SearchHaokeActivity.class);
        EditText field = search.findViewById(R.id.search_et);
        field.setText("pitch");
        // The search is triggered by the keyboard's search action, not by a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Pitch training", text(row(search, R.id.kcrl, 0), R.id.text));
        assertEquals(View.GONE, search.findViewById(R.id.xgdstxt).getVisibility());
    }

    @Test
    public void onlyPublicChaptersPlayBeforePurchase() {
        logIn("13800000001");
        CourseInfoActivity course = openCourse();
        // Row 2 is a lesson locked before purchase; row 1 is public and plays in the video view.
        row(course, R.id.rl, 2).performClick();
        assertEquals("您还没有购买该课程~", ShadowToast.getTextOfLatestToast());
        row(course, R.id.rl, 1).performClick();
        assertTrue(await(() -> "Standing tall".equals(text(course.getWindow().getDecorView(), R.id.kcname))));
        assertEquals(View.VISIBLE, course.findViewById(R.id.video_textureview).getVisibility());
    }

    @Test
    public void boughtCourseOpensOnTheChaptersAndPlaysThem() {
        logIn("13800000001");
        JsonObject bought = new JsonObject();
        bought.addProperty("userId", "1001");
        bought.addProperty("courseTypeId", "ct1");
        backend().store().table("coursePurchases").add(bought);
        CourseInfoActivity course = openCourse();
        // A bought course opens on page 1 of the pager, its chapters, instead of page 0.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) course.findViewById(R.id.viewPager)).getCurrentItem());
        row(course, R.id.rl, 2).performClick();
        // A bought lesson's title appears in musicplayertitle, and the nusicbtom bar is shown
        // rather than the video used for public rows.
        assertTrue(await(() -> "Shoulders down".equals(text(course.getWindow().getDecorView(), R.id.musicplayertitle))));
        assertEquals(View.VISIBLE, course.findViewById(R.id.nusicbtom).getVisibility());
    }

    @Test
    public void buyingLeavesAnUnpaidOrderAndTheChaptersLocked() {
        logIn("13800000001");
        CourseInfoActivity course = openCourse();
        course.findViewById(R.id.buy).performClick();
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog shows the amount without the trailing zero, 19.9, unlike the 19.90 on the
        // course page.
        assertEquals("19.9", ((android.widget.TextView) pay.findViewById(R.id.rmb)).getText().toString());
        pay.findViewById(R.id.startpay).performClick();
        // Starting payment records an order before anything is paid, so exactly one unpaid order
        // exists.
        assertTrue(await(() -> backend().store().table("courseOrders").size() == 1));
        JsonObject order = backend().store().table("courseOrders").get(0).getAsJsonObject();
        assertEquals("ct1", order.get("themeId").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // Lets the order request finish, so the lock check below runs against the state after
        // buying.
        settle();
        row(course, R.id.rl, 2).performClick();
        assertEquals("您还没有购买该课程~", ShadowToast.getTextOfLatestToast());
    }
}
