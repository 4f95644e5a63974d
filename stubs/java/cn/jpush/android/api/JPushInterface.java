/* Stand-in for the JPush push SDK (cn.jpush; a cloud push service not served by any registry here): written from the
 * app's callers; no push service can be had here, so every call is a no-op. */
package cn.jpush.android.api;

import android.content.Context;

/** Push registration. Nothing registers here: no notifications arrive. */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Binds this alias to the device (no-op); sequence identifies the request. */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
