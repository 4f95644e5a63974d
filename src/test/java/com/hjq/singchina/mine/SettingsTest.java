package com.hjq.singchina.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.activity.LocalLoginActivity;
import com.hjq.singchina.ui.activity.MySettingActivity;
import com.hjq.singchina.ui.activity.SetPwdActivity;
import com.hjq.singchina.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 53: settings (log out, delete the account, password, agreements, cache, version). */
public class SettingsTest extends MineTestCase {

    @Test
    public void logOutClearsTheTokenAndReturnsToLogIn() {
        signIn("13800000001");
        MySettingActivity settings = start(MySettingActivity.class, null);
        click(settings.getWindow().getDecorView(), R.id.logout);
        pressDialog(R.id.tv_ui_confirm);
        awaitStart(LocalLoginActivity.class);
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("", SPUtils.getInstance().getString("NickName"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingLogOutKeepsMeSignedIn() {
        signIn("13800000001");
        String token = SPUtils.getInstance().getString("token");
        MySettingActivity settings = start(MySettingActivity.class, null);
        click(settings.getWindow().getDecorView(), R.id.logout);
        pressDialog(R.id.tv_ui_cancel);
        assertEquals(token, SPUtils.getInstance().getString("token"));
        assertTrue(!settings.isFinishing());
    }

    @Test
    public void aDeletedAccountIsGoneFromTheStandInAndItsTokenFails() {
        signIn("13800000001");
        String token = SPUtils.getInstance().getString("token");
        MySettingActivity settings = start(MySettingActivity.class, null);
        click(settings.getWindow().getDecorView(), R.id.zxzh);
        pressDialog(R.id.tv_ui_confirm);
        awaitStart(LocalLoginActivity.class);
        assertNull(backend().store().find("users", "userId", "1001"));
        assertNull(backend().store().userByToken(token));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void passwordAndAgreementsOpenTheirScreens() {
        signIn("13800000001");
        View screen = start(MySettingActivity.class, null).getWindow().getDecorView();
        click(screen, R.id.updatepwd);
        assertEquals("13800000001", awaitStart(SetPwdActivity.class).getStringExtra("phoneNum"));
        click(screen, R.id.ysxy);
        assertEquals(Api.YSXY, awaitStart(WebActivity.class).getStringExtra("webUrl"));
        click(screen, R.id.zzyhxy);
        assertEquals(Api.YHXY, awaitStart(WebActivity.class).getStringExtra("webUrl"));
        click(screen, R.id.clearcache);
        assertEquals("0.0Byte", text(screen, R.id.cachesize));
    }

    @Test
    public void aNewerVersionOnTheStandInIsOffered() {
        signIn("13800000001");
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View screen = start(MySettingActivity.class, null).getWindow().getDecorView();
        click(screen, R.id.checkversion);
        awaitTrue(() -> false, 500);
        assertNull(ShadowDialog.getLatestDialog());
        JsonObject newer = new JsonObject();
        newer.addProperty("patchCode", 2);
        newer.addProperty("version", "1.1");
        newer.addProperty("FORCEUPDATE", 0);
        newer.addProperty("fileUrl", "files/app-1.1.apk");
        backend().store().table("androidVersions").add(newer);
        click(screen, R.id.checkversion);
        assertTrue(awaitTrue(() -> ShadowDialog.getLatestDialog() != null, 10000));
        assertEquals("1.1", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_update_name));
    }
}
