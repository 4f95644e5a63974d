/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player.nativeclass;

/** Player settings. mClearFrameWhenStop is kept; a stopped MediaPlayer leaves the surface as it is. */
public class PlayerConfig {

    public boolean mClearFrameWhenStop;
}
