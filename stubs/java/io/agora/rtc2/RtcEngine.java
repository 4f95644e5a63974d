/* Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): a native SDK of a cloud service that cannot be had here and cannot load on the JVM (the served full-sdk also does not match the app's media player observer). Joining and leaving a channel are reported to the event handler on the main thread; audio calls do nothing; no remote users appear. */
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;

import io.agora.mediaplayer.IMediaPlayer;

/** The RTC engine. Methods return 0 (done) as the SDK does; only joining and leaving have effects the app sees. */
public class RtcEngine {

    /** The engine made last (the SDK keeps one per process). */
    private static RtcEngine sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler mHandler;
    private int mNextId = 1;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    public static RtcEngine create(RtcEngineConfig config) {
        sInstance = new RtcEngine(config.mEventHandler);
        return sInstance;
    }

    /** Destroys the engine made last: it leaves its channel and reports nothing more to its handler. */
    public static void destroy() {
        if (sInstance != null) {
            sInstance.mHandler = null;
            sInstance = null;
        }
    }

    /** Joins the channel: onJoinChannelSuccess follows on the main thread. */
    public int joinChannel(String token, final String channelId, String optionalInfo, final int uid) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.onJoinChannelSuccess(channelId, uid, 0);
                }
            }
        });
        return 0;
    }

    /** Leaves the channel: onLeaveChannel follows on the main thread. */
    public int leaveChannel() {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
                }
            }
        });
        return 0;
    }

    /** Stops events going to this handler. */
    public void removeHandler(IRtcEngineEventHandler handler) {
        if (mHandler == handler) {
            mHandler = null;
        }
    }

    /** A media player that plays local files and URLs through android.media.MediaPlayer. */
    public IMediaPlayer createMediaPlayer() {
        return new IMediaPlayer(mNextId++);
    }

    public int createDataStream(DataStreamConfig config) {
        return mNextId++;
    }

    /** Sends to the other users of the channel: there are none here. */
    public int sendStreamMessage(int streamId, byte[] message) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int setAudioEffectPreset(int preset) {
        return 0;
    }
}
