package com.hjq.singchina.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.RqxyPeopleActivity;
import com.hjq.singchina.ui.fragment.ChunxiangFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Programmes: the popular students of a season, and the highlight clips of a chosen year. */
public class ProgrammesTest extends VipTestCase {

    @Test
    public void popularStudentsOfTheSeason() {
        saveLogin("13800000001");
        RqxyPeopleActivity people = start(RqxyPeopleActivity.class, new Intent());
        RecyclerView list = people.findViewById(R.id.songrl);
        awaitText(list, "Cai Folk");
        String shown = texts(list);
        assertTrue(shown, shown.contains("Ada Song") && !shown.contains("Bo Rock"));
        tap(list.getChildAt(0).findViewById(R.id.userimg));
        Intent home = awaitStarted(3000);
        assertEquals(PersonalHomepageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("s1", home.getStringExtra("UserId"));
    }

    /** The clips page (ChunxiangFragment; the old home tab that holds it is not in the build). */
    @Test
    public void clipsOfTheChosenYearSortedByViews() {
        saveLogin("13800000001");
        ChunxiangFragment page = host(ChunxiangFragment.newInstance());
        RecyclerView list = page.getView().findViewById(R.id.rl);
        awaitText(list, "Blind audition highlights");
        assertTrue(texts(list.getChildAt(0)).contains("Battle round"));
        assertFalse(texts(list).contains("Final night 2021"));

        // fewest views first
        tap(page.getView().findViewById(R.id.newstatus));
        assertTrue(awaitTrue(() -> texts(list.getChildAt(0)).contains("Blind audition highlights"), 5000));

        tap(page.getView().findViewById(R.id.dijiji));
        Dialog years = ShadowDialog.getLatestDialog();
        ((WheelView) years.findViewById(R.id.commonWheel)).setCurrentItem(1);
        tap(years.findViewById(R.id.sure));
        awaitText(list, "Final night 2021");
        assertFalse(texts(list).contains("Battle round"));
        assertEquals("2021", texts(page.getView().findViewById(R.id.dijiji)).trim());
    }
}
