/*
 * Drives the agreement links and the settings version check through the app's own views against
 * the backend. openAgreement clicks a link, builds the WebActivity that click started, takes the
 * URL its WebView last loaded and fetches that page itself over HTTP. The update test checks once
 * with the seeded data, expecting no dialog, then adds a newer version row and follows the
 * dialog's button to a downloaded file and an installer intent. Clicks go through
 * AccountTestCase's click, which idles the main looper after each tap.
 */
package com.hjq.singchina.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.hjq.singchina.R;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.activity.LocalLoginActivity;
import com.hjq.singchina.ui.activity.MySettingActivity;
import com.hjq.singchina.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The agreements (WebActivity with YHXY / YSXY) and the update check (UpdateDialog). */
public class AgreementAndUpdateTest extends AccountTestCase {

    /**
     * Depth-first search in child order; returns the first WebView met, or null when the tree has
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the agreement link of the screen and reads the page its WebView loads. */
    private static String openAgreement(Activity from, int link, String page) throws IOException {
        click(from, link);
        WebActivity web = startNext(WebActivity.class);
        // Robolectric's WebView shadow records each loaded URL instead of loading it, so the page
        // is read from that record.
        String url = shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
        // The URL must be the page constant followed directly by a token query parameter.
        assertTrue(url, url.startsWith(page + "?token="));
        // The fetch uses a plain HttpURLConnection, apart from the app's client, so a 200 shows
        // the backend serves that exact URL, token included.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theAgreementPagesAreServed() throws IOException {
        // The user agreement is opened before any log-in, from the login screen; the privacy
        // policy only after saveLogin, from the settings screen.
        assertTrue(openAgreement(start(LocalLoginActivity.class, null), R.id.yhxy, Api.YHXY).contains("<title>用户协议</title>"));
        saveLogin("13800000001");
        assertTrue(openAgreement(start(MySettingActivity.class, null), R.id.ysxy, Api.YSXY).contains("<title>隐私政策</title>"));
    }

    /** Settings' "check version": the answer of 获取最新安卓版本 against the app's own version code. */
    private static Dialog checkVersion() {
        MySettingActivity settings = start(MySettingActivity.class, null);
        click(settings, R.id.checkversion);
        // Waits up to three seconds for any dialog; a null result means none appeared, which the
        // first check in the update test relies on.
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null, 3000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theUpdateDialogShowsOnlyForANewerVersionAndDownloadsIt() throws IOException {
        saveLogin("13800000001");
        grantPermissions(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        // The seeded data produces no dialog, so none of its version rows counts as newer than the
        // app.
        assertNull(checkVersion());

        // Adding this row is the only change between the two checks, so it alone makes the dialog
        // appear; its version string is what tv_update_name must show.
        JsonObject newer = new JsonObject();
        newer.addProperty("patchCode", 2);
        newer.addProperty("version", "1.1");
        newer.addProperty("FORCEUPDATE", 1);
        newer.addProperty("fileUrl", "files/app-1.1.apk");
        newer.addProperty("patchNote", "修复问题");
        backend().store().table("androidVersions").add(newer);
        Dialog update = checkVersion();
        assertTrue(update.isShowing());
        assertEquals("1.1", ((TextView) update.findViewById(R.id.tv_update_name)).getText().toString());
        // a forced update offers no close button
        assertEquals(View.GONE, update.findViewById(R.id.tv_update_close).getVisibility());

        // its button downloads the package from the stand-in and hands it to the installer (as on a device, the public
        // folders lie in the external storage)
        File publicDownloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Making Downloads' parent the external storage root keeps the public Downloads folder
        // inside external storage, where the download is written.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(publicDownloads.getParentFile().toPath());
        update.findViewById(R.id.force_btn).performClick();
        // awaitStarted keeps idling the main looper, so the download and the installer intent must
        // both finish within ten seconds.
        Intent install = awaitStarted(10000);
        assertNotNull("no installer", install);
        // The installer intent is recognised by the APK MIME type, since it carries no component
        // of the app.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File[] downloads = publicDownloads.listFiles();
        // Exactly one file is expected in Downloads: the package the button fetched.
        assertEquals(1, downloads.length);
        try (InputStream in = new java.io.FileInputStream(downloads[0])) {
            // An APK is a ZIP archive, and ZIP files begin with the ASCII letters PK, so two bytes
            // show the download is a package.
            assertEquals("PK", new String(in.readNBytes(2), StandardCharsets.US_ASCII));
        }
    }
}
