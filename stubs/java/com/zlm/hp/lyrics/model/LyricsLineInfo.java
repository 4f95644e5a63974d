/* Stand-in for the hp lyrics library (com.zlm.hp.lyrics; not served by any registry here): written from the app's
 * callers. */
package com.zlm.hp.lyrics.model;

/** One lyric line: its text and when it is sung (ms from the start of the song). */
public class LyricsLineInfo {

    private final int mStartTime;
    private final int mEndTime;
    private final String mLineLyrics;

    public LyricsLineInfo(int startTime, int endTime, String lineLyrics) {
        mStartTime = startTime;
        mEndTime = endTime;
        mLineLyrics = lineLyrics;
    }

    public int getStartTime() {
        return mStartTime;
    }

    public int getEndTime() {
        return mEndTime;
    }

    public String getLineLyrics() {
        return mLineLyrics;
    }
}
