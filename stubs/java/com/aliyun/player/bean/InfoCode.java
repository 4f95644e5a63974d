/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player.bean;

/**
 * Kinds of player info: CurrentPosition (value 2) carries the position in ms; LoopingStart marks
 * a replay from the start.
 */
public enum InfoCode {
    CurrentPosition(2),
    LoopingStart(4);

    private final int mValue;

    InfoCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
