/* Stand-in for the StarrySky music player library (not served by any registry here): written from the app's callers. */
package com.lzx.starrysky.playback;

/**
 * The stage as delivered by StarrySky.playbackState() and to player event listeners. It extends
 * the manager package's class so that listeners written against either version get the same
 * object.
 */
public class PlaybackStage extends com.lzx.starrysky.manager.PlaybackStage {

    public PlaybackStage(String stage) {
        super(stage);
    }
}
