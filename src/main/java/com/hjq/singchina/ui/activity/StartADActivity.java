/*
 * Splash advertisement shown for the number of seconds in the "duration" extra, 3 by default. The
 * "img" extra is either a video, played through an AliPlayer handed to LoginUtil, or an image
 * loaded with Glide. MyCountDownTimer writes the remaining seconds on cdv and, when it ends, opens
 * HomeActivity and finishes. Tapping cdv skips straight to HomeActivity, and tapping the image
 * runs the timer's end action and then, by adJumpType, opens the ad URL in a browser or in
 * WebActivity. onDestroy cancels the timer and releases the player.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.bumptech.glide.Glide;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.LiveShareUtil;
import com.hjq.singchina.helper.LoginUtil;
import com.hjq.singchina.http.server.Api;

public class StartADActivity extends MyActivity {
    private ImageView img;
    private TextView cdv;
    private String imgUrl="";
    private MyCountDownTimer mCountDownTimer;
    private String AdUrl;
    private LinearLayout img_ll;
    private TextureView video_textureview;
    private AliPlayer aliyunVodPlayer;
    private LoginUtil loginUtil;
    private int adJumpType;
    private int duration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ad;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        img=findViewById(R.id.img);
        cdv=findViewById(R.id.cdv);
        img_ll=findViewById(R.id.img_ll);
        video_textureview=findViewById(R.id.video_textureview);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling onFinish directly runs the timer's end action at once, starting
                // HomeActivity and finishing this activity before the ad target below is opened;
                // the timer itself is cancelled only in onDestroy.
                mCountDownTimer.onFinish();
                // adJumpType 0, also the default, opens AdUrl in an external browser; 1, 2 and 3
                // open WebActivity; any other value does only the onFinish step.
                if (adJumpType == 0) {
                    LiveShareUtil.openBrowser(StartADActivity.this,AdUrl);
                } else if (adJumpType == 1 || adJumpType == 2||adJumpType == 3) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    // The marker is joined with "&" when AdUrl already has a query string and with
                    // "?" otherwise; for example "page?id=5" becomes "page?id=5&scfrom=android"
                    // and "page" becomes "page?scfrom=android".
                    if (AdUrl.contains("?")) {
                        intent.putExtra("webUrl", AdUrl + "&scfrom=android");
                    } else {
                        intent.putExtra("webUrl", AdUrl + "?scfrom=android");
                    }
                    intent.putExtra("backColorIsWrite", false);
                    intent.putExtra("adJumpType", adJumpType);
                    startActivity(intent);
                    finish();
                }
            }
        });
        imgUrl=getIntent().getStringExtra("img");
        AdUrl=getIntent().getStringExtra("ads");
        // The extra is in seconds and is converted to milliseconds; the default 3 gives 3000.
        duration=getIntent().getIntExtra("duration",3)*1000;
        adJumpType = getIntent().getIntExtra("adJumpType", 0);
        // A video is chosen whenever ".mp4" appears anywhere in the URL; every other URL is
        // treated as an image.
        if(imgUrl.contains(".mp4")){
            img_ll.setVisibility(View.GONE);
            video_textureview.setVisibility(View.VISIBLE);
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
            loginUtil = LoginUtil.getUtil();
            loginUtil.setAliyunVodPlayer(aliyunVodPlayer);
            // LoginUtil takes the player, texture view, image view and URL and drives the video;
            // onDestroy releases the player through it.
            loginUtil.setLoginBgConfig(StartADActivity.this,video_textureview,img, imgUrl);
        }else{
            Glide.with(StartADActivity.this).load(imgUrl).placeholder(R.drawable.blackbg).into(img);
        }
        cdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeActivity.class);
                overridePendingTransition(0,0);
                finish();
            }
        });
        Handler mhandler = new Handler() {
            public void handleMessage(Message msg) {

            };
        };
        // Ticks every 1000 ms over the whole duration; onTick shows whole seconds, so 2500 ms left
        // shows "2s 跳过".
        mCountDownTimer = new MyCountDownTimer(duration, 1000);
        mCountDownTimer.start();
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, duration);
    }

    /**
     * Inner class, so its callbacks use this activity's startActivity, overridePendingTransition,
     * finish and cdv.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); //参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {
            //计时完毕时触发
            startActivity(HomeActivity.class);
            overridePendingTransition(0,0);
            finish();
        }
        /**
         * millisUntilFinished / 1000 is integer division, so the displayed seconds round down.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示

            cdv.setText(millisUntilFinished / 1000 + "s 跳过");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending tick or end callback from updating cdv or launching
        // HomeActivity after the activity is destroyed.
        if(mCountDownTimer!=null)mCountDownTimer.cancel();
        if(loginUtil!=null)loginUtil.AliyunVodPlayerDestory();
        super.onDestroy();
    }
}
