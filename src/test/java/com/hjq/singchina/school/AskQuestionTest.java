/*
 * Posts questions from the Q&A tab's ask button as text, voice and photo, and checks the record
 * stored under qaTopics, the uploads kept with it and what the screens show. Every test goes
 * through ask(), which logs in, grants permissions, opens the tab, fills in the title and text,
 * and keeps the tab's activity so the list can be read after sending. asked() waits for a third
 * topic, so each test assumes the store starts with exactly two. The photo path feeds the picker a
 * gallery result backed by only a PNG header, which is enough for the picture's size to be read.
 */
package com.hjq.singchina.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.PhotoActivity;
import com.hjq.singchina.ui.activity.SendQuestionActivity;
import com.hjq.singchina.ui.activity.SoundRecordingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

/** Asking a question with text, a voice recording or a photo. */
public class AskQuestionTest extends SchoolTestCase {

    /**
     * Set by ask() and read after sending, when the tab's first list row should show the new
     * question.
     */
    private FragmentActivity home;

    private SendQuestionActivity ask(String title, String text) {
        logIn("13800000001");
        grantPermissions();
        home = QaTest.qaTab();
        // The ask button appears only after the tab has loaded, so clicking it earlier would hit a
        // null view.
        assertTrue(await(() -> home.findViewById(R.id.askYijian) != null));
        home.findViewById(R.id.askYijian).performClick();
        SendQuestionActivity ask = open(SendQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.asktitle)).setText(title);
        ((EditText) ask.findViewById(R.id.asktxt)).setText(text);
        return ask;
    }

    /** The question the stand-in stored last. */
    private static JsonObject asked() {
        // The store holds two topics before any test posts, so a size of three means the new
        // question has arrived, and it sits at index 2.
        assertTrue(await(() -> backend().store().table("qaTopics").size() == 3));
        return backend().store().table("qaTopics").get(2).getAsJsonObject();
    }

    @Test
    public void textQuestionIsStoredAndListedFirst() {
        SendQuestionActivity ask = ask("Why am I hoarse after choir?", "Every Sunday evening.");
        ask.findViewById(R.id.sendask).performClick();
        JsonObject q = asked();
        assertEquals("Text", q.get("topicType").getAsString());
        assertEquals("1001", q.get("accountId").getAsString());
        // A successful post finishes the ask screen; the toast is checked only after that has
        // happened.
        assertTrue(await(ask::isFinishing));
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        // The new question must appear at row 0, above the two topics already stored.
        assertTrue(await(() -> "Why am I hoarse after choir?".equals(text(row(home, R.id.rl, 0), R.id.title))));
    }

    @Test
    public void questionWithoutItsTextIsNotSent() {
        SendQuestionActivity ask = ask("Why am I hoarse?", "");
        assertEquals(View.VISIBLE, ask.findViewById(R.id.sendask).getVisibility());
        ask.findViewById(R.id.sendask).performClick();
        assertEquals("您还有什么东西没有填写吧~", ShadowToast.getTextOfLatestToast());
        // Lets pending work run, so a request, if one had been sent, would reach the store before
        // the count is checked.
        settle();
        assertEquals(2, backend().store().table("qaTopics").size());
        // text of spaces only: the server refuses it, and the screen stays with what was typed
        ((EditText) ask.findViewById(R.id.asktxt)).setText("   ");
        ask.findViewById(R.id.sendask).performClick();
        assertTrue(await(() -> "请填写问题的标题和内容".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ask.isFinishing());
        assertEquals(2, backend().store().table("qaTopics").size());
    }

    @Test
    public void voiceQuestionUploadsTheRecordingAndKeepsItsLength() {
        SendQuestionActivity ask = ask("Is my vibrato too wide?", "Listen to this.");
        ask.findViewById(R.id.jdyuyin).performClick();
        Intent recorderIntent = next(SoundRecordingActivity.class);
        SoundRecordingActivity recorder = start(SoundRecordingActivity.class, recorderIntent);
        settle();
        // Feeds a 220 Hz tone to the microphone for 1.5 seconds; heard turns true once the app has
        // read all of it.
        java.util.concurrent.atomic.AtomicBoolean heard = microphone(tone(220), 1.5);
        recorder.findViewById(R.id.recordstatus).performClick();
        // Waiting both for the tone to be consumed and for the timer to show one second makes the
        // next click stop a recording that has sound in it.
        assertTrue(await(() -> heard.get() && text(recorder, R.id.time).equals("00:01")));
        recorder.findViewById(R.id.recordstatus).performClick();
        tap(recorder.findViewById(R.id.finishrecord));
        assertTrue(await(recorder::isFinishing));
        Intent result = shadowOf(recorder).getResultIntent();
        File recording = new File(result.getStringExtra("filePath"));
        // The file must be longer than 44 bytes, so an empty recording fails here.
        assertTrue(recording.length() > 44);
        // The recorder's result is handed back to the ask screen directly, as if the recorder had
        // returned it.
        shadowOf(ask).receiveResult(recorderIntent, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, ask.findViewById(R.id.mp3ll).getVisibility());
        ask.findViewById(R.id.sendask).performClick();
        JsonObject q = asked();
        assertEquals("Audio", q.get("topicType").getAsString());
        // The topic keeps only the upload's URL, so the upload record is found by that URL to
        // compare its size with the file's.
        JsonObject upload = backend().store().find("uploads", "url", q.get("audio").getAsString());
        assertEquals(recording.length(), upload.get("size").getAsLong());
        // The stored duration is the 1.5 seconds that were fed in, not the 00:01 shown by the
        // timer.
        assertEquals(1.5, q.get("audioDuration").getAsDouble(), 0.001);
    }

    /** Picks a 64×48 picture from the gallery for the question. */
    private static void attachPhoto(SendQuestionActivity ask) {
        ask.findViewById(R.id.jdimg).performClick();
        View menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list);
        // Row 0 of the pick menu leads to PhotoActivity, which then asks for a picture and gets
        // the result prepared below.
        row(menu, R.id.rv_menu_list, 0).performClick();
        PhotoActivity picker = open(PhotoActivity.class);
        settle();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        android.content.ContentValues picture = new android.content.ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "posture.png");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting into MediaStore yields a content URI; the picture's bytes are registered for
        // it next, because the shadow resolver has no data of its own for that URI.
        Uri photo = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        byte[] png = png(64, 48);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png));
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        // Returns only after the ask screen has hidden msg_video in response to the picked
        // picture.
        assertTrue(await(() -> ask.findViewById(R.id.msg_video).getVisibility() == View.GONE));
    }

    @Test
    public void photoQuestionUploadsThePictureAndKeepsItsSize() {
        SendQuestionActivity ask = ask("Is this posture right?", "Side view.");
        attachPhoto(ask);
        ask.findViewById(R.id.sendask).performClick();
        JsonObject q = asked();
        assertEquals("Image", q.get("topicType").getAsString());
        // Width and height are the ones written into the header by png(64, 48).
        assertEquals(64, q.get("picWidth").getAsInt());
        assertEquals(48, q.get("picHeight").getAsInt());
        assertNotNull(backend().store().find("uploads", "url", q.get("cover").getAsString()));
    }

    @Test
    public void aFailedUploadClosesTheWaitDialog() {
        SendQuestionActivity ask = ask("Is this posture right?", "Side view.");
        attachPhoto(ask);
        // Sending while the backend fails must still close the wait dialog and show the busy
        // toast.
        whileBackendDown(() -> {
            ask.findViewById(R.id.sendask).performClick();
            assertTrue(await(() -> "服务器拥挤,请您稍后再试".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    /** The start of a PNG file of that size: signature and header chunk. */
    private static byte[] png(int width, int height) {
        // 8 signature bytes, a length of 13, the IHDR type, 13 bytes of header data and 4 zero
        // bytes where the checksum goes: 33 bytes in all, with no image data after them.
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(33);
        b.put(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'});
        // After width and height come bit depth 8, colour type 2 (truecolour), and zero
        // compression, filter and interlace, then the four zero checksum bytes.
        b.putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0, 0, 0, 0, 0});
        return b.array();
    }
}
