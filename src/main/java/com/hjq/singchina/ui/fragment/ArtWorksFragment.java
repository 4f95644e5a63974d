/*
 * Shows an account's short videos, either its works or its favorites, as a horizontal list. The
 * "type" argument picks both endpoint and empty-state text: 1 or 3 uses the song search endpoint,
 * any other value the favorites endpoint, each with a "VIDEO" query. getData posts for page 1 with
 * size 4, replaces mworkList with the result and rebuilds the adapter with an empty view. Each row
 * shows cover, counts and name, highlighted when getIsMatch() is 1, and a tap opens
 * ShortVideoListActivity for that song and account.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.OtherHomeListMoudle;
import com.hjq.singchina.http.model.SongsSearchsBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ArtWorksFragment extends MyFragment<MyActivity> {

    @BindView(R.id.rl)
    RecyclerView rl;
    private List<OtherHomeListMoudle.DataBean> mworkList = new ArrayList<>();
    private MyQuickAdapter<OtherHomeListMoudle.DataBean> adapter;
    private Activity activity;
    private String accountId = "";
    /**
     * Endpoint chosen from type on each fetch.
     */
    private String url = "";
    /**
     * Read from the arguments in initView; 1 and 3 select works, any other value favorites.
     */
    private int type;
    /**
     * Song ids of checked rows, kept in step by each row's checkbox listener.
     */
    private List<String> selePoList = new ArrayList<>();
    /**
     * Read at bind time to show or hide each row's checkbox.
     */
    private boolean showCb = false;
    /**
     * Read at bind time: true checks every bound row's checkbox, false unchecks it.
     */
    private boolean isAllChoose = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager, Glide and starting ShortVideoListActivity; the cast
        // requires the host to be an Activity.
        this.activity = (Activity) context;
    }

    /**
     * Stores the account id and the type in the arguments for initView to read back.
     */
    public static ArtWorksFragment newInstance(String accountId, int typeof) {
        ArtWorksFragment fragment = new ArtWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        bundle.putInt("type", typeof);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.art_works_fragment;
    }

    @Override
    protected void initView() {
        this.accountId = getArguments().getString("accountId");
        this.type = getArguments().getInt("type");
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rl.setLayoutManager(layoutManager);
        getData(false);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Creates a fresh adapter over the current mworkList after each successful fetch and attaches
     * an empty view to it.
     */
    private void initAdapter() {
        adapter = new MyQuickAdapter<OtherHomeListMoudle.DataBean>(R.layout.art_works_item, mworkList) {
            @Override
            protected void convert(BaseViewHolder helper, OtherHomeListMoudle.DataBean item) {
                super.convert(helper, item);
                CheckBox cb = helper.getView(R.id.cb);
                // Set before the setChecked call below, so programmatic changes on rebind also
                // update selePoList.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            selePoList.add(item.getSongId());
                        }else {
                            selePoList.remove(item.getSongId());
                        }
                    }
                });
                if (isAllChoose){
                    cb.setChecked(true);
                }else {
                    cb.setChecked(false);
                }

                if (showCb){
                    cb.setVisibility(View.VISIBLE);
                }else {
                    cb.setVisibility(View.GONE);
                }
                RelativeLayout short_rl = helper.getView(R.id.short_rl);
                short_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the video list with this row's song id, an empty search value and
                        // the fragment's account id.
                        Intent intent = new Intent(activity, ShortVideoListActivity.class);
                        intent.putExtra("songId", item.getSongId());
                        intent.putExtra("searchVal", "");
                        intent.putExtra("accountId", accountId);
                        activity.startActivity(intent);
                    }
                });

                ImageView bg = helper.getView(R.id.bg);
                // Uses the normal snapshot when isIsTurned() is true, otherwise the dim snapshot.
                if (item.isIsTurned()) {
                    Glide.with(activity).load(item.getSongSnapshot()).into(bg);
                } else {
                    Glide.with(activity).load(item.getDimSnapshot()).into(bg);
                }
                helper.setText(R.id.turn, item.getTrunCountString());
                helper.setText(R.id.hot, item.getTotalCountString());
                helper.setText(R.id.songname, item.getSongName());

                ImageView turn_img = helper.getView(R.id.turn_img);
                TextView turn = helper.getView(R.id.turn);

                ImageView hot_img = helper.getView(R.id.hot_img);
                TextView hot = helper.getView(R.id.hot);

                TextView songname = helper.getView(R.id.songname);
                // Every branch sets all five views, so a recycled row never keeps the highlight
                // colours or the "_sele" icons of the row it showed before.
                if (item.getIsMatch() == 1) {
                    turn_img.setImageResource(R.mipmap.turn_small_sele);
                    turn.setTextColor(Color.parseColor("#FFD78A"));
                    hot.setTextColor(Color.parseColor("#FFD78A"));
                    songname.setTextColor(Color.parseColor("#FFD78A"));
                    hot_img.setImageResource(R.mipmap.hot_small_sele);
                } else {
                    turn_img.setImageResource(R.mipmap.turn_small);
                    turn.setTextColor(Color.WHITE);
                    hot.setTextColor(Color.WHITE);
                    songname.setTextColor(Color.WHITE);
                    hot_img.setImageResource(R.mipmap.hot_small);
                }
            }
        };
        rl.setAdapter(adapter);
        // Inflated again on each rebuild; the adapter shows it in place of rows when mworkList is
        // empty.
        View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null, false);
        ImageView imageView = (ImageView) notDataView.findViewById(R.id.msglist_empty_icon);
        TextView textView = (TextView) notDataView.findViewById(R.id.empty_txt);
        imageView.setImageResource(R.mipmap.nozuopin);
        // Types 1 and 3 get the no-works text; every other type gets the no-favorite-videos text.
        if (type == 1 || type == 3) {
            textView.setText("暂无作品");
        } else {
            textView.setText("暂无收藏的短视频");
        }
        adapter.setEmptyView(notDataView);
    }

    /**
     * Posts for page 1 of this account's videos to the endpoint chosen from type. isDele only
     * matters when the response fails or has no data: then the list view is made visible;
     * otherwise the list stays as it was.
     */
    private void getData(boolean isDele) {
        SongsSearchsBean bean = new SongsSearchsBean();
        SongsSearchsBean.QueryBean queryBean = new SongsSearchsBean.QueryBean();
        queryBean.setAccountId(accountId);
        queryBean.setMediaType("VIDEO");
        bean.setQuery(queryBean);
        // Both branches request a page size of 4, so the owner check does not change the request.
        if (accountId.equals(SaveUserInfo.getAccountId())) {
            bean.setPageSize(4);
        } else {
            bean.setPageSize(4);
        }
        bean.setPage(1);
        String json = GsonUtils.toJson(bean);

        if (type == 1 || type == 3){

            url=Api.apisongsearch;
        }else {
            url=Api.apisongfavorites;
        }

        OkGo.<String>post(url)
                .headers("Authorization", Api.getHeads())
                .upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, okhttp3.Response response) {
                // Logs the raw response body under the tag "qwer".
                Log.i("qwer","yr=="+body);
                hideDialog();
                try {
                    OtherHomeListMoudle moudle=GsonUtils.fromJson(body,OtherHomeListMoudle.class);
                    // A parse exception is swallowed, leaving the previous list and adapter in
                    // place.
                    if (moudle.isSuccess() && moudle.getData() != null) {
                        mworkList = moudle.getData();
                        initAdapter();
                    } else {
                        if (isDele) {
                            rl.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                // Closes the loading dialog on network failure as well, so it does not stay open.
                hideDialog();
            }
        });

    }





}
