/*
 * Checks the digital-collection screens for user 1001 against backend's store. It covers the
 * product page opened through NumMusicInfoActivity.start and the real-name form RealManActivity,
 * which writes an nft_auth row. It also covers the user's own list, MyFravoteListActivity, which
 * is fed by nft_purchases. Buying is gated on real-name status. No path in these tests makes a
 * purchase: nft_purchases gets a row only when the test adds one itself.
 */
package com.hjq.singchina.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.MyFravoteListActivity;
import com.hjq.singchina.ui.activity.NumImageInfoActivity;
import com.hjq.singchina.ui.activity.NumMusicInfoActivity;
import com.hjq.singchina.ui.activity.RealManActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Digital collections: a collection's page, the real-name check before buying, and the user's own collections. */
public class CollectionsTest extends VipTestCase {

    /**
     * mine tells the page whether it opens as an owned item; the launched intent is awaited and
     * used to build the activity.
     */
    private NumMusicInfoActivity open(String productId, boolean mine) {
        NumMusicInfoActivity.start(caller(), productId, mine);
        return start(NumMusicInfoActivity.class, awaitStarted(3000));
    }

    /**
     * Adds the nft_auth row the real-name form would write, so the list test can skip the form.
     */
    private static void realNamed() {
        JsonObject row = new JsonObject();
        row.addProperty("userId", "1001");
        backend().store().table("nft_auth").add(row);
    }

    @Test
    public void buyingAsksForTheRealNameFirstAndStaysUnpaid() {
        saveLogin("13800000001");
        NumMusicInfoActivity page = open("n1", false);
        View buy = page.findViewById(R.id.buy);
        awaitText(buy, "立即抢购");
        assertTrue(texts(page.findViewById(R.id.name)).contains("Golden Mic"));
        assertTrue(texts(page.findViewById(R.id.price)).contains("19.9"));
        tap(buy);
        // The buy tap opens a dialog asking for the real-name check, and its confirm button opens
        // the form.
        Dialog ask = ShadowDialog.getLatestDialog();
        awaitText(ask.getWindow().getDecorView(), "购买数字藏品需进行实名认证");
        tap(ask.findViewById(R.id.tv_ui_confirm));
        RealManActivity form = start(RealManActivity.class, awaitStarted(3000));

        // the form takes a name and an 18-character number
        ((EditText) form.findViewById(R.id.name)).setText("林一");
        ((EditText) form.findViewById(R.id.sfnum)).setText("11010519491231002");
        // A 17-character number is refused: nothing starts within the wait, so awaitStarted gives
        // null, and no nft_auth row is written.
        tap(form.findViewById(R.id.buyfl));
        assertNull(awaitStarted(300));
        assertEquals(0, backend().store().table("nft_auth").size());
        ((EditText) form.findViewById(R.id.sfnum)).setText("110105194912310021");
        // With 18 characters the form succeeds, toasts, finishes and stores the name under
        // accountName.
        tap(form.findViewById(R.id.buyfl));
        assertTrue(awaitTrue(form::isFinishing, 5000));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("林一", backend().store().table("nft_auth").get(0).getAsJsonObject().get("accountName").getAsString());

        // real-named now: the buy button asks no more, and nothing is bought
        NumMusicInfoActivity again = open("n1", false);
        awaitText(again.findViewById(R.id.buy), "立即抢购");
        // A fixed wait for the page to settle; the returned value is ignored.
        awaitTrue(() -> false, 500);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(again.findViewById(R.id.buy));
        awaitTrue(() -> false, 500);
        // The same latest dialog before and after the tap means the buy button opened no new
        // dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(0, backend().store().table("nft_purchases").size());
    }

    @Test
    public void ownCollectionsAreListedOnlyAfterTheRealNameCheck() {
        saveLogin("13800000001");
        MyFravoteListActivity mine = start(MyFravoteListActivity.class, null);
        awaitTrue(() -> false, 1000);
        // Without real-name status the list gets no adapter at all, not an empty one, and its buy
        // button leads to the real-name form.
        assertNull(((RecyclerView) mine.findViewById(R.id.rl)).getAdapter());
        tap(mine.findViewById(R.id.buy));
        assertEquals(RealManActivity.class.getName(), awaitStarted(3000).getComponent().getClassName());

        // a collection the test's own call gives the user
        realNamed();
        JsonObject owned = new JsonObject();
        owned.addProperty("productId", "n2");
        owned.addProperty("userId", "1001");
        owned.addProperty("buyTime", "2022-06-02 10:00:00");
        owned.addProperty("productCode", "#1/1000");
        backend().store().table("nft_purchases").add(owned);
        mine = start(MyFravoteListActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.rl);
        // With one owned item the list shows exactly one row, and the ll view is GONE.
        assertTrue(awaitTrue(() -> list.getAdapter() != null && list.getChildCount() == 1, 5000));
        assertEquals(View.GONE, mine.findViewById(R.id.ll).getVisibility());
        tap(list.getChildAt(0).findViewById(R.id.rl));
        Intent detail = awaitStarted(3000);
        // The row opens the product page with the product id under ProductId.
        assertEquals("n2", detail.getStringExtra("ProductId"));
        NumMusicInfoActivity page = start(NumMusicInfoActivity.class, detail);
        // As an owned item, the page shows the already-bought text and the productCode from the
        // purchase row.
        awaitText(page.findViewById(R.id.ks_tv), "此数字藏品已购买，点击欣赏");
        assertTrue(texts(page.findViewById(R.id.bianhao)).contains("#1/1000"));
        // lstten opens the item's image screen, whose buyfl button is GONE.
        tap(page.findViewById(R.id.lstten));
        NumImageInfoActivity image = start(NumImageInfoActivity.class, awaitStarted(3000));
        assertTrue(texts(image.findViewById(R.id.title)).contains("Stage Poster"));
        assertEquals(View.GONE, image.findViewById(R.id.buyfl).getVisibility());
    }
}
