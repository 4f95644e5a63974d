/*
 * Records a short voice sample and uploads it. It then asks a server to work out the singer's
 * lowest or highest note, chosen by the level passed in the intent. Tapping start launches two
 * timers of djsTime milliseconds together with the recorder: one updates the elapsed-time label
 * and stops recording when it ends, and the other fills the progress circle. When the recorder
 * delivers its file, the file is uploaded and the returned URL is sent to a second endpoint. The
 * first detected note may be kept in shared preferences as a new low or high record, and the
 * result screen is then opened.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.UploadModule;
import com.hjq.singchina.http.model.YinyueResultMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class YinyueMainActivity extends MyActivity {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.huatongstatus)
    ImageView huatongstatus;
    @BindView(R.id.redpoint)
    ImageView redpoint;
    @BindView(R.id.mpcle)
    MagicProgressCircle mpcle;
    @BindView(R.id.time)
    TextView time;
    /**
     * Test level read from the intent. Result handling treats 1 as the low-note test and any other
     * value as the high-note test, while only 2 changes the prompt text.
     */
    private int leve = 1;
    @BindView(R.id.singlevel)
    TextView singlevel;
    @BindView(R.id.fashengtxt)
    LinearLayout fashengtxt;

    /**
     * Set to false when the user presses back, so a recording result that still arrives is not
     * uploaded or processed.
     */
    private boolean isJumpFinish = true;

    /**
     * Starts this screen with the level stored under the "leve" extra, which initView reads back
     * with 1 as the default.
     */
    public static void goYinyueMainActivity(Context context, int level) {
        Intent intent = new Intent(context, YinyueMainActivity.class);
        intent.putExtra("leve", level);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinyue_main;
    }

    @Override
    protected void initView() {
        // Both listener callbacks return false, so Glide carries on with its normal handling of
        // the loaded or failed image.
        Glide.with(getActivity()).load(R.drawable.redorwrite).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(redpoint);
        // The level must be read before the check below, which swaps the prompt and label for the
        // high-note test.
        leve = getIntent().getIntExtra("leve", 1);
        initRecord();

        if (leve == 2) {
            tip.setText("请哼唱出您能发出的最高音（至少持续3s）");
            singlevel.setText("高");
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.starttest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isJumpFinish = false;
                finish();
                break;
            case R.id.starttest:
                huatongstatus.setImageResource(R.mipmap.huatongzi);
                fashengtxt.setVisibility(View.VISIBLE);
                // Both timers and the recorder start together, so the label, the progress circle
                // and the recording all share the same djsTime window.
                mCountDownTimer.start();
                mProgressTimer.start();
                recordManager.start();
                break;
        }
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Stopping the recorder is what makes it deliver the finished file to the result
            // listener set in initRecord.
            recordManager.stop();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label shows whole elapsed seconds and skips ticks before the first full second.
            // For example, at millisUntilFinished 2990 the value is (4000 - 2990) / 1000 = 1,
            // giving "00:01". The "00:0" prefix only gives a proper two-digit field while elapsed
            // seconds stay below 10.
            if (millisUntilFinished < djsTime && (djsTime - millisUntilFinished) / 1000>=1)
            time.setText("00:0"+(djsTime - millisUntilFinished)/1000);

        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
        }
        // The listeners are detached before the stop below, so stopping during teardown does not
        // call back into this destroyed screen.
        recordManager.setRecordStateListener(null);
        recordManager.setRecordResultListener(null);
        // The manager is a shared singleton, so a recording still running would otherwise continue
        // after this screen is gone.
        if (recordManager.getState() != RecordHelper.RecordState.IDLE) {
            recordManager.stop();
        }
        super.onDestroy();
    }

    private MyCountDownTimer mCountDownTimer;
    private MyCountDownDongTimer mProgressTimer;

    class MyCountDownDongTimer extends CountDownTimer {
        public MyCountDownDongTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Left empty because onResult sets the circle to full once the recording file arrives.
         */
        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast makes the division floating point; integer division would give 0 until the
            // very end. For example, at millisUntilFinished 3000 the percent is 1000 / 4000 =
            // 0.25.
            float percent = (float) (djsTime - millisUntilFinished) / djsTime;
            mpcle.setSmoothPercent(percent);

        }
    }

    /**
     * Shared by both timers and by the label and percent arithmetic. It must be set before
     * initRecord, because the timers take its value when they are built.
     */
    private int djsTime = 4000;

    /**
     * The singleton instance means the format, folder and config set in initRecord apply wherever
     * else the manager is used.
     */
    private final RecordManager recordManager = RecordManager.getInstance();

    private void initRecord() {
        mCountDownTimer = new MyCountDownTimer(djsTime, 1000);
        mProgressTimer = new MyCountDownDongTimer(djsTime, 100);

        //初始化录音引擎
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        // Recordings are written under this folder in external storage.
        String recordDir = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(recordDir);
        // Each call reads the current config, changes one setting and writes it back, giving 44100
        // Hz with 8-bit PCM encoding.
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                if (state == RecordHelper.RecordState.RECORDING) {
                }
            }

            @Override
            public void onError(String error) {
            }
        });
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                //上传录音，调取接口
                mpcle.setSmoothPercent(1);
                // The tick timer's last label is "00:03", because its final callback is onFinish
                // rather than a tick, so the full duration and full circle are set here.
                time.setText("00:04");

                if (isJumpFinish) UpMp3(result);
            }
        });
    }

    /**
     * Shows the loading dialog, then uploads the file as the "file" form field with the
     * authorization header. The dialog stays up through the follow-up request and is hidden by
     * whichever step ends the chain.
     */
    private void UpMp3(File file) {
        showDialog();
        OkGo.<String>post(Api.uploadfile)//
                .headers("Authorization", Api.getHeads())//
                .params("file", file)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, okhttp3.Response response) {
                        UploadModule uploadModule = GsonUtils.fromJson(body, UploadModule.class);
                        if (uploadModule.isSuccess()) {
                            // The dialog is not hidden on this path, because getYinyueResult hides
                            // it when its own request returns.
                            getYinyueResult(uploadModule.getData());
                        } else {
                            hideDialog();
                            toast("上传失败,请稍后再试~");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        hideDialog();
                        toast("上传失败,请稍后再试~");
                    }
                });
    }

    private void getYinyueResult(String url) {
        OtherInfoBean bean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        // The uploaded file's URL goes into the request parameters for the pitch calculation.
        paramDataBean.setMP3Url(url);
        bean.setParamData(paramDataBean);
        bean.setAsmName("音域结果计算");
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive)//
                .headers("Authorization", Api.getHeads())//
                .upJson(json.replace("\"NoteStd\":null,", ""))
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, okhttp3.Response response) {
                        // Hidden first so every success path, including an unsuccessful response,
                        // clears the dialog. An unsuccessful response shows nothing else.
                        hideDialog();
                        YinyueResultMoudle yinyueResultMoudle = GsonUtils.fromJson(body, YinyueResultMoudle.class);
                        if (yinyueResultMoudle.isSuccess()) {
                            // Only the first detected entry is used; an empty list asks the user
                            // to try again.
                            if (yinyueResultMoudle.getResult().getResultData().getDT().size() > 0) {
                                //高音需要比结果高 低音需要比结果低
                                if (leve == 1) {//低音
                                    // A low result is saved when none is stored yet, or when its
                                    // offset is below the stored LowKey, which defaults to 200.
                                    // For example, with 120 stored, a new 95 replaces it and a new
                                    // 130 is ignored.
                                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("LowKeyTXT"))) {
                                        SPUtils.getInstance().put("LowKey", (float) yinyueResultMoudle.getResult().getResultData().getDT().get(0).getOffset());
                                        SPUtils.getInstance().put("LowKeyTXT", yinyueResultMoudle.getResult().getResultData().getDT().get(0).getNoteApx());
                                    } else {
                                        if (SPUtils.getInstance().getFloat("LowKey", 200) > yinyueResultMoudle.getResult().getResultData().getDT().get(0).getOffset()) {
                                            SPUtils.getInstance().put("LowKey", (float) yinyueResultMoudle.getResult().getResultData().getDT().get(0).getOffset());
                                            SPUtils.getInstance().put("LowKeyTXT", yinyueResultMoudle.getResult().getResultData().getDT().get(0).getNoteApx());
                                        }
                                    }
                                } else {
                                    //找到最高的音频结果
                                    if (SPUtils.getInstance().getFloat("TopKey", 0) < yinyueResultMoudle.getResult().getResultData().getDT().get(0).getOffset()) {
                                        // Reached when the new offset exceeds the stored TopKey,
                                        // which defaults to 0 so the first positive result is
                                        // kept. For example, with 300 stored, a new 320 is saved.
                                        SPUtils.getInstance().put("TopKey", (float) yinyueResultMoudle.getResult().getResultData().getDT().get(0).getOffset());
                                        SPUtils.getInstance().put("TopKeyTXT", yinyueResultMoudle.getResult().getResultData().getDT().get(0).getNoteApx());
                                    }
                                }
                                Intent intent = new Intent(YinyueMainActivity.this, YinyuResultActivity.class);
                                // The result screen gets this attempt's offset and note, not the
                                // stored best, plus the level. Calling finish removes this screen
                                // from the back stack.
                                intent.putExtra("bili", yinyueResultMoudle.getResult().getResultData().getDT().get(0).getOffset());
                                intent.putExtra("yinyuetxt", yinyueResultMoudle.getResult().getResultData().getDT().get(0).getNoteApx());
                                intent.putExtra("leve", leve);
                                startActivity(intent);
                                finish();

                            } else {
                                toast("未检测到音频,请您再试一次");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        // Only the dialog is hidden here; unlike a failed upload, no message is
                        // shown.
                        hideDialog();
                    }
                });
    }

}
