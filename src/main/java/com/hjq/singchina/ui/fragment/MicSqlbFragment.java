/*
 * Shows the list of mic connection requests. newInstance stores a type argument. initView sets a
 * vertical layout manager, then fills mlist with six empty strings and binds them through an
 * anonymous MyQuickAdapter using the micguanli_item layout. It also registers an empty view with a
 * caption. initData does nothing, so the list content is fixed at those six rows.
 */
package com.hjq.singchina.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MicSqlbFragment extends MyFragment {
    @BindView(R.id.rl)
    RecyclerView rl;
    private List<String> mlist=new ArrayList<>();
    private MyQuickAdapter<String> adapter;
    public static MicSqlbFragment newInstance(int type) {
        MicSqlbFragment fragment = new MicSqlbFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sqlbmic;
    }

    @Override
    protected void initView() {
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Six empty strings make the adapter render six micguanli_item rows. Because the list is
        // not empty, the empty view set below does not show.
        for (int i=0;i<6;i++){
            mlist.add("");
        }
        adapter=new MyQuickAdapter<String>(R.layout.micguanli_item,mlist) {
        };
        rl.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
        TextView emptyText=emptyView.findViewById(R.id.empty_txt);
        emptyText.setText("暂无连线申请");
        // The adapter shows this view with the no-requests caption only while mlist has no
        // entries.
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {

    }
}
