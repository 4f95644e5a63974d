/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The one implementation behind AliPlayer and AliListPlayer: a MediaPlayer per loaded source. */
class MediaPlayerBridge implements AliPlayer, AliListPlayer {

    private static final long POSITION_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mUrls = new LinkedHashMap<>();
    private PlayerConfig mConfig = new PlayerConfig();
    private MediaPlayer mPlayer;
    private String mUri;
    private Surface mSurface;
    private ScaleMode mScaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private boolean mAutoPlay;
    private boolean mLoop;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    /** Whether the loaded source's first frame has been reported (once per prepare, as the SDK does). */
    private boolean mRendered;
    private long mPendingSeek = -1;

    private OnPreparedListener mOnPrepared;
    private OnCompletionListener mOnCompletion;
    private OnErrorListener mOnError;
    private OnInfoListener mOnInfo;
    private OnRenderingStartListener mOnRenderingStart;
    private OnSeekCompleteListener mOnSeekComplete;
    private OnLoadingStatusListener mOnLoading;

    private final Runnable mPositionTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
                info(InfoCode.CurrentPosition, mPlayer.getCurrentPosition());
                mHandler.postDelayed(this, POSITION_MS);
            }
        }
    };

    @Override
    public void setDataSource(UrlSource source) {
        mUri = source.getUri();
    }

    @Override
    public void addUrl(String url, String uid) {
        mUrls.put(uid, url);
    }

    @Override
    public void moveTo(String uid) {
        String url = mUrls.get(uid);
        if (url != null) {
            unload();
            mUri = url;
            prepare();
        }
    }

    /**
     * Ignores the count: this stub loads a list entry only on moveTo, while the Aliyun list player
     * preloads the sources around the current one.
     */
    @Override
    public void setPreloadCount(int count) {
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    @Override
    public void redraw() {
    }

    /** Applied through MediaPlayer's scaling mode (which only acts on SurfaceView surfaces). */
    @Override
    public void setScaleMode(ScaleMode mode) {
        mScaleMode = mode;
        if (mPlayer != null && mPrepared) {
            mPlayer.setVideoScalingMode(mode == ScaleMode.SCALE_ASPECT_FILL
                    ? MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    : MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
    }

    @Override
    public void prepare() {
        unload();
        if (mUri == null) {
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        mStartWhenPrepared = mStartWhenPrepared || mAutoPlay;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mPlayer) {
                    return;
                }
                mPrepared = true;
                setScaleMode(mScaleMode);
                if (mOnLoading != null) {
                    mOnLoading.onLoadingEnd();
                }
                if (mOnPrepared != null) {
                    mOnPrepared.onPrepared();
                }
                if (mPendingSeek >= 0 && mPlayer == mp) {
                    mp.seekTo((int) mPendingSeek);
                    mPendingSeek = -1;
                }
                boolean start = mStartWhenPrepared;
                mStartWhenPrepared = false;
                if (start && mPlayer == mp) {
                    start();
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mp != mPlayer) {
                    return false;
                }
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mOnLoading != null) {
                    mOnLoading.onLoadingBegin();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mOnLoading != null) {
                    mOnLoading.onLoadingEnd();
                }
                return false;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mp == mPlayer && mOnSeekComplete != null) {
                    mOnSeekComplete.onSeekComplete();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mPlayer) {
                    return;
                }
                if (mLoop) {
                    mp.seekTo(0);
                    mp.start();
                    info(InfoCode.LoopingStart, 0);
                    startPositionTicks();
                } else if (mOnCompletion != null) {
                    mOnCompletion.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mPlayer) {
                    unload();
                    error(what, "MediaPlayer error " + what + "/" + extra);
                }
                return true;
            }
        });
        try {
            player.setDataSource(mUri);
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            if (mOnLoading != null) {
                mOnLoading.onLoadingBegin();
            }
            player.prepareAsync();
        } catch (Exception e) {
            unload();
            error(-1, "cannot open " + mUri + ": " + e.getMessage());
        }
    }

    @Override
    public void start() {
        if (mPlayer == null) {
            mStartWhenPrepared = true;
            return;
        }
        if (!mPrepared) {
            mStartWhenPrepared = true;
        } else if (!mPlayer.isPlaying()) {
            mPlayer.start();
            startPositionTicks();
            renderingStart();
        }
    }

    @Override
    public void pause() {
        mStartWhenPrepared = false;
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    public void stop() {
        unload();
        mStartWhenPrepared = false;
        mPendingSeek = -1;
    }

    @Override
    public void release() {
        stop();
        mUrls.clear();
        mOnPrepared = null;
        mOnCompletion = null;
        mOnError = null;
        mOnInfo = null;
        mOnRenderingStart = null;
        mOnSeekComplete = null;
        mOnLoading = null;
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        if (mPlayer != null && mPrepared) {
            // The mode is ignored. MediaPlayer.seekTo(int) lands on a sync frame near the
            // position, not the exact frame that SeekMode.Accurate asks of the Aliyun player.
            mPlayer.seekTo((int) position);
        } else {
            mPendingSeek = position;
        }
    }

    @Override
    public long getDuration() {
        return mPlayer != null && mPrepared ? Math.max(0, mPlayer.getDuration()) : 0;
    }

    @Override
    public PlayerConfig getConfig() {
        return mConfig;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        // The config is only stored and handed back by getConfig, and nothing in it reaches
        // MediaPlayer, whereas the Aliyun player applies the settings it is given.
        mConfig = config;
    }

    /** The loaded media's tracks (none before it is prepared). */
    @Override
    public MediaInfo getMediaInfo() {
        // Gives one empty TrackInfo per MediaPlayer track, so callers see the right count but none
        // of the track details the Aliyun player fills in.
        List<TrackInfo> tracks = new ArrayList<>();
        if (mPlayer != null && mPrepared) {
            for (int i = 0; i < mPlayer.getTrackInfo().length; i++) {
                tracks.add(new TrackInfo());
            }
        }
        return new MediaInfo(tracks);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletion = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfo = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        mOnRenderingStart = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekComplete = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        mOnLoading = listener;
    }

    private void startPositionTicks() {
        mHandler.removeCallbacks(mPositionTick);
        mHandler.post(mPositionTick);
    }

    /**
     * The SDK reports rendering start when the first frame of a loaded source is out; there are no frames
     * here, so the first start of each loaded source stands for it.
     */
    private void renderingStart() {
        if (!mRendered) {
            mRendered = true;
            final MediaPlayer player = mPlayer;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (player == mPlayer && mOnRenderingStart != null) {
                        mOnRenderingStart.onRenderingStart();
                    }
                }
            });
        }
    }

    private void info(InfoCode code, long value) {
        if (mOnInfo != null) {
            mOnInfo.onInfo(new InfoBean(code, value));
        }
    }

    private void error(int code, String message) {
        if (mOnError != null) {
            mOnError.onError(new ErrorInfo(code, message));
        }
    }

    private void unload() {
        mHandler.removeCallbacks(mPositionTick);
        if (mPlayer != null) {
            MediaPlayer player = mPlayer;
            mPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            player.release();
        }
        mPrepared = false;
        mRendered = false;
    }
}
