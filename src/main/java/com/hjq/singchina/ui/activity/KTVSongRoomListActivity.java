/*
 * Shows a two-column grid of KTV rooms fetched page by page from the room-list endpoint, and lets
 * the user enter a room or go create one. onResume and pull-to-refresh both reset to page 1, clear
 * the accumulated list and call initSongRl, which posts the page request. Its success callback
 * fills songList and hands off to initAdapter, which rebuilds the adapter on page 1 and appends on
 * later pages. initAdapter then wires LoadMoreUtils so that each further page goes back through
 * initSongRl. Tapping a room asks for a permission, shows the dialog and calls joinChannel, whose
 * reply launches KtvRoomActivity.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.KtvRoomInfoMoudle;
import com.hjq.singchina.http.model.KtvRoomListBean;
import com.hjq.singchina.http.model.KtvRoomListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.MyHeaderView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class KTVSongRoomListActivity extends MyActivity {

    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * 1-based page sent with each request; initAdapter also uses it to choose between rebuilding
     * the adapter (page 1) and appending rows (later pages).
     */
    private int pageIndex = 1;
    private MyQuickAdapter<KtvRoomListMoudle.DataBean> songAdapter;
    private LoadMoreUtils utils;
    /**
     * Holds only the rows of the latest response; it is cleared at the start of every successful
     * callback before being refilled.
     */
    private List<KtvRoomListMoudle.DataBean> songList=new ArrayList<>();
    /**
     * Rows accumulated for the adapter; cleared on resume and on refresh so page 1 starts from an
     * empty list.
     */
    private List<KtvRoomListMoudle.DataBean> xzList =new ArrayList<>();
    private String upJson;
    /**
     * Side length in pixels of each square room cell, computed once in initView and used for every
     * bound item.
     */
    private int imgWidth;
    public static void start(Context context) {
        Intent intent = new Intent(context, KTVSongRoomListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_k_t_v_song_room_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rl.setLayoutManager(gridLayoutManager);
        // Screen width minus 12dp and two 15dp gaps, split across the two grid columns; e.g. a
        // 1080 px screen at density 3 gives (1080 - 36 - 45 - 45) / 2 = 477 px.
        imgWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(12) - SizeUtils.dp2px(15) - SizeUtils
                .dp2px(15)) / 2;
        initRefresh();
    }
    private void initRefresh() {
        refresh.setRefreshHeader(new MyHeaderView(getActivity(), new MyHeaderView.OnMyHeaderView() {
            @Override
            public void dropDown() {

            }
        }));
        refresh.setHeaderMaxDragRate(2);
        // The layout's own load-more stays off; further pages are requested through LoadMoreUtils
        // in initAdapter instead.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list and page are reset before fetching, otherwise the new page 1 rows would
                // pile up on top of the old ones; a new LoadMoreUtils starts counting from page 1.
                xzList.clear();
                pageIndex=1;
                utils = new LoadMoreUtils(pageIndex);
                initSongRl();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the refresh reset every time the activity returns to the foreground, so the grid
        // is always reloaded from page 1.
        pageIndex=1;
        utils = new LoadMoreUtils(pageIndex);
        xzList.clear();
        initSongRl();
    }

    /**
     * Serialises the current page and a fixed page size of 10 to JSON and posts it with the auth
     * header; the reply is handled in the callbacks below.
     */
    private void initSongRl() {
        KtvRoomListBean bean=new KtvRoomListBean();
        bean.setPage(pageIndex);
        bean.setPageSize(10);
        upJson = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.ktvlist)
                .headers("Authorization", Api.getHeads())
                .upJson(upJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is stopped before parsing, so it closes even when parsing
                        // throws.
                        refresh.finishRefresh();
                        try{
                        // When the reply fails isSuccess, songList stays empty and initAdapter
                        // still runs; on page 1 that leaves the empty view showing.
                        songList.clear();
                        KtvRoomListMoudle moudle= GsonUtils.fromJson(s,KtvRoomListMoudle.class);
                        if(moudle.isSuccess()){
                            if(moudle.getData().size()>0){
                                for(int i=0;i<moudle.getData().size();i++){
                                    songList.add(moudle.getData().get(i));
                                }
                            }
                        }
                        initAdapter();
                    }catch (Exception e){
                        // Any exception while parsing, including null data, lands here, and
                        // initAdapter is skipped for this response.
                        ToastUtil.toastShortMessage("歌房列表加载失败");
                    }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error only the spinner stops; the grid keeps whatever it
                        // was showing.
                        refresh.finishRefresh();
                    }
                });
    }
    private void initAdapter() {
        if (pageIndex == 1) {
            for (int i = 0; i < songList.size(); i++) {
                xzList.add(songList.get(i));
            }
            // Page 1 builds a fresh adapter over xzList, so every reset starts with a newly bound
            // grid.
            songAdapter = new MyQuickAdapter<KtvRoomListMoudle.DataBean>(R.layout.ktvroom_rl_item, xzList) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, KtvRoomListMoudle.DataBean resultTableBean) {
                    super.convert(baseViewHolder, resultTableBean);
                    ImageView roomImg = baseViewHolder.getView(R.id.roomfm);
                    // Each cell is forced to an imgWidth square with a 6dp left and a 12dp bottom
                    // margin, applied to the item's parent layout.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
                    params.setMargins(SizeUtils.dp2px(6), 0, 0, SizeUtils.dp2px(12));

                    RelativeLayout parent = baseViewHolder.getView(R.id.parent);
                    parent.setLayoutParams(params);
                    // A fixed query string is appended to the cover URL, and the image is drawn
                    // with all four corners rounded by 4.
                    Glide.with(getActivity())
                            .load(resultTableBean.getCover() + "?imageView2/0/w/400/h/400")
                            .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), (float) 4, GlideRoundedCornersTransform.CornerType.ALL)))
                            .into(roomImg);
                    // The online count goes through Wan.intChange2Str before the suffix is added.
                    baseViewHolder.setText(R.id.num,Wan.intChange2Str(resultTableBean.getUserCount())+"人在线");
                    baseViewHolder.setText(R.id.roomname,resultTableBean.getRoomTitle());
                    roomImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joining waits for the permission; on denial, whether permanent or
                            // not, the same toast is shown and nothing else happens.
                            XXPermissions.with(KTVSongRoomListActivity.this)
                                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // The dialog shown here is hidden by both the success and the
                                    // error callback in joinChannel.
                                    showDialog();
                                    joinChannel(resultTableBean.getRoomId(),resultTableBean.getRoomTitle());
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        ToastUtil.toastShortMessage("获取权限失败");
                                    } else {
                                        ToastUtil.toastShortMessage("获取权限失败");
                                    }
                                }
                            });
                        }
                    });
                }
            };
            rl.setAdapter(songAdapter);

            songAdapter.setHeaderAndEmpty(true);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            TextView textView = (TextView) view.findViewById(R.id.empty_txt);
            ImageView emptyIcon = (ImageView) view.findViewById(R.id.msglist_empty_icon);
            emptyIcon.setVisibility(View.GONE);
            // This view is what the grid shows while xzList has no rows, with its icon hidden.
            textView.setText("暂无歌房,快去新建一个吧");//空内容的情况
            songAdapter.setEmptyView(view);
        } else {
            // Later pages append only when the response held at least one row.
            if (songList.size() != 0) {
                songAdapter.addData( songList);
            }
        }
        // Runs after every page; when LoadMoreUtils asks for a page, that number is stored and
        // fetched, which brings control back here through onSuccess.
        utils.loadMore(songAdapter, rl, songList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                initSongRl();
            }
        });
    }
    /**
     * Posts the room id; a successful reply opens KtvRoomActivity with the returned room id, RTC
     * and RTM tokens and uid, the tapped room title and the whole parsed reply.
     */
    private void joinChannel(String roomId,String roomStr) {
        // Build the body with Gson so the room id is escaped properly
        JsonObject body = new JsonObject();
        body.addProperty("roomId", String.valueOf(roomId));
        String upJson = body.toString();

        OkGo.<String>post(Api.ktvjoin)
                .headers("Authorization", Api.getHeads())
                .upJson(upJson)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        try {
                            KtvRoomInfoMoudle moudle= GsonUtils.fromJson(s,KtvRoomInfoMoudle.class);
                            // When the reply fails isSuccess, the dialog is already hidden and the
                            // user stays on the list with no message.
                            if(moudle.isSuccess()){
                                KtvRoomActivity.start(KTVSongRoomListActivity.this,2,moudle.getData().getRoomId(),moudle.getData().getTokenInfo().getRtcToken(),
                                        moudle.getData().getTokenInfo().getRtmToken(),  moudle.getData().getTokenInfo().getUid(),roomStr, moudle);

                            }

                        } catch (Exception e) {
                            ToastUtil.toastShortMessage("加入歌房失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();

                    }
                });
    }
    @OnClick({R.id.wd_add, R.id.cha_write})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wd_add:
                CreateKtvRoomActivity.start(this);
                break;
            case R.id.cha_write:
                finish();
                break;
        }
    }
}
