/*
 * Opens the gifts screen and the purchased-courses screen as a seeded account and checks their
 * lists against the backend's tables. The gifts test switches the pager from the received tab to
 * the sent tab. It finds each page's fragment by class in the activity's fragment manager once
 * that fragment exists. The course test first sees the empty state, then adds a purchase row,
 * starts a fresh screen and follows the shown row to the course details.
 */
package com.hjq.singchina.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.activity.LwwlActivity;
import com.hjq.singchina.ui.activity.WdygActivity;
import com.hjq.singchina.ui.fragment.ReceiverGiftFragment;
import com.hjq.singchina.ui.fragment.SendGiftFragment;

import org.junit.Test;

/** Gifts received and sent, and my purchased courses. */
public class GiftsAndCoursesTest extends MineTestCase {

    @Test
    public void giftsReceivedAndSentComeFromTheRecordedGifts() {
        logIn("13800000001");
        // A null intent is enough; the screen reads no extras here.
        LwwlActivity gifts = start(LwwlActivity.class, null);
        awaitTrue(() -> fragment(gifts.getSupportFragmentManager(), ReceiverGiftFragment.class) != null, 10000);
        View received = fragment(gifts.getSupportFragmentManager(), ReceiverGiftFragment.class).getView();
        awaitRows(received, R.id.rl, R.id.giftname, "Rose x3");
        assertEquals("Teacher Wang", rows(received.findViewById(R.id.rl), R.id.name).get(0));
        assertEquals("+30", rows(received.findViewById(R.id.rl), R.id.hotvalue).get(0));
        ((ViewPager) gifts.findViewById(R.id.viewPager)).setCurrentItem(1);
        awaitTrue(() -> fragment(gifts.getSupportFragmentManager(), SendGiftFragment.class) != null, 10000);
        View sent = fragment(gifts.getSupportFragmentManager(), SendGiftFragment.class).getView();
        awaitRows(sent, R.id.rl, R.id.giftname, "Starx1");
        assertEquals("Teacher Wang", rows(sent.findViewById(R.id.rl), R.id.name).get(0));
    }

    @Test
    public void noPurchasedCoursesUntilOneIsPaid() {
        logIn("13800000001");
        View none = start(WdygActivity.class, null).getWindow().getDecorView();
        awaitTrue(() -> none.findViewById(R.id.empty_txt) != null, 10000);
        assertEquals("暂无购买课程", text(none, R.id.empty_txt));
        JsonObject paid = new JsonObject();
        paid.addProperty("userId", "1001");
        paid.addProperty("courseTypeId", "66e038c1-6136-433d-9a07-e05f0e4fbd0f");
        paid.addProperty("orderTime", "2024-05-08 10:00:00");
        paid.addProperty("amount", 199);
        // The row is added after the first screen has rendered, so a fresh WdygActivity is started
        // to fetch the list again.
        backend().store().table("coursePurchases").add(paid);
        View bought = start(WdygActivity.class, null).getWindow().getDecorView();
        awaitRows(bought, R.id.rl, R.id.title, "Voice course package");
        // The time label is the stored orderTime followed by a fixed suffix.
        assertEquals("2024-05-08 10:00:00购买", text(bought, R.id.time));
        click(bought, R.id.parent);
        awaitStart(CourseInfoActivity.class);
    }
}
