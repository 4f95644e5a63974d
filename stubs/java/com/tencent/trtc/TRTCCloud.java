/* Stand-in for the Tencent LiteAV SDK (LiteAVSDK_Professional: live streaming, TRTC rooms, audio effects): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Audio and video calls do nothing. */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A TRTC room client. Rooms need no licence: entering is answered locally (onEnterRoom, success),
 * but no cloud is reached, so there are no remote users; camera, microphone and mixing do nothing.
 */
public class TRTCCloud {

    private static TRTCCloud sInstance;

    private final TXAudioEffectManager mAudioEffectManager = new TXAudioEffectManager();
    private final TXBeautyManager mBeautyManager = new TXBeautyManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TRTCCloudListener mListener;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    /** The listener of room events (null for none). */
    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /** Enters a room: onEnterRoom gets the time taken (at least 1 ms) on the main thread; no remote users come. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        mMain.post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener listener = mListener;
                if (listener != null) {
                    listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
                }
            }
        });
    }

    /** Leaves the room; an entry not yet reported is dropped. */
    public void exitRoom() {
        mMain.removeCallbacksAndMessages(null);
    }

    /** Camera preview into view (no camera, so the view stays empty). */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    /** Shows user userId's video in view (no remote user here). */
    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void switchCamera() {
    }

    /** Sets the mixed-stream layout (nothing is mixed here). */
    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return mAudioEffectManager;
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }
}
