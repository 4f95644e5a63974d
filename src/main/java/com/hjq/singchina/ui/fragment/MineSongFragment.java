/*
 * Shows one account's audio songs, either the account's own works (type 1) or its favorites, with
 * playback, favorite, multi-select and batch-delete actions. initView reads the arguments and
 * wires the select-all box, and initData sets the layout manager and calls getData. getData posts
 * a search to one of two endpoints, replaces mworkList with the result and builds a new adapter
 * around it. selePoList, isAllChoose and showCb are shared between the select-all listener, the
 * row binding and showBjCheckBox. selePo, the player state and EventBus events keep the play and
 * pause icons in step.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.LiveShareUtil;
import com.hjq.singchina.http.model.DelMultiMoudle;
import com.hjq.singchina.http.model.DelMutilBean;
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
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* desc:我的歌唱，收藏的歌唱
*/
public class MineSongFragment extends MyFragment<MyActivity> {
    /**
     * Captured in onAttach and used as the Glide and layout-manager context, and cast to
     * FragmentActivity to show the platform chooser dialog.
     */
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;

    }

    /**
     * Stores the arguments under the keys that initView reads back; type 1 selects the account's
     * own works, and any other value selects its favorites.
     */
    public static MineSongFragment newInstance(String accounid,int type) {
        MineSongFragment fragment = new MineSongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId",accounid);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
        }
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.songnum)
    TextView songnum;
    @BindView(R.id.all_cb)
    CheckBox all_cb;
    @BindView(R.id.playall)
    LinearLayout playall;
    @BindView(R.id.allchoose)
    LinearLayout allchoose;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced by a new list object on each successful load; initAdapter then builds a fresh
     * adapter, because an older adapter would still point at the previous list.
     */
    private List<OtherHomeListMoudle.DataBean> mworkList=new ArrayList<>();
    private MyQuickAdapter<OtherHomeListMoudle.DataBean> adapter;
    private String accountId="";//用户id
    private String url="";
    /**
     * Layout position of the row whose icon was last switched to pause by onResume; -1 means none
     * yet.
     */
    private int selePo=-1;//当前播放的歌曲，做UI变化
    private int type;//1我的，其他为收藏
    /**
     * Holds song ids, not positions. The row checkbox listener checks contains before adding, and
     * select-all clears the list before filling it, so ids are not duplicated.
     */
    private List<String> selePoList=new ArrayList<>();//选中要删除的歌单
    /**
     * 显示/隐藏多选框
     */
    private boolean showCb=false;
    /**
     * While a song plays, every row is scanned for the now-playing id; the matching row gets the
     * pause icon and its position goes into selePo, and the last match wins. When nothing plays,
     * only the row at selePo is reset to the play icon. The empty catch swallows any exception, so
     * a row that is not laid out, or an adapter not yet built, leaves the icons unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (StarrySky.with().isPlaying()) {
                for (int po = 0; po < adapter.getData().size(); po++) {
                    if (adapter.getData().get(po).getSongId().equals(StarrySky.with().getNowPlayingSongId())) {
                        BaseViewHolder vh = (BaseViewHolder) rl.findViewHolderForLayoutPosition(po);
                        ImageView songpaly_status = vh.getView(R.id.songpaly_status);
                        songpaly_status.setImageResource(R.mipmap.songpause_icon);
                        selePo = po;
                   }
                }
            } else {
                if (selePo >= 0) {
                    BaseViewHolder vh = (BaseViewHolder) rl.findViewHolderForLayoutPosition(selePo);
                    ImageView songpaly_status = vh.getView(R.id.songpaly_status);
                    songpaly_status.setImageResource(R.mipmap.songplay_icon);

               }
           }
       }catch (Exception e){

       }
   }
    @Override
    protected int getLayoutId() {
        return R.layout.othersong_fragment;
    }
    @Override
    protected void initView() {
        registerEventBus();
        // Assumes the arguments were set by newInstance.
        accountId=getArguments().getString("accountId");
        type=getArguments().getInt("type");
        // Toggling "select all" fills or clears selePoList with every song id and rebinds every
        // row. convert then forces each bound checkbox to isAllChoose.
        all_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isAllChoose=true;
                    selePoList.clear();
                    for (int i=0;i<mworkList.size();i++){
                        selePoList.add(mworkList.get(i).getSongId());
                    }
               }else {
                    isAllChoose=false;
                    selePoList.clear();
               }
                adapter.notifyDataSetChanged();
           }
       });
   }
    @Override
    protected void initData() {
        // The list stays without an adapter until getData's response arrives and initAdapter
        // attaches one.
        linearLayoutManager = new LinearLayoutManager(activity);
        rl.setLayoutManager(linearLayoutManager);
        getData();
   }
    @Override
    public boolean isStatusBarEnabled() {
        return true;
   }
    /**
     * 设置播放列表
     */
    private void initAdapter(){
        // convert runs on every bind, so each listener and visibility setting below is reapplied
        // whenever a row view is reused.
        adapter=new MyQuickAdapter<OtherHomeListMoudle.DataBean>(R.layout.minesong_item,mworkList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, OtherHomeListMoudle.DataBean item) {
                super.convert(baseViewHolder, item);
                ImageView vip_icon2 = baseViewHolder.getView(R.id.vip_icon2);
                if (item.getIsVip()==1){
                    vip_icon2.setVisibility(View.VISIBLE);
               }else {
                    vip_icon2.setVisibility(View.GONE);
               }
                ImageView favorite = baseViewHolder.getView(R.id.favorite);
                if (type==1){
                    favorite.setVisibility(View.GONE);
               }else {
                    favorite.setVisibility(View.VISIBLE);
               }
                // Sends the item's current favorite state. On success it flips that state on the
                // item and on the mworkList entry at the row's layout position, and swaps the
                // icon. In the favorites list every item starts as favorited, so the first tap
                // removes it.
                favorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpCommonUtil.FavoriteShortVideo(item.getSongId(), item.isFavorite(), new HttpCommonUtil.FavoriteShortVideoInterface() {
                            @Override
                            public void attensuc() {
                                if (item.isFavorite()) {
                                    item.setFavorite(false);
                                    mworkList.get(baseViewHolder.getLayoutPosition()).setFavorite(false);
                                    favorite.setImageResource(R.mipmap.bfq_tjsc);
                               } else {
                                    item.setFavorite(true);
                                    mworkList.get(baseViewHolder.getLayoutPosition()).setFavorite(true);
                                    favorite.setImageResource(R.mipmap.ysc);
                               }
                           }
                       });
                   }
               });
                CheckBox cb= baseViewHolder.getView(R.id.cb);
                // Because this listener is attached before the setChecked call below, that call
                // fires it whenever it changes the box's state. For example, a reused checked box
                // bound while isAllChoose is false removes this row's id from selePoList.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            if (!selePoList.contains(item.getSongId())) {
                                selePoList.add(item.getSongId());
                            }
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
                // showCb is changed only through showBjCheckBox, which rebinds every row so this
                // visibility takes effect.
                if (showCb){
                    cb.setVisibility(View.VISIBLE);
               }else {
                    cb.setVisibility(View.GONE);
               }
                // While playing, the row whose id equals the id stored in SPUtils under
                // "PLAYINGSONGID" shows pause and all others show play. While not playing, rows
                // fall through to the play icon.
                ImageView songpaly_status = baseViewHolder.getView(R.id.songpaly_status);
                if (StarrySky.with().isPlaying()){
                    if (SPUtils.getInstance().getString("PLAYINGSONGID").equals(item.getSongId())){
                        songpaly_status.setImageResource(R.mipmap.songpause_icon);
                   }else {
                        songpaly_status.setImageResource(R.mipmap.songplay_icon);
                   }

               }else {
                    if (baseViewHolder.getAdapterPosition() == selePo) {
                        if (StarrySky.with().isPlaying()) {
                            songpaly_status.setImageResource(R.mipmap.songpause_icon);
                       } else {
                            songpaly_status.setImageResource(R.mipmap.songplay_icon);
                       }
                   } else {
                        songpaly_status.setImageResource(R.mipmap.songplay_icon);
                   }
               }
                ImageView songfengmian = baseViewHolder.getView(R.id.songfengmian);
                // A fixed query suffix is appended to the cover URL. The placeholder shows while
                // the image loads, and the corners are rounded by 4.
                Glide.with(activity).load(item.getSongSnapshot()+"?imageView2/0/w/400/h/400")
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                        .placeholder(R.mipmap.default_img_circle).into(songfengmian);
                LinearLayout ll = baseViewHolder.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items with isSingChina 1 open the in-app player by song id unless their
                        // URL starts with "qqmusic:", in which case the URL goes to
                        // LiveShareUtil.gotoOtherApp. Other items need a non-null extPlatform
                        // list.
                        if (item.getIsSingChina()==1){
                            if (!item.getSongUrl().startsWith("qqmusic:")) {
                                MusicPlayerActivity.GoMusicPlayerActivity(getActivity(), item.getSongId());
                            }else {
                                LiveShareUtil.gotoOtherApp(getActivity(), item.getSongUrl());
                           }
                       }else {

                            ChooseMusicPlayerView dialog=ChooseMusicPlayerView.newInstance();
                            // The chooser takes SongListMoudle platform beans, so each extPlatform
                            // entry is copied field by field into that type: link, icon, name,
                            // song id and sort index.
                            List<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean> list=new ArrayList<>();
                            for (int i=0;i<item.getExtPlatform().size();i++){
                                SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean extPlatformBean=new  SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean();
                                extPlatformBean.setLink(item.getExtPlatform().get(i).getLink());
                                extPlatformBean.setPlatformIcon(item.getExtPlatform().get(i).getPlatformIcon());
                                extPlatformBean.setPlatformName(item.getExtPlatform().get(i).getPlatformName());
                                extPlatformBean.setSongId(item.getExtPlatform().get(i).getSongId());
                                extPlatformBean.setSortIndex(item.getExtPlatform().get(i).getSortIndex());
                                list.add(extPlatformBean);
                           }
                            dialog.setmList(list);
                            dialog.show(((FragmentActivity)activity).getSupportFragmentManager(),"");
                       }
                   }
               });
                baseViewHolder.setText(R.id.songname,item.getSongName());
                TextView textView=baseViewHolder.getView(R.id.songzz);
                ClipBoardUtil.setTvvalue(item.getAlbum(),item.getNickName(),textView);

           }
       };
        rl.setAdapter(adapter);
        // Inflated with no parent and shown by the adapter when the list is empty; the text
        // depends on type.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
        ImageView msglist_empty_icon = (ImageView) emptyView.findViewById(R.id.msglist_empty_icon);
        TextView empty_txt = (TextView) emptyView.findViewById(R.id.empty_txt);
        msglist_empty_icon.setImageResource(R.mipmap.nozuopin);
        if (type==1){
            empty_txt.setText("还没有自己的作品");
       }else {
            empty_txt.setText("暂无收藏的歌曲");
       }
        adapter.setEmptyView(emptyView);
   }
    /**
     * us查询用户歌唱
     * us查询用户收藏的歌唱
     */
    private void getData() {
        // Requests page 1 with a page size of 10000 audio entries for this account; no further
        // pages are fetched.
        SongsSearchsBean songsSearchsBean=new SongsSearchsBean();
        SongsSearchsBean.QueryBean queryBean=new SongsSearchsBean.QueryBean();
        queryBean.setAccountId(accountId);
        queryBean.setMediaType("AUDIO");
        songsSearchsBean.setQuery(queryBean);
        songsSearchsBean.setPageSize(10000);
        songsSearchsBean.setPage(1);
        String json = GsonUtils.toJson(songsSearchsBean);
        // The same request body goes to the song search endpoint for type 1 and to the favorites
        // endpoint otherwise.
        if (type==1){
            url= Api.apisongsearch;
       }else {
            url= Api.apisongfavorites;
       }
        OkGo.post(url).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // getData does not call showDialog itself; this call closes the dialog opened by
                // deleChooseWork, which reloads through here after a successful delete.
                hideDialog();
                try {
                    OtherHomeListMoudle otherHomeListMoudle = GsonUtils.fromJson(s, OtherHomeListMoudle.class);
                    // If the response is not a success, has null data or fails to parse, the list,
                    // adapter and counters keep their previous state, because the exception is
                    // swallowed.
                    if (otherHomeListMoudle.isSuccess()) {
                        if (otherHomeListMoudle.getData()!=null) {
                            mworkList = otherHomeListMoudle.getData();
                            songnum.setText("全部歌曲("+mworkList.size()+")");
                            if (mworkList.size()==0) {
                                playall.setVisibility(View.GONE);
                           } else {
                                playall.setVisibility(View.VISIBLE);
                                // A single "qqmusic:" song anywhere in the list hides "play all".
                                // The count text is written before this check, so an empty list
                                // shows a count of 0.
                                for (int i=0;i<mworkList.size();i++){
                                    if (mworkList.get(i).getSongUrl().startsWith("qqmusic:")){
                                        playall.setVisibility(View.GONE);
                                   }else {
                                        songnum.setText("全部歌曲("+mworkList.size()+")");
                                   }
                               }

                           }
                            // Every loaded entry is marked favorite, which sets the starting state
                            // for the favorite toggle in convert.
                            for (int i=0;i<mworkList.size();i++){
                                mworkList.get(i).setFavorite(true);
                           }
                            initAdapter();
                       }
                   }
               }catch (Exception e){}
           }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
           }
       });
   }
    /**
     * Read by convert to force every bound checkbox; it is set only by the select-all listener.
     */
    private boolean isAllChoose=false;//是否全选
    @OnClick({R.id.del, R.id.playall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                // The confirmation dialog appears only when at least one song id is selected;
                // otherwise a toast asks for a selection.
                if (selePoList.size()>0){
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
                                    // Deletion starts only after the user confirms; cancel does
                                    // nothing.
                                    deleChooseWork();
                               }
                                @Override
                                public void onCancel(BaseDialog dialog) {
                               }
                           })
                            .show();
               }else {
                    ToastUtil.toastShortMessage("请选择要删除的作品~");
               }
                break;
            case R.id.playall:
                // Opens the player at the first song and passes the adapter's whole list. The load
                // hides this button when the list is empty or when any entry's URL starts with
                // "qqmusic:".
                MusicPlayerActivity.GoMusicPlayerActivity(activity, mworkList.get(0).getSongId(),adapter.getData());
                break;
       }
   }
    /**
     * Reused across calls and cleared at the start of each delete.
     */
    private List<DelMutilBean> seleDel=new ArrayList<>();
    /**
     * us单曲批量删除
     */
    private void deleChooseWork(){
        // The dialog opened here is closed by getData's callbacks after a successful delete, or by
        // this method's own failure and error branches.
        showDialog();
        seleDel.clear();
        // Each selected id becomes one DelMutilBean, so ids "a" and "b" are posted as a JSON array
        // of two beans.
        for (int i=0;i<selePoList.size();i++){
            DelMutilBean delMutilBean=new DelMutilBean(selePoList.get(i));
            seleDel.add(delMutilBean);
       }
        String json = GsonUtils.toJson(seleDel);
        OkGo.post(Api.delmulti).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DelMultiMoudle delMultiMoudle = GsonUtils.fromJson(s, DelMultiMoudle.class);
                if (delMultiMoudle.isSuccess()){
                    // The selection is cleared before the reload, so no stale ids refer to rows
                    // that no longer exist.
                    selePoList.clear();
                    getData();

               }else {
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
    /**
     * Needs the adapter built by a successful load; it rebinds every row so that each checkbox
     * follows showCb, and shows or hides the select-all bar with it.
     */
    public void showBjCheckBox(boolean show) {
        showCb=show;
        adapter.notifyDataSetChanged();
        if (show){
            allchoose.setVisibility(View.VISIBLE);
       }else {
            allchoose.setVisibility(View.GONE);
       }
   }
    /**
     * Registered through registerEventBus in initView and run on the main thread. Only the id "-1"
     * is handled here: it resets the row at selePo to the play icon. Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songplaystatus(SongPlayStatusEvent bean) {
        if (bean.getSongId().equals("-1")) {
            if (selePo >= 0) {
                BaseViewHolder vh = (BaseViewHolder) rl.findViewHolderForLayoutPosition(selePo);
                // 对应的条目可能已滑出屏幕
                if (vh != null) {
                    ImageView songpaly_status = vh.getView(R.id.songpaly_status);
                    songpaly_status.setImageResource(R.mipmap.songplay_icon);
                }
           }
       }
   }
}
