/*
 * Exercises the wallet screens for a logged-in user. It covers the recharge page, whose balance
 * comes from the balancenum preference and is not changed by starting a payment. It then covers
 * the bill list and its entry details, and the transaction records with their invoice links. Rows
 * are reached through the row helper on RecyclerViews. Each click that opens a screen is followed
 * by awaitStarted, whose intent builds the next activity.
 */
package com.hjq.singchina.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.activity.JiaoyijiluActivity;
import com.hjq.singchina.ui.activity.JyjlActivity;
import com.hjq.singchina.ui.activity.XbczActivity;
import com.hjq.singchina.ui.activity.ZdxqActivity;
import com.hjq.singchina.ui.activity.ZhangdanListActivity;

import org.junit.Test;

/** Recharge page (stays unpaid), the star-coin bill, transaction records and an order's details with its invoice. */
public class WalletTest extends ScreensCase {

    /**
     * Reads the text of a view inside a list row; the cast throws if id names a view that is not a
     * TextView.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rechargeStaysUnpaidAndTheBillOpensItsEntries() {
        saveLogin("13800000001");
        SPUtils.getInstance().put("balancenum", "100");
        XbczActivity recharge = start(XbczActivity.class, null);
        // The cached "100" is shown with two decimals.
        assertEquals("100.00", text(recharge, R.id.xbye));
        recharge.findViewById(R.id.startpay).performClick();
        // Paying with no amount chosen is refused by toast.
        assertTrue(toasted("请选择或填写您要充值的星币数量！"));
        row(recharge.findViewById(R.id.rl), 1).findViewById(R.id.ll).performClick();  // 300 coins
        recharge.findViewById(R.id.startpay).performClick();
        awaitTrue(() -> false, 1000);  // the order call comes and goes; nothing is paid
        // After the attempt, the balance on screen and in the preference are both still 100.
        assertEquals("100.00", text(recharge, R.id.xbye));
        assertEquals("100", SPUtils.getInstance().getString("balancenum"));

        recharge.findViewById(R.id.zhangdan).performClick();
        ZhangdanListActivity bill = start(ZhangdanListActivity.class, awaitStarted(5000));
        assertEquals("账单", text(bill, R.id.title));
        RecyclerView rows = bill.findViewById(R.id.rl);
        // Rows mix month headers and bill entries: positions 0 and 3 are headers, and positions 1
        // and 2 are entries.
        assertEquals("2026年11月", rowText(row(rows, 0), R.id.time));
        assertEquals("-66星币", rowText(row(rows, 1), R.id.xfsl));
        assertEquals("2026年10月", rowText(row(rows, 3), R.id.time));
        row(rows, 2).findViewById(R.id.zdzi).performClick();
        ZdxqActivity entry = start(ZdxqActivity.class, awaitStarted(5000));
        // The entry opened from row 2 is a recharge priced with one decimal, and its invoice
        // button is GONE.
        assertEquals("￥30.0", text(entry, R.id.xfje));
        assertEquals("充值300星币", text(entry, R.id.jyms));
        assertEquals("C20261120001", text(entry, R.id.jydh));
        assertEquals(View.GONE, entry.findViewById(R.id.sqfp).getVisibility());
    }

    @Test
    public void orderDetailsApplyForOrShowTheInvoice() {
        saveLogin("13800000001");
        // type 2 selects the records list checked here.
        Intent open = new Intent().putExtra("type", 2);
        JiaoyijiluActivity records = start(JiaoyijiluActivity.class, open);
        RecyclerView rows = records.findViewById(R.id.rl);
        assertEquals("声乐入门课", rowText(row(rows, 1), R.id.xflx));
        row(rows, 1).findViewById(R.id.zdzi).performClick();
        ZdxqActivity order = start(ZdxqActivity.class, awaitStarted(5000));
        assertEquals("￥99.0", text(order, R.id.xfje));
        assertEquals("申请发票", text(order, R.id.sqfp));
        order.findViewById(R.id.sqfp).performClick();
        // The invoice request opens a web page whose URL is Api.tradingDetail, then the order id
        // o1, then "&price=" and the price 99.0.
        assertEquals(Api.tradingDetail + "o1&price=99.0", awaitStarted(5000).getStringExtra("webUrl"));

        row(rows, 3).findViewById(R.id.zdzi).performClick();
        ZdxqActivity invoiced = start(ZdxqActivity.class, awaitStarted(5000));
        // An order that already has an invoice offers to view it instead, and its link is
        // Api.invoiceDetails followed by the order id o2.
        assertEquals("查看发票", text(invoiced, R.id.sqfp));
        invoiced.findViewById(R.id.sqfp).performClick();
        assertEquals(Api.invoiceDetails + "o2", awaitStarted(5000).getStringExtra("webUrl"));
    }

    @Test
    public void recordTabsSplitPurchasesFromRecharges() {
        saveLogin("13800000001");
        JyjlActivity records = start(JyjlActivity.class, null);
        ViewPager pages = records.findViewById(R.id.viewPager);
        // Takes the first RecyclerView under the first page; the predicate v -> true accepts any
        // match.
        RecyclerView bought = view(pages.getChildAt(0), RecyclerView.class, v -> true);
        assertEquals("声乐入门课", rowText(row(bought, 1), R.id.xflx));
        pages.setCurrentItem(1);
        // The second page is built only after it is selected, so the test waits for the pager to
        // hold more than one child before reading it.
        awaitTrue(() -> pages.getChildCount() > 1, 5000);
        RecyclerView recharged = view(pages.getChildAt(1), RecyclerView.class, v -> true);
        // The second tab lists recharges, with a month header at row 0.
        assertEquals("星币充值", rowText(row(recharged, 1), R.id.xflx));
        assertEquals("2026年10月", rowText(row(recharged, 0), R.id.time));
    }
}
