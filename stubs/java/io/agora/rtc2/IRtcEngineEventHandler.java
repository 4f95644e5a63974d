/* Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): a native SDK of a cloud service that cannot be had here and cannot load on the JVM (the served full-sdk also does not match the app's media player observer). Joining and leaving a channel are reported to the event handler on the main thread; audio calls do nothing; no remote users appear. */
package io.agora.rtc2;

/** Channel events; subclasses override those they need. */
public abstract class IRtcEngineEventHandler {

    /** Call statistics (none are measured here). */
    public static class RtcStats {
    }

    /** The volume and pitch of one speaker. */
    public static class AudioVolumeInfo {
        public double voicePitch;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }
}
