/* Stand-in for the StarrySky music player library (not served by any registry here): written from the app's callers. */
package com.lzx.starrysky.manager;

/**
 * A player stage as the app compares it: getStage() is one of "BUFFERING", "PLAYING", "PAUSE",
 * "STOP", "IDEA" (a track has played to its end) or "ERROR".
 */
public class PlaybackStage {

    private final String mStage;

    public PlaybackStage(String stage) {
        mStage = stage;
    }

    public String getStage() {
        return mStage;
    }
}
