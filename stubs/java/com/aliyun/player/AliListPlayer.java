/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player;

/** A player over a list of URLs, each with a caller-chosen id; moveTo(id) loads that one. */
public interface AliListPlayer extends IPlayer {

    void addUrl(String url, String uid);

    void moveTo(String uid);

    /** Kept only: sources are loaded when moved to, nothing is fetched ahead here. */
    void setPreloadCount(int count);
}
