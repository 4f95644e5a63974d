/*
 * Shows the connected mic users. It reuses the fragment_sqlbmic layout from MicSqlbFragment, but
 * makes the invite button yqlx and the lxry_tv label visible. Tapping invite posts the string
 * "showYqgzlxView" on the default EventBus and then calls the ClickBtnListener supplied by the
 * host. The list is fixed at six empty-string rows and has its own empty-view caption.
 */
package com.hjq.singchina.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MicgllxFragment extends MyFragment {
    @BindView(R.id.yqlx)
    TextView yqlx;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.lxry_tv)
    TextView lxryTv;
    private MyQuickAdapter<String> adapter;
    private List<String> mlist=new ArrayList<>();
    private ClickBtnListener clickBtnListener;
    public static MicgllxFragment newInstance(int type) {
        MicgllxFragment fragment = new MicgllxFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * The host must call this before the invite button can be tapped, because the click handler
     * calls clickBtnListener directly.
     */
    public void setClickBtnListener(ClickBtnListener clickBtnListener) {
        this.clickBtnListener = clickBtnListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sqlbmic;
    }

    @Override
    protected void initView() {
        yqlx.setVisibility(View.VISIBLE);
        yqlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The EventBus post happens first, so subscribers receive the string before the
                // host's clickBtn callback runs.
                EventBus.getDefault().post("showYqgzlxView");
                clickBtnListener.clickBtn();
            }
        });
        lxryTv.setVisibility(View.VISIBLE);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Six empty strings render six micguanli_item rows, which keeps the empty view hidden.
        for (int i = 0; i < 6; i++) {
            mlist.add("");
        }
        adapter = new MyQuickAdapter<String>(R.layout.micguanli_item, mlist) {
        };
        rl.setAdapter(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
        TextView emptyText = emptyView.findViewById(R.id.empty_txt);
        // This caption appears only when mlist holds no entries.
        emptyText.setText("暂无连线人员");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {

    }

    /**
     * ButterKnife binds this method as the click handler for lxry_tv.
     */
    @OnClick(R.id.lxry_tv)
    public void onClick() {
    }
    /**
     * The host implements this to be told when the invite button was pressed, after the EventBus
     * post.
     */
    public interface ClickBtnListener {
        void clickBtn();
    }
}
