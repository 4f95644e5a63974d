/*
 * Shows a vertically paged feed of short singing videos and plays the one on screen with a single
 * list player. Each page of search results queues both the dim URL and the song URL of every item
 * in the player, and the adapter binds one item per screen. The layout manager's page callbacks
 * drive startPlay and stopPlay, which move one shared TextureView container into the visible item
 * and choose which URL plays. A turn, allowed only three seconds after a clip is prepared,
 * switches to the full song at the reached position and posts the turn to the server. Danmaku,
 * gifts, follow, share and comment posting each call a server endpoint and update the visible
 * item's views and data.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.SendGiftOkInterface;
import com.hjq.singchina.helper.SvgComplectInterface;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.AddCommentBean;
import com.hjq.singchina.http.model.AddCommentEvent;
import com.hjq.singchina.http.model.AnonymousBean;
import com.hjq.singchina.http.model.AnonymousNewMoudle;
import com.hjq.singchina.http.model.CommentAddSucMoudle;
import com.hjq.singchina.http.model.DanmuBean;
import com.hjq.singchina.http.model.GetCommentMoudle;
import com.hjq.singchina.http.model.GetDanmuBean;
import com.hjq.singchina.http.model.GetDanmuMoudle;
import com.hjq.singchina.http.model.ShareAddBean;
import com.hjq.singchina.http.model.ShortListMoudle;
import com.hjq.singchina.http.model.SoundTurnBean;
import com.hjq.singchina.http.model.TurnsongMoudle;
import com.hjq.singchina.http.model.UserSongSearchBean;
import com.hjq.singchina.http.model.VoteGiftBean;
import com.hjq.singchina.http.model.VoteGiftMoudle;
import com.hjq.singchina.http.request.DotApi;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livewidget.SVGutil;
import com.hjq.singchina.ui.adapter.DanmuAdapter;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.CommentView;
import com.hjq.singchina.widget.GiftView;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.umeng.UmengTongji;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.orzangleli.xdanmuku.Model;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the state shared by the page callbacks, the player listeners and the item click handlers;
 * several view fields below are repointed by startPlay to the page now playing rather than
 * belonging to one item.
 */
public class ShortVideoListActivity extends MyActivity{
    private String songId;
    private String accountId;

    private LoadMoreUtils utils;
    /**
     * The last page of results received; each response replaces it rather than growing it, so the
     * whole feed is read through adapter.getData().
     */
    private List<ShortListMoudle.DataBean.ShotVideosBean> mlist = new ArrayList<>();
    /**
     * One player serves every page: each item's URLs are added to it, and moveTo picks which one
     * plays.
     */
    private AliListPlayer mListPlayer;
    private TextureView mTextureView;//用于显示视频
    private Surface mSurface;
    /**
     * Inflated once in initPlayer and moved into whichever item is playing; it carries the
     * TextureView and the tap handler.
     */
    private View mPlayerViewContainer;
    private GestureDetector gestureDetector;//手势
    /**
     * Page now playing; -1 until a page is selected, which onRenderingStart reads as page 0.
     */
    private int mCurrentPosition = -1;
    /**
     * Set when the current page is released, so that selecting the same page again restarts it
     * instead of being ignored by onPageSelected.
     */
    private int mLastStopPosition = -1;
    /**
     * True once the current page has been turned; it freezes curr so the full song can resume from
     * the position the dim clip reached.
     */
    private boolean IsTurnAtPosition = false;
    /**
     * Playback position in milliseconds taken from progress info; onPrepared seeks to it, so it is
     * reset to 0 on every page change.
     */
    private long curr;
    private ImageView mPlayIcon;//播放、暂停的图标
    /**
     * Song id of the page now playing, used for play-time reports and to drop danmaku replies that
     * belong to an earlier page.
     */
    private String dotSongId = "";
    /**
     * Also read by onPrepared, which starts playback only when this is false and the activity is
     * in the foreground.
     */
    private boolean isPause = false;//是否暂停,true: 暂停, false: 播放
    /**
     * 是否应用在后台
     */
    private boolean isOnBackground = true;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.rl)
    RecyclerView rl;
    private ViewPagerLayoutManager pagerLayoutManager;
    private MyQuickAdapter<ShortListMoudle.DataBean.ShotVideosBean> adapter;
    private DanmuContainerView danmuContainerView;
    private DanmuAdapter dmadapter;
    private TextView fire;
    private TextView likenum;
    private LinearLayout turnaround;
    private ImageView head;
    private ImageView attention;
    private GetDanmuMoudle danmuMoudle;
    /**
     * Holds the sound loaded in initView and played by a turn; it is unloaded and released in
     * onDestroy.
     */
    private SoundPool mSoundPoll;
    /**
     * Request paging: pageIndex starts at 1, which tells initAdapter to build the layout manager
     * and adapter, and LoadMoreUtils hands back the next page number before each further request.
     */
    private int pageSize=10;
    private int pageIndex=1;
    /**
     * Whole seconds played in the current clip, derived from progress info; sent with play reports
     * and as the time of a posted comment.
     */
    private int miao;
    private String searchVal;
    private TextView comments;
    /**
     * Gate for the turn button: cleared on each page change and set by Splashhandler three seconds
     * after a clip is prepared.
     */
    private boolean IsMoreThree=false;
    /**
     * Main-thread handler that runs Splashhandler; its pending callbacks are removed on page
     * change and in onDestroy.
     */
    private Handler handler=new Handler();
    /**
     * Sound id returned by SoundPool.load; stays 0 if the asset could not be opened.
     */
    private int soundPai=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_list;
    }

    @Override
    protected void initView() {
        // Subscribes this activity so openDialog and commentAdd receive events; onDestroy
        // unsubscribes it.
        registerEventBus();
        // The player must exist before getSongdata's reply arrives, because that reply adds URLs
        // to it.
        initPlayer();//初始化多视频播放引擎
        dmadapter=new DanmuAdapter(this);
        // Up to 100 streams can play at once from this pool.
        mSoundPoll = new SoundPool.Builder().setMaxStreams(100).build();
        // try-with-resources closes the asset descriptor once SoundPool has taken it; a failure
        // only leaves soundPai at 0.
        try (AssetFileDescriptor afd = getActivity().getAssets().openFd("pai.mp3")) {
            soundPai = mSoundPoll.load(afd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Paging starts from pageIndex, which is 1 at this point.
        utils=new LoadMoreUtils(pageIndex);

    }

    @Override
    protected void initData() {
        // Any of these extras may be null; getSongdata skips an empty keyword but passes the
        // account and song ids as they are.
        songId=getIntent().getStringExtra("songId");
        searchVal=getIntent().getStringExtra("searchVal");
        accountId=getIntent().getStringExtra("accountId");
        getSongdata(searchVal,accountId,songId);

    }

    /*搜索接口*/
    private void getSongdata(String searchVal,String personHomeId,String songId) {
        UserSongSearchBean usslb = new UserSongSearchBean();
        if(!StringUtils.isEmpty(searchVal)){
            usslb.setKeywords(searchVal);
        }
        // Type is fixed at 2 here; the page index and size select which slice of results comes
        // back.
        usslb.setType(2);
        usslb.setAccountId(personHomeId);
        usslb.setSongId(songId);
        usslb.setPageIndex(pageIndex);
        usslb.setPageSize(pageSize);
        String json = GsonUtils.toJson(usslb);
        OkGo.<String>post(Api.usersongsearch)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        try {
                            ShortListMoudle shortListMoudle=GsonUtils.fromJson(str,ShortListMoudle.class);
                            if(shortListMoudle.isSuccess()){
                                // A null or empty first page changes nothing (an empty later one
                                // ends the paging): no URLs are added and the adapter is left as
                                // is. Parse errors are reported.
                                if(shortListMoudle.getData().getShotVideos()!=null&&(shortListMoudle.getData().getShotVideos().size()>0||pageIndex>1)){
                                        // The page replaces mlist; both URLs of every entry are
                                        // queued, each using the URL itself as its id, so moveTo
                                        // can later select either one by URL.
                                        mlist = shortListMoudle.getData().getShotVideos();
                                        for (int i=0;i<mlist.size();i++) {
                                            mListPlayer.addUrl(mlist.get(i).getDimUrl(), mlist.get(i).getDimUrl());
                                            mListPlayer.addUrl(mlist.get(i).getSongUrl(), mlist.get(i).getSongUrl());
                                        }
                                        // On page 1 this builds the adapter from mlist; on later
                                        // pages it appends mlist.
                                        initAdapter();
                                }
                            }
                        }catch (Exception e){
                            // A parse or mapping failure shows a load-failed toast and leaves the
                            // adapter as it was.
                            e.printStackTrace();
                            toast("加载失败");
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private  void initAdapter(){
        // Only the first page creates the layout manager, page listener and adapter; later pages
        // reuse them.
        if (pageIndex == 1) {
            pagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
            pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    startPlay(0);
                    mLastStopPosition = -1;
                }
                @Override
                public void onPageRelease(boolean isNext, int position) {
                    if (mCurrentPosition == position) {
                        mLastStopPosition = position;
                        stopPlay();
                        RecyclerView.ViewHolder holder = rl.findViewHolderForLayoutPosition(position);
                        if (holder != null) {
                            holder.itemView.findViewById(R.id.img_thumb).setVisibility(View.VISIBLE);
                            ImageView mPlayIcon = (ImageView) holder.itemView.findViewById(R.id.iv_play_icon);
                            mPlayIcon.setVisibility(View.GONE);
                        }
                    }
                }
                @Override
                public void onPageSelected(int position, boolean bottom) {
                    if (mCurrentPosition == position && mLastStopPosition != position) {
                        return;
                    }
                    IsMoreThree=false;
                    handler.removeCallbacksAndMessages(null);
                    IsTurnAtPosition=false;
                    curr=0;
                    startPlay(position);
                    mCurrentPosition = position;
                }
            });
            rl.setLayoutManager(pagerLayoutManager);
            adapter =new MyQuickAdapter<ShortListMoudle.DataBean.ShotVideosBean>(R.layout.shortvideo_test_item, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, ShortListMoudle.DataBean.ShotVideosBean item) {
                    super.convert(baseViewHolder, item);
                    // The comments field is overwritten by every bind, so it holds the most
                    // recently bound item's view, not necessarily the visible one.
                    comments= baseViewHolder.getView(R.id.comments);
                    comments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes 100 as the page code; commentAdd only handles events carrying
                            // that code.
                            CommentView.newInstance(item.getSongId(),baseViewHolder.getAdapterPosition(),100).show(getSupportFragmentManager(),"");
                        }
                    });
                    // Example: 0 shows the word for comments, 9999 shows "9999", and 12000 is
                    // formatted by Wan.intChange2Str.
                    if(item.getCommentCount()==0){
                        comments.setText("评论");
                    }else if (item.getCommentCount()<10000){
                        comments.setText(item.getCommentCount()+"");
                    }else {
                        comments.setText(Wan.intChange2Str(item.getCommentCount()));
                    }
                    TextView start_num=(TextView) baseViewHolder.getView(R.id.start_num);//vot数
                    RelativeLayout staricon=(RelativeLayout) baseViewHolder.getView(R.id.staricon_ll);

                    // The star label comes from the stored vot balance, not from the item: 150
                    // shows "99+", 0 shows the claim label, 37 shows "37". giveGift stores the new
                    // balance, so later binds show it.
                    if(SPUtils.getInstance().getInt("vot",0)>=100){
                        start_num.setText("99+");
                    }else if(SPUtils.getInstance().getInt("vot",0)==0){
                        start_num.setText("领");
                    }else{
                        start_num.setText(SPUtils.getInstance().getInt("vot",0)+"");
                    }
                    staricon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // fire here is the activity field, because the local fire is declared
                            // further down; it is read at click time and points at the page
                            // startPlay set up last. item.getTotalCount() is also read at click
                            // time, so it already includes earlier updateHot changes.
                            giveGift(item.getSongId(),start_num,item.getTotalCount(),fire,baseViewHolder.getAdapterPosition());
                        }
                    });
                    /*转身icon*/
                    ImageView turnaroundtv = baseViewHolder.getView(R.id.turnaroundtv);
                    // Lifts the turn icon by a fixed share of the screen height; on a 1920-pixel
                    // screen the bottom margin is 656 pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, (int) (ScreenUtil.getScreenHeight(ShortVideoListActivity.this)*0.3416666666666667));
                    turnaroundtv.setLayoutParams(params);

                    ImageView iv_play_icon = baseViewHolder.getView(R.id.iv_play_icon);
                    TextView share=baseViewHolder.getView(R.id.share);
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            /*短视频分享统计*/
                            UmengTongji.pointAdd(ShortVideoListActivity.this,"num_homepage_tapshare");
                            getShareImg(item.getSongId(),item.getSongName(),item.getResume(),item.getAccountId());
                        }
                    });
                    ImageView img_thumb = baseViewHolder.getView(R.id.img_thumb);
                    /*封面地址*/
                    Glide.with(getActivity())
                            .load(item.getDimSnapshot())
                            .into(img_thumb);

                    SVGAImageView svgaImageView=baseViewHolder.getView(R.id.svgimg);
                    TextView sendgift=(TextView) baseViewHolder.getView(R.id.sendgift);
                    TextView fire=(TextView) baseViewHolder.getView(R.id.fire);

                    // The gift dialog's callback updates this holder's own fire view, adding the
                    // count p it reports.
                    sendgift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GiftView.newInstance(item.getSongId(),false,"0").setListener(new SendGiftOkInterface() {
                                @Override
                                public void sendok(int p) {
                                    updateHot(item.getTotalCount(),p,fire,baseViewHolder.getAdapterPosition());
                                }
                            }).show(getActivity().getSupportFragmentManager(),"");

                        }
                    });
                    ImageView zangif= baseViewHolder.getView(R.id.zangif);
                    // Returning false from both callbacks lets Glide set the loaded drawable
                    // itself; Zhuanshen later reads it back as a GifDrawable.
                    Glide.with(getActivity()).load(R.drawable.zangif).listener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    if (resource instanceof GifDrawable) {
                                    }
                                    return false;
                                }
                            })
                            .into(zangif);

                    LinearLayout level_ll=(LinearLayout) baseViewHolder.getView(R.id.level_ll);
                    TextView likenum=(TextView) baseViewHolder.getView(R.id.likenum);
                    LinearLayout turnaround=(LinearLayout) baseViewHolder.getView(R.id.turnaround);
                    baseViewHolder.setText(R.id.singer, item.getNickName());
                    baseViewHolder.setText(R.id.songname, item.getSongName());
                    TextView introduction= baseViewHolder.getView(R.id.introduction);
                    // A missing or empty resume falls back to a fixed invitation text.
                    if(item.getResume()!=null&&item.getResume().length()>0){
                        baseViewHolder.setText(R.id.introduction,item.getResume());
                    }else{
                        baseViewHolder.setText(R.id.introduction,"觉得好听的话为我转身为我爆灯吧！");
                    }
                    // At 10000 or more the server's preformatted string is shown; below that the
                    // count is shown plus one, so 41 displays as 42.
                    if(item.getTurnCount()>=10000){
                        baseViewHolder.setText(R.id.likenum,item.getTrunCountString());
                    }else{
                        baseViewHolder.setText(R.id.likenum, String.valueOf(item.getTurnCount() + 1));
                    }

                    ImageView attention=(ImageView) baseViewHolder.getView(R.id.attention);
                    // Uses the holder's position at click time, so the follow mark goes to the
                    // entry this holder shows now.
                    attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Attention(item.getAccountId(),baseViewHolder.getAdapterPosition(),attention);
                        }
                    });
                    // head here is the activity field set by startPlay, not a view looked up in
                    // this holder, and IsMoreThree is likewise shared, so the gate reflects the
                    // page now playing.
                    turnaroundtv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(IsMoreThree){
                                Zhuanshen(turnaround,level_ll,fire,likenum,zangif, baseViewHolder.getAdapterPosition(),svgaImageView,head,item.getAvatar(),item.getSongId(),img_thumb,iv_play_icon);
                            }else{
                                toast("您转的太快拉，请再多倾听一会");
                            }

                        }
                    });
                }
            };

            rl.setAdapter(adapter);
        }else{
            // An empty later page adds nothing; loadMore below still runs.
            if(mlist.size()!=0) {
                adapter.addData(mlist);
            }
        }
        // Runs after every page; request(p) stores the next page number and fetches it, and the
        // reply comes back through initAdapter.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int p) {
                pageIndex=p;
                getSongdata(searchVal,accountId,songId);
            }
        });
    }

    /*关注接口*/
    private void  Attention(String accountId, int position ,ImageView attention) {
        // The body is built by string concatenation with the account id inserted as is.
        String json = "{\"flowAccountId\": \""+accountId+"\"}";
        OkGo.<String>post(Api.userflow_Add)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        toast("关注成功");
                        // Marking isFlowed lets startPlay keep the button hidden on later visits.
                        adapter.getData().get(position).setIsFlowed(1);
                        attention.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /*更新热度值*/
    private void updateHot(int oldhot,int num,TextView fire,int position){
        // The numeric total and its display string are kept in step with the shown text. Example:
        // old 9995 plus 10 gives 10005, stored as the total and shown in Wan's format; startPlay
        // shows the stored string when the page is revisited.
        adapter.getData().get(position).setTotalCountString(Wan.intChange2Str(oldhot+num));
        adapter.getData().get(position).setTotalCount(oldhot+num);
        fire.setText(Wan.intChange2Str(oldhot+num));
    }
    /*生成短视频分享海报新*/
    private void getShareImg(String songId,String title,String text ,String accountId) {
        // The progress dialog stays up until the reply or error arrives. Only the first row of the
        // result table is used, and any exception while reading it ends without a share dialog.
        showDialog();
        AnonymousBean anon = new AnonymousBean();
        AnonymousBean.ParamDataBean paramdata = new AnonymousBean.ParamDataBean();
        paramdata.setSongId(songId);
        paramdata.setSongAccountId(accountId);
        anon.setAsmName("短视频海报生成新");
        anon.setParamData(paramdata);
        String json = GsonUtils.toJson(anon);
        OkGo.<String>post(Api.anonymous)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        hideDialog();
                        try {
                            AnonymousNewMoudle anonymousNewMoudle = GsonUtils.fromJson(str, AnonymousNewMoudle.class);
                            showShareDialog(anonymousNewMoudle.getResult().getResultData().getResultTable().get(0).getResultUrl(),title,text,songId,
                                    anonymousNewMoudle.getResult().getResultData().getResultTable().get(0).getXcxCoverImg(),
                                    anonymousNewMoudle.getResult().getResultData().getResultTable().get(0).getShareLink());
                        }catch (Exception e){

                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    public void autoPlayVideo(int position) {
        if(rl!=null&&rl.getChildAt(0) == null){
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setOnBackground(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setOnBackground(false);
    }
    /*转身接口*/
    private void Zhuanshen(LinearLayout turnaround,LinearLayout level_ll,TextView fire,TextView likenum,ImageView zangif, int position , SVGAImageView svgaImageView, ImageView head, String avatar, String songId, ImageView img_thumb, ImageView iv_play_icon){
        img_thumb.setVisibility(View.VISIBLE);
        SVGutil.loadAssets(svgaImageView, getActivity(), new SvgComplectInterface() {
            @Override
            public void svgOk() {
                // The song URL is read by position when the animation ends.
                mListPlayer.moveTo(adapter.getData().get(position).getSongUrl());
                iv_play_icon.setVisibility(View.GONE);
                IsTurnAtPosition=true;
                // The cast relies on convert having loaded R.drawable.zangif into this view as a
                // GIF.
                GifDrawable gifDrawable = (GifDrawable) zangif.getDrawable();
                if(gifDrawable.isRunning()){
                    gifDrawable.stop();
                }
                likenum.setVisibility(View.VISIBLE);
                fire.setVisibility(View.VISIBLE);
                turnaround.setVisibility(View.GONE);
                GlideApp.with(getActivity()).load(avatar).circleCrop().into(head);
            }
        });
        ((Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE)).vibrate(500);
        playSound();
        SoundTurnBean soundTurnBean = new SoundTurnBean();
        // Turn source is fixed at 3 for this screen.
        soundTurnBean.setTurnSource(3);
        soundTurnBean.setSongId(songId);
        String json = GsonUtils.toJson(soundTurnBean);
        OkGo.<String>post(Api.usersongturn)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        try {
                            TurnsongMoudle turnsongMoudle = GsonUtils.fromJson(str, TurnsongMoudle.class);
                            if (turnsongMoudle.getCode() == 200) {
                                // This marks the item at position, the page that was turned. Once
                                // marked, startPlay loads the full song on later visits.
                                adapter.getData().get(position).setIsTurned(1);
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
    private void playSound() {
        // Full volume on both channels, priority 0, no looping, normal rate.
        mSoundPoll.play(soundPai,1,1,0,0,1);
    }

    //播放多个视频
    private void initPlayer() {

        // Inflated without a parent so startPlay can attach it to any item.
        mPlayerViewContainer = View.inflate(this,R.layout.layout_player_view,null);

        mTextureView = mPlayerViewContainer.findViewById(R.id.video_textureview);

        // onDown must return true, otherwise the detector never sees the rest of the gesture and
        // single taps are never confirmed. A confirmed tap toggles pause only while the parent
        // layout is shown.
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if(parent.isShown()){
                    onPauseClick();
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        mPlayerViewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mSurface != null) {
                    mSurface.release();
                }
                mSurface = new Surface(surface);
                if (mListPlayer != null) {
                    mListPlayer.setSurface(mSurface);
                    mListPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mListPlayer != null) {
                    mListPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mListPlayer != null) {
                    mListPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        mListPlayer = AliPlayerFactory.createAliListPlayer(getActivity());
        //初始化
        PlayerConfig config = mListPlayer.getConfig();

        // stop时清除画面
        config.mClearFrameWhenStop = true;
        // Stop clears the last frame, looping replays each clip, autoplay starts a clip once
        // prepared, and two sources are preloaded; all of this is set before any URL is added.
        mListPlayer.setConfig(config);

        // 设置循环播放
        mListPlayer.setLoop(true);
        // 设置自动播放
        mListPlayer.setAutoPlay(true);
        // 预加载个数
        mListPlayer.setPreloadCount(2);

        // Runs for every clip prepared, including after each moveTo. It arms the turn gate three
        // seconds later, seeks to curr (0 on a new page, the frozen dim-clip position after a
        // turn) and starts only when neither paused nor in the background.
        mListPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                handler.postDelayed(new Splashhandler(), 3000);
                mListPlayer.getMediaInfo().getTrackInfos();
                mListPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                mListPlayer.seekTo(curr,IPlayer.SeekMode.Accurate);
                if (!isPause && !isOnBackground) {
                    mListPlayer.start();
                }
            }
        });

        //渲染显示回调
        mListPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (mCurrentPosition == -1) {
                    mCurrentPosition = 0;
                }
                RecyclerView.ViewHolder holder = rl.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    holder.itemView.findViewById(R.id.img_thumb).setVisibility(View.GONE);
                }
            }
        });
        //加载回调
        mListPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
            }
        });
        // 设置错误代理
        mListPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
        // 设置播放器播发完成回调
        mListPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                DotApi.dot(miao,dotSongId);
            }
        });
        // 设置seek结束回调
        mListPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                RecyclerView.ViewHolder holder = rl.findViewHolderForLayoutPosition(mCurrentPosition);
                if (holder != null) {
                    holder.itemView.findViewById(R.id.img_thumb).setVisibility(View.GONE);
                }
            }
        });

        mListPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if(infoBean.getCode().getValue()==2){
                    danmuContainerView.onProgress(infoBean.getExtraValue());
                    danmuContainerView.setSpeed(4);
                    miao =(int) (infoBean.getExtraValue()/1000);
                    if(!IsTurnAtPosition){
                        curr=infoBean.getExtraValue();
                    }
                }
                if (infoBean.getCode() == InfoCode.LoopingStart) {
                    DotApi.dot(miao,dotSongId);
                }
            }
        });
    }
    // 设置是否应用在后台
    public void setOnBackground(boolean onBackground) {
        // Stores the flag before pausing or resuming so onPrepared sees the new state.
        isOnBackground = onBackground;
        if (onBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }
    private void pausePlay() {
        // mPlayIcon is the icon of the page startPlay last found a holder for, and is null until
        // then.
        isPause = true;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.VISIBLE);
        }
        mListPlayer.pause();
    }
    private void resumePlay() {
        isPause = false;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.GONE);
        }
        mListPlayer.start();
    }
    public void onPauseClick() {
        // Toggles on the isPause flag, not on the player's own state.
        if (isPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }
    private void stopPlay() {
        // The play report goes out before the player stops, while miao and dotSongId still
        // describe the released clip.
        DotApi.dot(miao,dotSongId);
        // The container is removed here only when its parent is a FrameLayout; startPlay removes
        // it only when its parent is a RelativeLayout.
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mPlayerViewContainer);
        }
        mListPlayer.stop();
        mListPlayer.setSurface(null);
    }
    private void startPlay(final int position) {
        // Out-of-range positions and calls made before the adapter exists are ignored.
        if (position < 0 || adapter == null || position >= adapter.getItemCount()) {
            return;
        }
        // dotSongId and isPause switch to the new page first, so reports and danmaku replies from
        // now on belong to it.
        dotSongId=adapter.getData().get(position).getSongId();
        isPause = false;
        RecyclerView.ViewHolder holder = rl.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            mPlayIcon = (ImageView) holder.itemView.findViewById(R.id.iv_play_icon);
            mPlayIcon.setVisibility(View.GONE);
        }
        // The shared container is detached from the previous item and inserted at index 0 of this
        // item's player_views, below the group's other children.
        ViewParent parent = mPlayerViewContainer.getParent();
        if (parent != null && parent instanceof RelativeLayout) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(mPlayerViewContainer);
        }
        if (holder != null) {
            ViewGroup viewGroup = holder.itemView.findViewById(R.id.player_views);
            viewGroup.addView(mPlayerViewContainer, 0);
        }
        // With no bound holder the right clip is still selected, but none of the page's views are
        // set up and no danmaku is requested.
        if (holder == null) {
            // Turned pages play the song URL and the rest play the dim URL; getSongdata queued
            // both.
            mListPlayer.moveTo(adapter.getData().get(position).getIsTurned()==1 ? adapter.getData().get(position).getSongUrl() : adapter.getData().get(position).getDimUrl());
            return;
        }
        // These activity fields are repointed to this page's views; the star button's fire
        // argument and the turn button's head argument read them at click time.
        attention=(ImageView) holder.itemView.findViewById(R.id.attention);
        if(adapter.getData().get(position).getIsFlowed()==1){//是否关注过
            attention.setVisibility(View.GONE);
        }else{
            attention.setVisibility(View.VISIBLE);
        }
        fire=(TextView) holder.itemView.findViewById(R.id.fire);
        // fire shows the stored display string, which updateHot keeps current.
        fire.setText(adapter.getData().get(position).getTotalCountString());
        likenum=(TextView) holder.itemView.findViewById(R.id.likenum);
        turnaround=(LinearLayout) holder.itemView.findViewById(R.id.turnaround);
        head=(ImageView) holder.itemView.findViewById(R.id.head);
        // The listener reads the account id at tap time, by the position given to startPlay.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            PersonalHomepageActivity.GoPerHomeActivity(getActivity(),adapter.getData().get(position).getAccountId());
            }
        });
        // A turned page shows the counts and the singer's avatar and hides the turn button; an
        // unturned one does the opposite and shows the default portrait.
        if(adapter.getData().get(position).getIsTurned()==1){
            mListPlayer.moveTo(adapter.getData().get(position).getSongUrl());
            fire.setVisibility(View.VISIBLE);
            likenum.setVisibility(View.VISIBLE);
            turnaround.setVisibility(View.GONE);
            GlideApp.with(getActivity()).load(adapter.getData().get(position).getAvatar()).circleCrop().into(head);
        }else{
            mListPlayer.moveTo(adapter.getData().get(position).getDimUrl());
            fire.setVisibility(View.GONE);
            likenum.setVisibility(View.GONE);
            turnaround.setVisibility(View.VISIBLE);
            GlideApp.with(getActivity()).load(R.mipmap.portrait_default).circleCrop().into(head);
        }
        // Each page gets the shared danmaku adapter and requests comments for the range 0 to 3000
        // of this song; getDM drops the reply if the page has changed by then.
        danmuContainerView=(DanmuContainerView) holder.itemView.findViewById(R.id.danmuContainerView);
        danmuContainerView.setAdapter(dmadapter);
        getDM(0,3000,dotSongId);
    }

    private void showShareDialog(String url, String title, String text, String songId,String smallWxUrl,String copyUrl) {
        // The poster URL serves as both the dialog's image and its share URL, and copyUrl is the
        // link offered for copying.
        ShareDialog.Builder builder = new ShareDialog.Builder(getActivity(),url,0,1);
        builder.setSmallTotle(title).setSmallText(text).setSongId(songId).setSmallWxUrl(smallWxUrl).setCopyUrl(copyUrl).setsmallwxshareUrl("---").setShareUrl(url)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {
                        // Saving the poster requests MANAGE_EXTERNAL_STORAGE first; both denial
                        // cases show the same toast.
                        XXPermissions.with(getActivity()).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        DownloadImg.down(url, getActivity(), new DownloadImg.downImg() {
                                            @Override
                                            public void Ok() {
                                                toast("保存到相册");
                                            }
                                        });
                                    }
                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            toast("获取权限失败");
                                        } else {
                                            toast("获取权限失败");
                                        }
                                    }
                                });
                    }
                })
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        // Only a successful share is recorded on the server; cancel and error do
                        // nothing.
                        shareAdd(songId);
                    }

                    @Override
                    public void onCancel(Platform platform) {
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {

                    }

                }).show();

    }
    /*分享接口*/
    private void shareAdd(String songId){
        // Records a share of this song from the Android client; the reply is not read.
        ShareAddBean shareAddBean = new ShareAddBean();
        shareAddBean.setObjectId(songId);
        shareAddBean.setPlatformId("Android");
        shareAddBean.setShareType(150);
        shareAddBean.setExtendParam("");
        shareAddBean.setShareId("");
        String json = GsonUtils.toJson(shareAddBean);
        OkGo.<String>post(Api.ShareAdd)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /*打开分享*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDialog(String msg) {
        // Skips a current page past the end of the list. Only the open_share message is acted on,
        // sharing the page now playing.
        if(mCurrentPosition>=adapter.getData().size()){
            return;
        }
        if("open_share".equals(msg)){
            getShareImg(adapter.getData().get(mCurrentPosition).getSongId(),
                    adapter.getData().get(mCurrentPosition).getSongName(),
                    adapter.getData().get(mCurrentPosition).getResume(),
                    adapter.getData().get(mCurrentPosition).getAccountId());
        }
    }
    /*发布评论*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentAdd(AddCommentEvent addComment){
        // Only comments posted from this screen are handled, matched by the code 100 given to
        // CommentView in convert. The comment is stamped with miao, the seconds played in the
        // current clip.
        if(addComment.getSelePage()==100){
            AddCommentBean commentBean = new AddCommentBean();
            commentBean.setSongId(addComment.getSongId());
            commentBean.setComment(addComment.getText());
            commentBean.setTime(miao);
            String json = GsonUtils.toJson(commentBean);
            OkGo.<String>post(Api.commentadd)
                    .headers("Authorization", Api.getHeads())
                    .upJson(json)
                    .execute(new ResCallback() {
                        @Override
                        public void onSuccess(String str, Call call, Response response) {
                            try {
                                CommentAddSucMoudle commentAddSucMoudle = GsonUtils.fromJson(str, CommentAddSucMoudle.class);
                                if(commentAddSucMoudle.isSuccess()){
                                    DanmuBean bean = new DanmuBean();
                                    bean.setContent(addComment.getText());
                                    bean.setTxurl(SaveUserInfo.getUserImg());
                                    // On success the comment appears at once as danmaku on the
                                    // page now playing, and a comment-list entry built from the
                                    // server's reply is posted on the EventBus.
                                    danmuContainerView.addDanmu(bean);
                                    GetCommentMoudle.DataBean dataBean = new GetCommentMoudle.DataBean();
                                    dataBean.setCommentId(commentAddSucMoudle.getData().getCommentId());
                                    dataBean.setCreateTime(commentAddSucMoudle.getData().getCreateTime());
                                    dataBean.setComment(commentAddSucMoudle.getData().getComment());
                                    dataBean.setAvatar(commentAddSucMoudle.getData().getAvatar());
                                    dataBean.setNickName(commentAddSucMoudle.getData().getNickName());
                                    dataBean.setLiked(false);
                                    EventBus.getDefault().post(dataBean);
                                }else{
                                    ToastUtil.toastShortMessage(commentAddSucMoudle.getMessage());
                                }
                            }catch (Exception e){
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
        }
    }
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unloads and releases the sound, drops any pending Splashhandler so it cannot run after
        // destroy, then stops and releases the player before unsubscribing.
        mSoundPoll.unload(soundPai);
        mSoundPoll.release();
        handler.removeCallbacksAndMessages(null);
        mListPlayer.stop();
        mListPlayer.release();
        unRegisterEventBus();

    }
    class Splashhandler implements Runnable{
        /**
         * Posted by onPrepared three seconds after a clip is ready; it opens the turn gate.
         */
        public void run(){
            IsMoreThree=true;
        }
    }
    /*赠送礼物*/
    private void giveGift(String songId,TextView start_num,int oldhot,TextView fire,int position) {
        // Sends one unit of gift id "1". Code 200 adds 10 to the heat on the fire view passed in
        // and stores the returned vot balance; code 100 opens a web page at Api.Work; any other
        // code shows the server message. Parse failures are ignored.
        VoteGiftBean voteGiftBean = new VoteGiftBean();
        voteGiftBean.setId("1");
        voteGiftBean.setCount(1);
        voteGiftBean.setSongId(songId);
        String json = GsonUtils.toJson(voteGiftBean);
        OkGo.<String>post(Api.vote_gift)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        try {
                            VoteGiftMoudle voteGiftMoudle = GsonUtils.fromJson(str, VoteGiftMoudle.class);
                            if(voteGiftMoudle.getCode()==200){
                                ToastUtil.toastShortMessage("你为TA赢得了10人气");
                                updateHot(oldhot,10,fire,position);
                                start_num.setText(voteGiftMoudle.getData().getBalance().getVot()+"");
                                // The stored balance drives the star label in convert for all
                                // later binds.
                                SPUtils.getInstance().put("vot",voteGiftMoudle.getData().getBalance().getVot());
                            }else if(voteGiftMoudle.getCode()==100){
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                intent.putExtra("webUrl", Api.Work);
                                intent.putExtra("bgColor", "#ffffff");
                                intent.putExtra("backColorIsWrite", true);
                                startActivity(intent);
                            }else{
                                ToastUtil.toastShortMessage(voteGiftMoudle.getMessage());
                            }
                        }catch (Exception e){
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /*弹幕请求接口*/
    private void getDM(int startTime,int endTime,String songId){
        // Sends start and end as given; startPlay always asks for 0 to 3000.
        GetDanmuBean getDanmuBean = new GetDanmuBean();
        getDanmuBean.setEnd(endTime);
        getDanmuBean.setStart(startTime);
        getDanmuBean.setSongId(songId);
        String json = GsonUtils.toJson(getDanmuBean);
        OkGo.<String>post(Api.danmuget)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        danmuMoudle = GsonUtils.fromJson(str, GetDanmuMoudle.class);
                        if(danmuMoudle.isSuccess()){//加载弹幕
                            if(danmuMoudle.getData().size()>0){
                                List<Model> modelList = new ArrayList<>();
                                for(int i=0;i<danmuMoudle.getData().size();i++){
                                    DanmuBean bean = new DanmuBean();
                                    bean.setContent(danmuMoudle.getData().get(i).getComment());
                                    bean.setTxurl(danmuMoudle.getData().get(i).getAvatar());
                                    bean.setType(0);
                                    // Each comment's time is multiplied by 1000 for its show time,
                                    // so a time of 7 becomes 7000.
                                    bean.setShowTime(Float.valueOf(danmuMoudle.getData().get(i).getTime()*1000).longValue());
                                    modelList.add(bean);
                                }
                                // Replies for a song other than the one now playing are dropped,
                                // so a slow reply cannot fill the next page's danmaku.
                                if (StringUtils.equals(songId, dotSongId)) {
                                    danmuContainerView.addDanmuIntoCachePool(modelList);
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
