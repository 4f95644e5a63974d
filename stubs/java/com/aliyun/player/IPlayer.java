/* Stand-in for the Aliyun player SDK (com.aliyun.player; a native vendor SDK not served by any registry here):
 * written from the app's callers, plays through android.media.MediaPlayer. */
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

/**
 * A video player drawing into a Surface. Listeners are called on the main thread; while playing,
 * OnInfoListener gets the position (InfoCode.CurrentPosition) twice a second.
 */
public interface IPlayer {

    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL
    }

    enum SeekMode {
        Accurate
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    /** Buffering: begin, progress (percent, speed; not reported here) and end. */
    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float kbps);

        void onLoadingEnd();
    }

    /** Start as soon as prepared. */
    void setAutoPlay(boolean autoPlay);

    /** Replay from the start at the end (reported as InfoCode.LoopingStart, not as completion). */
    void setLoop(boolean loop);

    void setSurface(Surface surface);

    /** Repaints the current frame; MediaPlayer repaints its surface itself, so nothing to do. */
    void redraw();

    void setScaleMode(ScaleMode mode);

    void prepare();

    /** Starts, or starts once prepared. */
    void start();

    void pause();

    /** Stops and unloads; prepare() loads the same source again. */
    void stop();

    void release();

    void seekTo(long position, SeekMode mode);

    long getDuration();

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    MediaInfo getMediaInfo();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);
}
