/*
 * Shows a year-filtered, sortable list of video programs from the server, where each row has an
 * inline player that auto-plays when scrolling stops and is released when scrolled away. initView
 * mutes the music stream and saves its earlier volume, which onDestroyView writes back. initData
 * builds a request from mYear, sortHot and sortNum, posts it, and installs a new adapter over the
 * returned rows. The year picker and the two sort toggles each change one of those fields and call
 * initData again, so every filter change refetches page 1. One isJy flag, shared by all rows,
 * holds the mute state; any row's button toggles it and all visible rows are repainted.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.AutoPlayUtils;
import com.hjq.singchina.http.model.ChunxiangListBean;
import com.hjq.singchina.http.model.ChunxiangListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.ChooseYearPop;
import com.hjq.singchina.widget.MyJzvdStdNoTitleNoClarity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChunxiangFragment extends MyFragment<MyActivity> {

    public static ChunxiangFragment newInstance() {
        return new ChunxiangFragment();
    }

    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.dijiji)
    TextView dijiji;
    @BindView(R.id.newstatus)
    ImageView newstatus;
    @BindView(R.id.playnumstatus)
    ImageView playnumstatus;

    private LinearLayoutManager mLayoutManager;
    /**
     * True while the music stream is held at volume 0; it starts true because initView mutes on
     * entry.
     */
    private boolean isJy = true;
    /**
     * Year sent in the request; starts at the first picker option and is replaced by the picked
     * text.
     */
    private String mYear = "2022";
    /**
     * Sent as sorthot, while sortNum is sent as sorttime; each click flips the value between 1
     * (down-arrow icon) and 0 (up-arrow icon).
     */
    private int sortHot = 1;
    private int sortNum = 1;
    private MyQuickAdapter<ChunxiangListMoudle.ResultBean.ResultDataBean.ResultTableBean> mad;
    private List<ChunxiangListMoudle.ResultBean.ResultDataBean.ResultTableBean> mlist = new ArrayList<>();
    private AudioManager mAudioManager;
    /**
     * Music volume captured before muting, written back in onDestroyView.
     */
    private int mOldVolume;
    /**
     * Year choices handed to the picker, added in initView from newest to oldest.
     */
    private List<String> options1Items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chunxiang;
    }

    @Override
    protected void initView() {
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The volume is read before the mute below; swapping the two lines would save 0 and
        // restore silence on exit.
        mOldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);//设置静音
        // Posts the plain string "dismiss_gj" on the default EventBus, so any String subscriber
        // receives it.
        EventBus.getDefault().post("dismiss_gj");
        mLayoutManager = new LinearLayoutManager(getActivity());
        rl.setLayoutManager(mLayoutManager);
        options1Items.add("2022");
        options1Items.add("2021");
        options1Items.add("2020");
        options1Items.add("2019");

    }

    @Override
    protected void initData() {
        // Each call asks for page 1 with 20 items using the current year and both sort flags, so
        // the list is replaced rather than paged.
        ChunxiangListBean bean = new ChunxiangListBean();
        bean.setAsmName("获取节目精选");
        ChunxiangListBean.ParamDataBean paramDataBean = new ChunxiangListBean.ParamDataBean();
        paramDataBean.setPage(1);
        paramDataBean.setPageSize(20);
        paramDataBean.setYear(mYear);
        paramDataBean.setSorthot(sortHot);
        paramDataBean.setSorttime(sortNum);
        bean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(bean);
        // The body is sent as JSON with the Authorization header; the reply arrives in ResCallback
        // on success or error.
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String bodyString, Call call, Response response) {
                ChunxiangListMoudle chunxiangListMoudle = GsonUtils.fromJson(bodyString, ChunxiangListMoudle.class);
                // mlist is replaced by the server list, not merged, and a fresh adapter is built
                // per response, so rows from the previous filter vanish once setAdapter runs.
                mlist = chunxiangListMoudle.getResult().getResultData().getResultTable();
                mad = new MyQuickAdapter<ChunxiangListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.cxrl_item, mlist) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, ChunxiangListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                        super.convert(holder, item);
                        TextView ljbf = holder.getView(R.id.ljbf);
                        // The "ljbf" text and the zhezhao overlay below both open the full-screen
                        // activity with this row's original video URL.
                        ljbf.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FullVideoActivity.gotoFullVideoAct(getActivity(),item.getOriVideo());
                            }
                        });
                        MyJzvdStdNoTitleNoClarity jzVideoPlayerStandard = holder.getView(R.id.videoplayer);
                        // The player gets an empty title and normal screen mode; the cover then
                        // loads into its poster image.
                        jzVideoPlayerStandard.setUp(item.getOriVideo(), "", JzvdStd.SCREEN_NORMAL);
                        Glide.with(getActivity()).load(item.getCover()).into(jzVideoPlayerStandard.posterImageView);
                        holder.setText(R.id.name, item.getTitle());
                        ImageView sc = holder.getView(R.id.zjfengmian);
                        // A second image in the row shows the separate cover2022 field.
                        Glide.with(getActivity()).load(item.getCover2022()).into(sc);


                        holder.getView(R.id.zhezhao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FullVideoActivity.gotoFullVideoAct(getActivity(),item.getOriVideo());
                            }
                        });

                        //设置是否静音
                        ImageView sy_status = holder.getView(R.id.sy_status);
                        sy_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips the shared flag first, then sets the stream: unmuting sets
                                // index 50, and muting sets 0.
                                if (isJy) {
                                    isJy = false;//播放
                                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 50, 0);//设置声音
                                } else {
                                    isJy = true;
                                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);//设置静音
                                }
                                // Called after the flag changes, so every attached row shows the
                                // new state and not only the row that was tapped.
                                refreshMuteIcons();
                            }
                        });


                        // Binding sets the icon from the shared flag, so rows that scroll into
                        // view or are recycled match the current mute state.
                        if (isJy) {
                            sy_status.setImageResource(R.mipmap.sy_jingyin);
                        } else {
                            sy_status.setImageResource(R.mipmap.sy_bofang);
                        }
                    }
                };
                rl.setAdapter(mad);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        // initData runs again on every filter change; clearing first stops duplicate attach and
        // scroll listeners from stacking up.
        rl.clearOnChildAttachStateChangeListeners();
        rl.clearOnScrollListeners();
        rl.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // Releases only when the detached row holds the URL now playing, so scrolling
                // other rows off leaves playback alone.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A player in full screen is not released, so full-screen playback survives
                    // its row leaving the list.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != JzvdStd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling has stopped does AutoPlayUtils choose a video among the
                // visible positions to play.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.videoplayer, firstVisibleItem, lastVisibleItem);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During vertical movement the visible range and the 0.2f ratio go to
                // AutoPlayUtils, which decides what to release.
                if (dy != 0) {
                    int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    AutoPlayUtils.onScrollReleaseAllVideos(firstVisibleItem, lastVisibleItem, 0.2f);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all players whenever the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        // Puts back the volume saved in initView; the null check covers initView not having run.
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mOldVolume, 0);
        }
        super.onDestroyView();
    }

    /**
     * Walks only the currently attached children; rows bound later get their icon from convert
     * instead.
     */
    private void refreshMuteIcons() {
        for (int i = 0; i < rl.getChildCount(); i++) {
            ImageView icon = rl.getChildAt(i).findViewById(R.id.sy_status);
            if (icon != null) {
                icon.setImageResource(isJy ? R.mipmap.sy_jingyin : R.mipmap.sy_bofang);
            }
        }
    }

    /**
     * Each label and its arrow icon share one case, so either view triggers the same action.
     */
    @OnClick({R.id.chooseji, R.id.dijiji, R.id.newstatus, R.id.newtxt, R.id.playnumstatus, R.id.playnumtxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooseji:
            case R.id.dijiji:
                ChooseYearPop pop = new ChooseYearPop(getContext());
                pop.setBackgroundColor(Color.parseColor("#282929"));
                pop.setPickerData(options1Items);
                pop.setCommonPickerListener(new CommonPickerListener() {
                    @Override
                    public void onItemSelected(int position, String itemText) {
                        // Example: picking "2020" sets the label and mYear to "2020", then
                        // refetches page 1 for that year.
                        dijiji.setText(itemText);
                        mYear = itemText;
                        initData(); //筛选列表
                    }
                });
                new XPopup.Builder(getContext())
                        .asCustom(pop)
                        .show();
                break;
            case R.id.newstatus:
            case R.id.newtxt:
                // The arrow is shown on the first click, which suggests the layout starts with it
                // hidden.
                newstatus.setVisibility(View.VISIBLE);
                // Example: sortHot starts at 1, so the first click sets 0 with cx_shang and the
                // second click returns to 1 with cx_xia.
                if (sortHot == 0) {
                    sortHot = 1;
                    newstatus.setImageResource(R.mipmap.cx_xia);
                } else {
                    sortHot = 0;
                    newstatus.setImageResource(R.mipmap.cx_shang);
                }
                // Refetches so the list reflects the new hot order.
                initData();
                break;
            case R.id.playnumstatus:
            case R.id.playnumtxt:
                playnumstatus.setVisibility(View.VISIBLE);
                // Same flip as sortHot, applied to the sorttime field with the play-count arrow.
                if (sortNum == 0) {
                    sortNum = 1;
                    playnumstatus.setImageResource(R.mipmap.cx_xia);
                } else {
                    sortNum = 0;
                    playnumstatus.setImageResource(R.mipmap.cx_shang);
                }
                // Refetches with the new sorttime value.
                initData();
                break;
        }
    }

}
