/*
 * Shows combined search results for one keyword as three sections (users, short videos and songs),
 * each with its own RecyclerView and header row. setKeywords sends one request for page 1 with six
 * items. The reply replaces each section's list and builds a new adapter for it, or hides the
 * section when that part of the reply is null or empty. A sequence counter drops replies from
 * searches that a later search has replaced. Song rows' play icons follow the StarrySky player
 * through onResume and an EventBus event. The "more" buttons forward to a MoreClickInterface that
 * the host supplies.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.SearchListMoudle;
import com.hjq.singchina.http.model.SongPlayStatusEvent;
import com.hjq.singchina.http.model.UserSongSearchBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchZongheFragment extends MyFragment<SearchActivity> {


    @BindView(R.id.userrl)
    RecyclerView userrl;
    @BindView(R.id.shortvideorl)
    RecyclerView shortvideorl;
    @BindView(R.id.songrl)
    RecyclerView songrl;
    @BindView(R.id.user_ll)
    LinearLayout user_ll;
    @BindView(R.id.video_ll)
    LinearLayout video_ll;
    @BindView(R.id.song_ll)
    LinearLayout song_ll;
    /**
     * Each adapter is replaced by a new instance on every successful search that returns items for
     * its section, so these stay null until the first such reply.
     */
    private MyQuickAdapter<SearchListMoudle.DataBean.UsersBean> userad;
    private MyQuickAdapter<SearchListMoudle.DataBean.ShotVideosBean> videoad;
    private MyQuickAdapter<SearchListMoudle.DataBean.SongsBean> songad;
    /**
     * These lists are swapped for the lists from the reply rather than filled in place, and the
     * new adapter is bound to the swapped-in list.
     */
    private List<SearchListMoudle.DataBean.UsersBean> userList = new ArrayList();
    private List<SearchListMoudle.DataBean.ShotVideosBean> videoList = new ArrayList();
    private List<SearchListMoudle.DataBean.SongsBean> songList = new ArrayList<>();

    private MoreClickInterface clickInterface;//点击查看更多的接口回调
    /**
     * Must be called before any "more" button can be tapped, because onViewClicked calls
     * clickInterface without a null check.
     */
    public void setMoreClickInterface(MoreClickInterface moreClickInterface)
    {
        this.clickInterface = moreClickInterface;
    }
    /**
     * The keyword is stored in the arguments under "txt". Results are loaded only when setKeywords
     * is called.
     */
    public static SearchZongheFragment newInstance(String txt) {
        SearchZongheFragment fragment = new SearchZongheFragment();
        Bundle bundle = new Bundle();
        bundle.putString("txt",txt);
        fragment.setArguments(bundle);
        return fragment;
    }
    private int SongPlayPosi=-1;//标记当前正在播放的item
    private int searchSeq=0;//最近一次搜索的序号

    /**
     * Runs on the main thread once initView has registered the fragment. Only an event whose song
     * id is "-1" is handled. It restores the play icon on the row recorded in SongPlayPosi.
     * findViewHolderForLayoutPosition returns null for a row that is not laid out, so an
     * off-screen row is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songplaystatus(SongPlayStatusEvent event)
    {
        if(event.getSongId().equals("-1")){

            if(SongPlayPosi>=0){
                BaseViewHolder holder = (BaseViewHolder) songrl.findViewHolderForLayoutPosition(SongPlayPosi);
                if(holder!=null){
                    ImageView playStatus = (ImageView) holder.getView(R.id.songpaly_status);
                    playStatus.setImageResource(R.mipmap.songplay_icon);
                }
            }
        }
    }


    /**
     * Each call starts a new request and advances searchSeq, so any reply still pending for an
     * earlier keyword is discarded when it arrives.
     */
    public void setKeywords(String key)
    {
        getRlData(key);
    }
    public interface MoreClickInterface
    {
        void userMore();
        void shortVideoMore();
        void songMore();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The whole update sits in a try block that discards exceptions. Before the first song
        // search, songad is null. A matching row that is off-screen has no view holder, and the
        // cast then getView throws. Either case silently ends the update.
        try {
            if(StarrySky.with().isPlaying())
            {
                // Example: if the player's current song id equals the id at index 2, row 2 shows
                // the pause icon and SongPlayPosi becomes 2. The loop does not stop at a match, so
                // a later duplicate id would overwrite the position.
                for (int i = 0; i <songad.getData().size();i++){
                    if (songad.getData().get(i).getSongId().equals(StarrySky.with().getNowPlayingSongId())){
                        ImageView playStatus = (ImageView) ((BaseViewHolder) songrl.findViewHolderForLayoutPosition(i)).getView(R.id.songpaly_status);
                        playStatus.setImageResource(R.mipmap.songpause_icon);
                        SongPlayPosi = i;
                    }
                }
            }
            else {
                // When nothing is playing, only the remembered row is switched back to the play
                // icon. SongPlayPosi keeps its value.
                if(SongPlayPosi>=0){
                    ImageView playStatus = (ImageView) ((BaseViewHolder) songrl.findViewHolderForLayoutPosition(SongPlayPosi)).getView(R.id.songpaly_status);
                    playStatus.setImageResource(R.mipmap.songplay_icon);
                }
            }
        }catch (Exception ex){

        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.zonghe_search;
    }

    @Override
    protected void initView() {
        // Registration here is what lets songplaystatus receive SongPlayStatusEvent.
        registerEventBus();
        // Layout managers are set up once. The adapters built per search attach to these same
        // RecyclerViews, so this must run before any reply arrives.
        userrl.setLayoutManager(new LinearLayoutManager(getActivity()));
        userrl.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shortvideorl.setLayoutManager(layoutManager);
        shortvideorl.setNestedScrollingEnabled(false);

        // A three-column grid, so a full page of six songs fills two rows.
        GridLayoutManager grid = new GridLayoutManager(getActivity(),3);
        songrl.setLayoutManager(grid);
        songrl.setNestedScrollingEnabled(false);


    }

    private void getRlData(String musicName)
    {
        // Type 0, page 1 and page size 6 are fixed. The section lists only ever show this first
        // page, and further results go through the "more" callbacks.
        UserSongSearchBean bean =new UserSongSearchBean();
        bean.setKeywords(musicName);
        bean.setType(0);
        bean.setPageIndex(1);
        bean.setPageSize(6);
        String json = GsonUtils.toJson(bean);
        // Example: searching "a" then "ab" gives seq 1 and seq 2. If the reply for "a" arrives
        // last, searchSeq is already 2, so it is dropped and the "ab" results stay on screen.
        final int seq = ++searchSeq;
        OkGo.<String>post(Api.usersongsearch)
                .headers("Authorization",Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if(seq!=searchSeq){
                            return;
                        }
                        // A parse error or a null data object throws and is swallowed. The
                        // previous results then stay as they were. A reply with success false also
                        // changes nothing.
                        try {
                            SearchListMoudle moudle = GsonUtils.fromJson(body,SearchListMoudle.class);
                            if(moudle.isSuccess())
                            {

                                // Each section is handled on its own. A non-empty list shows the
                                // header and list and rebuilds that adapter. A null or empty list
                                // hides both, and the old adapter stays attached but out of sight.
                                if(moudle.getData().getUsers()!=null&&moudle.getData().getUsers().size()>0){
                                    user_ll.setVisibility(View.VISIBLE);
                                    userrl.setVisibility(View.VISIBLE);
                                    userList.clear();
                                    userList = moudle.getData().getUsers();
                                    initUserAdapter();
                                }else {
                                    user_ll.setVisibility(View.GONE);
                                    userrl.setVisibility(View.GONE);
                                }

                               if(moudle.getData().getShotVideos()!=null&&moudle.getData().getShotVideos().size()>0){
                                    video_ll.setVisibility(View.VISIBLE);
                                    shortvideorl.setVisibility(View.VISIBLE);
                                   videoList = moudle.getData().getShotVideos();
                                   initVideo();
                               }else {
                                   video_ll.setVisibility(View.GONE);
                                   shortvideorl.setVisibility(View.GONE);
                               }
                                if(moudle.getData().getSongs()!=null&&moudle.getData().getSongs().size()>0){
                                    song_ll.setVisibility(View.VISIBLE);
                                    songrl.setVisibility(View.VISIBLE);
                                    songList = moudle.getData().getSongs();
                                    initSongs();
                                }else {
                                    song_ll.setVisibility(View.GONE);
                                    songrl.setVisibility(View.GONE);
                                }


                            }
                        }catch (Exception ex){}
                    }

                    // Failures are left to ResCallback, and nothing on this page is changed.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * Binds a fresh adapter to the current songList. The play and pause icon is not set here; it
     * is updated only by onResume and songplaystatus.
     */
    private void initSongs(){
        songad = new MyQuickAdapter<SearchListMoudle.DataBean.SongsBean>(R.layout.songrl_item,songList) {
            @Override
            protected void convert(BaseViewHolder helper, final SearchListMoudle.DataBean.SongsBean item) {
                super.convert(helper, item);
                final ImageView playStatus = helper.getView(R.id.songpaly_status);
                final ImageView feng = helper.getView(R.id.songfengmian);
                // Tapping a cover opens the player only for items whose isSingChina is 1. Other
                // songs ignore the tap.
                feng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIsSingChina()==1){
                            MusicPlayerActivity.GoMusicPlayerActivity(getActivity(),item.getSongId());
                        }
                    }
                });



                // A fixed image-processing query is appended to the snapshot URL before loading,
                // and the cover is drawn with rounded corners on all sides.
                Glide
                        .with(SearchZongheFragment.this.getActivity())
                        .load(item.getSongSnapshot()+"?imageView2/0/w/400/h/400")
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(SearchZongheFragment.this.getActivity(),4f,GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(feng);



                helper.setText(R.id.songname,item.getSongName());
                helper.setText(R.id.songzz,item.getNickName());

            }
        };

        songrl.setAdapter(songad);
    }
    /**
     * Horizontal strip of short-video cards built from the current videoList. Each card shows a
     * cover, the author avatar, a name and two preformatted count strings.
     */
    private void initVideo()
    {
        videoad = new MyQuickAdapter<SearchListMoudle.DataBean.ShotVideosBean>(R.layout.search_video,videoList) {
            @Override
            protected void convert(BaseViewHolder helper, final SearchListMoudle.DataBean.ShotVideosBean item) {
                super.convert(helper, item);
                ImageView bg = helper.getView(R.id.bg);
                Glide
                        .with(SearchZongheFragment.this.getActivity())
                        .load(item.getSongSnapshot()+"?imageView2/0/w/400/h/400")
                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(SearchZongheFragment.this.getActivity(),4f,GlideRoundedCornersTransform.CornerType.ALL)))
                        .into(bg);
                ImageView userimg = helper.getView(R.id.userimg);
                Glide
                        .with(SearchZongheFragment.this.getActivity())
                        .load(item.getAvatar())
                        .into(userimg);
                helper.setText(R.id.nickname,item.getNickName());
                helper.setText(R.id.videoname,item.getSongName());
                helper.setText(R.id.turn,item.getTrunCountString());
                helper.setText(R.id.hot,item.getTotalCountString());
                RelativeLayout rl = helper.getView(R.id.short_rl);
                // Tapping a card opens ShortVideoListActivity. It passes the song id and the
                // account id as extras under the keys "songId" and "accountId".
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ShortVideoListActivity.class);
                        intent.putExtra("songId",item.getSongId());
                        intent.putExtra("accountId",item.getAccountId());
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        shortvideorl.setAdapter(videoad);
    }
    /**
     * Rows show avatar, nickname, a total-popularity line formatted by Wan.intChange2Str and a
     * follow button. Tapping the avatar opens that account's homepage.
     */
    private void initUserAdapter()
    {
        userad = new MyQuickAdapter<SearchListMoudle.DataBean.UsersBean>(R.layout.search_user_layout,userList) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final SearchListMoudle.DataBean.UsersBean usersBean) {
                super.convert(baseViewHolder, usersBean);
                ImageView usertx = baseViewHolder.getView(R.id.usertx);
                Glide
                        .with(SearchZongheFragment.this.getActivity())
                        .load(usersBean.getAvatar())
                        .into(usertx);
                usertx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonalHomepageActivity.GoPerHomeActivity(getActivity(),usersBean.getAccountId());
                    }
                });

                baseViewHolder.setText(R.id.username,usersBean.getNickName());
                baseViewHolder.setText(R.id.hot,"总人气:"+ Wan.intChange2Str(usersBean.getTotalVote()));
                SuperTextView attention = baseViewHolder.getView(R.id.attention);
                // The button style depends only on isFlowed. A value of 1 shows the followed style
                // with text "已关注", and any other value shows the "关注" style. The state is redrawn
                // each time the row is bound.
                if(usersBean.getIsFlowed()==1){
                    attention.setSolid(Color.parseColor("#1AFEFFFE"));
                    attention.setText("已关注");
                    attention.setTextColor(Color.parseColor("#807C7C"));
                }else {
                    attention.setSolid(Color.parseColor("#FFD78A"));
                    attention.setText("关注");
                    attention.setTextColor(Color.parseColor("#5B3609"));
                }
                attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Passes whether the user is currently followed. On success the flag of
                        // the tapped user is flipped, and that user's row, if still in the current
                        // list, is rebound so the button style follows the new state.
                        HttpCommonUtil.Attention(usersBean.getAccountId(), usersBean.getIsFlowed()==1, new HttpCommonUtil.AttentionInterface() {
                            @Override
                            public void attensuc() {
                                if (usersBean.getIsFlowed()==1){
                                    usersBean.setIsFlowed(0);
                                }else {
                                    usersBean.setIsFlowed(1);
                                }
                                int pos = userad.getData().indexOf(usersBean);
                                if (pos >= 0) {
                                    userad.notifyItemChanged(pos);
                                }
                            }
                        });
                    }
                });
            }
        };
        userrl.setAdapter(userad);
    }
    /**
     * Maps each of the three "more" buttons to its callback on the host-supplied interface.
     */
    @OnClick({R.id.shortvideomore, R.id.songmore,R.id.usermore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shortvideomore:
                clickInterface.shortVideoMore();
                break;
            case R.id.songmore:
                clickInterface.songMore();
                break;
                case R.id.usermore:
                    clickInterface.userMore();
                    break;

            default:break;
        }
    }
}
