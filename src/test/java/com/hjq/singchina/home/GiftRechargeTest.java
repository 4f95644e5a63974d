/*
 * Tests sending gifts and recharging. giftSheet opens the home screen, waits until it has cached
 * the balance and gift list in SPUtils, then opens the gift sheet from the first video in the
 * feed. choose taps a grid position and presses send. Outcomes are read from the backend's
 * wallets, shortVideos, votes and orders tables. Other tests cover the gift panel a web page
 * requests through its bridge, a recharge that ends in an unpaid order, and the custom-count pad.
 */
package com.hjq.singchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.fragment.ShortVideoFragment;
import com.hjq.singchina.widget.CustomGiftView;
import com.hjq.singchina.widget.GiftView;
import com.hjq.singchina.widget.RechargeAmountView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A gift from the feed is paid from the stand-in's balance; recharge stays unpaid. */
public class GiftRechargeTest extends HomeCase {

    /**
     * Set by giftSheet and by the pad test; fragments are looked up on this activity.
     */
    private HomeActivity home;

    /** Opens the gift sheet on the first video of the feed, after the home screen cached gifts and balance. */
    private Dialog giftSheet(String phone) {
        home = home(phone);
        // The sheet is opened only after the home screen has cached both the balance and the gift
        // list.
        assertTrue(until(() -> !com.blankj.utilcode.util.SPUtils.getInstance().getString("balancenum").isEmpty()
                && !com.blankj.utilcode.util.SPUtils.getInstance().getString("songgift").isEmpty(), 10000));
        // Picks the feed fragment whose arguments carry type 1.
        ShortVideoFragment all = fragment(home, ShortVideoFragment.class, f -> f.getArguments().getInt("type") == 1);
        RecyclerView rl = all.getView().findViewById(R.id.rl);
        assertTrue(until(() -> rl.findViewHolderForAdapterPosition(0) != null, 10000));
        rl.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sendgift).performClick();
        GiftView[] sheet = new GiftView[1];
        // GiftView is a dialog fragment, so the test polls until its dialog exists rather than
        // reading it before show completes.
        assertTrue(until(() -> (sheet[0] = fragment(home, GiftView.class, g -> g.getDialog() != null)) != null, 5000));
        return sheet[0].getDialog();
    }

    private static void choose(Dialog sheet, int gift) {
        ViewPager pages = sheet.findViewById(R.id.shfw_vp);
        // A layout pass makes the ViewPager create its page, so the grid can be found inside it.
        layout(pages);
        GridView grid = view(pages, GridView.class, g -> true);
        // Taps position gift with a freshly made item view, using the index as both position and
        // id.
        grid.performItemClick(grid.getAdapter().getView(gift, null, grid), gift, gift);
        sheet.findViewById(R.id.sendgift).performClick();
    }

    private static JsonObject wallet(String userId) {
        // Each lookup returns the stored wallet record, so the polls below see the backend's
        // latest balance.
        return backend().store().find("wallets", "userId", userId);
    }

    @Test
    public void giftIsPaidFromTheBalanceTheStandInKeeps() {
        Dialog sheet = giftSheet("13800000003");
        assertEquals("1000.00", ((TextView) sheet.findViewById(R.id.balance)).getText().toString());
        choose(sheet, 2);  // 麦克风, 66 coins, 660 popularity
        // 1000 minus 66 is 934; the stored balance changes first, then the sheet is polled for
        // 934.00.
        assertTrue(until(() -> wallet("1003").get("balance").getAsDouble() == 934, 10000));
        assertTrue(until(() -> "934.00".equals(((TextView) sheet.findViewById(R.id.balance)).getText().toString()), 5000));
        // The toast reports the gift's 660 popularity.
        assertEquals("你为TA赢得了660人气", ShadowToast.getTextOfLatestToast());
        // sv1 is the first video's record; its total count ends at 780 after the 660 popularity
        // was added.
        assertEquals(780, backend().store().find("shortVideos", "songId", "sv1").get("totalCount").getAsInt());
    }

    @Test
    public void aGiftOnTheSecondPageIsTheOneSent() {
        // Six copies of gift 2, with ids 4 to 9, push the gift list onto a second page that ends
        // up holding one gift, id 9, the last added.
        for (int i = 4; i <= 9; i++) {
            JsonObject gift = backend().store().find("gifts", "id", "2").deepCopy();
            gift.addProperty("id", String.valueOf(i));
            backend().store().table("gifts").add(gift);
        }
        Dialog sheet = giftSheet("13800000003");
        ViewPager pages = sheet.findViewById(R.id.shfw_vp);
        // Passing false skips the page animation, so the switch takes effect at once.
        pages.setCurrentItem(1, false);
        layout(pages);
        // Both page grids stay attached, so the second is told apart by its single item.
        GridView second = view(pages, GridView.class, g -> g.getAdapter().getCount() == 1);
        second.performItemClick(second.getAdapter().getView(0, null, second), 0, 0);
        sheet.findViewById(R.id.sendgift).performClick();
        // Exactly one vote is recorded, and its giftId shows the tap reached the gift on page two.
        assertTrue(until(() -> backend().store().table("votes").size() == 1, 10000));
        assertEquals("9", backend().store().table("votes").get(0).getAsJsonObject().get("giftId").getAsString());
    }

    @Test
    public void aPagesGiftPanelListsGiftsAndPaysFromTheWallet() {
        saveLogin("13800000001");
        WebActivity contest = page("game1");
        // Hands the bridge the page's own gift JSON, cut from its script by the regex, as the page
        // itself would.
        bridge(contest).showGiftView(script("game1", "var gift = (\\{.*?\\});"));
        CustomGiftView[] panel = new CustomGiftView[1];
        assertTrue(until(() -> (panel[0] = fragment(contest, CustomGiftView.class, g -> g.getDialog() != null)) != null, 10000));
        Dialog sheet = panel[0].getDialog();
        assertTrue(until(() -> "100.00".contentEquals(((TextView) sheet.findViewById(R.id.balance)).getText()), 5000));
        GridView grid = view(sheet.findViewById(R.id.shfw_vp), GridView.class, g -> true);
        // The panel lists three gifts.
        assertEquals(3, grid.getAdapter().getCount());
        // the free star shows how many the user has; the others their price
        assertEquals("剩余:5", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.jg)).getText().toString());
        choose(sheet, 1);  // 鲜花, 1 coin
        assertTrue(until(() -> "赠送成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // 100 minus the 1-coin flower leaves 99.
        assertEquals(99, wallet("1001").get("balance").getAsInt());
        // The gift goes to video sv2: both its total count and the vote record name it.
        assertEquals(870, backend().store().find("shortVideos", "songId", "sv2").get("totalCount").getAsInt());
        assertEquals("sv2", backend().store().table("votes").get(0).getAsJsonObject().get("songId").getAsString());
    }

    @Test
    public void aPagesGiftPanelComesBackWhenItsScreenIsRecreated() {
        saveLogin("13800000001");
        WebActivity contest = page("game1");
        bridge(contest).showGiftView(script("game1", "var gift = (\\{.*?\\});"));
        CustomGiftView[] panel = new CustomGiftView[1];
        assertTrue(until(() -> (panel[0] = fragment(contest, CustomGiftView.class, g -> g.getDialog() != null)) != null, 10000));
        String title = ((TextView) panel[0].getDialog().findViewById(R.id.soundtv)).getText().toString();
        // Recreating the activity destroys the old dialog, so the title is looked up again among
        // open windows after 100 ms.
        contest.recreate();
        passTime(100);
        assertEquals(title, ((TextView) inWindows(R.id.soundtv)).getText().toString());
    }

    @Test
    public void tooSmallABalanceOffersRecharge() {
        // The stored balance is lowered to 50 before log-in, below the 66-coin gift chosen below.
        wallet("1001").addProperty("balance", 50);
        Dialog sheet = giftSheet("13800000001");
        choose(sheet, 2);  // 66 coins
        // Waits up to 20 s for a new dialog with a confirm button, the recharge offer; on a
        // timeout the failure message lists the shown dialogs, votes and last toast.
        assertTrue(ShadowDialog.getShownDialogs() + " " + backend().store().table("votes") + " " + ShadowToast.getTextOfLatestToast(),
                until(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm) != null, 20000));
        // The balance is untouched because the gift was never paid.
        assertEquals(50, wallet("1001").get("balance").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        // The check reads isAdded on newInstance's result, so it passes only if that is the
        // instance the confirm showed.
        assertTrue(until(() -> RechargeAmountView.newInstance().isAdded(), 5000));
    }

    @Test
    public void rechargePlacesAnOrderThatStaysUnpaid() {
        Dialog sheet = giftSheet("13800000001");
        sheet.findViewById(R.id.chongzhi).performClick();
        RechargeAmountView recharge = RechargeAmountView.newInstance();
        assertTrue(until(recharge::isAdded, 5000));
        RecyclerView packages = recharge.getDialog().findViewById(R.id.rl);
        layout(packages);
        packages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll).performClick();  // 300 coins
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog asks 30 for the 300-coin package, 10 coins per unit.
        assertEquals("30", ((TextView) pay.findViewById(R.id.rmb)).getText().toString());
        pay.findViewById(R.id.startpay).performClick();
        assertTrue(until(() -> backend().store().table("orders").size() == 1, 10000));
        JsonObject order = backend().store().table("orders").get(0).getAsJsonObject();
        assertEquals(300, order.get("count").getAsInt());
        // The order is recorded for 300 coins but marked unpaid.
        assertFalse(order.get("paid").getAsBoolean());
        // WeChat can't take the payment here, so the stand-in's order query still says unpaid
        String answer = post("query", "{\"orderNo\": \"" + order.get("orderNo").getAsString() + "\"}");
        // The backend answers the order query with code 201, meaning the order is still unpaid.
        assertTrue(answer, answer.contains("\"code\":201"));
        // The balance stays at 100 because nothing was paid.
        assertEquals(100, wallet("1001").get("balance").getAsInt());
    }

    /** A custom count typed on the pad and confirmed at once is passed on whole (ZdyNumDialog). */
    @Test
    public void aCustomCountConfirmedAtOnceKeepsItsLastDigit() {
        home = home("13800000003");
        String[] count = new String[1];
        // Builds the pad directly on the home activity; the listener keeps whatever count is
        // confirmed.
        Dialog pad = new com.hjq.singchina.ui.dialog.ZdyNumDialog.Builder(home).setListener(n -> count[0] = n).show();
        RecyclerView keys = pad.findViewById(R.id.rv_pay_list);
        layout(keys);
        keys.findViewHolderForAdapterPosition(0).itemView.performClick();
        keys.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Confirming right after tapping the first two keys gives 12, so the last typed digit is
        // not dropped.
        pad.findViewById(R.id.sure).performClick();
        assertEquals("12", count[0]);
    }
}
