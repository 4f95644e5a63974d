/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

/** A player of one source. */
public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource source);
}
