/* Stand-in for library com.hjq.permissions (not served by any registry here): asks Android for
 * runtime permissions, written from the app's callers. The asking is Android's own dialog. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * XXPermissions.with(context).permission(...).request(callback): answers at once when all are
 * granted, otherwise after Android's permission dialog.
 */
public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /**
     * Kept for the app's start-up call. Requests here always go through the runtime storage
     * permissions, which an app targeting API 29 keeps under scoped storage.
     */
    public static void setScopedStorage(boolean scopedStorage) {}

    public XXPermissions permission(String... permissions) {
        Collections.addAll(mPermissions, permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        FragmentActivity activity = findActivity(mContext);
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mContext, permission)) {
                missing.addAll(Arrays.asList(runtimeNames(permission)));
            }
        }
        if (missing.isEmpty() || activity == null) {
            // Nothing to ask, or no screen to ask from: answer with the present state.
            report(activity, mContext, mPermissions, callback);
        } else {
            PermissionFragment.request(activity, mPermissions, missing, callback);
        }
    }

    /** Calls onGranted for the granted ones and onDenied for the rest. */
    static void report(Activity activity, Context context, List<String> permissions, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            // Android shows no rationale once the user has chosen "don't ask again".
            if (activity != null) {
                for (String name : runtimeNames(permission)) {
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /** All-files access is asked as the two storage permissions; the rest are asked by name. */
    static String[] runtimeNames(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? Permission.Group.STORAGE : new String[]{permission};
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        for (String name : runtimeNames(permission)) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
