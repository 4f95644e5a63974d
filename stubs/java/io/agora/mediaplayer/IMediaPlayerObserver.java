/* Stand-in for the media player of the Agora RTC SDK 4.x (io.agora.mediaplayer): a native SDK of a cloud service that cannot load on the JVM, and the served full-sdk does not match the app's observer. Plays through android.media.MediaPlayer locally; nothing is published to a channel. */
package io.agora.mediaplayer;

/** Receives the player's reports (on the main thread here). */
public interface IMediaPlayerObserver {

    void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error);

    void onPositionChanged(long position);

    void onPlayerEvent(Constants.MediaPlayerEvent eventCode);

    void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data);

    void onPlayBufferUpdated(long playCachedBuffer);

    void onCompleted();
}
