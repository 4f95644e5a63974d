/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new MediaPlayerBridge();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new MediaPlayerBridge();
    }
}
