/*
 * Searches the KTV song catalogue page by page, and lets the user choose a song for the room
 * passed to newInstance. A search from the keyboard action or the clear button resets paging to
 * page 1 and calls getData. Its response goes to initRl, which builds a fresh adapter or appends
 * the page, then hands paging to LoadMoreUtils; that helper's request callback sets pageIndex and
 * calls getData again with the same keywords. A row's sing button asks for RECORD_AUDIO, and once
 * it is granted pointSong submits the song and posts the returned entry on the EventBus.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.ChooseSongMoudle;
import com.hjq.singchina.http.model.KtvSongListBean;
import com.hjq.singchina.http.model.KtvSongListMoudle;
import com.hjq.singchina.http.model.PointSongBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class KtvSongFragment extends MyFragment<HomeActivity> {
    private RecyclerView rl;
    private MyQuickAdapter<KtvSongListMoudle.DataBean.ItemsBean> adapter;
    private List<KtvSongListMoudle.DataBean.ItemsBean> mlist = new ArrayList<>();
    /**
     * Page to request next. The value 1 marks a new search: getData then takes a fresh sequence
     * number, and initRl rebuilds the adapter instead of appending.
     */
    private int pageIndex = 1;
    //最近一次搜索的序号，加载更多沿用它
    private int searchSeq = 0;
    /**
     * Created with the starting page, and recreated whenever paging restarts at page 1.
     */
    private LoadMoreUtils utils;
    private EditText search_et;
    private String roomId;
    private ImageView clear;

    public static KtvSongFragment newInstance(String roomId) {
        KtvSongFragment fragment = new KtvSongFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("roomId", roomId);
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tkvsong;
    }

    @Override
    protected void initView() {
        // The room id comes from the arguments set in newInstance and is sent with every song
        // choice.
        roomId = getArguments().getString("roomId");

        utils = new LoadMoreUtils(pageIndex);
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        clear = findViewById(R.id.clear);
        search_et = findViewById(R.id.search_et);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action restarts the search from page 1 with a new LoadMoreUtils.
                // Returning true consumes the event.
                pageIndex = 1;
                utils = new LoadMoreUtils(pageIndex);
                getData(v.getText().toString());
                return true;
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field re-runs the search with empty keywords, the same request that
                // initData makes.
                search_et.setText("");

                pageIndex = 1;
                utils = new LoadMoreUtils(pageIndex);
                getData("");
            }
        });
    }


    @Override
    protected void initData() {
        getData("");
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; there is then no
        // window token to hide the keyboard from.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    private void getData(String keywords) {
        hideInput();
        // Example: a search for "a" gets seq 1, and its page 2 reuses 1. A new search then makes
        // seq 2, so any late page of "a" arriving with seq 1 is ignored in onSuccess.
        final int seq = pageIndex == 1 ? ++searchSeq : searchSeq;

        KtvSongListBean bean = new KtvSongListBean();
        bean.setPage(pageIndex);
        bean.setLimit(10);
        bean.setKeywords(keywords);
        String json = GsonUtils.toJson(bean);
        OkGo.post(Api.ktvsearch)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The stale check runs before parsing, so a superseded response is
                        // discarded without building the model.
                        if (seq != searchSeq) {
                            return;
                        }
                        KtvSongListMoudle moudle = GsonUtils.fromJson(s, KtvSongListMoudle.class);
                        if (moudle.isSuccess()) {
                            // mlist holds only the page just received, not the accumulated list.
                            mlist = moudle.getData().getItems();
                            initRl(keywords);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initRl(String keywords) {
        if (pageIndex == 1) {
            // A new search replaces the adapter outright, so rows from the previous keywords never
            // mix with the new results.
            adapter = new MyQuickAdapter<KtvSongListMoudle.DataBean.ItemsBean>(R.layout.ktvsonglist_item, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, KtvSongListMoudle.DataBean.ItemsBean s) {
                    super.convert(baseViewHolder, s);

                    ImageView view = baseViewHolder.getView(R.id.img);
                    // Posters are loaded with their corners rounded by 4 pixels.
                    Glide.with(getActivity()).load(s.getPoster()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(view);

                    baseViewHolder.setText(R.id.name, s.getName());
                    baseViewHolder.setText(R.id.zuozhe, s.getSinger());

                    SuperTextView kge = baseViewHolder.getView(R.id.kge);
                    kge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Choosing a song happens only after RECORD_AUDIO is granted; a denial
                            // just shows a toast.
                            XXPermissions.with(getActivity())
                                    .permission("android.permission.RECORD_AUDIO")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            pointSong(s.getSongCode(), s);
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
            rl.setAdapter(adapter);

            // The empty view is attached to each new adapter, so a search with no matches shows
            // the placeholder text instead of a blank list.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            TextView empty_txt = emptyView.findViewById(R.id.empty_txt);
            empty_txt.setText("没有歌曲");
            adapter.setEmptyView(emptyView);
        } else {
            // Later pages are appended only when non-empty, so an empty final page leaves the list
            // unchanged.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }

        // Runs after every page, with the page just received. The callback stores the page number
        // LoadMoreUtils asks for and fetches it with the keywords of this search.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getData(keywords);
            }
        });
    }

    /**
     * Posts the room id and song code to the choose endpoint. On success it shows a toast and
     * publishes a new item for EventBus subscribers, holding only an id and a song code.
     */
    private void pointSong(String songCode, KtvSongListMoudle.DataBean.ItemsBean songBean) {
        PointSongBean bean = new PointSongBean();
        bean.setRoomId(roomId);
        bean.setSongCode(songCode);
        String json = GsonUtils.toJson(bean);
        Log.i("qwer", "json==" + json);
        OkGo.post(Api.ktvsongchoose)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ChooseSongMoudle moudle = GsonUtils.fromJson(s, ChooseSongMoudle.class);
                        if (moudle.isSuccess()) {
                            ToastUtils.showShort("点歌成功~");

                            KtvSongListMoudle.DataBean.ItemsBean bean = new KtvSongListMoudle.DataBean.ItemsBean();
                            // Both values come from the last entry of the returned data list, so a
                            // success response must carry at least one entry.
                            bean.setId(moudle.getData().get(moudle.getData().size() - 1).getId());
                            bean.setSongCode(moudle.getData().get(moudle.getData().size() - 1).getSongCode());

                            EventBus.getDefault().post(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
