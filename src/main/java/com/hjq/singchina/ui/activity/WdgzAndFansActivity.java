/*
 * Shows either the accounts the user follows or the user's fans, chosen by the intent's "type"
 * extra. initView reads that extra, sets the title and picks the endpoint. initData then posts one
 * authorised request and, on success, parses the reply and builds the list adapter. The shared
 * fields type, requestUrl and mlist tie these steps together: initData relies on initView having
 * chosen requestUrl, and the row click handler reads type again.
 */
package com.hjq.singchina.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.WdgzListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WdgzAndFansActivity extends MyActivity{


    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.title)
    TextView title;
    private List<WdgzListMoudle.DataBean.ItemsBean> mlist = new ArrayList<>();
    private MyQuickAdapter<WdgzListMoudle.DataBean.ItemsBean> adapter;
    private String requestUrl="";
    /**
     * 0 means the following list; any other value means the fans list.
     */
    private int type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gzfans;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to 0, so the screen opens as the following list.
        type = getIntent().getIntExtra("type",0);
        rl.setLayoutManager(new LinearLayoutManager(this));
        // Any non-zero type, such as 1 or 2, takes the fans branch for both the title and the
        // endpoint.
        if(type==0){
            title.setText("我的关注");
            requestUrl = Api.getFlows;
        }else{
            title.setText("我的粉丝");
            requestUrl = Api.getFans;
        }

    }

    @Override
    protected void initData() {
        // Only one request is sent, always for page 1 with a limit of 100, so at most the first
        // page the server returns is shown.
        OkGo.post(requestUrl).headers("Authorization", Api.getHeads())
                .upJson("{\"page\": 1,\"limit\": 100}").execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    WdgzListMoudle moudle = GsonUtils.fromJson(body, WdgzListMoudle.class);
                    // When data is null, neither the adapter nor the empty view is set, and the
                    // RecyclerView stays blank.
                    if (moudle.getData() != null) {
                        mlist = moudle.getData().getItems();
                        initAd();
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                    mlist = new ArrayList<>();
                    initAd();
                    Toast.makeText(WdgzAndFansActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base callback's handling runs here, so no adapter or empty view is
                // created on a network error.
                super.onError(call, response, e);
            }
        });
    }

    private void initAd() {
        // A new adapter is built over whatever list mlist holds at this moment; it replaces the
        // list rather than appending to it.
        adapter = new MyQuickAdapter<WdgzListMoudle.DataBean.ItemsBean>(R.layout.gzfans_item,mlist) {
            @Override
            protected void convert(BaseViewHolder holder, final WdgzListMoudle.DataBean.ItemsBean resultTableBean) {
                super.convert(holder, resultTableBean);
                CircularImageView img = (CircularImageView) holder.getView(R.id.img);
                Glide.with(WdgzAndFansActivity.this).load(resultTableBean.getAvatar()).into(img);
                holder.setText(R.id.name,resultTableBean.getNickName());
                holder.setText(R.id.desc,resultTableBean.getResume());
                LinearLayout parent = (LinearLayout)holder.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The following list opens the followed account via getFlowAccountId,
                        // while the fans list uses getAccountId.
                        if(type==0){
                            PersonalHomepageActivity.GoPerHomeActivity(WdgzAndFansActivity.this,resultTableBean.getFlowAccountId());
                        }else{
                            PersonalHomepageActivity.GoPerHomeActivity(WdgzAndFansActivity.this,resultTableBean.getAccountId());
                        }
                    }
                });
            }
        };
        rl.setAdapter(adapter);
        // Inflated with no parent, then handed to the adapter, which shows it only while the list
        // is empty.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty,null);
        TextView tv = (TextView)empty.findViewById(R.id.empty_txt);
        if(type==0){
            tv.setText("暂无关注的人");
        }else{
            tv.setText("暂无粉丝");
        }
        adapter.setEmptyView(empty);
    }

    @OnClick(R.id.close)
    public void onViewClicked(View view) {
        // Only the close view is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
        }
    }
}
