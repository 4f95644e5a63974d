/*
 * Shows the results of a finished live session from the intent that opened it. The "hot" and "num"
 * extras go straight into text views, the "time" extra is formatted as seconds by DateTimeUtil,
 * and the back button simply finishes.
 */
package com.hjq.singchina.live.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

public class LiveEndActivity extends MyActivity {
    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.num)
    TextView num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_end;
    }

    @Override
    protected void initView() {
        hot.setText(getIntent().getStringExtra("hot"));
        // A missing "time" extra falls back to 0 seconds instead of failing.
        time.setText(DateTimeUtil.formatSeconds(getIntent().getLongExtra("time",0)));
        num.setText(getIntent().getStringExtra("num"));
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }


}
