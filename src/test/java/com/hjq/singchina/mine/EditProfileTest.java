/*
 * Covers the profile editor reached from the Mine tab. Saving a nickname and introduction writes
 * them to the backend's user record and shows them on the tab, while a save with every field empty
 * sends nothing. The avatar test plays each outside screen itself. It answers PhotoActivity's
 * picker request with a content URI that a registered provider and a registered stream serve. It
 * then answers the crop request by writing a PNG to the crop's output file, after which the app
 * uploads the file and keeps the served address under "UserImg".
 */
package com.hjq.singchina.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.EditActivity;
import com.hjq.singchina.ui.activity.PhotoActivity;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Editing my profile from the Mine tab. */
public class EditProfileTest extends MineTestCase {

    @Test
    public void nicknameAndIntroAreSavedOnTheStandInAndShownOnTheMineTab() {
        View mine = openMineTab("13800000001");
        awaitText(mine, R.id.nickname, "Lin");
        click(mine, R.id.edit);
        EditActivity edit = start(EditActivity.class, awaitStart(EditActivity.class));
        View screen = edit.getWindow().getDecorView();
        // The editor opens prefilled with the current nickname.
        assertEquals("Lin", text(screen, R.id.nickname_et));
        ((EditText) edit.findViewById(R.id.nickname_et)).setText("Lina");
        ((EditText) edit.findViewById(R.id.jianjie_et)).setText("Sings jazz too");
        click(screen, R.id.save);
        // The editor finishes only after the backend answers the save, so isFinishing is polled
        // for up to 10000 ms before the stored user is checked.
        assertTrue(awaitTrue(edit::isFinishing, 10000));
        // user("1001") reads the backend's record for that id; nickName and resume are the fields
        // the save wrote.
        assertEquals("Lina", user("1001").get("nickName").getAsString());
        assertEquals("Sings jazz too", user("1001").get("resume").getAsString());
        // The tab, still open behind the editor, shows the new values without being reopened.
        assertEquals("Lina", text(mine, R.id.nickname));
        assertEquals("Sings jazz too", text(mine, R.id.jianjie));
    }

    @Test
    public void nothingIsSentWhenAllFieldsAreEmpty() {
        logIn("13800000001");
        // The editor is started directly with an empty intent, so every field starts blank.
        EditActivity edit = start(EditActivity.class, new Intent());
        click(edit.getWindow().getDecorView(), R.id.save);
        // The never-true condition just waits 300 ms, time enough for any request to reach the
        // backend.
        awaitTrue(() -> false, 300);
        assertEquals("您什么也没有填写呀~", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        // The stored nickname is unchanged, so no save request reached the backend.
        assertEquals("Lin", user("1001").get("nickName").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen shows the cropped picture before uploading it
    public void aPickedAndCroppedPhotoBecomesTheAvatar() throws IOException {
        logIn("13800000001");
        // Camera and storage permissions are granted up front so that neither the picker nor the
        // crop stops at a permission prompt.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity edit = start(EditActivity.class, new Intent());
        click(edit.getWindow().getDecorView(), R.id.tx);
        // The user picks a picture in Android's picker ...
        PhotoActivity photo = start(PhotoActivity.class, awaitStart(PhotoActivity.class));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering a provider for the "media" authority lets the app ask the picked URI's type,
        // which PictureProvider answers as image/png.
        ShadowContentResolver.registerProviderInternal("media", new PictureProvider());
        // The content resolver shadow hands these three bytes to whoever opens the picked URI;
        // their content is never checked.
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The picker request PhotoActivity started is answered with RESULT_OK and the picked URI
        // as data, as the system picker would answer.
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // ... and crops it (the crop screen writes the square picture to the file it is given).
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        // The editor may start other activities for result before the crop; each poll takes the
        // next one and keeps it only if its request code is Crop.REQUEST_CROP. The one-element
        // array holds it because a lambda cannot assign a local variable.
        assertTrue(awaitTrue(() -> {
            ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
            crop[0] = next != null && next.requestCode == Crop.REQUEST_CROP ? next : crop[0];
            return crop[0] != null;
        }, 10000));
        // The crop request names its output file in MediaStore.EXTRA_OUTPUT, and the test writes
        // an 8x8 PNG to that file.
        Uri out = crop[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        // Answering the crop with the same output URI hands the file back to the editor, which
        // then uploads it.
        shadowOf(edit).receiveResult(crop[0].intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        String uploaded = backend().url() + "files/avatar-";
        // Uploaded avatars are served under the backend's "files/avatar-" prefix, and the saved
        // "UserImg" changes to such an address once the upload answers.
        assertTrue(awaitTrue(() -> SPUtils.getInstance().getString("UserImg").startsWith(uploaded), 10000));
        // The user record keeps the avatar as a path relative to the backend's url; the saved
        // address is that url followed by the path.
        assertEquals(SPUtils.getInstance().getString("UserImg"), backend().url() + user("1001").get("avatar").getAsString());
        // the stand-in serves the picture at that address as it was uploaded
        try (java.io.InputStream served = new java.net.URL(SPUtils.getInstance().getString("UserImg")).openStream()) {
            // The served bytes must equal the PNG written for the crop, so the file reaches the
            // backend unaltered.
            assertArrayEquals(java.nio.file.Files.readAllBytes(new File(out.getPath()).toPath()), served.readAllBytes());
        }
    }

    /** The gallery's provider as far as the picker's answer needs it: the picture's type. */
    static final class PictureProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as started successfully.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * The remaining operations do nothing: query and insert give null, and delete and update
         * report zero rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
