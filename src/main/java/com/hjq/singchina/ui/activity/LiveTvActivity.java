/*
 * Plays a replay stream on a portrait screen that blocks screenshots. initView creates an Aliyun
 * list player and connects a seek bar and a TextureView surface to it. initData then asks the
 * server for the replay details. On success the stream URL is added to the player and selected,
 * and the prepared callback starts playback. onDestroy stops and releases the player and clears
 * the field, and the reply handler checks that field.
 */
package com.hjq.singchina.ui.activity;

import android.graphics.SurfaceTexture;
import android.view.GestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lzy.okgo.OkGo;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/** 直播回放界面 */
public class LiveTvActivity extends MyActivity {


    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.sb_range)
    RangeSeekBar sb_range;
    @BindView(R.id.video_textureview)
    TextureView  video_textureview;


    private AliListPlayer mListPlayer;//列表播放器
    private long seektoMiao = 0;//指定时长 ms
    /**
     * True while a seek bar thumb is held down. A drag only seeks once it is released.
     */
    private boolean AliyunChanging = false;//是否正在拖动进度条
    /**
     * Stream URL from the details reply, also used as its uid inside the list player.
     */
    private String PlayStreamUrl ="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_tv;
    }

    @Override
    protected void initView() {
        //8192 即 FLAG_SECURE，禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //竖屏锁定
        ScreenUtils.setPortrait(LiveTvActivity.this);

        mListPlayer = AliPlayerFactory.createAliListPlayer(this);
        PlayerConfig mPlayerConfig = mListPlayer.getConfig();
        mPlayerConfig.mClearFrameWhenStop = true;//停止时清空最后一帧
        mListPlayer.setConfig(mPlayerConfig);

        // Loops the replay, plays it automatically once prepared, and caches up to two items
        // ahead.
        mListPlayer.setLoop(true);
        mListPlayer.setAutoPlay(true);
        mListPlayer.setPreloadCount(2); // 设置提前缓存的数量

        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mListPlayer.getMediaInfo().getTrackInfos();

                // Fills the view while keeping the aspect ratio, cropping whatever overflows, then
                // starts playback.
                mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                mListPlayer.start();
            }
        });

        sb_range.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                AliyunChanging = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                AliyunChanging = false;

                // Treats the left thumb's progress as a percentage of the total length. For
                // example, progress 25 on a 200000 ms stream seeks accurately to 50000 ms.
                long duration = mListPlayer.getDuration();//获取总时长
                mListPlayer.seekTo((long) (view.getLeftSeekBar().getProgress() * duration / 100.0F), IPlayer.SeekMode.Accurate);
            }
        });



        // Passes the TextureView's surface to the player whenever it appears or changes size.
        // redraw refreshes the picture on the new surface.
        video_textureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface mSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                //创建surface
                mSurface = new Surface(surface);
                if (mListPlayer != null) {
                    mListPlayer.setSurface(mSurface);
                    mListPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mListPlayer != null) {
                    mListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Detaches the surface from the player before releasing it. Returning true lets
                // the TextureView release the SurfaceTexture itself.
                if (mListPlayer != null) {
                    mListPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    @Override
    protected void initData() {
        String Url = Api.replaydetails;
        // The request body is a fixed JSON literal and does not depend on the Intent.
        String pathjson = "{\"id\": \"3fa85f64-5717-4562-b3fc-2c963f66afa6\",\"planStartTime\": \"2021-07-21T08:46:11.628Z\",\"planEndTime\": \"2021-07-21T08:46:11.628Z\"}";
        OkGo.<String>post(Url)
                .headers("Authorization", Api.getHeads())
                .upJson(pathjson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The dialog is hidden on both outcomes. A reply without
                        // data.playStreamUrl leaves the screen without a stream.
                        hideDialog();
                        try {
                            PlayStreamUrl = new JSONObject(s).getJSONObject("data").getString("playStreamUrl");
                        } catch (JSONException e) {
                            return;
                        }
                        // The screen may have closed (and released the player) before the answer came.
                        if (mListPlayer == null) {
                            return;
                        }
                        // The URL also serves as the item's uid, so moveTo with the same string
                        // selects that item and prepares it.
                        mListPlayer.addUrl(PlayStreamUrl, PlayStreamUrl);
                        mListPlayer.moveTo(PlayStreamUrl);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    private GestureDetector gestureDetector;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player, releases it, then clears the field so that a late details reply skips
        // adding the URL.
        if (mListPlayer != null) {
            mListPlayer.stop();
            mListPlayer.release();
            mListPlayer = null;
        }
    }
}
