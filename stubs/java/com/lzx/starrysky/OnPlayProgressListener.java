/* Stand-in for the StarrySky music player library (not served by any registry here): written from the app's callers. */
package com.lzx.starrysky;

/** Told the position and duration (ms) about once a second while a track plays. */
public interface OnPlayProgressListener {

    void onPlayProgress(long currPos, long duration);
}
