/*
 * Runs a timed breathing-recording test. A reference clip plays through StarrySky, and when the
 * observed playback stage becomes IDEA the screen starts a 60 second countdown, starts WAV
 * recording and pulses two ring images. The recorder is stopped when the timer finishes, on the
 * second press of the start button, on back, or on destroy. The result listener uploads the file
 * only while isJumpFinish is still set. A successful upload opens QixiFinishActivity with the path
 * returned by the server and closes this screen.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.media.AudioFormat;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.UploadModule;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.activity.QixiFinishActivity;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzy.okgo.OkGo;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class QixiTestActivity extends MyActivity {

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.djstime)
    TextView djstime;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.starttest)
    TextView starttest;
    @BindView(R.id.iv_wave_1)
    ImageView iv_wave_1;
    @BindView(R.id.iv_wave_2)
    ImageView iv_wave_2;
    @BindView(R.id.circle)
    ImageView circle;
    /**
     * Created in initRecord and started by the playback observer. It is cancelled when the user
     * ends early and on destroy.
     */
    private MyCountDownTimer mCountDownTimer;
    /**
     * Holds the single reference clip, which is passed to playMusic at index 0.
     */
    private List<SongInfo> mSongList = new ArrayList<>();
    /**
     * Shared recorder that this screen reconfigures in initRecord. The result listener set there
     * receives each recorded file.
     */
    private final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Countdown length in ms. It is used both to build the timer and to compute elapsed seconds in
     * onTick.
     */
    private int djsTime = 60000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qixi_test;
    }

    @Override
    protected void initView() {
        // Must run first: it creates mCountDownTimer, which the observer registered by
        // initSongList dereferences.
        initRecord();
        initSongList();
    }

    @Override
    protected void initData() {

    }

    /**
     * Cleared by the back button and on destroy, so stopping the recorder on the way out skips the upload.
     */
    private boolean isJumpFinish = true;

    private void initSongList() {

        // Both listener callbacks return false, so Glide goes on with its default handling and
        // puts the loaded drawable into circle.
        Glide.with(getActivity()).load(R.drawable.redorwrite).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(circle);

        // Id and URL are the same string, and the list holds only this one entry.
        SongInfo info = new SongInfo();
        info.setSongId("https://cdn.example/wl/file/20200506154043062-2000572394.m4a");
        info.setSongUrl("https://cdn.example/wl/file/20200506154043062-2000572394.m4a");
        mSongList.add(info);

        StarrySky.with().setRepeatMode(0, false);
        // The observer is bound to this activity's lifecycle, so it stops delivering once the
        // activity is destroyed.
        StarrySky.playbackState().observe(this, playbackStage -> {
                    if (!playbackStage.getStage().equals("PLAYING")) {
                        // Stages other than PLAYING are ignored unless the stage equals IDEA. That
                        // one switches the screen to recording: the image changes, playback stops,
                        // the countdown and recorder start, and the rings begin pulsing.
                        if (playbackStage.getStage().equals("IDEA")) {
                            img.setImageResource(R.mipmap.qixi_ht_red);
                            StarrySky.with().stopMusic();
                            mCountDownTimer.start();
                            recordManager.start();
                            circle.setVisibility(View.VISIBLE);
                            starttest.setVisibility(View.VISIBLE);
                            // The new label sends the next starttest click to the else branch in
                            // onViewClicked, which stops the recording.
                            starttest.setText("完毕");
                            initAnim();
                        }
                    }
                }

        );
    }

    /**
     * The first ring scales from 1.0 to 1.4 while fading from 0.6 to 0.3. The second continues
     * from 1.4 to 1.8, fading from 0.3 to 0.1. Together they read as one ring that expands and
     * fades every 800 ms.
     */
    private void initAnim() {
        // Passing true makes both child animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f,
                1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 以自身中心点为圆心，从原始大小放大到1.4倍
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 0.3f);
        scaleAnimation.setDuration(800);
        // Animation.INFINITE repeats forever. It is set on each child animation, and the set's
        // 800 ms duration applies to both children.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        iv_wave_1.startAnimation(animationSet);
        AnimationSet animationSet1 = new AnimationSet(true);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.4f, 1.8f,
                1.4f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.3f, 0.1f);
        scaleAnimation1.setDuration(800);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        animationSet1.setDuration(800);
        animationSet1.addAnimation(scaleAnimation1);
        animationSet1.addAnimation(alphaAnimation1);
        iv_wave_2.startAnimation(animationSet1);
    }

    /**
     * Turns the time left into a count-up label of elapsed seconds.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override

        public void onFinish() {

            // Shows the full minute, since the last tick label is at most 00:59. It then stops the
            // recorder, which hands the file to the result listener and so to the upload.
            djstime.setText("01:00");
            recordManager.stop();
        }


        @Override

        public void onTick(long millisUntilFinished) {

            // Elapsed time is djsTime minus the time left. A tick with under one second elapsed
            // leaves the label unchanged.
            if (millisUntilFinished < djsTime && (djsTime - millisUntilFinished) >= 1000) {
                // Below ten seconds a leading zero is added. 55000 left gives 5000 elapsed, shown
                // as 00:05; 45000 left gives 15000 elapsed, shown as 00:15. Integer division drops
                // partial seconds.
                if ((djsTime - millisUntilFinished) < 10 * 1000) {
                    djstime.setText("00:0" + (djsTime - millisUntilFinished) / 1000);
                } else {
                    djstime.setText("00:" + (djsTime - millisUntilFinished) / 1000);
                }

            }

        }

    }

    private void initRecord() {
        // One tick per second across the 60000 ms window.
        mCountDownTimer = new MyCountDownTimer(djsTime, 1000);
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        // Recordings go under the external storage root, in Record/com.zlw.main/.
        String recordDir = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/", Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(recordDir);
        // Each of these three calls reads the current config, changes one setting and applies it
        // back. The settings therefore add up to 44100 Hz, 8-bit PCM, stereo.
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_STEREO));
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {

                switch (state) {
                    case RECORDING:

                }
            }

            @Override
            public void onError(String error) {

            }
        });

        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // The recorded file is uploaded only while the flag is set; back and onDestroy
                // clear it before stopping.
                if (isJumpFinish) UpMp3(result);
            }
        });
    }

    /**
     * Posts the recording as a multipart file field, with the Authorization header from
     * Api.getHeads. A busy dialog is shown while the request runs.
     */
    private void UpMp3(File file) {
        showDialog();
        OkGo.<String>post(Api.uploadfile)
                .headers("Authorization", Api.getHeads())
                .params("file", file)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response body is parsed as an UploadModule, and its success flag
                        // decides whether to move on.
                        UploadModule testEntity = GsonUtils.fromJson(s, UploadModule.class);
                        if (testEntity.isSuccess()) {
                            // The data returned by the server is passed to the finish screen as
                            // the file path, and this screen closes.
                            Intent intent = new Intent(QixiTestActivity.this, QixiFinishActivity.class);
                            intent.putExtra("filePath", testEntity.getData());
                            startActivity(intent);
                            finish();
                        } else {
                            hideDialog();
                            toast("上传失败,请稍后再试~");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network and HTTP failures end the same way as a rejected upload: the
                        // dialog is hidden, a toast is shown and the user stays on this screen.
                        super.onError(call, response, e);
                        hideDialog();
                        toast("上传失败,请稍后再试~");
                    }
                });
    }

    @OnClick({R.id.back, R.id.starttest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Cleared before stop() so that the result listener, which reads the flag, skips
                // the upload.
                isJumpFinish = false;
                recordManager.stop();
                finish();
                break;
            case R.id.starttest:
                // The label decides the action. With the start label the button hides and the
                // reference clip plays. Any other label, such as the one set once recording
                // begins, stops the recorder and the countdown early, which leads to the upload.
                if (starttest.getText().toString().equals("开始")) {
                    starttest.setVisibility(View.GONE);
                    StarrySky.with().playMusic(mSongList, 0);
                } else {

                    recordManager.stop();
                    if (mCountDownTimer!=null)
                        mCountDownTimer.cancel();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onFinish cannot fire on a destroyed screen. The flag is cleared before
        // stop() so leaving does not upload.
        if (mCountDownTimer!=null)
            mCountDownTimer.cancel();
        isJumpFinish = false;
        recordManager.stop();
        super.onDestroy();

    }
}
