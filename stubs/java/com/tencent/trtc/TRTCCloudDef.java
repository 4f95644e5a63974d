/* Stand-in for the Tencent LiteAV SDK (LiteAVSDK_Professional: live streaming, TRTC rooms, audio effects): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Audio and video calls do nothing. */
package com.tencent.trtc;

import java.util.ArrayList;

/** TRTC constants and parameter holders. */
public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTCRoleAnchor = 1;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_TranscodingConfigMode_Manual = 1;

    /** Room entry parameters. */
    public static class TRTCParams {
        public int sdkAppId;
        public int roomId;
        public String userId;
        public String userSig;
        public int role;
        public String streamId;
    }

    /** Layout and encoding of the mixed (transcoded) stream. */
    public static class TRTCTranscodingConfig {
        public int mode;
        public int videoWidth;
        public int videoHeight;
        public int videoBitrate;
        public int videoFramerate;
        public int videoGOP;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public ArrayList<TRTCMixUser> mixUsers;
    }

    /** One user's place in the mixed stream. */
    public static class TRTCMixUser {
        public String userId;
        public String roomId;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int streamType;
        public boolean pureAudio;
    }

    /** Network quality of a user (never reported here). */
    public static class TRTCQuality {
    }
}
