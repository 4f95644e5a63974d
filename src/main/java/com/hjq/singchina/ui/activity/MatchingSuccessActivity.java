/*
 * Plays an entrance animation for a matched pair. The left panel slides in from the left, while
 * the other panel slides in at the same time from past the right edge of the screen. When the left
 * panel's slide ends, the VS icon fades in. Both offsets need measured widths, so the animations
 * are built in a Runnable posted to the left panel, which runs after layout.
 */
package com.hjq.singchina.ui.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.ScreenUtils;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;

public class MatchingSuccessActivity extends MyActivity {

    @BindView(R.id.myrl)
    RelativeLayout myrl;
    @BindView(R.id.url)
    RelativeLayout url;
    @BindView(R.id.vs_icon)
    ImageView vs_icon;
    @BindView(R.id.myimg)
    CircularImageView myimg;
    @BindView(R.id.myname)
    TextView myname;
    @BindView(R.id.mysongname)
    TextView mysongname;
    @BindView(R.id.uimg)
    CircularImageView uimg;
    @BindView(R.id.uname)
    TextView uname;
    @BindView(R.id.usongname)
    TextView usongname;

    private int rlWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matching_success;
    }

    @Override
    protected void initView() {
        initAnim();
    }

    /**
     * 初始化动画
     */
    private void initAnim() {
        //通过post执行，等布局完成后才能取到view的宽度
        myrl.post(new Runnable() {

            @Override
            public void run() {
                // Measured width of the left panel. It is read here rather than directly in
                // initView because it is 0 before layout.
                rlWidth = myrl.getWidth();
                // Starts shifted left by the panel's own width and ends at its laid-out place
                // after 1000 ms.
                Animation myPanelAnimation = new TranslateAnimation(-rlWidth, 0, 0f, 0);
                //设置动画播放时间
                myPanelAnimation.setDuration(1000);
                //保持动画播放完成后的状态
                myPanelAnimation.setFillAfter(true);
                //开启动画
                myrl.startAnimation(myPanelAnimation);

                myPanelAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Chained to the end of the left slide, so the icon appears only after
                        // that panel has arrived, fading from transparent to opaque in 500 ms.
                        Animation vsAnimation = new AlphaAnimation(0f, 1f);
                        vsAnimation.setDuration(500);
                        vs_icon.startAnimation(vsAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                int scrWidth = ScreenUtils.getWidth(MatchingSuccessActivity.this);//屏幕宽
                // The start offset is panel width plus screen width, for example 500 + 1080 = 1580
                // px to the right, so this panel begins past the right edge. It runs alongside the
                // left slide and has no listener.
                Animation otherPanelAnimation = new TranslateAnimation(rlWidth + scrWidth, 0, 0f, 0);
                otherPanelAnimation.setDuration(1000);
                otherPanelAnimation.setFillAfter(true);//保持动画播放完成后的状态
                url.startAnimation(otherPanelAnimation);

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
}
