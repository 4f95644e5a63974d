/*
 * Shows a course list with the top bar hidden and a course-name hint in the search box. The list
 * is backed by placeholder strings bound to kcrl_item, and an empty-state view saying no courses
 * are available to list is attached to the adapter. A host can register a click callback through
 * setClickBtnListener.
 */
package com.hjq.singchina.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TjkcFragment extends MyFragment {

    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.toprl)
    RelativeLayout toprl;
    @BindView(R.id.search_et)
    EditText search_et;
    private MyQuickAdapter<String> adapter;
    private List<String> mlist = new ArrayList<>();

    public static TjkcFragment newInstance(int fragType) {
        TjkcFragment fragment = new TjkcFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yqgzlx_view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        search_et.setHint("搜索课程名");
        toprl.setVisibility(View.GONE);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Six blank placeholder strings give the list six rows.
        for (int i = 0; i < 6; i++) {
            mlist.add("");
        }
        // No convert override is given, so each row shows kcrl_item exactly as inflated.
        adapter = new MyQuickAdapter<String>(R.layout.kcrl_item, mlist) {
        };
        rl.setAdapter(adapter);
        // The empty view is inflated without a parent, and its text is set before it is attached
        // to the adapter.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
        TextView emptytxt = empty.findViewById(R.id.empty_txt);
        emptytxt.setText("暂无可上架课程");
        adapter.setEmptyView(empty);
    }

    private ClickBtnListener clickBtnListener;

    public void setClickBtnListener(ClickBtnListener clickBtnListener) {
        this.clickBtnListener = clickBtnListener;
    }

    public interface ClickBtnListener {
        void clickBtn();
    }
}
