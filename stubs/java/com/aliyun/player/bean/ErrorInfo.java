/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player.bean;

/** A playback failure as reported by android.media.MediaPlayer (what/extra codes). */
public class ErrorInfo {

    private final int mCode;
    private final String mMsg;

    public ErrorInfo(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + mCode + ", msg=" + mMsg + "}";
    }
}
