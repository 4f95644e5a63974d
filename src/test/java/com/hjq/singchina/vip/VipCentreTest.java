/*
 * Tests the VIP centre as user 1001. It covers packages and benefits loaded from backend's store,
 * WeChat and Alipay orders, star-coin payment, redeem codes and the new-user claim. Before acting,
 * the test sets the balancenum preference and fills the wallets, vip_codes and vip_newusers tables
 * as each case needs. It then checks the ISVIP preference, toasts and store rows. Unpaid orders,
 * too few coins in the store, an unknown code and an unlisted user all leave ISVIP unset.
 */
package com.hjq.singchina.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.VipCenterActivity;
import com.hjq.singchina.ui.fragment.HuodongFragment;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP centre: packages and benefits from the stand-in, buying, and where the ISVIP flag comes from. */
public class VipCentreTest extends VipTestCase {

    /**
     * Caches a coin balance as text under balancenum, then waits for the package list so each test
     * starts with it loaded.
     */
    private VipCenterActivity open(String coinsCached) {
        saveLogin("13800000001");
        SPUtils.getInstance().put("balancenum", coinsCached);
        VipCenterActivity activity = start(VipCenterActivity.class, null);
        awaitText(activity.findViewById(R.id.viplist), "1个月");
        return activity;
    }

    /** Taps 立即开通 on the first package; the pay dialog opens. */
    private static Dialog payDialog(VipCenterActivity activity) {
        // The pay dialog is taken as the latest dialog after the ljkt tap.
        tap(activity.findViewById(R.id.ljkt));
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject user() {
        return backend().store().find("users", "userId", "1001");
    }

    /** Sets the coins the stand-in holds for the user (its wallets table). */
    private static JsonObject wallet(int coins) {
        // Finds or creates user 1001's wallets row and sets its balance; the same object is
        // returned so later asserts read the balance after a payment.
        JsonObject wallet = backend().store().find("wallets", "userId", "1001");
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", "1001");
            backend().store().table("wallets").add(wallet);
        }
        wallet.addProperty("balance", coins);
        return wallet;
    }

    private static int orders() {
        return backend().store().table("vip_orders").size();
    }

    @Test
    public void packagesAndBenefitsComeFromTheStandIn() {
        VipCenterActivity activity = open("0");
        String packages = texts(activity.findViewById(R.id.viplist));
        assertTrue(packages, packages.contains("30.0") && packages.contains("￥45.0"));
        // The list holds three packages.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.viplist)).getAdapter().getItemCount());
        awaitText(activity.findViewById(R.id.hyqtrl), "会员曲库");
        // Without membership, the validity line reads that no membership is open.
        assertEquals("暂未开通会员", ((android.widget.TextView) activity.findViewById(R.id.yxq)).getText().toString());
    }

    @Test
    public void weChatAndAlipayOrdersStayUnpaid() {
        VipCenterActivity activity = open("0");
        int[] ways = {R.id.wxpayll, R.id.zfbll};
        for (int i = 0; i < ways.length; i++) {
            // Opens one dialog per pay way, wxpayll then zfbll; each startpay adds one vip_orders
            // row, so after way i there are i + 1 rows.
            Dialog dialog = payDialog(activity);
            tap(dialog.findViewById(ways[i]));
            tap(dialog.findViewById(R.id.startpay));
            int n = i + 1;
            assertTrue(awaitTrue(() -> orders() == n, 5000));
            JsonObject order = backend().store().table("vip_orders").get(i).getAsJsonObject();
            // payType is the way's index plus 3, giving 3 for WeChat and 4 for Alipay, and neither
            // order is paid.
            assertEquals(3 + i, order.get("payType").getAsInt());
            assertFalse(order.get("isPaid").getAsBoolean());
        }
        awaitTrue(() -> false, 500);
        // Unpaid orders leave ISVIP absent and the user's isVip at 0.
        assertFalse(SPUtils.getInstance().contains("ISVIP"));
        assertEquals(0, user().get("isVip").getAsInt());
    }

    @Test
    public void starCoinsShortOfThePriceAreRefusedBeforeAnyOrder() {
        VipCenterActivity activity = open("299");
        Dialog dialog = payDialog(activity);
        tap(dialog.findViewById(R.id.xbpayll));
        // The cached 299 coins are below the first package's price of 300, so the choice is
        // refused at once and no order is made.
        assertEquals("星币余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders());
    }

    @Test
    public void starCoinsPayOnlyWhenTheStandInHoldsThem() {
        // the cached balance says 500 coins, the stand-in holds 299: it refuses
        wallet(299);
        VipCenterActivity activity = open("500");
        tap(payDialog(activity).findViewById(R.id.startpay));
        // The cached 500 passes the screen's check, but the store's 299 refuses the payment, and
        // the cached balance stays "500".
        assertTrue(awaitTrue(() -> "星币余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(SPUtils.getInstance().contains("ISVIP"));
        assertEquals("500", SPUtils.getInstance().getString("balancenum"));

        JsonObject wallet = wallet(500);
        tap(payDialog(activity).findViewById(R.id.startpay));
        assertTrue(awaitTrue(() -> SPUtils.getInstance().getInt("ISVIP") == 1, 5000));
        // With 500 held, the 300-coin package leaves 500 - 300 = 200 in the wallet, which is
        // cached as "200.0", and the validity line shows the user's expire value.
        assertEquals(200, wallet.get("balance").getAsInt());
        assertEquals("200.0", SPUtils.getInstance().getString("balancenum"));
        awaitText(activity.findViewById(R.id.yxq), "有效期至: " + user().get("expire").getAsString());
    }

    @Test
    public void redeemCodeMakesAMemberOnlyWhenTheStandInKnowsIt() {
        VipCenterActivity activity = open("0");
        ((EditText) activity.findViewById(R.id.edittxt)).setText("GIFT-2022");
        tap(activity.findViewById(R.id.qrdh));
        // An unknown code is refused by toast.
        assertTrue(awaitTrue(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(SPUtils.getInstance().contains("ISVIP"));

        JsonObject code = new JsonObject();
        code.addProperty("code", "GIFT-2022");
        code.addProperty("months", 3);
        backend().store().table("vip_codes").add(code);
        // Once vip_codes holds the code with 3 months, the same tap succeeds and records 1001 in
        // usedBy.
        tap(activity.findViewById(R.id.qrdh));
        assertTrue(awaitTrue(() -> SPUtils.getInstance().getInt("ISVIP") == 1, 5000));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", code.get("usedBy").getAsString());
    }

    /**
     * The new-user claim check of the activity page (HuodongFragment.isLqVip: private, and nothing
     * in this version calls it, so the test does as the page would).
     */
    @Test
    public void newUserClaimOnlyWhenTheStandInAllowsIt() throws ReflectiveOperationException {
        saveLogin("13800000001");
        HuodongFragment page = host(HuodongFragment.newInstance(0));
        awaitText(page.getView(), "会员周年庆");
        // isLqVip is private, so reflection with setAccessible calls it.
        Method check = HuodongFragment.class.getDeclaredMethod("isLqVip");
        check.setAccessible(true);
        check.invoke(page);
        // With no vip_newusers row, the answer appears in a child fragment of the page saying the
        // membership was already claimed, and ISVIP stays unset.
        assertTrue(awaitTrue(() -> !page.getChildFragmentManager().getFragments().isEmpty(), 5000));
        awaitText(page.getChildFragmentManager().getFragments().get(0).getView(), "您已经领取过好声音会员");
        assertFalse(SPUtils.getInstance().contains("ISVIP"));

        JsonObject allowed = new JsonObject();
        allowed.addProperty("userId", "1001");
        backend().store().table("vip_newusers").add(allowed);
        // Listing the user lets the second call grant VIP; the success message is in the
        // activity's last fragment, and the row gains a claimed property.
        check.invoke(page);
        assertTrue(awaitTrue(() -> SPUtils.getInstance().getInt("ISVIP") == 1, 5000));
        List<Fragment> shown = page.getActivity().getSupportFragmentManager().getFragments();
        awaitText(shown.get(shown.size() - 1).getView(), "领取成功");
        assertTrue(allowed.has("claimed"));
    }
}
