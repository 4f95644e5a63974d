/* Stand-in for the media player of the Agora RTC SDK 4.x (io.agora.mediaplayer): a native SDK of a cloud service that cannot load on the JVM, and the served full-sdk does not match the app's observer. Plays through android.media.MediaPlayer locally; nothing is published to a channel. */
package io.agora.mediaplayer;

/** Player states, errors, events and metadata kinds. */
public class Constants {

    public enum MediaPlayerState {
        PLAYER_STATE_IDLE,
        PLAYER_STATE_OPEN_COMPLETED,
        PLAYER_STATE_PLAYING,
        PLAYER_STATE_PAUSED,
        PLAYER_STATE_PLAYBACK_COMPLETED,
        PLAYER_STATE_FAILED
    }

    public enum MediaPlayerError {
        PLAYER_ERROR_NONE,
        PLAYER_ERROR_FAILED
    }

    /** Player events (none are raised here). */
    public enum MediaPlayerEvent {
    }

    /** Kinds of stream metadata (none are read here). */
    public enum MediaPlayerMetadataType {
    }
}
