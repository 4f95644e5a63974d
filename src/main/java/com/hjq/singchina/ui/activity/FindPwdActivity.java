/*
 * Screen that only inflates the find-password layout; its view and data setup hooks do nothing.
 */
package com.hjq.singchina.ui.activity;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;

public class FindPwdActivity extends MyActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
