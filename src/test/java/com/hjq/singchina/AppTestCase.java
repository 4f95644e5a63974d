package com.hjq.singchina;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.ui.activity.AccountPwdActivity;
import com.hjq.singchina.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * Base of the app's tests: the app runs as Android starts it (the manifest's Application), against
 * the backend stand-in started once in this JVM on a free port, which the app's server setting
 * points at. Each test starts from the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static BackendServer server;

    protected static synchronized BackendServer backend() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // each Robolectric sandbox (another graphics mode) has its own stand-in: the settings point at this one
        System.setProperty("singchina.server", server.url());
        // the app's cloud storage endpoint: the stand-in's object store
        System.setProperty("singchina.oss", server.url().substring(0, server.url().length() - 1));
        return server;
    }

    static {
        backend();
    }

    @Before
    public void resetBackend() {
        backend().store().reset();
        // SPUtils keeps its SharedPreferences in a static field, so it outlives each test's app.
        SPUtils.getInstance().clear();
        // Glide keeps the first screen size it measured in a static field, which would size later tests' images.
        try {
            java.lang.reflect.Field size = Class.forName("com.bumptech.glide.request.target.ViewTarget$SizeDeterminer").getDeclaredField("maxDisplayLength");
            size.setAccessible(true);
            size.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife ignores a click until a post of the previous click has run on the main looper;
     * Robolectric drops what is still queued when a test ends, so each test starts with clicks on.
     */
    @Before
    public void clicksOn() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * The app's EventBus outlives a test, and screens other tests left open stay subscribed (an event
     * would reach each of them, a live room's gift event the rooms of earlier tests): each test starts on a new bus.
     */
    @Before
    public void newEventBus() {
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    /**
     * Closes the screens' windows the test left open, so none of their frames runs while the next test's app is being
     * set up (dialogs keep theirs: a late answer may still dismiss one).
     */
    @After
    public void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                windows.removeView(root, true);
            }
        }
    }

    /** Runs the body while nothing answers at the server's address, then starts the stand-in again there. */
    protected static void whileBackendDown(Runnable body) {
        int port = java.net.URI.create(backend().url()).getPort();
        server.stop();
        try {
            body.run();
        } finally {
            try {
                server = BackendServer.start(port);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The clock runs on in frame steps (some tests pause the frames). */
    private static final Runnable frame = () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));

    /** Logs the seed user in on the stand-in and saves the token as the app does. */
    protected static String saveLogin(String phone) {
        String token = backend().store().login(backend().store().find("users", "mobilePhone", phone));
        SPUtils.getInstance().put("token", token);
        return token;
    }

    /**
     * Logs the seed user in as the user does (the password screen, then the home screen it opens), so
     * that the app stores what it keeps of the user: the token, name and picture at log-in, the
     * account and the roles when the home screen checks the token. The home screen is closed again.
     */
    protected static void logIn(String phone) {
        Intent next = logInScreen(phone);
        if (next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
            if (!awaitTrue(frame, () -> !SPUtils.getInstance().getString("AccountId").isEmpty(), 10000)) {
                throw new AssertionError("the home screen stored no account");
            }
            home.pause().stop().destroy();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Logs the seed user in on the password screen; the screen that it opens next. */
    protected static Intent logInScreen(String phone) {
        AccountPwdActivity login = start(AccountPwdActivity.class, null);
        ((TextView) login.findViewById(R.id.phone_et)).setText(phone);
        ((TextView) login.findViewById(R.id.pwd_et)).setText(backend().store().find("users", "mobilePhone", phone).get("password").getAsString());
        login.findViewById(R.id.btn_register_commit).performClick();
        Intent[] next = new Intent[1];
        if (!awaitTrue(frame, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000)) {
            throw new AssertionError("log-in opened no screen");
        }
        return next[0];
    }

    /**
     * Another member's device: a POST JSON of that path (a backend endpoint, "im/<operation>" or "rtm/<operation>")
     * with the user's token; the answer.
     */
    protected static com.google.gson.JsonObject device(String phone, String path, String json) {
        String token = backend().store().login(backend().store().find("users", "mobilePhone", phone));
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend().url() + path).header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until an activity is started (answers of the stand-in arrive meanwhile). */
    protected static Intent awaitStarted(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds or the time is up. */
    protected static boolean awaitTrue(java.util.function.BooleanSupplier condition, long timeoutMs) {
        return awaitTrue(() -> shadowOf(Looper.getMainLooper()).idle(), condition, timeoutMs);
    }

    /** Takes the step (a turn of the main looper) until the condition holds or the time is up; the stand-in answers meanwhile. */
    protected static boolean awaitTrue(Runnable step, java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step.run();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The first view of the type under root that passes the test. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(View root, Class<T> type, java.util.function.Predicate<T> test) {
        if (type.isInstance(root) && test.test((T) root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = view(((ViewGroup) root).getChildAt(i), type, test);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The shown fragment of this type, searched through the nested fragment managers too. */
    protected static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            F child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Robolectric has no microphone: AudioRecord's shadow reads from this source instead, so the
     * app's recorder records the signal (seconds to -1..1) for that many seconds, then silence
     * stops coming (as if nothing more was said). The flag is set once all of it was read.
     */
    protected static java.util.concurrent.atomic.AtomicBoolean microphone(java.util.function.DoubleUnaryOperator signal, double seconds) {
        java.util.concurrent.atomic.AtomicBoolean heard = new java.util.concurrent.atomic.AtomicBoolean();
        long[] sample = {0};
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                com.zlw.main.recorderlib.recorder.RecordConfig config = com.zlw.main.recorderlib.RecordManager.getInstance().getRecordConfig();
                int bytes = config.getEncodingConfig() == android.media.AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
                int channels = config.getChannelConfig() == android.media.AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
                long frames = Math.min(size / bytes / channels, Math.round(seconds * config.getSampleRate()) - sample[0]);
                if (frames <= 0) {
                    heard.set(true);
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                for (int f = 0; f < frames; f++) {
                    double v = Math.max(-1, Math.min(1, signal.applyAsDouble(sample[0]++ / (double) config.getSampleRate())));
                    for (int c = 0; c < channels; c++) {
                        int at = offset + (f * channels + c) * bytes;
                        if (bytes == 1) {
                            data[at] = (byte) (128 + Math.round(v * 127));
                        } else {
                            short pcm = (short) Math.round(v * 32767);
                            data[at] = (byte) pcm;
                            data[at + 1] = (byte) (pcm >> 8);
                        }
                    }
                }
                return (int) frames * bytes * channels;
            }
        });
        return heard;
    }

    /** A tone of that pitch. */
    protected static java.util.function.DoubleUnaryOperator tone(double hz) {
        return t -> 0.5 * Math.sin(2 * Math.PI * hz * t);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
