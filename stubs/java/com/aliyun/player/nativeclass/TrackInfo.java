/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player.nativeclass;

/** One stream (audio, video, ...) of the loaded media; the app only counts them. */
public class TrackInfo {
}
