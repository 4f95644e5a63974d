package com.hjq.singchina.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.hjq.singchina.AppTestCase;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.fragment.New3DMineFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Mine-tab tests: a signed-in seed user, and short ways to read and click the screens' views. */
abstract class MineTestCase extends AppTestCase {

    /** Starts HomeActivity for the seed user and switches to the Mine tab once the user's data is in. */
    static View openMineTab(String phone) {
        // The tab shows the account and the app configuration HomeActivity's last run stored (CheckToken, APPCONFIG): the
        // log-in's run, then the one tested.
        logIn(phone);
        assertTrue(awaitTrue(() -> !SPUtils.getInstance().getString("BTNSETTING").isEmpty(), 10000));
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.mine_ll).performClick();
        assertTrue(awaitTrue(() -> mineView(home) != null, 10000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return mineView(home);
    }

    /** The view of this id outside the lists (the button grid's rows reuse some ids of the page). */
    static View outsideLists(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = outsideLists(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View mineView(HomeActivity home) {
        New3DMineFragment mine = fragment(home.getSupportFragmentManager(), New3DMineFragment.class);
        return mine == null ? null : mine.getView();
    }

    /** The user allows these permissions (the all-files check needs an external storage volume). */
    static void grant(String... permissions) {
        ShadowEnvironment.addExternalDir("external");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The texts of one view in each shown row of the list. */
    static List<String> rows(View list, int textId) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(textId);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Waits until the list's rows show these texts, in this order. */
    static void awaitRows(View root, int listId, int textId, String... expected) {
        awaitTrue(() -> root.findViewById(listId) != null && Arrays.asList(expected).equals(rows(root.findViewById(listId), textId)), 10000);
        assertEquals(Arrays.asList(expected), rows(root.findViewById(listId), textId));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and lets the main thread run (ButterKnife ignores a click until the one before it is done). */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the view's text is the expected one. */
    static void awaitText(View root, int id, String expected) {
        awaitTrue(() -> expected.equals(text(root, id)), 10000);
        assertEquals(expected, text(root, id));
    }

    /** The next activity the app starts, which must be of the given class. */
    static Intent awaitStart(Class<?> type) {
        Intent next = awaitStarted(10000);
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Presses a button of the dialog on top (message dialogs: tv_ui_confirm / tv_ui_cancel). */
    static void pressDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        dialog.findViewById(id).performClick();
    }

    static JsonObject user(String id) {
        return backend().store().find("users", "userId", id);
    }
}
