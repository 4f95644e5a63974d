/*
 * Shows six blank placeholder rows in a vertical list using the kcrl_item layout, with a "暂无在售课程"
 * empty view attached for when the adapter has no items; initData loads nothing.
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

public class ZskcFragment extends MyFragment{


    @BindView(R.id.rl)
    RecyclerView rl;

    private MyQuickAdapter<String> adapter;
    private List<String> mlist = new ArrayList<>();

    /**
     * The type is kept in the arguments bundle, which the fragment framework restores when it
     * recreates the fragment.
     */
    public static ZskcFragment newInstance(int type){
        ZskcFragment fragment = new ZskcFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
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
        // Six empty strings give six rows; this adapter subclass adds no convert override, so each
        // row shows kcrl_item as inflated.
        for(int i=0;i<6;i++){
            mlist.add("");
        }
        adapter = new MyQuickAdapter<String>(R.layout.kcrl_item,mlist) {};
        rl.setAdapter(adapter);

        // The empty view appears only when the adapter's data is empty, which is not the case with
        // the six placeholders added above.
        View emy = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty,null);
        TextView txt = emy.findViewById(R.id.empty_txt);
        txt.setText("暂无在售课程");
        adapter.setEmptyView(emy);

    }

    @Override
    protected void initData() {

    }
}
