/*
 * Records audio for at most three minutes with one button that starts, pauses and resumes the
 * shared RecordManager. A MyCountDownTimer runs alongside it, updating the elapsed-time label on
 * each tick and stopping the recorder when time runs out. Pausing turns the label back into
 * milliseconds so that resuming can build a new timer for only the time left. Finishing, whether
 * by button or by timeout, stops the recorder. The result listener then returns the file path with
 * RESULT_OK and closes the screen. Re-recording asks for confirmation and starts again with the
 * full three minutes.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.DateTimeUtils;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 *  录音页面
 *
 */
public class SoundRecordingActivity extends MyActivity {
    @BindView(R.id.lytxt)
    TextView lytxt;
    @BindView(R.id.recordstatus)
    ImageView recordstatus;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.iv_wave_1)
    ImageView iv_wave_1;
    @BindView(R.id.iv_wave_2)
    ImageView iv_wave_2;
    @BindView(R.id.finishrecord)
    TextView finishrecord;
    @BindView(R.id.againrecord)
    TextView againrecord;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * Process-wide instance from getInstance. The listeners set on it in initRecord are cleared in
     * onDestroy so they stop pointing at this screen.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    private MyCountDownTimer mCountDownTimer;
    /**
     * 3 × 60 × 1000 = 180000 ms, the full recording length and the base for every label
     * calculation.
     */
    private long djsTime = 3 * 60 * 1000L;
    /**
     * True from a start or resume until the next pause; it decides which branch a button press
     * takes.
     */
    private boolean recording = false;
    /**
     * Worked example: if the label reads 01:05 when paused, this becomes 180000 − 65000 = 115000.
     */
    private long curTime;  //继续录制按钮 重新从当前开始
    /**
     * Set on the first pause, and cleared when a re-record is confirmed. While true, a button
     * press resumes instead of starting a new recording.
     */
    private boolean hasrecordFile = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_recording;
    }

    @Override
    protected void initView() {
        initRecord();
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.close, R.id.recordstatus, R.id.finishrecord, R.id.againrecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.recordstatus:
                if (!recording) {
                    recordstatus.setImageResource(R.mipmap.startrecord);
                    recording = true;
                    // The first press starts a fresh recording; later presses resume the paused
                    // one and hide the finish and re-record buttons.
                    if (!hasrecordFile) {
                        recordManager.start();
                    } else {
                        recordManager.resume();
                        finishrecord.setVisibility(View.GONE);
                        againrecord.setVisibility(View.GONE);
                        if (curTime != 0) {
                            // A new timer is needed because start() on a CountDownTimer counts
                            // down its whole original length again, not the time left when it was
                            // cancelled.
                            mCountDownTimer = new MyCountDownTimer(curTime, 1000);
                        }
                    }
                    // Never null on a first press, because initRecord already built a full-length
                    // timer.
                    mCountDownTimer.start();
                    startAnim();
                } else {
                    // Parses the "mm:ss" label: minutes come from the first two characters and
                    // seconds from index 3 onward. For example "01:05" gives 1 and 5. The label
                    // only has whole seconds, so curTime is rounded to them.
                    String timeElapsed = time.getText().toString();
                    int minutes = Integer.valueOf(timeElapsed.substring(0, 2));
                    int seconds = Integer.valueOf(timeElapsed.substring(3, timeElapsed.length()));
                    long elapsedMillis = DateTimeUtils.getMillMiao(minutes, seconds);
                    curTime = djsTime - elapsedMillis;
                    hasrecordFile = true;
                    lytxt.setText("继续录制");
                    startAnim2();
                    recordstatus.setImageResource(R.mipmap.pauserecord);
                    recording = false;
                    finishrecord.setVisibility(View.VISIBLE);
                    againrecord.setVisibility(View.VISIBLE);
                    // The recorder pauses and the timer is cancelled together, so onFinish cannot
                    // stop the recording while it is paused.
                    recordManager.pause();
                    mCountDownTimer.cancel();
                }
                break;
            case R.id.finishrecord:
                // Stops the recorder; the result listener registered in initRecord then returns
                // the file and closes the screen.
                recordManager.stop();
                break;
            case R.id.againrecord:
                // Asks for confirmation before discarding the take; Cancel does nothing.
                new MessageDialog.Builder(getActivity())
                        .setMessage("您真的要重新录制吗?")
                        .setMessageSize(16)
                        .setConfirm("确定")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("取消")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // A re-record always gets the full djsTime, no matter where the
                                // previous take stopped.
                                mCountDownTimer = new MyCountDownTimer(djsTime, 1000);
                                mCountDownTimer.start();
                                startAnim();
                                // Reset so that after the next pause the flow treats this as a new
                                // take; recording is set true so the next press pauses it.
                                hasrecordFile = false;
                                recording = true;
                                recordManager.start();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }

    private void initRecord() {
        // Built up front so the first button press can start it directly.
        mCountDownTimer = new MyCountDownTimer(djsTime, 1000);
        // 更改音频格式
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        // 更改录音保存位置

        String path = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        // The folder sits under the root of external storage, not in app-private space.
        recordManager.changeRecordDir(path);
        // 更改采样率
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        // 更改编码
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        recordManager.setRecordStateListener(new RecordStateListener() {  //录音状态
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
            }

            @Override
            public void onError(String error) {
            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {  //实时返回的数据 按格式解
            @Override
            public void onFftData(byte[] data) {
                // Each 4 bytes of the chunk become one float, and every value is only written to
                // the log.
                float[] fftValues = byteArrayToFloatArray(data);
                for (int i = 0; i < fftValues.length; i++) {
                    Log.i("qwer", "dd==" + fftValues[i]);
                }
            }
        });
        recordManager.setRecordResultListener(new RecordResultListener() {  //录制完保存音频文件
            @Override
            public void onResult(File result) {
                // Kept in the field and returned to the caller under the "filePath" extra with
                // RESULT_OK, then the screen closes.
                filePath = result.getPath();
                Intent intent = new Intent();
                intent.putExtra("filePath", filePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * DataInputStream.readFloat reads 4 bytes in big-endian order. The array has length/4 slots,
     * so leftover bytes are ignored: 10 bytes give 2 floats and 0 bytes give an empty array. An
     * IOException is printed and leaves the unread slots at 0.
     */
    private static float[] byteArrayToFloatArray(byte[] byteArray) {
        ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
        DataInputStream dis = new DataInputStream(bais);
        float[] floatArray = new float[byteArray.length / 4];
        try {
            for (int i = 0; i < floatArray.length; i++) {
                floatArray[i] = dis.readFloat();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return floatArray;
    }

    private String filePath;

    /**
     * Inner class, so it reads djsTime, time and recordManager from the activity.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//millisUntilFinished是剩余时间
            // The label shows djsTime - millisUntilFinished, and only once at least 1 s has
            // passed. E.g. millisUntilFinished = 179000 shows formatMs(1000).
            if (millisUntilFinished < djsTime && djsTime - millisUntilFinished >= 1000) {
                // After a resume the timer counts only curTime, yet djsTime minus its remaining
                // time is still the total elapsed. For example, with curTime 115000 and 114000
                // left, the label shows 66000 ms.
                time.setText(DateTimeUtils.formatMs(djsTime - millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // Runs when the full time is used up; the recorder stops and the result listener takes
            // over as if Finish had been pressed.
            recordManager.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the label after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Release the recorder and drop the listeners that hold this screen.
        recordManager.setRecordResultListener(null);
        recordManager.setRecordFftDataListener(null);
        recordManager.setRecordStateListener(null);
        // Stops the recorder only if a take was started and is still running or paused.
        if (recording || hasrecordFile) {
            recordManager.stop();
        }
    }

    /**
     * Shows the time label and starts two rings that pulse forever in 800 ms cycles. The inner
     * ring grows from 1.0 to 1.4 and the outer from 1.4 to 1.8, both fading and centred on
     * themselves. The caption changes to the stop-recording text.
     */
    private void startAnim() {
        time.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f,
                1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 0.3f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        iv_wave_1.startAnimation(animationSet);
        iv_wave_1.setVisibility(View.VISIBLE);

        AnimationSet animationSet2 = new AnimationSet(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.4f, 1.8f,
                1.4f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 0.1f);
        scaleAnimation2.setDuration(800);
        scaleAnimation2.setRepeatCount(Animation.INFINITE);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        animationSet2.setDuration(800);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(alphaAnimation2);
        iv_wave_2.startAnimation(animationSet2);
        iv_wave_2.setVisibility(View.VISIBLE);
        lytxt.setText("停止录音");
    }

    /**
     * Used on pause: the inner ring loops a shrink from full size to 0.1, and the outer ring stays
     * at 0.1 while it fades.
     */
    private void startAnim2() {
        //停止
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f,
                1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 0.3f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        iv_wave_1.startAnimation(animationSet);

        AnimationSet animationSet2 = new AnimationSet(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.1f, 0.1f,
                0.1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 0.1f);
        scaleAnimation2.setDuration(800);
        scaleAnimation2.setRepeatCount(Animation.INFINITE);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        animationSet2.setDuration(800);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(alphaAnimation2);
        iv_wave_2.startAnimation(animationSet2);
    }
}
