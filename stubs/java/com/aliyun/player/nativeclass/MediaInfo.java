/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player.nativeclass;

import java.util.List;

/** What is known of the loaded media: its tracks. */
public class MediaInfo {

    private final List<TrackInfo> mTrackInfos;

    public MediaInfo(List<TrackInfo> trackInfos) {
        mTrackInfos = trackInfos;
    }

    public List<TrackInfo> getTrackInfos() {
        return mTrackInfos;
    }
}
