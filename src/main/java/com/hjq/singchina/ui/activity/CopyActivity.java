/*
 * Screen that only shows the activity_copy layout; its view and data setup hooks do nothing.
 */
package com.hjq.singchina.ui.activity;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;

public final class CopyActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
