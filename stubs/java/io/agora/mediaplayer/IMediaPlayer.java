/* Stand-in for the media player of the Agora RTC SDK 4.x (io.agora.mediaplayer): a native SDK of a cloud service that cannot load on the JVM, and the served full-sdk does not match the app's observer. Plays through android.media.MediaPlayer locally; nothing is published to a channel. */
package io.agora.mediaplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media player (made by RtcEngine.createMediaPlayer). open prepares the source and reports
 * PLAYER_STATE_OPEN_COMPLETED; play/resume report PLAYING, pause PAUSED, stop IDLE, the end of the
 * track PLAYBACK_COMPLETED then onCompleted, and a source that cannot be read FAILED. Reports go
 * to the observers on the main thread. Methods return 0 when done, -1 when there is nothing open.
 */
public class IMediaPlayer {

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<IMediaPlayerObserver> mObservers = new CopyOnWriteArrayList<>();
    private final int mId;
    private volatile MediaPlayer mPlayer;
    private volatile boolean mPrepared;
    private volatile Constants.MediaPlayerState mState = Constants.MediaPlayerState.PLAYER_STATE_IDLE;
    private float mVolume = 1f;
    private int mDualMonoMode;

    public IMediaPlayer(int id) {
        mId = id;
    }

    public int getMediaPlayerId() {
        return mId;
    }

    public int registerPlayerObserver(IMediaPlayerObserver observer) {
        mObservers.add(observer);
        return 0;
    }

    public int unRegisterPlayerObserver(IMediaPlayerObserver observer) {
        mObservers.remove(observer);
        return 0;
    }

    /** Opens a file path or URL and prepares it, starting at startPos (ms). */
    public int open(String url, final long startPos) {
        release();
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (startPos > 0) {
                    mp.seekTo((int) startPos);
                }
                applyVolume();
                report(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                report(Constants.MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        for (IMediaPlayerObserver observer : mObservers) {
                            observer.onCompleted();
                        }
                    }
                });
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                report(Constants.MediaPlayerState.PLAYER_STATE_FAILED, Constants.MediaPlayerError.PLAYER_ERROR_FAILED);
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            report(Constants.MediaPlayerState.PLAYER_STATE_FAILED, Constants.MediaPlayerError.PLAYER_ERROR_FAILED);
            return -1;
        }
        return 0;
    }

    public int play() {
        if (!mPrepared) {
            return -1;
        }
        mPlayer.start();
        report(Constants.MediaPlayerState.PLAYER_STATE_PLAYING, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        return 0;
    }

    public int resume() {
        return play();
    }

    public int pause() {
        if (!mPrepared) {
            return -1;
        }
        mPlayer.pause();
        report(Constants.MediaPlayerState.PLAYER_STATE_PAUSED, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        return 0;
    }

    /** Stops and closes the source. */
    public int stop() {
        if (mPlayer == null) {
            return -1;
        }
        release();
        report(Constants.MediaPlayerState.PLAYER_STATE_IDLE, Constants.MediaPlayerError.PLAYER_ERROR_NONE);
        return 0;
    }

    public Constants.MediaPlayerState getState() {
        return mState;
    }

    /** Position in ms (0 when nothing is open). */
    public long getPlayPosition() {
        MediaPlayer player = mPlayer;
        return mPrepared && player != null ? player.getCurrentPosition() : 0;
    }

    /** Length in ms (0 when nothing is open). */
    public long getDuration() {
        MediaPlayer player = mPlayer;
        return mPrepared && player != null ? player.getDuration() : 0;
    }

    /** Local playback volume, 0-100. */
    public int adjustPlayoutVolume(int volume) {
        mVolume = Math.max(0, Math.min(100, volume)) / 100f;
        applyVolume();
        return 0;
    }

    /** Volume of what is published to the channel: nothing is published here. */
    public int adjustPublishSignalVolume(int volume) {
        return 0;
    }

    /** Which channel of a dual-mono track is heard: 1 the left, 2 the right, otherwise both. */
    public int setAudioDualMonoMode(int mode) {
        mDualMonoMode = mode;
        applyVolume();
        return 0;
    }

    /** Releases the player; it reports nothing more. */
    public int destroy() {
        release();
        mObservers.clear();
        return 0;
    }

    private void applyVolume() {
        if (mPrepared && mPlayer != null) {
            mPlayer.setVolume(mDualMonoMode == 2 ? 0f : mVolume, mDualMonoMode == 1 ? 0f : mVolume);
        }
    }

    private void release() {
        mPrepared = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void report(final Constants.MediaPlayerState state, final Constants.MediaPlayerError error) {
        mState = state;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                for (IMediaPlayerObserver observer : mObservers) {
                    observer.onPlayerStateChanged(state, error);
                }
            }
        });
    }
}
