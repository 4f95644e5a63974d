/* Stand-in for the Aliyun player demo module (com.aliyun.player.alivcplayerexpand; not served by any registry
 * here): written from the app's callers. */
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.source.UrlSource;

/** A video view: a SurfaceView filling this layout, played into by an AliPlayer. No on-screen controls. */
public class AliyunVodPlayerView extends FrameLayout {

    private final AliPlayer mPlayer;
    private boolean mPausedOnStop;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayer = AliPlayerFactory.createAliPlayer(context);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mPlayer.setSurface(null);
            }
        });
    }

    /** Accepted for the caller; there are no controls to colour. */
    public void setTheme(Theme theme) {
    }

    public void setAutoPlay(boolean autoPlay) {
        mPlayer.setAutoPlay(autoPlay);
    }

    /** Accepted for the caller; the view always plays at the size it is given. */
    public void needOnlyFullScreenPlay(boolean onlyFullScreen) {
    }

    /** Loads this source (and plays it when auto play is on). */
    public void setLocalSource(UrlSource source) {
        mPlayer.setDataSource(source);
        mPlayer.prepare();
    }

    /** Plays again what onStop paused. */
    public void onResume() {
        if (mPausedOnStop) {
            mPausedOnStop = false;
            mPlayer.start();
        }
    }

    /** Pauses playback while the screen is hidden. */
    public void onStop() {
        mPausedOnStop = true;
        mPlayer.pause();
    }

    /** Releases the player. */
    public void onDestroy() {
        mPlayer.release();
    }

    @Override
    protected void onDetachedFromWindow() {
        mPlayer.release();
        super.onDetachedFromWindow();
    }
}
