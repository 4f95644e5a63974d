/*
 * Tests completing the profile on WsInformationActivity for account 1002, which saveLogin marks as
 * logged in. The main test plays the whole avatar flow by hand. PhotoActivity asks the system
 * chooser for a picture, and the test answers with a PNG it wrote itself. The app then asks for a
 * crop, and the test writes the crop output where the crop intent asked and returns the result.
 * After that the nickname is typed, and the commit is checked against the stored user. Native
 * graphics mode lets the screen actually encode and decode that picture.
 */
package com.hjq.singchina.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.hjq.permissions.Permission;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.PhotoActivity;
import com.hjq.singchina.ui.activity.WsInformationActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Complete the profile after sign-up (WsInformationActivity, upload_avatar, profile). The
 * screen shows the picked picture, so pictures are really encoded and decoded here.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AccountTestCase {

    @Test
    public void avatarAndNicknameAreSavedThenHome() throws IOException {
        saveLogin("13800000002");
        // Granting storage and camera permissions up front keeps a permission request from
        // interrupting the picker flow.
        grantPermissions(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA);
        WsInformationActivity screen = start(WsInformationActivity.class, null);
        click(screen, R.id.defaults);

        // the picker: Android's picture chooser answers with a picture
        PhotoActivity photo = startNext(PhotoActivity.class);
        // This is the chooser request PhotoActivity sends; nothing answers it in the test, so the
        // test does.
        Intent choose = awaitStarted(5000);
        File picture = new File(screen.getCacheDir(), "gallery.png");
        // A 48x48 magenta bitmap saved as PNG gives a real file the app can decode.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photo).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the crop screen writes its square picture where the app asked and answers
        Intent crop = awaitStarted(10000);
        // The app names the crop output file in EXTRA_OUTPUT; no crop activity runs, so the test
        // copies the picture to that path itself.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture.toPath(), new File(output.getPath()).toPath());
        // The crop result goes to the profile screen, since that is the activity the crop request
        // was started from.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        type(screen, R.id.nickname, "Xiao Ming");
        click(screen, R.id.wc);
        assertStarted(HomeActivity.class);
        JsonObject user = backend().store().find("users", "userId", "1002");
        assertEquals("Xiao Ming", user.get("nickName").getAsString());
        // the uploaded file's name carries its length
        assertTrue(user.get("avatar").getAsString(), user.get("avatar").getAsString().endsWith("-" + picture.length() + ".png"));
    }

    @Test
    public void withoutAPhotoNothingIsSent() {
        saveLogin("13800000002");
        WsInformationActivity screen = start(WsInformationActivity.class, null);
        type(screen, R.id.nickname, "Xiao Ming");
        click(screen, R.id.wc);
        // Without a photo, commit stops at the missing-information toast.
        assertTrue(awaitTrue(() -> "您还有部分信息没有填写呀！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(awaitStarted(300));
        // The stored nickname is still empty, showing no profile update reached the backend.
        assertEquals("", backend().store().find("users", "userId", "1002").get("nickName").getAsString());
    }
}
