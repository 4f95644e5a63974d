package com.hjq.singchina.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * 崩溃界面: opened by CustomActivityOnCrash after the app crashed; shows the error details and
 * restarts the app on request.
 */
public final class CrashActivity extends MyActivity {

    @BindView(R.id.tv_crash_message)
    TextView mMessageView;

    private CaocConfig mConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash;
    }

    @Override
    protected void initView() {
        mConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());
    }

    @Override
    protected void initData() {
        mMessageView.setText(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
    }

    @OnClick(R.id.btn_crash_restart)
    public void onRestartClick(View view) {
        if (mConfig == null) {
            finish();
            return;
        }
        // opens the configured restart screen in a new task and ends this process
        CustomActivityOnCrash.restartApplication(this, mConfig);
    }
}
