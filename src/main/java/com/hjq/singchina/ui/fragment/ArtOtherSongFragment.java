/*
 * Shows one account's audio works as a horizontal list, fetched from the song search endpoint and
 * rebuilt in full on each successful response. getData posts the query, replaces mworkList with
 * the returned page and calls initAdapter, which binds each row's cover, name, album/author text,
 * VIP badge, checkbox and play/pause icon. Play state is read from StarrySky and the
 * "PLAYINGSONGID" preference at bind time, and onResume and the EventBus handler later patch the
 * icon at selePo. Checked song ids gather in selePoList; the delete button confirms, posts them to
 * the bulk delete endpoint and on success clears the selection and fetches again.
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

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.DelMultiMoudle;
import com.hjq.singchina.http.model.DelMutilBean;
import com.hjq.singchina.http.model.MusicControlBean;
import com.hjq.singchina.http.model.OtherHomeListMoudle;
import com.hjq.singchina.http.model.SongPlayStatusEvent;
import com.hjq.singchina.http.model.SongsSearchsBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtOtherSongFragment extends MyFragment<MyActivity> {

    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.songnum)
    TextView songnum;
    @BindView(R.id.allchoose)
    LinearLayout allchoose;
    @BindView(R.id.all_cb)
    CheckBox all_cb;
    /**
     * Current page of works, replaced (not appended) by each successful fetch; the adapter is
     * created over this list reference.
     */
    private List<OtherHomeListMoudle.DataBean> mworkList = new ArrayList<>();
    private MyQuickAdapter<OtherHomeListMoudle.DataBean> adapter;
    private Activity activity;
    /**
     * Filled from the "accountId" argument in initView and sent as the search's account filter.
     */
    private String accountId = "";
    /**
     * Page number sent with each search; it starts at 1 and nothing here changes it, so each fetch
     * asks for the first page.
     */
    private int pageIndex = 1;
    /**
     * Adapter position whose icon onResume last set to pause; -1 means none, and the pause-all
     * paths do nothing while it is negative.
     */
    private int selePo = -1;
    /**
     * Song ids of checked rows, kept in step by each row's checkbox listener; this is the list the
     * delete request sends.
     */
    private List<String> selePoList = new ArrayList<>();
    /**
     * Toggled by showBjCheckBox and read at bind time to show or hide each row's checkbox.
     */
    private boolean showCb = false;
    /**
     * Read at bind time: true checks every bound row's checkbox, false unchecks it.
     */
    private boolean isAllChoose = false;
    /**
     * Scratch list for play-all, cleared and refilled on each click.
     */
    private List<OtherHomeListMoudle.DataBean> tList = new ArrayList<>();
    /**
     * Request body for bulk delete, rebuilt from selePoList on each delete.
     */
    private List<DelMutilBean> seleDel = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide, the layout manager and starting the player; the cast requires the host
        // to be an Activity.
        this.activity = (Activity) context;
    }

    /**
     * Stores the account id in the arguments so initView can read it back, including after the
     * fragment is recreated.
     */
    public static ArtOtherSongFragment newInstance(String accountId) {
        ArtOtherSongFragment fragment = new ArtOtherSongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A song id of "-1" means everything paused; only the row at selePo is reset to the play icon,
     * and only if its holder is laid out, since findViewHolderForLayoutPosition returns null for
     * rows not on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songplaystatus(SongPlayStatusEvent bean) {

        if (bean.getSongId().equals("-1")) {
            //全部暂停
            if (selePo >= 0) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(selePo);
                if (baseViewHolder != null) {
                    ImageView songpaly = baseViewHolder.getView(R.id.songpaly_status);
                    songpaly.setImageResource(R.mipmap.songplay_icon);
                }
            }
        }
    }

    /**
     * Receives music control events on the main thread and takes no action on them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MusicContral(MusicControlBean bean) {
    }

    /**
     * Resyncs icons with the player: while playing, every row whose song id equals the now-playing
     * id gets the pause icon and its index goes into selePo; otherwise the selePo row goes back to
     * play. Any exception, such as the adapter not existing yet because no fetch has succeeded, is
     * swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (StarrySky.with().isPlaying()) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getSongId().equals(StarrySky.with().getNowPlayingSongId())) {
                        BaseViewHolder baseViewHolder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(i);
                        if (baseViewHolder != null) {
                            ImageView songpaly = baseViewHolder.getView(R.id.songpaly_status);
                            songpaly.setImageResource(R.mipmap.songpause_icon);
                        }
                        selePo = i;
                    }
                }
            } else {
                //selePo全部暂停
                if (selePo >= 0) {
                    BaseViewHolder baseViewHolder = (BaseViewHolder) rl.findViewHolderForLayoutPosition(selePo);
                    if (baseViewHolder != null) {
                        ImageView songpaly = baseViewHolder.getView(R.id.songpaly_status);
                        songpaly.setImageResource(R.mipmap.songplay_icon);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.othersong_fragment;
    }

    @Override
    protected void initView() {
        // Registers this fragment so the @Subscribe handlers above receive events.
        registerEventBus();
        this.accountId = getArguments().getString("accountId");
        // Select-all sets each row's checkbox to match, which runs that row's listener and so adds
        // or removes its id in selePoList; rows with no bound view come back null and are skipped.
        all_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < mworkList.size(); i++) {
                    CheckBox cb = (CheckBox) adapter.getViewByPosition(i, R.id.cb);
                    if (cb == null) {
                        continue;
                    }
                    if (isChecked) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Horizontal list with nested scrolling turned off; the first fetch follows, and the
        // adapter only exists once it succeeds.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rl.setLayoutManager(layoutManager);
        rl.setNestedScrollingEnabled(false);
        getData();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Creates a fresh adapter over the current mworkList and attaches it, so every successful
     * fetch rebuilds all rows.
     */
    private void initAdapter() {
        adapter = new MyQuickAdapter<OtherHomeListMoudle.DataBean>(R.layout.person_songrl_item, mworkList) {
            @Override
            protected void convert(BaseViewHolder helper, OtherHomeListMoudle.DataBean item) {
                super.convert(helper, item);
                // The VIP badge shows only when getIsVip() is exactly 1; any other value hides it.
                ImageView imageView = helper.getView(R.id.vip_icon);
                if (item.getIsVip()==1){
                    imageView.setVisibility(View.VISIBLE);
                }else {
                    imageView.setVisibility(View.GONE);
                }
                CheckBox cb = helper.getView(R.id.cb);
                // The listener is set before the setChecked call below, so a programmatic change
                // on rebind also runs it: a rebound row that was checked and is now unchecked
                // removes this item's id from selePoList.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selePoList.add(item.getSongId());
                        } else {
                            selePoList.remove(item.getSongId());
                        }
                    }
                });
                if (isAllChoose) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }
                if (showCb) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.GONE);
                }

                // While playing, the row whose id matches the saved "PLAYINGSONGID" shows pause
                // and the rest play. When not playing, the inner isPlaying check is also false, so
                // every row, selePo's included, gets the play icon.
                ImageView songpaly_status = helper.getView(R.id.songpaly_status);
                //防止刷新数据后会全部播放状态
                if (StarrySky.with().isPlaying()) {
                    if (SPUtils.getInstance().getString("PLAYINGSONGID").equals(item.getSongId())) {
                        songpaly_status.setImageResource(R.mipmap.songpause_icon);
                    } else {
                        songpaly_status.setImageResource(R.mipmap.songplay_icon);
                    }
                } else {
                    //如果所有item都没选中过歌，则默认所有item都是暂停状态
                    if (helper.getLayoutPosition() == selePo) {
                        if (StarrySky.with().isPlaying()) {
                            songpaly_status.setImageResource(R.mipmap.songpause_icon);
                        } else {
                            songpaly_status.setImageResource(R.mipmap.songplay_icon);
                        }
                    } else {
                        songpaly_status.setImageResource(R.mipmap.songplay_icon);
                    }
                }

                ImageView songfengmian = helper.getView(R.id.songfengmian);
                // Appends a fixed query suffix to the cover URL, then loads it with all four
                // corners rounded by 4.
                Glide.with(activity)
                        .load(item.getSongSnapshot() + "?imageView2/0/w/400/h/400")
                        .apply(new RequestOptions()
                                .transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(songfengmian);
                LinearLayout all = helper.getView(R.id.allll);
                // Tapping the row passes the song URL, the getqMusicLink value and the song id to
                // Wan.isMyMusic.
                all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Wan.isMyMusic(getActivity(), item.getSongUrl(), item.getqMusicLink(), item.getSongId());
                    }
                });
                //歌名
                helper.setText(R.id.songname, item.getSongName());
                //专辑-作者
                TextView tvvalue = helper.getView(R.id.songzz);
                // ClipBoardUtil.setTvvalue fills this view from the album and the nickname.
                ClipBoardUtil.setTvvalue(item.getAlbum(), item.getNickName(), tvvalue);

            }
        };
        rl.setAdapter(adapter);
    }

    /**
     * Posts an AUDIO search for accountId with page pageIndex and page size 4. A false success
     * flag, null data or a parse exception leaves the current list and adapter unchanged; network
     * errors go only to ResCallback.
     */
    private void getData() {
        SongsSearchsBean bean = new SongsSearchsBean();
        SongsSearchsBean.QueryBean queryBean = new SongsSearchsBean.QueryBean();
        queryBean.setAccountId(accountId);
        queryBean.setMediaType("AUDIO");
        bean.setQuery(queryBean);
        bean.setPageSize(4);
        bean.setPage(pageIndex);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.apisongsearch)
                .headers("Authorization", Api.getHeads())
                .upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, okhttp3.Response response) {
                // Also closes the loading dialog that deleChooseWork opens, because a successful
                // delete ends in this fetch.
                hideDialog();
                try {
                    OtherHomeListMoudle moudle = GsonUtils.fromJson(body, OtherHomeListMoudle.class);
                    if (moudle.isSuccess()) {
                        if (moudle.getData() != null) {
                            mworkList = moudle.getData();
                            if (mworkList.size() == 0) {
                                songnum.setVisibility(View.GONE);
                            } else {
                                // Shows the count of the returned page, e.g. 3 works gives
                                // "全部歌曲(3)"; an empty page hides the label instead.
                                songnum.setText("全部歌曲(" + mworkList.size() + ")");
                            }
                            initAdapter();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }


    @OnClick({R.id.del, R.id.playall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playall:
                tList.clear();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (!adapter.getData().get(i).getSongUrl().startsWith("qqmusic://")) {
                        tList.add(adapter.getData().get(i));
                    }
                }
                if (tList.size() != 0) {
                    MusicPlayerActivity.GoMusicPlayerActivity(activity, tList.get(0).getSongId(), tList);
                } else {
                    toast("您选择的音乐为外部音源，无法添加进列表");
                }
                break;
            case R.id.del:
                // Deleting needs at least one checked row; deleChooseWork runs only after the
                // dialog is confirmed, and cancel does nothing.
                if (selePoList.size() > 0) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle("确定删除这些作品？")
                            .setTitleSize(20)
                            .setMessage("删除的作品将不可恢复")
                            .setMessageSize(16)
                            .setConfirm("删除")
                            .setConfirmTextColor(Color.parseColor("#FF4A40"))
                            .setConfirmTextSize(18)
                            .setCancel("取消")
                            .setCancelTextColor(Color.parseColor("#262020"))
                            .setCancelTextSize(18)
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    deleChooseWork();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                } else {
                    ToastUtil.toastShortMessage("请选择要删除的作品~");
                }
                break;
        }
    }

    /**
     * Wraps each selected id in a DelMutilBean and posts the JSON array. On success the selection
     * is cleared and getData runs, leaving the dialog for getData to hide. A false flag hides the
     * dialog and toasts the server message, and a network error hides it; in both cases the
     * selection is kept.
     */
    private void deleChooseWork() {
        showDialog();
        seleDel.clear();
        for (int i = 0; i < selePoList.size(); i++) {
            DelMutilBean delMutilBean = new DelMutilBean(selePoList.get(i));
            seleDel.add(delMutilBean);
        }
        String json = GsonUtils.toJson(seleDel);
        OkGo.<String>post(Api.delmulti)
                .headers("Authorization", Api.getHeads())
                .upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, okhttp3.Response response) {
                DelMultiMoudle moudle = GsonUtils.fromJson(body, DelMultiMoudle.class);
                if (moudle.isSuccess()) {
                    selePoList.clear();
                    getData();
                } else {
                    hideDialog();
                    ToastUtil.toastShortMessage(moudle.getMessage());
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

    //歌曲管理
    public void showBjCheckBox(boolean show) {
        // Rebinds all rows so each picks up the new showCb, and shows or hides the select-all bar;
        // the adapter must exist, so a fetch has to have succeeded first.
        this.showCb = show;
        adapter.notifyDataSetChanged();
        if (this.showCb) {
            allchoose.setVisibility(View.VISIBLE);
        } else {
            allchoose.setVisibility(View.GONE);
        }
    }

}
