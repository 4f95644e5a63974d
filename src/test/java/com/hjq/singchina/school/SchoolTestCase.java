package com.hjq.singchina.school;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.singchina.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Base of the School tab's tests (on the 360x640 dp screen that robolectric.properties sets, as the other tests). */
abstract class SchoolTestCase extends AppTestCase {

    /**
     * Frames come at a frame rate of the looper's clock, as on a device: SendQuestionActivity
     * changes its layout on every layout pass, which would otherwise never let the looper go idle.
     */
    @org.junit.Before
    public void frameRate() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        // ButterKnife ignores clicks until its "enable again" post runs; a test that ended after a
        // click dropped that post with its looper, so the next test starts enabled again.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The music player lives as long as the process, and Robolectric never destroys the
        // screens of a finished test: a test starts with the player stopped and without the old
        // screens still observing its stages.
        com.lzx.starrysky.StarrySky.with().stopMusic();
        androidx.lifecycle.MutableLiveData<com.lzx.starrysky.playback.PlaybackStage> stages =
                (androidx.lifecycle.MutableLiveData<com.lzx.starrysky.playback.PlaybackStage>) com.lzx.starrysky.StarrySky.playbackState();
        java.util.List<androidx.lifecycle.Observer<? super com.lzx.starrysky.playback.PlaybackStage>> observers = new java.util.ArrayList<>();
        for (java.util.Map.Entry<androidx.lifecycle.Observer<? super com.lzx.starrysky.playback.PlaybackStage>, ?> e
                : (Iterable<java.util.Map.Entry<androidx.lifecycle.Observer<? super com.lzx.starrysky.playback.PlaybackStage>, ?>>)
                org.robolectric.util.ReflectionHelpers.getField(stages, "mObservers")) {
            observers.add(e.getKey());
        }
        observers.forEach(stages::removeObserver);
        stages.setValue(new com.lzx.starrysky.playback.PlaybackStage("STOP"));
    }

    /**
     * Shows a tab of HomeActivity on its own: HomeActivity itself needs the Home part's
     * operations (app config, user flags) that this part does not answer.
     */
    static FragmentActivity showTab(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /**
     * Runs the main looper, moving its clock on in frame steps so that layout passes and delayed
     * posts happen, until the condition holds (answers of the stand-in arrive meanwhile).
     */
    static boolean await(java.util.function.BooleanSupplier condition) {
        return await(condition, 8000);
    }

    /** Lets the app run for a while (calls in flight are answered). */
    static void settle() {
        await(() -> false, 500);
    }

    static boolean await(java.util.function.BooleanSupplier condition, long timeoutMs) {
        return awaitTrue(() -> shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)), condition, timeoutMs);
    }

    /** The row view at the adapter position of the list found by id, scrolled into view. */
    static android.view.View row(android.app.Activity screen, int listId, int position) {
        return row(screen.getWindow().getDecorView(), listId, position);
    }

    /** The row at the position of the list found by id under the root (a fragment's view, say). */
    static android.view.View row(android.view.View screen, int listId, int position) {
        org.junit.Assert.assertTrue("no row " + position, await(() -> {
            androidx.recyclerview.widget.RecyclerView list = screen.findViewById(listId);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            list.scrollToPosition(position);
            return list.getLayoutManager().findViewByPosition(position) != null;
        }));
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(listId);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The text of the view found by id on the screen. */
    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the view found by id under the root. */
    static String text(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the looper's clock run on (timers, players) at once. */
    static void advance(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Audio the app plays (prompts, accompaniments; a stand-in path "files/…" is at its address) with its length, for the media player's shadow. */
    static void media(int ms, String... paths) {
        for (String path : paths) {
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path.startsWith("files/") ? backend().url() + path : path),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(ms, 0));
        }
    }

    /** Grants the permissions the screens ask for, as the user would in Android's dialog. */
    static void grantPermissions() {
        // Environment.isExternalStorageManager looks at the first external storage, which Robolectric leaves out.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
    }

    /** Starts the activity the app started next, checked to be of that type, and lets its first frames run. */
    static <T extends android.app.Activity> T open(Class<T> type) {
        T activity = start(type, next(type));
        await(() -> false, 50);
        return activity;
    }

    /** Clicks the view a moment after the last click (ButterKnife drops a click in the same frame). */
    static void tap(android.view.View view) {
        await(() -> false, 40);
        view.performClick();
    }

    /** The next activity the app started, checked to be of that type. */
    static Intent next(Class<?> type) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        Intent intent = started[0];
        org.junit.Assert.assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
