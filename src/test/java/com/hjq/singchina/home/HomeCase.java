package com.hjq.singchina.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.AppTestCase;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.widget.AndroidInterface;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;

/** What the home-area tests share: the logged-in home screen, fragment and view look-ups, time. */
abstract class HomeCase extends AppTestCase {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Opens the home screen for a seed user back for another run: terms agreed, guide seen, and the
     * app configuration cached by the last run (the Mine tab reads it as the pages are built).
     */
    HomeActivity home(String phone) {
        return home(phone, false);
    }

    /** The home screen; on a first start the guide (coach marks) has not been seen yet. */
    HomeActivity home(String phone, boolean firstStart) {
        SPUtils.getInstance().put("NeedDialog", false);
        if (!firstStart) {
            SPUtils.getInstance().put("IsFirstEnterApp", false);
        }
        saveLogin(phone);
        SPUtils.getInstance().put("BTNSETTING", post("startLive", "{\"asmName\": \"APPCONFIG\", \"paramData\": {}}"));
        return open(HomeActivity.class, null);
    }

    /**
     * Starts the activity as Android does and lays its window out once before anything queued
     * runs, as a device draws its first frame before a network answer comes back.
     */
    static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        ActivityController<T> c;
        // the stand-in answers inside a lock on its store: holding it keeps answers back until the first frame is drawn
        synchronized (backend().store()) {
            c = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
            layout(c.get().getWindow().getDecorView());
            c.visible();
        }
        OPENED.add(c);
        return c.get();
    }

    /** Closes what the test opened, so its screens and requests leave the next test alone. */
    @After
    public void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        OPENED.clear();
        // requests still under way would answer into the next test (whose store no longer knows this token)
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        com.lzy.okgo.OkGo.getInstance().getDelivery().removeCallbacksAndMessages(null);
    }

    /** Whether the stand-in holds a follow of the account by the user. */
    static boolean follows(String userId, String accountId) {
        return backend().store().table("follows").toString().contains("\"userId\":\"" + userId + "\",\"flowAccountId\":\"" + accountId + "\"");
    }

    /** Fetches a page the stand-in serves. */
    static String get(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts JSON to a stand-in endpoint as the logged-in user and returns the answer. */
    static String post(String name, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend().url() + "api/app/" + name).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", "Bearer " + SPUtils.getInstance().getString("token"));
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the stand-in's page (html/<name>.html) in WebActivity, as a link to it does. */
    static WebActivity page(String name) {
        return open(WebActivity.class, new android.content.Intent().putExtra("webUrl", backend().url() + "html/" + name + ".html"));
    }

    /** The "android" object WebActivity gives its page. */
    static AndroidInterface bridge(WebActivity page) {
        return (AndroidInterface) org.robolectric.Shadows.shadowOf(view(page.getWindow().getDecorView(), android.webkit.WebView.class, w -> true))
                .getJavascriptInterface("android");
    }

    /** What the page's script hands the bridge: the first group of the pattern in the page as served. */
    static String script(String name, String pattern) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(pattern).matcher(get(backend().url() + "html/" + name + ".html"));
        if (!m.find()) {
            throw new AssertionError(pattern + " not in the page " + name);
        }
        return m.group(1);
    }

    /** Lets the main looper's clock run on (delayed posts fall due). */
    static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, its clock moving on a frame at a time (so views lay out), until the condition holds. */
    static boolean until(java.util.function.BooleanSupplier condition, long timeoutMs) {
        return awaitTrue(() -> passTime(16), condition, timeoutMs);
    }

    static void clip(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Lets the media at these stand-in paths ("files/…", at its address) play for the given length under Robolectric. */
    static void media(int durationMs, String... paths) {
        for (String path : paths) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend().url() + path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        }
    }

    /** The first fragment of the type anywhere under the activity that passes the test. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> test) {
        return find(activity.getSupportFragmentManager(), type, test);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, Predicate<T> test) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && test.test((T) f)) {
                return (T) f;
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type, test);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The view with this id in the newest window showing it (dialogs and popups included). */
    static View inWindows(int id) {
        java.util.List<View> roots = org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                android.view.WindowManagerGlobal.getInstance(), "getWindowViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Whether the image Glide last started loading into the view has come in or failed. */
    static boolean glideDone(View v) {
        Object request = v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request instanceof com.bumptech.glide.request.Request && !((com.bumptech.glide.request.Request) request).isRunning();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
