/* Stand-in for the StarrySky music player library (not served by any registry here): written from the app's
 * callers. Plays through android.media.MediaPlayer in-process (no service, no notification). */
package com.lzx.starrysky;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.playback.PlaybackStage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The music player: {@code StarrySky.with()} is the single player over a play list. Stages go to
 * {@link #playbackState()} observers and to event listeners: BUFFERING while a track loads or a
 * seek runs, PLAYING, PAUSE, STOP (after stopMusic), IDEA when a track has played to its end, and
 * ERROR. Nothing moves on to the next track by itself (callers call skipToNext); repeat mode 200
 * with loop on replays the current track.
 */
public class StarrySky {

    private static final String BUFFERING = "BUFFERING";
    private static final String PLAYING = "PLAYING";
    private static final String PAUSE = "PAUSE";
    private static final String STOP = "STOP";
    private static final String END = "IDEA";
    private static final String ERROR = "ERROR";
    private static final int REPEAT_ONE = 200;
    private static final long PROGRESS_MS = 1000;

    private static StarrySky sInstance;
    private static final MutableLiveData<PlaybackStage> STAGE = new MutableLiveData<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<SongInfo> mPlayList = new ArrayList<>();
    private final Map<String, OnPlayerEventListener> mListeners = new LinkedHashMap<>();
    private OnPlayProgressListener mProgressListener;
    private MediaPlayer mPlayer;
    private SongInfo mCurrent;
    private String mStage = STOP;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private long mPendingSeek = -1;
    private int mRepeatMode;
    private boolean mLoop;

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (mProgressListener != null && isPlaying()) {
                mProgressListener.onPlayProgress(getPlayingPosition(), getDuration());
            }
            if (isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_MS);
            }
        }
    };

    /** Sets the player up; the connection is told it is bound, as there is no separate service. */
    public static void init(Application application, StarrySkyConfig config, final ServiceConnection connection) {
        with();
        if (connection != null) {
            final ComponentName name = new ComponentName(application, StarrySky.class);
            sInstance.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    connection.onServiceConnected(name, new Binder());
                }
            });
        }
    }

    public static synchronized StarrySky with() {
        if (sInstance == null) {
            sInstance = new StarrySky();
        }
        return sInstance;
    }

    public static LiveData<PlaybackStage> playbackState() {
        return STAGE;
    }

    /** Plays this song, adding it to the play list when no song there has its id. */
    public void playMusicByInfo(SongInfo info) {
        int index = indexOf(info.getSongId());
        if (index < 0) {
            mPlayList.add(info);
            index = mPlayList.size() - 1;
        }
        playAt(index, true);
    }

    /** Makes this song the whole play list and plays it. */
    public void playSingleMusicByInfo(SongInfo info) {
        mPlayList.clear();
        mPlayList.add(info);
        playAt(0, true);
    }

    public void playMusic(List<SongInfo> songs, int index) {
        updatePlayList(songs);
        playAt(index, true);
    }

    /** Loads the play list's song with this id without starting it. */
    public void prepareFromSongId(String songId) {
        int index = indexOf(songId);
        if (index >= 0) {
            playAt(index, false);
        }
    }

    public void skipToNext() {
        int index = mCurrent == null ? -1 : mPlayList.indexOf(mCurrent);
        if (index + 1 < mPlayList.size()) {
            playAt(index + 1, true);
        }
    }

    public void pauseMusic() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            setStage(PAUSE);
        } else {
            mStartWhenPrepared = false;
        }
    }

    public void restoreMusic() {
        if (mPlayer == null) {
            return;
        }
        if (!mPrepared) {
            mStartWhenPrepared = true;
        } else if (!mPlayer.isPlaying()) {
            mPlayer.start();
            setStage(PLAYING);
            startProgress();
        }
    }

    public void stopMusic() {
        if (mPlayer == null) {
            return;
        }
        releasePlayer();
        setStage(STOP);
    }

    /** Seeks to ms; before the track is ready the seek is applied once it is. */
    public void seekTo(long position) {
        if (mPlayer == null || !mPrepared) {
            mPendingSeek = position;
            return;
        }
        boolean playing = mPlayer.isPlaying();
        mPlayer.seekTo((int) position);
        if (playing) {
            setStage(BUFFERING);
        }
    }

    public long getPlayingPosition() {
        if (mPlayer == null) {
            return 0;
        }
        return mPrepared ? mPlayer.getCurrentPosition() : Math.max(0, mPendingSeek);
    }

    public long getDuration() {
        return mPlayer != null && mPrepared ? Math.max(0, mPlayer.getDuration()) : 0;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public boolean isPaused() {
        return PAUSE.equals(mStage);
    }

    /** The id of the loaded song, or "" when none is loaded. */
    public String getNowPlayingSongId() {
        return mCurrent == null || mCurrent.getSongId() == null ? "" : mCurrent.getSongId();
    }

    /** The live play list (callers may remove from it). */
    public List<SongInfo> getPlayList() {
        return mPlayList;
    }

    public void updatePlayList(List<SongInfo> songs) {
        List<SongInfo> copy = new ArrayList<>(songs);
        mPlayList.clear();
        mPlayList.addAll(copy);
    }

    /** Mode 200 with loop on replays the current track; any other setting plays it once. */
    public void setRepeatMode(int repeatMode, boolean isLoop) {
        mRepeatMode = repeatMode;
        mLoop = isLoop;
        if (mPlayer != null) {
            mPlayer.setLooping(isLooping());
        }
    }

    public void addPlayerEventListener(OnPlayerEventListener listener, String tag) {
        mListeners.put(tag, listener);
    }

    public void removePlayerEventListener(String tag) {
        mListeners.remove(tag);
    }

    public void setOnPlayProgressListener(OnPlayProgressListener listener) {
        mProgressListener = listener;
    }

    private boolean isLooping() {
        return mRepeatMode == REPEAT_ONE && mLoop;
    }

    private int indexOf(String songId) {
        for (int i = 0; i < mPlayList.size(); i++) {
            String id = mPlayList.get(i).getSongId();
            if (id != null && id.equals(songId)) {
                return i;
            }
        }
        return -1;
    }

    private void playAt(int index, boolean start) {
        if (index < 0 || index >= mPlayList.size()) {
            return;
        }
        releasePlayer();
        mCurrent = mPlayList.get(index);
        mStartWhenPrepared = start;
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setLooping(isLooping());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mPlayer) {
                    return;
                }
                mPrepared = true;
                if (mPendingSeek >= 0) {
                    mp.seekTo((int) mPendingSeek);
                    mPendingSeek = -1;
                }
                if (mStartWhenPrepared) {
                    mp.start();
                    setStage(PLAYING);
                    startProgress();
                }
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mp == mPlayer && BUFFERING.equals(mStage) && mp.isPlaying()) {
                    setStage(PLAYING);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mPlayer) {
                    setStage(END);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mPlayer) {
                    releasePlayer();
                    setStage(ERROR);
                }
                return true;
            }
        });
        try {
            player.setDataSource(mCurrent.getSongUrl());
            setStage(BUFFERING);
            player.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            setStage(ERROR);
        }
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mProgressTick);
        if (mPlayer != null) {
            MediaPlayer player = mPlayer;
            mPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
        mPrepared = false;
        mPendingSeek = -1;
    }

    private void startProgress() {
        mHandler.removeCallbacks(mProgressTick);
        mHandler.postDelayed(mProgressTick, PROGRESS_MS);
    }

    /** Publishes a stage on the main thread to the LiveData and every event listener. */
    private void setStage(final String stage) {
        mStage = stage;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(stage);
                }
            });
        } else {
            dispatch(stage);
        }
    }

    private void dispatch(String stage) {
        PlaybackStage playbackStage = new PlaybackStage(stage);
        STAGE.setValue(playbackStage);
        for (OnPlayerEventListener listener : new ArrayList<>(mListeners.values())) {
            listener.onPlaybackStageChange(playbackStage);
        }
    }
}
