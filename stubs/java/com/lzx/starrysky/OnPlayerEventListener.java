/* Stand-in for the StarrySky music player library (not served by any registry here): written from the app's callers. */
package com.lzx.starrysky;

/**
 * Told every stage change of the player. The app's listeners are written against two versions of
 * the stage class (manager.PlaybackStage and playback.PlaybackStage), so both overloads exist; the
 * player calls the playback one, which hands on to the manager one unless it is overridden.
 */
public interface OnPlayerEventListener {

    default void onPlaybackStageChange(com.lzx.starrysky.manager.PlaybackStage stage) {
    }

    default void onPlaybackStageChange(com.lzx.starrysky.playback.PlaybackStage stage) {
        onPlaybackStageChange((com.lzx.starrysky.manager.PlaybackStage) stage);
    }
}
