package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.GlideBlurTransformation;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.NFTInfoMoudle;
import com.hjq.singchina.http.model.NumMusicInfoBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Listening to a music collectible (试听): its picture over a blurred background, play/pause and
 * a progress bar. The audio address is the musicUrl of the product in the "NFT_产品详情" reply,
 * fetched again here because the handed-over model does not carry it.
 */
public class PlayNumMuiscActivity extends MyActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.allbg)
    ImageView allbg;
    @BindView(R.id.cenimg)
    ImageView cenimg;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.time)
    TextView time;

    private NFTInfoMoudle.ResultBean.ResultDataBean.ProductsBean product;
    private MediaPlayer player;
    private boolean prepared;
    private boolean paused;
    private boolean startOnResume;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                seekbar.setProgress(player.getCurrentPosition());
                time.setText(Wan.stringForTime(player.getCurrentPosition()) + "/" + Wan.stringForTime(player.getDuration()));
            }
            handler.postDelayed(this, 500);
        }
    };

    public static void start(Context context, NFTInfoMoudle moudle) {
        Intent starter = new Intent(context, PlayNumMuiscActivity.class);
        starter.putExtra("moudle", moudle);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_num_music;
    }

    @Override
    protected void initView() {
        NFTInfoMoudle moudle = (NFTInfoMoudle) getIntent().getSerializableExtra("moudle");
        product = moudle.getResult().getResultData().getProducts().get(0);
        title.setText(product.getName());
        author.setText(product.getAuthor());
        Glide.with(this).load(product.getProductPicture())
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(this, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(cenimg);
        Glide.with(this).load(product.getProductPicture())
                .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this))).into(allbg);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser && player != null && prepared) {
                    player.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void initData() {
        NumMusicInfoBean bean = new NumMusicInfoBean();
        bean.setAsmName("NFT_产品详情");
        NumMusicInfoBean.ParamDataBean paramData = new NumMusicInfoBean.ParamDataBean();
        paramData.setProductId(product.getId());
        bean.setParamData(paramData);
        showDialog();
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(GsonUtils.toJson(bean))
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        String url = null;
                        try {
                            url = new JSONObject(s).getJSONObject("result").getJSONObject("resultData")
                                    .getJSONArray("products").getJSONObject(0).optString("musicUrl");
                        } catch (Exception ignored) {
                            // no address
                        }
                        if (StringUtils.isEmpty(url)) {
                            toast("暂时无法试听");
                        } else {
                            startPlay(url);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    private void startPlay(String url) {
        if (isFinishing()) {
            return;
        }
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            seekbar.setMax(mp.getDuration());
            if (paused) {
                startOnResume = true;
            } else {
                mp.start();
                play.setImageResource(R.mipmap.mr_pause);
            }
            handler.post(progress);
        });
        player.setOnCompletionListener(mp -> play.setImageResource(R.mipmap.mr_play));
        player.setOnErrorListener((mp, what, extra) -> {
            toast("播放失败");
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            toast("播放失败");
        }
    }

    @OnClick({R.id.back, R.id.play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.play:
                if (player == null || !prepared) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                    play.setImageResource(R.mipmap.mr_play);
                } else {
                    player.start();
                    play.setImageResource(R.mipmap.mr_pause);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (startOnResume) {
            startOnResume = false;
            player.start();
            play.setImageResource(R.mipmap.mr_pause);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            play.setImageResource(R.mipmap.mr_play);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
