/*
 * Shows the signed-in user's collection as a vertical list, but only after a server-side check
 * passes. Each time the screen resumes, getRealName posts to Api.startLive with the Authorization
 * header from Api.getHeads. When the first row of the reply's result table has isAuth equal to 1,
 * the list is revealed and getMycp fetches the collection and builds a fresh adapter. Otherwise
 * the ll panel is shown, and its buy button opens RealManActivity.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.NumMusicListMoudle;
import com.hjq.singchina.http.model.RealManMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyFravoteListActivity extends MyActivity {
    /**
     * Starts the screen with no extras, because everything it shows comes from the network calls
     * made in onResume.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyFravoteListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the check on every resume, not only on creation, so coming back from
        // RealManActivity decides again which panel is shown and reloads the collection.
        getRealName();
    }

    private void getRealName() {
        // Both calls in this screen go to the same endpoint and differ only by asmName; this one
        // sends an empty paramData object.
        String json = "{\"paramData\": {},\"asmName\": \"NFT_是否实名\"}";
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception while parsing or walking the nested result is caught and
                        // ignored, which leaves both views' visibility unchanged. This includes
                        // get(0) on an empty result table.
                        try {
                            RealManMoudle realManMoudle = GsonUtils.fromJson(s, RealManMoudle.class);
                            if (realManMoudle.getResult().getResultData().getResultTable().get(0).getIsAuth() == 1) {
                                //已实名
                                rl.setVisibility(View.VISIBLE);
                                // Hiding ll here matters because an earlier resume may have made
                                // it visible through the else branch.
                                ll.setVisibility(View.GONE);
                                // The collection is requested only after a positive check, so an
                                // unverified user never triggers that call.
                                getMycp();
                            } else {
                                //未实名
                                ll.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @BindView(R.id.rl)
    RecyclerView rl;

    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Replaced, not appended to, by each successful collection reply; the adapter is then built
     * over whatever list that reply held.
     */
    private List<NumMusicListMoudle.ResultBean.ResultDataBean.ProductsBean> mlist = new ArrayList<>();
    private MyQuickAdapter<NumMusicListMoudle.ResultBean.ResultDataBean.ProductsBean> adapter;

    private void getMycp() {
        // Asks for page 1 with a fixed pageSize of 110, sent as strings; no later page is ever
        // requested.
        String json = "{\"paramData\": {\"page\": \"1\",\"pageSize\": \"110\"},\"asmName\": \"NFT_我的藏品\"}";
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        NumMusicListMoudle numMusicListMoudle = GsonUtils.fromJson(s, NumMusicListMoudle.class);
                        mlist = numMusicListMoudle.getResult().getResultData().getProducts();

                        // A new adapter is created on every reply, so each resume replaces the
                        // whole list rather than merging into it.
                        adapter = new MyQuickAdapter<NumMusicListMoudle.ResultBean.ResultDataBean.ProductsBean>(R.layout.myfravorite_item, mlist) {
                            @Override
                            protected void convert(BaseViewHolder helper, NumMusicListMoudle.ResultBean.ResultDataBean.ProductsBean item) {
                                super.convert(helper, item);

                                // This local rl is the row's own container from the item layout,
                                // and it shadows the activity's RecyclerView field of the same
                                // name.
                                RelativeLayout rl = helper.getView(R.id.rl);

                                rl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Passes true as the third argument, whereas
                                        // NumMusicListActivity passes false to the same start
                                        // method.
                                        NumMusicInfoActivity.start(MyFravoteListActivity.this, item.getId(), true);
                                    }
                                });
                            }
                        };
                        rl.setAdapter(adapter);
                        // The empty view is inflated with a null parent and handed to the adapter,
                        // which shows it in place of rows when the reply's list is empty.
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
                        ImageView msglist_empty_icon = (ImageView) emptyView.findViewById(R.id.msglist_empty_icon);
                        TextView empty_txt = (TextView) emptyView.findViewById(R.id.empty_txt);
                        msglist_empty_icon.setImageResource(R.mipmap.kongxiangzi);
                        empty_txt.setText("暂时还没有藏品");
                        adapter.setEmptyView(emptyView);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fravote_list;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Must run before either network reply arrives, because the replies only set an adapter
        // and never a layout manager.
        rl.setLayoutManager(linearLayoutManager);
    }

    @Override
    @OnClick({R.id.back, R.id.buy})
    public void onClick(View view) {
        // Back closes the screen; buy opens RealManActivity, and returning from it triggers
        // onResume and the check again.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.buy:
                RealManActivity.start(this);
                break;
        }
    }

    /**
     * Left empty because all loading is tied to onResume.
     */
    @Override
    protected void initData() {

    }
}
