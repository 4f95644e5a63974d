/*
 * Fragment for HomeActivity that inflates fragment_newjm and does nothing more, because initView
 * and initData have empty bodies, so no list is loaded or shown.
 */
package com.hjq.singchina.ui.fragment;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.MultipleItemQuickAdapter;
import com.hjq.singchina.http.model.JiemuNewMoudle;
import com.hjq.singchina.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class JiemuNewFragment  extends MyFragment<HomeActivity> {

    private List<JiemuNewMoudle> mlist = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newjm;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
