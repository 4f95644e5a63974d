/* Stand-in for the Tencent LiteAV SDK (LiteAVSDK_Professional: live streaming, TRTC rooms, audio effects): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Audio and video calls do nothing. */
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** The live stream player: no stream can be had here, so startPlay fails and nothing is shown. */
public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    /** Returned by startPlay: the stream cannot be reached. */
    private static final int ERR_NO_STREAM = -1;

    public TXLivePlayer(Context context) {
    }

    /** The view the stream would be drawn in. */
    public void setPlayerView(TXCloudVideoView view) {
    }

    /** Starts playing url of the given PLAY_TYPE_*: always a negative code, as no stream is reachable. */
    public int startPlay(String url, int type) {
        Log.w("TXLivePlayer", "startPlay failed: no stream can be reached");
        return ERR_NO_STREAM;
    }

    /** Stops playing; 0, as stopping cannot fail. */
    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }
}
