/*
 * Walks the address screens through adding and then editing one address, checking against the
 * backend's "addresses" table. The add path sends save repeatedly, so each validation toast
 * appears in turn: name first, then phone, then region, before a valid save. The edit path reopens
 * the list and taps the saved row. The intent that tap starts must carry the stored addressId. The
 * second test builds an edit intent by hand with no region extras, to show the region check also
 * guards edits.
 */
package com.hjq.singchina.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.BjdzActivity;
import com.hjq.singchina.ui.activity.ShdzActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Shipping addresses: added through the screen's own checks, listed, then edited. */
public class AddressTest extends ScreensCase {

    @Test
    public void addThenEditAnAddress() {
        saveLogin("13800000001");
        ShdzActivity list = start(ShdzActivity.class, null);
        list.findViewById(R.id.save).performClick();
        // The list's save button opens the add screen; the intent it started is what builds that
        // screen here.
        BjdzActivity add = start(BjdzActivity.class, awaitStarted(5000));
        assertEquals("新增地址", text(add, R.id.title));
        // Every field is still empty, so the first failing check is the recipient's name.
        add.findViewById(R.id.save).performClick();
        assertTrue(toasted("请填写收货人姓名"));
        ((EditText) add.findViewById(R.id.zsxm_et)).setText("Lin");
        ((EditText) add.findViewById(R.id.sjh_et)).setText("1380000");
        // A seven-digit number gets past the name check but fails the phone check.
        add.findViewById(R.id.save).performClick();
        assertTrue(toasted("您输入的手机号码有误，请重新输入"));
        ((EditText) add.findViewById(R.id.sjh_et)).setText("13800000001");
        add.findViewById(R.id.save).performClick();
        // With an eleven-digit number only the region is missing.
        assertTrue(toasted("请选择省市区地址"));
        add.findViewById(R.id.dzll).performClick();
        assertTrue(awaitTrue(() -> text(add, "确定") != null, 5000));
        // Confirming the picker's default choice fills the region as province, city and district
        // run together.
        text(add, "确定").performClick();
        assertEquals("北京市北京市东城区", text(add, R.id.dz));
        ((EditText) add.findViewById(R.id.xxdz_et)).setText("1 Long Street");
        add.findViewById(R.id.save).performClick();
        assertTrue(awaitTrue(add::isFinishing, 5000));
        JsonObject saved = backend().store().find("addresses", "userId", "1001");
        // The region is stored split, with "area" holding only the district.
        assertEquals("东城区", saved.get("area").getAsString());

        ShdzActivity again = start(ShdzActivity.class, null);
        assertTrue(awaitTrue(() -> text(again, "北京市北京市东城区1 Long Street") != null, 5000));
        row(again.findViewById(R.id.rl), 0).findViewById(R.id.dzrl).performClick();
        Intent edit = awaitStarted(5000);
        // The row's edit intent carries the stored id, so the edit targets the same record.
        assertEquals(saved.get("addressId").getAsString(), edit.getStringExtra("AddressId"));
        BjdzActivity bjdz = start(BjdzActivity.class, edit);
        assertEquals("编辑地址", text(bjdz, R.id.title));
        ((EditText) bjdz.findViewById(R.id.xxdz_et)).setText("2 River Road");
        bjdz.findViewById(R.id.save).performClick();
        // the add above toasted the same words, so wait for the edit to reach the stand-in
        assertTrue(awaitTrue(() -> "2 River Road".equals(backend().store().find("addresses", "userId", "1001").get("address").getAsString()), 5000));
        assertTrue(toasted("保存成功~"));
        // Still one row: the edit replaced the address rather than adding a second.
        assertEquals(1, backend().store().table("addresses").size());
    }

    @Test
    public void anAddressWithNoRegionShowsNoneAndAsksForOne() {
        saveLogin("13800000001");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), BjdzActivity.class)
                .putExtra("shrname", "Lin").putExtra("shrphone", "13800000001")
                .putExtra("shrxxdz", "1 Long Street").putExtra("AddressId", "a-1");
        BjdzActivity bjdz = start(BjdzActivity.class, edit);
        // No region extras were passed, so the region text is empty and save is refused even
        // though name, phone and detail are filled.
        assertEquals("", text(bjdz, R.id.dz));
        bjdz.findViewById(R.id.save).performClick();
        assertTrue(toasted("请选择省市区地址"));
    }
}
