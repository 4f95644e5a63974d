/*
 * Opens a teacher's profile in two ways: from a course's teacher row, and by starting it with no
 * id as a logged-in teacher. It checks the profile's name, resume, background and experience texts
 * and its course list. The local await overload waits until the name and the first course row are
 * present before any field is read.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.activity.TeacherInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A teacher's profile, courses and certificate. */
public class TeacherTest extends SchoolTestCase {

    /**
     * This overload takes the activity, so the inner call with a lambda resolves to the inherited
     * await(BooleanSupplier). row itself waits for position 0 to be laid out.
     */
    private static TeacherInfoActivity await(TeacherInfoActivity teacher) {
        assertTrue(await(() -> text(teacher.getWindow().getDecorView(), R.id.name).length() > 0
                && teacher.findViewById(R.id.rl) != null && row(teacher, R.id.rl, 0) != null));
        return teacher;
    }

    @Test
    public void courseTeacherShowsProfileCoursesAndCertificate() {
        logIn("13800000001");
        // Starts the course screen for course ct3 through its static starter, then waits for the
        // teacher's name.
        CourseInfoActivity.GoCourseInfoActivity(RuntimeEnvironment.getApplication(), "ct3");
        CourseInfoActivity course = open(CourseInfoActivity.class);
        assertTrue(await(() -> "Teacher Wang".equals(text(course.getWindow().getDecorView(), R.id.sendnames))));
        // Clicking the teacher_rl area must open the teacher's profile.
        course.findViewById(R.id.teacher_rl).performClick();
        TeacherInfoActivity teacher = await(open(TeacherInfoActivity.class));
        View page = teacher.getWindow().getDecorView();
        assertEquals("Teacher Wang", text(page, R.id.name));
        assertEquals("金牌师资", text(page, R.id.resume));
        assertEquals("Conservatory, voice", text(page, R.id.jybjtxt));
        assertEquals("Twelve years teaching", text(page, R.id.jxjytxt));
        assertEquals("Breathing for singers", text(row(teacher, R.id.rl, 0), R.id.text));
        assertEquals("Pitch training", text(row(teacher, R.id.rl, 1), R.id.text));
        // The certificate lookup is awaited, because its request may be answered after the profile
        // is already shown.
        assertTrue(await(() -> backend().store().find("teacherCertificates", "teacherId", "t1") != null));
    }

    @Test
    public void withoutAnIdTheLoggedInTeacherSeesTheirOwnProfile() {
        logIn("13800000003");
        // An empty id is passed, and the expected profile is the logged-in account's.
        TeacherInfoActivity.GoTeacherInfoActivity(RuntimeEnvironment.getApplication(), "");
        TeacherInfoActivity teacher = await(open(TeacherInfoActivity.class));
        assertEquals("Teacher Wang", text(teacher.getWindow().getDecorView(), R.id.name));
    }
}
