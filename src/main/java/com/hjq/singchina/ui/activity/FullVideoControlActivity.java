/*
 * Plays the URL from the PlayStreamUrl extra in an AliyunVodPlayerView, which brings its own
 * player controls. initView configures the view once, and onResume, onStop and onDestroy forward
 * to the view's matching methods so playback follows the activity lifecycle.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.UrlSource;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;

public  class FullVideoControlActivity extends MyActivity   {
    @BindView(R.id.aliyunvod)
    AliyunVodPlayerView mAliyunVodPlayerView;


    private String PlayStreamUrl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_video_control;
    }

    @Override
    protected void initView() {
        initplayer();
    }

    @Override
    protected void initData() {

    }

    /**
     * Lifecycle calls are forwarded only when the bound view exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
        super.onDestroy();
    }
    /**
     * Starts without a result, so nothing is returned to the caller.
     */
    public static void gotoFullVideoControlAct(Context context, String PlayStreamUrl) {
        Intent intent = new Intent(context, FullVideoControlActivity.class);
        intent.putExtra("PlayStreamUrl",PlayStreamUrl);
        context.startActivity(intent);
    }

    /**
     * 初始化播放器
     */
    private void initplayer() {
        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //设置主题
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        // Restricts the view to full-screen play; with autoplay on, playback begins once the
        // source below is set.
        mAliyunVodPlayerView.needOnlyFullScreenPlay(true);
        PlayStreamUrl = getIntent().getStringExtra("PlayStreamUrl");
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(PlayStreamUrl);
        urlSource.setUri(PlayStreamUrl);
        // The stream URL is wrapped in a UrlSource and passed through setLocalSource.
        mAliyunVodPlayerView.setLocalSource(urlSource);
    }
}
