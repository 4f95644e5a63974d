/*
 * Runs an eight-step note exercise screen. It loads exercise rows from the server, then plays the
 * current row's audio followed by the Api.manChang clip, then records a four-second WAV take while
 * two countdown timers drive the elapsed-time text and the progress circle. The recorder's file is
 * uploaded, and the returned URL is sent for analysis against the current note; the verdict
 * updates the step indicators, correct and saveList, and then a result dialog is shown. The
 * dialog's next button advances step and replays; after step 8 the correct count is submitted for
 * scoring and YinZhunFinishActivity is opened. isJumpFinish gates whether a finished recording may
 * start this upload chain.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.SaveYinzhunBean;
import com.hjq.singchina.http.model.UploadModule;
import com.hjq.singchina.http.model.YinZhunFinishMoudle;
import com.hjq.singchina.http.model.YinzhunBean;
import com.hjq.singchina.http.model.YinzhunDataBean;
import com.hjq.singchina.http.model.YinzhunDataMoudle;
import com.hjq.singchina.http.model.YinzhunResultMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.dialog.YinzhunResultDialog;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class YinZhunTestActivity extends MyActivity {

    /**
     * One-based exercise number taken from the launch intent, used as index step - 1 into
     * yinzhunlist; nextBtnclick raises it until it reaches 8.
     */
    private int step;

    @BindView(R.id.starttest)
    TextView starttest;
    @BindView(R.id.yindiao)
    TextView yindiao;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.mpcle)
    MagicProgressCircle mpcle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.fashengtxt)
    TextView fashengtxt;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.v5)
    View v5;
    @BindView(R.id.v6)
    View v6;
    @BindView(R.id.v7)
    View v7;

    /**
     * Length of the recording window in milliseconds, shared by both timers and by the progress
     * fraction.
     */
    private int djsTime = 4000;
    /**
     * Number of analysed takes judged right; sent to the scoring request and passed on to the
     * finish screen.
     */
    private int correct = 0;
    /**
     * Its onFinish stops the recorder, so this timer alone decides how long each take lasts.
     */
    private MyCountDownTimer mCountDownTimer;
    private MyCountDownDongTimer mProgressTimer;
    private final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Exercise rows from the server; each step reads its URL, name and accuracy id at index step -
     * 1, so eight rows are needed to reach the last step.
     */
    private List<YinzhunDataMoudle.ResultBean.ResultDataBean.ResultTableBean> yinzhunlist = new ArrayList<>();
    /**
     * Playlist of exactly two entries: the current exercise clip at index 0 and the Api.manChang
     * clip at index 1.
     */
    private List<SongInfo> mSongList = new ArrayList<>();
    private List<YinzhunDataBean> yzdataList = new ArrayList<>();
    /**
     * One entry per analysed take (note name, uploaded URL, right or not), handed to the finish
     * screen.
     */
    private List<SaveYinzhunBean> saveList = new ArrayList<>();
    /**
     * Cleared on leaving or destroying the screen so that a recording result arriving afterwards
     * does not start an upload.
     */
    private boolean isJumpFinish = true;

    /**
     * Launch helper; initView falls back to step 1 when the extra is missing.
     */
    public static void goYinZhunTestActivity(Context context, int step) {
        Intent intent = new Intent(context, YinZhunTestActivity.class);
        intent.putExtra("step", step);
        context.startActivity(intent);
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            recordManager.stop();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < djsTime) {
                if (djsTime - millisUntilFinished >= 1000) {
                    // elapsed whole seconds
                    time.setText("00:0" + ((djsTime - millisUntilFinished) / 1000));
                }
            }
        }
    }

    class MyCountDownDongTimer extends CountDownTimer {
        public MyCountDownDongTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mpcle.setSmoothPercent((float) (djsTime - millisUntilFinished) / djsTime);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed, so the screen can only be left through the back button, which
        // also stops playback and blocks the upload.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yin_zhun_test;
    }

    @Override
    protected void initView() {
        // Order matters: the timers and recorder must exist before the playback observer
        // registered by initSongList can start them.
        step = getIntent().getIntExtra("step", 1);
        initRecord();
        initYinZhunData();
        initStep();
    }

    private void initYinZhunData() {
        // The request names the exercise-list operation and carries an empty parameter object.
        OtherInfoBean otherInfoBean = new OtherInfoBean();
        otherInfoBean.setAsmName("获取音准练习题");
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        otherInfoBean.setParamData(paramDataBean);
        String jsonstr = GsonUtils.toJson(otherInfoBean);
        OkGo.post(Api.startLive)
                .headers("Authorization",  Api.getHeads())
                .upJson(jsonstr)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, Response response) {
                        try {
                            YinzhunDataMoudle data = GsonUtils.fromJson(body, YinzhunDataMoudle.class);
                            if (data.isSuccess()) {
                                // On a failed response or an empty table nothing is loaded and the
                                // song list stays empty. Exceptions from parsing or indexing are
                                // reported by the catch below.
                                if (data.getResult().getResultData().getResultTable() != null && data.getResult().getResultData().getResultTable().size() > 0) {
                                    yinzhunlist = data.getResult().getResultData().getResultTable();
                                    // Throws when step exceeds the number of rows returned.
                                    yindiao.setText(data.getResult().getResultData().getResultTable().get(step - 1).getName());
                                    initSongList();
                                }
                            }
                        } catch (Exception e) {
                            toast("获取题目失败,请稍后再试~");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initStep() {
        // Only a start at step 1 highlights the first indicator; other starting steps leave every
        // indicator unchanged.
        if (step == 1) {
            img1.setImageResource(R.mipmap.jiezou_ing);
            v1.setBackgroundColor(Color.parseColor("#FEC732"));
        }
    }

    private void initSongList() {
        // Index 0 is the exercise clip, which nextBtnclick replaces; Api.manChang stays at index
        // 1.
        SongInfo songInfo0 = new SongInfo();
        songInfo0.setSongId(yinzhunlist.get(step - 1).getUrl());
        songInfo0.setSongUrl(yinzhunlist.get(step - 1).getUrl());
        mSongList.add(songInfo0);
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(Api.manChang);
        songInfo.setSongUrl(Api.manChang);
        mSongList.add(songInfo);
        StarrySky.with().setRepeatMode(0, false);
        // Registered with this activity as lifecycle owner, so updates stop once the screen is
        // destroyed.
        StarrySky.playbackState().observe(YinZhunTestActivity.this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (playbackStage.getStage().equals("PLAYING")) {
                } else if (playbackStage.getStage().equals("IDEA")) {
                    if (StarrySky.with().getNowPlayingSongId().equals(Api.manChang)) {
                        StarrySky.with().stopMusic();
                        mCountDownTimer.start();
                        mProgressTimer.start();
                        recordManager.start();
                        fashengtxt.setVisibility(View.VISIBLE);
                    } else {
                        StarrySky.with().skipToNext();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending tick or finish of these timers from touching views after
        // destroy, and the recorder is stopped here instead.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mProgressTimer.cancel();
        }
        isJumpFinish = false;
        recordManager.stop();
        super.onDestroy();
    }

    private void initRecord() {
        // Two timers over the same 4000 ms: one ticking per second for the text, one every 100 ms
        // for the circle.
        mCountDownTimer = new MyCountDownTimer(djsTime, 1000);
        mProgressTimer = new MyCountDownDongTimer(djsTime, 100);
        // Format, directory, sample rate and encoding are all set here, before any
        // recordManager.start call.
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        String filePath = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/", Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(filePath);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));//设置采样率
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
                // The one-second timer's last visible value is "00:03", so the final time and a
                // full circle are set here when the file arrives.
                time.setText("00:04");
                mpcle.setSmoothPercent(1);
                if (isJumpFinish) {
                    UpMp3(result);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.starttest, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isJumpFinish = false;
                StarrySky.with().stopMusic();
                finish();
                break;
            case R.id.starttest:
                starttest.setVisibility(View.GONE);
                StarrySky.with().playMusic(mSongList, 0);
                break;
        }
    }

    /**
     * Shows the progress dialog, which stays up through the analysis request on success and is
     * hidden on either failure path here.
     */
    private void UpMp3(File file) {
        showDialog();
        OkGo.post(Api.uploadfile)
                .headers("Authorization",  Api.getHeads())
                .params("file", file)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, Response response) {
                        // The response is parsed outside any try, unlike the other callbacks, and
                        // getData() is used as the uploaded file's URL.
                        UploadModule uploadModule = GsonUtils.fromJson(body, UploadModule.class);
                        if (uploadModule.isSuccess()) {
                            getYinZhunResult(uploadModule.getData());
                        } else {
                            hideDialog();
                            toast("上传失败,请稍后再试~");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        toast("上传失败,请稍后再试~");
                    }
                });
    }

    private void getYinZhunResult(String mp3url) {
        YinzhunBean yinzhunBean = new YinzhunBean();
        YinzhunBean.ParamData paramData = new YinzhunBean.ParamData();
        paramData.setMP3Url(mp3url);
        paramData.setAType("音准获取");
        // The expected note is read back from the yindiao text set for the current step, and its
        // accuracy id is sent as a string.
        paramData.setNoteStd(yindiao.getText().toString());
        paramData.setNoteStdNo(yinzhunlist.get(step - 1).getAccuracyId() + "");
        yinzhunBean.setParamDataBean(paramData);
        yinzhunBean.setAsmName("音频分析测试");
        String jsonstr = GsonUtils.toJson(yinzhunBean);
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(jsonstr)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, Response response) {
                        hideDialog();
                        try {
                            YinzhunResultMoudle data = GsonUtils.fromJson(body, YinzhunResultMoudle.class);
                            if (data.isSuccess() && data.getResult().getResultData().getResultTable_data() != null && data.getResult().getResultData().getResultTable_data().size() > 0) {
                                boolean isRight;
                                // A row result of exactly "1" counts as right; null or any other
                                // value counts as wrong.
                                if (data.getResult().getResultData().getResultTable_data().get(0).getResult() != null && data.getResult().getResultData().getResultTable_data().get(0).getResult().equals("1")) {
                                    isRight = true;
                                } else {
                                    isRight = false;
                                }
                                // Each analysed take appends one outcome and, when right, raises
                                // correct by one.
                                if (data.getResult().getResultData().getResultTable_data().get(0).getResult() != null && data.getResult().getResultData().getResultTable_data().get(0).getResult().equals("1")) {
                                    yzdataList.add(new YinzhunDataBean(true, true));
                                    correct++;
                                } else {
                                    yzdataList.add(new YinzhunDataBean(true, false));
                                }
                                // The last entry of yzdataList is this step's result.
                                updataStepView(yzdataList.get(yzdataList.size() - 1));
                                SaveYinzhunBean saveYinzhunBean = new SaveYinzhunBean();
                                saveYinzhunBean.setKey(yindiao.getText().toString());
                                saveYinzhunBean.setPath(mp3url);
                                saveYinzhunBean.setRight(isRight);
                                saveList.add(saveYinzhunBean);
                                boolean isGZ;
                                // isGZ is true only when yourPos is greater than stdPos: 5 against
                                // 3 gives true, and equal positions give false.
                                if (data.getResult().getResultData().getResultTable_data().get(0).getYourPos() > data.getResult().getResultData().getResultTable_data().get(0).getStdPos()) {
                                    isGZ = true;
                                } else {
                                    isGZ = false;
                                }
                                new YinzhunResultDialog.Builder(YinZhunTestActivity.this, isRight, data.getResult().getResultData().getResultTable_data().get(0).getNoteApx(), data.getResult().getResultData().getResultTable_data().get(0).getNoteStd(), isGZ, new YinzhunResultDialog.NextClick() {
                                    @Override
                                    public void nextBtnclick() {
                                        // Steps 1 to 7 advance in place. For example, step 3
                                        // becomes 4, index 0 of the playlist is replaced by row
                                        // 3's URL, and playback restarts from index 0, so
                                        // Api.manChang still follows.
                                        if (step != 8) {
                                            starttest.setVisibility(View.VISIBLE);
                                            step = step + 1;
                                            mSongList.remove(0);
                                            SongInfo songInfo0 = new SongInfo();
                                            songInfo0.setSongId(yinzhunlist.get(step - 1).getUrl());
                                            songInfo0.setSongUrl(yinzhunlist.get(step - 1).getUrl());
                                            mSongList.add(0, songInfo0);
                                            starttest.setVisibility(View.GONE);
                                            StarrySky.with().playMusic(mSongList, 0);
                                            yindiao.setText(yinzhunlist.get(step - 1).getName());
                                        } else {
                                            // After step 8 the dialog's button submits the score
                                            // instead of advancing.
                                            getYinZhunFinish();
                                        }

                                    }
                                }).show();
                            } else {
                                // No usable result: step is unchanged and the start button is
                                // shown again so the same exercise can be retried without adding
                                // to correct or the lists.
                                starttest.setVisibility(View.VISIBLE);
                                toast("没检测到录音呀~尝试大点声哼唱");
                            }
                        } catch (Exception e) {
                            starttest.setVisibility(View.VISIBLE);
                            toast("分析失败,请稍后再试~");
                        }
                    }

                    // Only the progress dialog is hidden; step and the lists are unchanged.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    private void getYinZhunFinish() {
        showDialog();
        YinzhunBean yinzhunBean = new YinzhunBean();
        YinzhunBean.ParamData paramData = new YinzhunBean.ParamData();
        // Only the running correct count is sent.
        paramData.setCorrect(correct);
        yinzhunBean.setParamDataBean(paramData);
        yinzhunBean.setAsmName("音准评分");
        String jsonstr = GsonUtils.toJson(yinzhunBean);
        OkGo.post(Api.startLive)
                .headers("Authorization",  Api.getHeads())
                .upJson(jsonstr)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, okhttp3.Call call, Response response) {
                        hideDialog();
                        try {
                            YinZhunFinishMoudle data = GsonUtils.fromJson(body, YinZhunFinishMoudle.class);
                            if (data.isSuccess()) {
                                if (data.getResult().getResultData().getResultTable() != null && data.getResult().getResultData().getResultTable().size() > 0) {
                                    Intent intent = new Intent(YinZhunTestActivity.this, YinZhunFinishActivity.class);
                                    // Passes the first score row, the count and every saved take;
                                    // this activity is not finished here.
                                    intent.putExtra("yinZhunFinishMoudle", (Serializable) data.getResult().getResultData().getResultTable().get(0));
                                    intent.putExtra("correct", correct);
                                    intent.putExtra("saveList", (Serializable) saveList);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    /**
     * For step n from 1 to 7, marks indicator n with the finish or fail icon and highlights
     * connector n + 1 and indicator n + 1 as current. No branch matches step 8, so the indicators
     * are left unchanged there.
     */
    private void updataStepView(YinzhunDataBean yinzhunDataBean) {
        if (step == 1) {
            if (yinzhunDataBean.isSucc()) {
                img1.setImageResource(R.mipmap.jiezou_finish);
            } else {
                img1.setImageResource(R.mipmap.jiezoufail);
            }
            v2.setBackgroundColor(Color.parseColor("#FEC732"));
            img2.setImageResource(R.mipmap.jiezou_ing);
        }
        if (step == 2) {
            if (yinzhunDataBean.isSucc()) {
                img2.setImageResource(R.mipmap.jiezou_finish);
            } else {
                img2.setImageResource(R.mipmap.jiezoufail);
            }
            v3.setBackgroundColor(Color.parseColor("#FEC732"));
            img3.setImageResource(R.mipmap.jiezou_ing);
        }
        if (step == 3) {
            if (yinzhunDataBean.isSucc()) {
                img3.setImageResource(R.mipmap.jiezou_finish);
            } else {
                img3.setImageResource(R.mipmap.jiezoufail);
            }
            v4.setBackgroundColor(Color.parseColor("#FEC732"));
            img4.setImageResource(R.mipmap.jiezou_ing);
        }
        if (step == 4) {
            if (yinzhunDataBean.isSucc()) {
                img4.setImageResource(R.mipmap.jiezou_finish);
            } else {
                img4.setImageResource(R.mipmap.jiezoufail);
            }
            v5.setBackgroundColor(Color.parseColor("#FEC732"));
            img5.setImageResource(R.mipmap.jiezou_ing);
        }
        if (step == 5) {
            if (yinzhunDataBean.isSucc()) {
                img5.setImageResource(R.mipmap.jiezou_finish);
            } else {
                img5.setImageResource(R.mipmap.jiezoufail);
            }
            v6.setBackgroundColor(Color.parseColor("#FEC732"));
            img6.setImageResource(R.mipmap.jiezou_ing);
        }

        if (step == 6) {
            if (yinzhunDataBean.isSucc()) {
                img6.setImageResource(R.mipmap.jiezou_finish);
            } else {
                img6.setImageResource(R.mipmap.jiezoufail);
            }
            v7.setBackgroundColor(Color.parseColor("#FEC732"));
            img7.setImageResource(R.mipmap.jiezou_ing);
        }

        if (step == 7) {
            if (yinzhunDataBean.isSucc()) {
                img7.setImageResource(R.mipmap.jiezou_finish);
            } else {
                img7.setImageResource(R.mipmap.jiezoufail);
            }
            img8.setImageResource(R.mipmap.jiezou_ing);
        }
    }
}
