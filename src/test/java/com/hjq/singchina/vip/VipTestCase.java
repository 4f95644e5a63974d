package com.hjq.singchina.vip;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.singchina.AppTestCase;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;

import org.robolectric.Robolectric;

/** Helpers of the VIP part's tests: what a screen shows, and a host for a fragment no screen in the build holds yet. */
abstract class VipTestCase extends AppTestCase {

    /**
     * ButterKnife takes one click per main-looper turn (a static flag that a posted task sets back);
     * a test that ends right after a click leaves it unset once the looper is reset.
     */
    @Before
    public void clickable() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps the view as a user does: one tap, then the main looper turns. */
    static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under the view, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the view shows the text. */
    static void awaitText(View view, String text) {
        assertTrue("never shown: " + text + "\nshown:\n" + texts(view), awaitTrue(() -> texts(view).contains(text), 8000));
    }

    /** A plain activity, standing for a screen outside this part that opens one of its screens. */
    static FragmentActivity caller() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Shows the fragment in a plain activity, as the tab or page that holds it would. */
    static <F extends Fragment> F host(F fragment) {
        caller().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
