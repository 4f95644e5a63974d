/*
 * Shows a two-level K-song catalogue: a vertical list of programmes on the left, and for the
 * selected programme a grouped song list with a horizontal strip of group tabs above it. initData
 * fetches the programme list and loads songs for the first entry without a tap. Tapping a
 * programme calls getSongList, whose response rebuilds both the tab strip and the grouped adapter
 * from one list. Shared selection fields keep the song list and the tab strip in step: scrolling
 * the songs moves the highlighted tab, and tapping a tab scrolls the songs to that group's header.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.model.KSongZjListMoudle;
import com.hjq.singchina.http.model.KsongjmListBean;
import com.hjq.singchina.http.model.KsongjmListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.adapter.StickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class KjmzjFragment extends MyFragment {
    private RecyclerView zhuanji_rl;
    private StickyHeaderLayout shl;
    private RecyclerView song_rl;
    private RecyclerView hor_rl;
    private List<KSongZjListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();
    private MyQuickAdapter<KSongZjListMoudle.ResultBean.ResultDataBean.ResultTableBean> adapter;
    private int albumSelePosition = 0;//专辑当前item
    private MyQuickAdapter<KsongjmListMoudle.ResultBean.ResultDataBean.ResultTableBean> horadapter;
    private List<KsongjmListMoudle.ResultBean.ResultDataBean.ResultTableBean> horList = new ArrayList<>();
    private StickAdapter stickAdapter;
    /**
     * Each entry is one group; the tab strip is built from the same table, so a group index and a
     * tab index are the same number throughout this class.
     */
    private List<KsongjmListMoudle.ResultBean.ResultDataBean.ResultTableBean> groupEntityList;
    /**
     * Recomputed on every scroll event of song_rl, starting from its first visible row.
     */
    private int firstVisPosi, groupPosi, groupHeaderPosition;
    private int horSelePosition = 0;//横向节目列表当前item
    /**
     * Group currently mirrored in the tab strip. It starts at -1, which matches no group index, so
     * the first scroll into group 0 still updates the tabs.
     */
    private int mCurrentStickyGroup = -1;
    private int songListRequestNo = 0;//最近一次歌曲列表请求的序号


    /**
     * Putting the type into the arguments Bundle lets it survive the fragment being re-created by
     * the system.
     */
    public static KjmzjFragment newInstance(int type) {
        KjmzjFragment fragment = new KjmzjFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("type", type);
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zjlb;
    }

    @Override
    protected void initView() {
        // getView() is non-null only once the fragment's view exists, so these lookups need the
        // layout from getLayoutId() to be inflated first.
        zhuanji_rl = (RecyclerView) getView().findViewById(R.id.zhuanji_rl);
        shl = (StickyHeaderLayout) getView().findViewById(R.id.shl);
        song_rl = (RecyclerView) getView().findViewById(R.id.song_rl);
        hor_rl = (RecyclerView) getView().findViewById(R.id.hor_rl);

        zhuanji_rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        song_rl.setLayoutManager(new LinearLayoutManager(getActivity()));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hor_rl.setLayoutManager(manager);
        hor_rl.setNestedScrollingEnabled(false);

        // Keeps the tab strip in step with the song list. It relies on stickAdapter and horadapter
        // having been built by a song-list response.
        song_rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取可视的第一个view
                firstVisPosi = layoutManager.findFirstVisibleItemPosition();
                // 获取当前view的group position
                groupPosi = stickAdapter.getGroupPositionForPosition(firstVisPosi);
                // 获取当前分组头部的position
                groupHeaderPosition = stickAdapter.getPositionForGroupHeader(groupPosi);
                // Only a change of group touches the strip, so it is not redrawn on every scrolled
                // pixel. Example: scrolling from the last row of group 1 to the first row of group
                // 2 sets horSelePosition to 2, rebinds the tabs, and smooth-scrolls the strip to
                // tab 2.
                if (mCurrentStickyGroup != groupPosi) {
                    mCurrentStickyGroup = groupPosi;
                    horSelePosition = groupPosi;
                    horadapter.notifyDataSetChanged();
                    hor_rl.smoothScrollToPosition(groupPosi);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The programme list request sends an empty paramData with a fixed asmName, and takes its
        // Authorization header from Api.getHeads() like every request here.
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson("{\"paramData\": {},\"asmName\": \"VIP_K歌节目列表\"}")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KSongZjListMoudle moudle = GsonUtils.fromJson(s, KSongZjListMoudle.class);
                        if (moudle.isSuccess()) {
                            // The server table replaces mlist, and a new left adapter is built
                            // over it each time this callback succeeds.
                            mlist = moudle.getResult().getResultData().getResultTable();
                            adapter = new MyQuickAdapter<KSongZjListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.zj_left_item, mlist) {
                                @Override
                                protected void convert(BaseViewHolder baseViewHolder, KSongZjListMoudle.ResultBean.ResultDataBean.ResultTableBean s) {
                                    super.convert(baseViewHolder, s);

                                    LinearLayout view = baseViewHolder.getView(R.id.ll);
                                    // The highlight is chosen by adapter position, so after
                                    // albumSelePosition changes the whole list must be rebound.
                                    // Example: tapping row 3 sets albumSelePosition to 3; on
                                    // rebind row 3 gets #262525 and every other row #1A1919.
                                    if (baseViewHolder.getLayoutPosition() == albumSelePosition) {
                                        view.setBackgroundColor(Color.parseColor("#262525"));
                                    } else {
                                        view.setBackgroundColor(Color.parseColor("#1A1919"));
                                    }

                                    // The listener is set again on every bind, replacing the old
                                    // one, so it always closes over the item currently shown in
                                    // this row.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            albumSelePosition = baseViewHolder.getLayoutPosition();
                                            adapter.notifyDataSetChanged();
                                            getSongList(s.getId());
                                        }
                                    });

                                    baseViewHolder.setText(R.id.zjname, s.getTitle());
                                }
                            };
                            zhuanji_rl.setAdapter(adapter);

                            // albumSelePosition starts at 0, so loading the first programme's
                            // songs here matches the row already highlighted. An empty programme
                            // list loads nothing.
                            if (!mlist.isEmpty()) {
                                getSongList(mlist.get(0).getId());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Fetches the song groups for one programme. If the response is still the newest, it rebuilds
     * the tab strip and swaps a new StickAdapter into song_rl.
     */
    private void getSongList(String Programid) {
        KsongjmListBean bean = new KsongjmListBean();
        bean.setAsmName("VIP_K歌节目歌曲列表");
        KsongjmListBean.ParamDataBean paramData = new KsongjmListBean.ParamDataBean();
        paramData.setProgramid(Programid);
        bean.setParamData(paramData);
        String json = GsonUtils.toJson(bean);
        // Each call takes the next number and keeps it in the callback. Example: tapping programme
        // A gets 1 and programme B gets 2; if A's response arrives last, 1 != 2 and it is dropped,
        // so B's songs stay on screen.
        final int requestNo = ++songListRequestNo;
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KsongjmListMoudle moudle = GsonUtils.fromJson(s, KsongjmListMoudle.class);
                        // Both the success flag and the sequence check must hold. A failed or
                        // stale response changes nothing on screen.
                        if (moudle.isSuccess() && requestNo == songListRequestNo) {
                            groupEntityList = moudle.getResult().getResultData().getResultTable();
                            horList = moudle.getResult().getResultData().getResultTable();
                            // The tabs and the groups are built from the same response table, so
                            // tab i and group i always refer to the same entry.
                            initHroRl();
                            stickAdapter = new StickAdapter(getActivity(), groupEntityList);
                            // The StickyHeaderLayout is told not to pin group headers.
                            shl.setSticky(false);
                            song_rl.setAdapter(stickAdapter);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Builds the tab adapter over horList. Each tab shows its group's programme number, and only
     * the tab at horSelePosition gets the highlight colour.
     */
    private void initHroRl() {
        horadapter = new MyQuickAdapter<KsongjmListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.zj_horrl_item, horList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, KsongjmListMoudle.ResultBean.ResultDataBean.ResultTableBean s) {
                super.convert(baseViewHolder, s);

                LinearLayout view = baseViewHolder.getView(R.id.horll);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        horSelePosition = baseViewHolder.getLayoutPosition();
                        // mCurrentStickyGroup is set to the tapped index before scrolling. The
                        // scroll listener then sees no group change and does not smooth-scroll the
                        // strip back.
                        mCurrentStickyGroup = baseViewHolder.getLayoutPosition();
                        horadapter.notifyDataSetChanged();
                        // scrollToPosition only makes the group header visible. The
                        // scrollToPositionWithOffset call with offset 0 then pins it to the top
                        // edge. Example: tapping tab 2 looks up group 2's header position and puts
                        // that row at the top of song_rl.
                        song_rl.scrollToPosition(stickAdapter.getPositionForGroupHeader(horSelePosition));
                        LinearLayoutManager layoutManager = (LinearLayoutManager) song_rl.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(stickAdapter.getPositionForGroupHeader(horSelePosition), 0);
                    }
                });

                TextView textView = baseViewHolder.getView(R.id.name);
                textView.setText(s.getProgramNum());

                if (horSelePosition == baseViewHolder.getLayoutPosition()) {
                    textView.setTextColor(Color.parseColor("#FFD78A"));
                } else {
                    textView.setTextColor(Color.parseColor("#807C7C"));
                }
            }
        };
        hor_rl.setAdapter(horadapter);
        horadapter.setNotDoAnimationCount(50);
    }
}
