/* Stand-in for the OpenInstall SDK (com.fm.openinstall; an install-attribution cloud service not served by any registry
 * here): written from the app's callers; it never delivers wake-up or install data. */
package com.fm.openinstall;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {

    /** Whether this is the app's main process (the one named like the package). */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    /** No-op: there is no service to register with. */
    public static void init(Context context) {
    }

    /** Never calls the adapter: no link data can be had here. */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
    }
}
