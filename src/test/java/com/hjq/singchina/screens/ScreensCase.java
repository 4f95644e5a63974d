package com.hjq.singchina.screens;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.singchina.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** What the tests of the remaining screens share: view look-ups, list rows, toasts. */
abstract class ScreensCase extends AppTestCase {

    /** The shown TextView with exactly this text, in the activity or else in the latest dialog. */
    static TextView text(Activity a, String text) {
        Predicate<TextView> same = t -> text.equals(t.getText().toString()) && t.isShown();
        TextView v = view(a.getWindow().getDecorView(), TextView.class, same);
        Dialog d = ShadowDialog.getLatestDialog();
        return v != null || d == null || !d.isShowing() ? v : view(d.getWindow().getDecorView(), TextView.class, same);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for row `position` of the list and returns its view. */
    static View row(RecyclerView list, int position) {
        awaitTrue(() -> {
            layout(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 10000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("no row " + position);
        }
        return h.itemView;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Shows the fragment in a bare activity, as a screen that hosts it would. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    static boolean toasted(String text) {
        return awaitTrue(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
