/* Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): a native SDK of a cloud service that cannot be had here and cannot load on the JVM (the served full-sdk also does not match the app's media player observer). Joining and leaving a channel are reported to the event handler on the main thread; audio calls do nothing; no remote users appear. */
package io.agora.rtc2;

/** What this user publishes in the channel. */
public class ChannelMediaOptions {
    public boolean publishAudioTrack;
    public boolean publishMediaPlayerAudioTrack;
    public int publishMediaPlayerId;
    public int clientRoleType;
}
