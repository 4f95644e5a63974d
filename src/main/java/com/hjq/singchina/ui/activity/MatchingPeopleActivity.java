/*
 * Shows a matching-in-progress screen whose counter counts up in seconds while a 50-second
 * CountDownTimer runs. The screen closes when the timer ends or when back or cancel is tapped. The
 * timer and a Handler are both set up in initView and both stopped in onDestroy, so no tick or
 * posted callback outlives the activity.
 */
package com.hjq.singchina.ui.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;

public class MatchingPeopleActivity extends MyActivity {

    @BindView(R.id.timetxt)
    TextView timetxt;

    private MyCountDownTimer mCountDownTimer;

    private Handler mHandler;

    /**
     * Total matching time in milliseconds (50 s). It sets the timer length and also turns the time
     * left into time elapsed in onTick.
     */
    private int duration = 50000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matching_people;
    }

    @Override
    protected void initView() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

            }
        };
        // Ticks about every 1000 ms until duration ms have passed.
        mCountDownTimer = new MyCountDownTimer(duration, 1000);
        mCountDownTimer.start();

        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {

            }
        };
        mHandler.postDelayed(mRunnable, duration);

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.back, R.id.canclebtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.canclebtn:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mHandler != null) {
            // Passing null drops every pending callback and message, including the one posted with
            // postDelayed in initView.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs once the full duration has passed and closes the screen.
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows elapsed whole seconds. For example, with 47000 ms left, (50000 - 47000) / 1000
            // = 3, so the text reads 3s; the int division drops any part second.
            timetxt.setText((duration - (int) millisUntilFinished) / 1000 + "s");
        }
    }

}
