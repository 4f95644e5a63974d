/*
 * Lists one account's audio works in a three-column grid, keeps each cell's play or pause icon in
 * step with the StarrySky player, and lets the user tick works and delete them together. initData
 * sets up the grid and calls getData. A successful reply goes to initAdapter, which builds the
 * adapter for page 1 and appends later pages, then gives LoadMoreUtils a callback that stores the
 * next page and calls getData again. selePo, the row last marked as playing, is shared by
 * onResume, the playback observer, the EventBus handler and the row binder. selePoList holds the
 * ticked song ids; the row and select-all checkboxes write it and the delete path reads it.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.ClipBoardUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.DelMultiMoudle;
import com.hjq.singchina.http.model.DelMutilBean;
import com.hjq.singchina.http.model.MusicControlBean;
import com.hjq.singchina.http.model.OtherHomeListMoudle;
import com.hjq.singchina.http.model.SongListMoudle;
import com.hjq.singchina.http.model.SongPlayStatusEvent;
import com.hjq.singchina.http.model.SongsSearchsBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.singchina.widget.ChooseMusicPlayerView;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherSongFragment extends MyFragment<MyActivity> {
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.all_cb)
    CheckBox all_cb;
    @BindView(R.id.allchoose)
    LinearLayout allchoose;
    private Activity activity;
    private String accountId = "";
    /**
     * Rows of the latest page reply; getData assigns a new list on each accepted reply, which
     * initAdapter uses as the adapter's data on page 1 and appends on later pages.
     */
    private List<OtherHomeListMoudle.DataBean> mworkList = new ArrayList<>();
    private MyQuickAdapter<OtherHomeListMoudle.DataBean> adapter;
    /**
     * 1-based page that getData requests; only page 1 makes initAdapter build a new adapter.
     */
    private int pageIndex = 1;
    /**
     * Layout position of the row whose icon was last set to pause, or -1 when none; the PAUSE
     * stage, onResume and the "-1" event turn that row back to the play icon.
     */
    private int selePo = -1;
    private LoadMoreUtils utils;
    /**
     * Song ids of the ticked works; ids rather than positions let convert restore each box
     * correctly when a recycled view is bound to another row.
     */
    private List<String> selePoList = new ArrayList<>();
    /**
     * Request body for the delete call, rebuilt from selePoList on every delete.
     */
    private List<DelMutilBean> seleDel = new ArrayList<>();
    /**
     * Last edit-mode state passed to showBjCheckBox; null until it is first called.
     */
    private Boolean bjMode;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the grid layout manager, Glide and the platform chooser, which casts it to
        // FragmentActivity.
        activity = (Activity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.othersong_fragment;
    }

    /**
     * The id travels in the arguments Bundle and initView reads it back under the same "accountId"
     * key.
     */
    public static OtherSongFragment newInstance(String id) {
        OtherSongFragment fragment = new OtherSongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        // On return, if the player is playing, each row whose id equals the now-playing id gets
        // the pause icon and becomes selePo; otherwise the row at selePo gets the play icon. A row
        // that is not laid out gives a null holder, and the exception that follows is caught,
        // ending the pass; the same happens before the first reply, when adapter is still null.
        super.onResume();
        try {

            if (StarrySky.with().isPlaying()) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getSongId().equals(StarrySky.with().getNowPlayingSongId())) {
                        BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(i);
                        ImageView imageView = holder.getView(R.id.songpaly_status);
                        imageView.setImageResource(R.mipmap.songpause_icon);
                        selePo = i;
                    }
                }
            } else {
                if (selePo >= 0) {
                    BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(selePo);
                    ImageView imageView = holder.getView(R.id.songpaly_status);
                    imageView.setImageResource(R.mipmap.songplay_icon);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        // Subscribes this fragment so songplaystatus and MusicContral receive EventBus posts on
        // the main thread.
        registerEventBus();
        initPlayer();
        Bundle bundle = getArguments();
        // Relies on newInstance having set the arguments; accountId goes into every search and is
        // compared with the logged-in account.
        accountId = bundle.getString("accountId");
        // The paging helper starts from page 1; its request callback in initAdapter receives the
        // page to load.
        utils = new LoadMoreUtils(pageIndex);
        all_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every row's id is put in or taken out of selePoList once, whether or not the
                // row is on screen; the rebind then sets each checkbox from it.
                if (adapter == null) {
                    // No adapter exists before the first page arrives, so select-all is ignored
                    // until then.
                    return;
                }
                for (int i = 0; i < mworkList.size(); i++) {
                    String songId = adapter.getData().get(i).getSongId();
                    // Removing before adding keeps each id in the list at most once, even if the
                    // box is ticked again.
                    selePoList.remove(songId);
                    if (b) {
                        selePoList.add(songId);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initPlayer() {
        // When a song is already playing at setup, the observer is never registered, so only
        // onResume, the binder and the EventBus handler update icons in that case.
        if (StarrySky.with().isPlaying()) {
            return;
        }
        // Observing with this fragment as lifecycle owner stops the callbacks once the fragment is
        // destroyed.
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (playbackStage.getStage().equals("PAUSE")) {
                    try {
                        // With selePo at -1 or its row off screen, the holder is null and the
                        // catch skips the update.
                        BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(selePo);
                        ImageView imageView = holder.getView(R.id.songpaly_status);
                        imageView.setImageResource(R.mipmap.songplay_icon);
                    } catch (Exception e) {

                    }
                } else if (playbackStage.getStage().equals("PLAYING")) {
                    // Every row is checked, not just the first match, so a song listed twice has
                    // each visible copy marked; rows without a holder still set selePo but their
                    // icon is left to convert.
                    for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).getSongId().equals(StarrySky.with().getNowPlayingSongId())) {
                            selePo = i;
                            BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(i);
                            if (holder == null) {
                                continue;
                            }
                            ImageView imageView = holder.getView(R.id.songpaly_status);
                            imageView.setImageResource(R.mipmap.songpause_icon);
                        }
                    }

                } else if (playbackStage.getStage().equals("STOP")) {
                    // Stop clears the marker and rebinds every row so convert resets the icons.
                    selePo = -1;
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The layout manager must be in place before getData's reply attaches the adapter, or the
        // RecyclerView lays out nothing.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        rl.setLayoutManager(layoutManager);
        getData();
    }

    private void initAdapter() {
        // Page 1 builds a fresh adapter over the reply's list and replaces any earlier one; later
        // pages append only when the reply has rows.
        if (pageIndex == 1) {
            adapter = new MyQuickAdapter<OtherHomeListMoudle.DataBean>(R.layout.songrl_item, mworkList) {
                @Override
                protected void convert(BaseViewHolder helper, OtherHomeListMoudle.DataBean item) {
                    super.convert(helper, item);
                    CheckBox checkBox = helper.getView(R.id.cb);
                    // Cleared before setChecked so the listener left on a recycled view cannot add
                    // or remove another song's id while the box is set from selePoList.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(selePoList.contains(item.getSongId()));
                    // Until showBjCheckBox is first called the box keeps the visibility from the
                    // layout.
                    if (bjMode != null) {
                        checkBox.setVisibility(bjMode ? View.VISIBLE : View.GONE);
                    }
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if (b) {
                                selePoList.add(item.getSongId());
                            } else {
                                selePoList.remove(item.getSongId());
                            }
                        }
                    });
                    ImageView imageView = helper.getView(R.id.songpaly_status);

                    // During playback the icon follows the song id stored under "PLAYINGSONGID" in
                    // SPUtils; when idle, the row at selePo and the rest take the play icon unless
                    // the player has started by the inner check.
                    if (StarrySky.with().isPlaying()) {

                        if (SPUtils.getInstance().getString("PLAYINGSONGID").equals(item.getSongId())) {
                            imageView.setImageResource(R.mipmap.songpause_icon);
                        } else {
                            imageView.setImageResource(R.mipmap.songplay_icon);
                        }

                    } else {
                        if (helper.getAdapterPosition() == selePo) {

                            if (StarrySky.with().isPlaying()) {
                                imageView.setImageResource(R.mipmap.songpause_icon);
                            } else {
                                imageView.setImageResource(R.mipmap.songplay_icon);
                            }

                        } else {
                            imageView.setImageResource(R.mipmap.songplay_icon);
                        }
                    }


                    ImageView songfengmian = helper.getView(R.id.songfengmian);
                    // A resize query is appended to the snapshot URL, and
                    // GlideRoundedCornersTransform rounds all four corners with a radius of 4.
                    Glide.with(activity).load(item.getSongSnapshot() + "?imageView2/0/w/400/h/400").apply(new RequestOptions().transform(new GlideRoundedCornersTransform(activity, 4.0F, GlideRoundedCornersTransform.CornerType.ALL))).into(songfengmian);
                    songfengmian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // isSingChina equal to 1 opens the in-app player for this song; any
                            // other value shows a chooser built from the song's external
                            // platforms.
                            if (item.getIsSingChina() == 1) {
                                MusicPlayerActivity.GoMusicPlayerActivity(getActivity(), item.getSongId());
                            } else {
                                ChooseMusicPlayerView chooseMusicPlayerView = ChooseMusicPlayerView.newInstance();
                                // Each external platform entry is copied field by field into the
                                // SongListMoudle bean type that ChooseMusicPlayerView.setmList
                                // takes.
                                List<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean> list = new ArrayList<>();
                                for (int i = 0; i < item.getExtPlatform().size(); i++) {
                                    SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean extPlatformBean = new SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean();
                                    extPlatformBean.setLink(item.getExtPlatform().get(i).getLink());
                                    extPlatformBean.setPlatformIcon(item.getExtPlatform().get(i).getPlatformIcon());
                                    extPlatformBean.setPlatformName(item.getExtPlatform().get(i).getPlatformName());
                                    extPlatformBean.setSongId(item.getExtPlatform().get(i).getSongId());
                                    extPlatformBean.setSortIndex(item.getExtPlatform().get(i).getSortIndex());
                                    list.add(extPlatformBean);
                                }
                                chooseMusicPlayerView.setmList(list);
                                chooseMusicPlayerView.show(((FragmentActivity) activity).getSupportFragmentManager(), "");

                            }
                        }
                    });
                    helper.setText(R.id.songname, item.getSongName());
                    TextView tv = helper.getView(R.id.songzz);
                    // ClipBoardUtil fills the second text line from the album and the nickname.
                    ClipBoardUtil.setTvvalue(item.getAlbum(), item.getNickName(), tv);
                }
            };
            rl.setAdapter(adapter);
        } else {
            if (mworkList.size() != 0) {
                adapter.addData(mworkList);
            }
        }


        // Runs after every accepted page so the helper sees the adapter and the newest list; its
        // callback stores the page it asks for before requesting it.
        utils.loadMore(adapter, rl, mworkList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getData();
            }
        });
    }

    private void getData() {
        // Builds the search body for the account's AUDIO works. Viewing your own account asks for
        // 10000 per page, so one request returns the whole list; another account gets 10 per page,
        // e.g. page 1 returns up to 10 rows and the next load asks for page 2.
        SongsSearchsBean songsSearchsBean = new SongsSearchsBean();
        SongsSearchsBean.QueryBean queryBean = new SongsSearchsBean.QueryBean();
        queryBean.setAccountId(accountId);
        queryBean.setMediaType("AUDIO");
        songsSearchsBean.setQuery(queryBean);
        if (accountId.equals(SaveUserInfo.getAccountId())) {
            songsSearchsBean.setPageSize(10000);
        } else {
            songsSearchsBean.setPageSize(10);
        }
        songsSearchsBean.setPage(pageIndex);
        String json = GsonUtils.toJson(songsSearchsBean);
        OkGo.post(Api.apisongsearch).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // Hides the loading dialog that deleChooseWork shows before its reload.
                hideDialog();
                try {
                    OtherHomeListMoudle otherHomeListMoudle = GsonUtils.fromJson(json, OtherHomeListMoudle.class);

                    // Only a successful, non-empty page (or an empty later one, which ends the
                    // paging) replaces mworkList. An empty first page leaves the shown rows as
                    // they are.
                    if (otherHomeListMoudle.isSuccess() && otherHomeListMoudle.getData() != null && (otherHomeListMoudle.getData().size() > 0 || pageIndex > 1)) {
                        // For example, an empty reply for page 2 still reaches initAdapter, which
                        // appends nothing but passes the empty list to LoadMoreUtils.
                        mworkList = otherHomeListMoudle.getData();
                        initAdapter();

                    } else {
                        // Only the owner's failed or empty first page hides the grid; INVISIBLE
                        // keeps its space in the layout.
                        if (accountId.equals(SaveUserInfo.getAccountId())) {
                            rl.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The dialog is hidden on network failure too, so a failed reload after a delete
                // does not leave it showing.
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }


    @OnClick({R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                // The confirmation dialog opens only when at least one id is ticked; otherwise a
                // toast asks the user to choose works.
                if (selePoList.size() > 0) {
                    MessageDialog.Builder builder = new MessageDialog.Builder(getActivity());
                    builder.setTitle("确定删除这些作品？").setTitleSize(20).setMessage("删除的作品将不可恢复").setMessageSize(16).setConfirm("删除").setConfirmTextColor(Color.parseColor("#FF4A40")).setConfirmTextSize(18).setCancel("取消").setCancelTextColor(Color.parseColor("#262020")).setCancelTextSize(18).setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Deleting starts only from the dialog's confirm button; cancel leaves
                            // the selection unchanged.
                            deleChooseWork();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
                } else {
                    ToastUtil.toastShortMessage("请选择要删除的作品~");
                }
                break;

        }
    }

    private void deleChooseWork() {
        // The dialog stays up through the delete and the reload; getData's callbacks hide it after
        // success, this method's failure paths otherwise.
        showDialog();
        // Cleared first so ids from an earlier request are not sent again.
        seleDel.clear();
        for (int i = 0; i < selePoList.size(); i++) {
            DelMutilBean delMutilBean = new DelMutilBean(selePoList.get(i));
            seleDel.add(delMutilBean);
        }
        // The body is a JSON array with one DelMutilBean per ticked id.
        String json = GsonUtils.toJson(seleDel);
        OkGo.post(Api.delmulti).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                DelMultiMoudle delMultiMoudle = GsonUtils.fromJson(json, DelMultiMoudle.class);
                if (delMultiMoudle.isSuccess()) {
                    // The selection is cleared only after the server reports success, so a refused
                    // delete keeps the ticks; the reload then asks for the current pageIndex.
                    selePoList.clear();
                    getData();
                } else {
                    hideDialog();
                    ToastUtil.toastShortMessage(delMultiMoudle.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });

    }

    public void showBjCheckBox(boolean b) {
        // Stored for convert, so rows bound later use the same mode.
        bjMode = b;
        for (int i = 0; i < mworkList.size(); i++) {
            // getViewByPosition gives null for rows not bound on screen; those get bjMode in
            // convert after notifyDataSetChanged below.
            CheckBox checkBox = (CheckBox) adapter.getViewByPosition(i, R.id.cb);
            if (checkBox == null) {
                continue;
            }
            if (b) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The select-all bar is shown only in edit mode.
        if (b) {
            allchoose.setVisibility(View.VISIBLE);
        } else {
            allchoose.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songplaystatus(SongPlayStatusEvent event) {
        // Only an event carrying the id "-1" is handled: the row at selePo returns to the play
        // icon while selePo itself keeps its value.
        if (event.getSongId().equals("-1")) {
            if (selePo >= 0) {
                BaseViewHolder holder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(selePo);
                if (holder != null) {
                    ImageView imageView = holder.getView(R.id.songpaly_status);
                    imageView.setImageResource(R.mipmap.songplay_icon);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MusicContral(MusicControlBean bean) {

    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
}
