/*
 * Fragment for JiemuListActivity that inflates fragment_jmzj and looks up its RecyclerView in
 * initView. No adapter or layout manager is set in this class, and initData loads nothing.
 */
package com.hjq.singchina.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.model.VIPBannerMoudle;
import com.hjq.singchina.ui.activity.JiemuListActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;

public class JiemuZjFragment extends MyFragment<JiemuListActivity> {

    private RecyclerView rl;
    private MyQuickAdapter<VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean.SongsBean> adapter;
    private VIPBannerMoudle.ResultBean.ResultDataBean.VideoselBean songsBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jmzj;
    }

    @Override
    protected void initView() {
        // Lookup within the layout from getLayoutId; the view is only stored, and nothing is
        // attached to it here.
        rl = findViewById(R.id.rl);

    }

    @Override
    protected void initData() {

    }
}
