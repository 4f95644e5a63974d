/*
 * Shows one account's activity posts as a paged list that can be filtered by post type, with a row
 * layout and tap action chosen per post type. initView reads the account id, attaches a layout
 * manager, creates the LoadMoreUtils helper and asks for page 1. getData posts a JSON query with
 * the account, the type filter, the page and a page size of 10. Its callback drops any reply whose
 * filter or page no longer matches the current state, then stores the page in mlist and calls
 * initAdapter. initAdapter builds a fresh adapter for page 1 or appends later pages, then re-arms
 * load-more, whose callback sets pageIndex and calls getData again.
 */
package com.hjq.singchina.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.ArtTeacherDtListMoudle;
import com.hjq.singchina.http.model.DongtaiBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.activity.TeacherOrArtActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.adapter.NineAdapter;
import com.hjq.singchina.ui.dialog.JumpOtherAppBottomDialog;
import com.hjq.singchina.widget.ListTypePopup;
import com.lxj.xpopup.XPopup;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Filterable activity feed of a single account, hosted by TeacherOrArtActivity. The filter code
 * ActType, the page number pageIndex, the last page mlist, the adapter and the paging helper are
 * shared between the popup, the network callback and the adapter builder.
 */
public class ArtTeacherDongtaiFragment extends MyFragment<TeacherOrArtActivity> {

    //列表
    @BindView(R.id.rl)
    RecyclerView recyclerView;
    /**
     * Opens the type filter anchored under the select label. Each position writes a request code
     * into ActType, restarts paging at page 1 with a new helper, fetches, then shows the chosen
     * label in both select and typesm. For example, position 2 sets ActType to "2", pageIndex to 1
     * and both labels to 歌曲.
     */
    @OnClick(R.id.select)
    public void onClick(){
        new ListTypePopup.Builder(getActivity())
                .setListener(new ListTypePopup.seleinterface() {
                    @Override
                    public void selectItem(int position) {
                        // Positions outside 0 to 7 match no case, so the filter, the labels and
                        // the list stay unchanged.
                        switch (position){
                            case 0:
                                // "-1" is also the initial value of ActType, so choosing this
                                // entry brings back the unfiltered query that initView sent.
                                ActType = "-1";
                                pageIndex = 1;
                                // A new LoadMoreUtils built from page 1 replaces the old one, so
                                // the next loadMore call in initAdapter runs against this
                                // instance.
                                utils = new LoadMoreUtils(pageIndex);
                                // The request is sent before the labels change. That is harmless
                                // because the reply arrives asynchronously, and the callback
                                // compares the filter it captured, now the new ActType, with the
                                // current one.
                                getData();
                                select.setText("全部");
                                typesm.setText("全部");
                                break;
                            case 1:
                                ActType = "10";
                                pageIndex = 1;
                                utils = new LoadMoreUtils(pageIndex);
                                getData();
                                select.setText("微博");
                                typesm.setText("微博");
                                break;
                            case 2:
                                ActType = "2";
                                pageIndex = 1;
                                utils = new LoadMoreUtils(pageIndex);
                                getData();
                                select.setText("歌曲");
                                typesm.setText("歌曲");
                                break;
                            case 3:
                                ActType = "3";
                                pageIndex = 1;
                                utils = new LoadMoreUtils(pageIndex);
                                getData();
                                select.setText("视频");
                                typesm.setText("视频");
                                break;
                            case 4:
                                ActType = "100";
                                pageIndex = 1;
                                utils = new LoadMoreUtils(pageIndex);
                                getData();
                                select.setText("文章");
                                typesm.setText("文章");
                                break;
                            case 5:
                                ActType = "110";
                                pageIndex = 1;
                                utils = new LoadMoreUtils(pageIndex);
                                getData();
                                select.setText("抖音");
                                typesm.setText("抖音");
                                break;
                            case 6:
                                ActType = "120";
                                pageIndex = 1;
                                utils = new LoadMoreUtils(pageIndex);
                                getData();
                                select.setText("节目");
                                typesm.setText("节目");
                                break;
                            case 7:
                                ActType = "130";
                                pageIndex = 1;
                                utils = new LoadMoreUtils(pageIndex);
                                getData();
                                select.setText("快手");
                                typesm.setText("快手");
                                break;
                        }
                    }
                }).showAsDropDown(select);
    }
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.typesm)
    TextView typesm;
    /**
     * Paging helper. It is recreated at page 1 whenever the filter changes, and initAdapter passes
     * it the adapter and list after each reply.
     */
    private LoadMoreUtils utils;
    /**
     * The account id travels in the argument bundle under the key "accountId". initView reads it
     * back under that key, so fragments created without this factory have no arguments to read.
     */
    public static ArtTeacherDongtaiFragment newInstance(String accountId) {
        ArtTeacherDongtaiFragment fragment=new ArtTeacherDongtaiFragment();
        Bundle bundle=new Bundle();
        bundle.putString("accountId",accountId);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Holds only the items of the most recent reply. Each successful response replaces it instead
     * of accumulating pages.
     */
    private List<ArtTeacherDtListMoudle.ResultBean.ResultDataBean.A3Bean> mlist=new ArrayList<>();
    private String accountId;
    /**
     * Filter code sent as actType. It starts at "-1", the same code as the popup's first entry.
     */
    private String ActType="-1";
    /**
     * One-based page number. A value of 1 makes initAdapter build a new adapter; any other value
     * appends to the existing one.
     */
    private int pageIndex=1;
    /**
     * Created only when page 1 arrives. Later pages call addData on it, so page 1 must have been
     * bound first.
     */
    private MyQuickAdapter<ArtTeacherDtListMoudle.ResultBean.ResultDataBean.A3Bean> adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artteacherdt;
    }

    /**
     * The layout manager is set before any adapter can be attached, and accountId is read before
     * getData because the request body carries it. getArguments() is null unless the fragment came
     * from newInstance.
     */
    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        utils=new LoadMoreUtils(pageIndex);
        accountId=getArguments().getString("accountId");
        getData();
    }
    /**
     * Builds the request body: a DongtaiBean named "PersonActs" whose paramData holds the account,
     * the type filter, the current page and a fixed page size of 10. It is serialised with Gson
     * and posted with the Authorization header from Api.getHeads().
     */
    private void getData(){
        DongtaiBean bean=new DongtaiBean();
        DongtaiBean.paramData paramData=new DongtaiBean.paramData();
        paramData.setAccId(accountId);
        paramData.setActType(ActType);
        paramData.setPage(pageIndex);
        paramData.setPageSize(10);
        bean.setParamData(paramData);
        bean.setAsmName("PersonActs");
        String json= GsonUtils.toJson(bean);
        // The filter and page are copied into finals at send time, so the callback can detect that
        // the user changed either one while this request was in flight.
        final String reqType=ActType;
        final int reqPage=pageIndex;
        // The body goes out as raw JSON through upJson, and the reply string is parsed in
        // onSuccess.
        OkGo.post(Api.startLive).headers("Authorization",Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Discards stale replies. If a page 2 request sent with ActType "-1" returns after
                // the user picked 歌曲, the current state is "2" and page 1, so "-1" differs and the
                // old page is not shown.
                if (!reqType.equals(ActType)||reqPage!=pageIndex){
                    return;
                }
                ArtTeacherDtListMoudle moudle=GsonUtils.fromJson(s,ArtTeacherDtListMoudle.class);
                // Takes the A3 list nested under result and resultData as this page's items,
                // replacing the previous page.
                mlist=moudle.getResult().getResultData().getA3();
                initAdapter();
            }

            // Only the base callback runs on failure. The list stays as it was and no retry is
            // scheduled here.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    /**
     * Binds the page held in mlist. Page 1 builds the adapter, its row binder and the empty view;
     * later pages append. Both paths then re-register the load-more callback.
     */
    private void initAdapter(){
        // A new adapter on page 1 discards any rows of an earlier filter, so switching type shows
        // only the new results.
        if (pageIndex==1){
            // Each row is bound from one A3Bean. The integer item.getActType() selects the tap
            // target, the platform icon, the caption, the forwarded block and the media layout.
            adapter=new MyQuickAdapter<ArtTeacherDtListMoudle.ResultBean.ResultDataBean.A3Bean>(R.layout.dongtai_item,mlist) {
                @Override
                protected void convert(BaseViewHolder helper, ArtTeacherDtListMoudle.ResultBean.ResultDataBean.A3Bean item) {
                    super.convert(helper, item);
                    // The row tap is routed by the item's own type code. Codes without a case do
                    // nothing when tapped.
                    RelativeLayout rl=helper.getView(R.id.parent);
                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (item.getActType()){
                                // Weibo posts open a bottom dialog given a web detail URL and an
                                // app scheme link, both built from tweetExtId.
                                case 10:
                                    //微博
                                    new XPopup.Builder(getActivity())
                                            .asCustom(new JumpOtherAppBottomDialog(getActivity(),"https://m.weibo.cn/detail/"+item.getTweetExtId(),
                                                    "sinaweibo://detail?mblogid="+item.getTweetExtId()))
                                            .show();
                                    break;
                                // Articles open WebActivity with webUrl set to Api.textdetail
                                // followed by tweetExtId.
                                case 100:
                                    //跳文章
                                    Intent intent=new Intent(getActivity(), WebActivity.class);
                                    intent.putExtra("webUrl",Api.textdetail+item.getTweetExtId());
                                    getActivity().startActivity(intent);
                                    break;
                                // Songs pass tweetExtId to the music player.
                                case 2:
                                    //跳歌曲
                                    MusicPlayerActivity.GoMusicPlayerActivity(getActivity(),item.getTweetExtId());
                                    break;
                                // Type 1 plays the item's videoUrl full screen, not tweetExtId.
                                case 1://视频
                                    FullVideoActivity.gotoFullVideoAct(getActivity(), item.getVideoUrl());
                                    break;
                                // Programme items hand tweetExtId to Wan.showAllScreenWeb.
                                case 120:
                                    //电视节目
                                    Wan.showAllScreenWeb(getActivity(),item.getTweetExtId());
                                    break;
                                // Douyin items give the dialog the same web video URL in both
                                // slots.
                                case 110:
                                    //抖音 点击了 直接弹窗选择是否跳出此APP打开
                                    new XPopup.Builder(getActivity())
                                            .asCustom(new JumpOtherAppBottomDialog(getActivity(),"https://www.douyin.com/video/"+item.getTweetExtId(),
                                                    "https://www.douyin.com/video/"+item.getTweetExtId()))
                                            .show();
                                    break;
                                // Short videos open the list screen with tweetExtId passed under
                                // the extra name "songId".
                                case 0:
                                    //短视频
                                    Intent intent1=new Intent(getActivity(), ShortVideoListActivity.class);
                                    intent1.putExtra("songId",item.getTweetExtId());
                                    getActivity().startActivity(intent1);
                                    break;
                                // Kuaishou items pass tweetExtId unchanged as both dialog
                                // arguments, so the id field must already be a usable link.
                                case 130:
                                    //快手
                                    new XPopup.Builder(getActivity())
                                            .asCustom(new JumpOtherAppBottomDialog(getActivity(),item.getTweetExtId(),
                                                    item.getTweetExtId()))
                                            .show();
                                    break;
                            }
                        }
                    });
                    // The avatar is loaded with a circle crop into the tx view.
                    ImageView im=helper.getView(R.id.tx);
                    Glide.with(getActivity()).load(item.getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(im);
                    helper.setText(R.id.nickname,item.getNickname());
                    ImageView tag1=helper.getView(R.id.tag1);
                    ImageView tag2=helper.getView(R.id.tag2);
                    ImageView tag3=helper.getView(R.id.tag3);
                    // One to three badges fill tag1, tag2 and tag3 in order. Unused slots are set
                    // GONE explicitly because rows are recycled and could still hold an earlier
                    // row's badges.
                    if (item.getBadges().size()>0){
                        switch (item.getBadges().size()){
                            case 1:
                                tag1.setVisibility(View.VISIBLE);
                                tag2.setVisibility(View.GONE);
                                tag3.setVisibility(View.GONE);
                                Glide.with(getActivity()).load(item.getBadges().get(0).getImgUrl()).into(tag1);
                                break;
                            case 2:
                                tag1.setVisibility(View.VISIBLE);
                                tag2.setVisibility(View.VISIBLE);
                                tag3.setVisibility(View.GONE);
                                Glide.with(getActivity()).load(item.getBadges().get(0).getImgUrl()).into(tag1);
                                Glide.with(getActivity()).load(item.getBadges().get(1).getImgUrl()).into(tag2);
                                break;
                            case 3:
                                tag1.setVisibility(View.VISIBLE);
                                tag2.setVisibility(View.VISIBLE);
                                tag3.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(item.getBadges().get(0).getImgUrl()).into(tag1);
                                Glide.with(getActivity()).load(item.getBadges().get(1).getImgUrl()).into(tag2);
                                Glide.with(getActivity()).load(item.getBadges().get(2).getImgUrl()).into(tag3);
                                break;
                        }
                    }else {
                        tag1.setVisibility(View.GONE);
                        tag2.setVisibility(View.GONE);
                        tag3.setVisibility(View.GONE);
                    }
                    // The platform icon is shown only for codes 10, 110 and 130, and is hidden for
                    // every other type.
                    ImageView pticon=helper.getView(R.id.pticon);
                    if (item.getActType()==10){
                        pticon.setVisibility(View.VISIBLE);
                        pticon.setImageResource(R.mipmap.wb_smallicon);
                    }else if (item.getActType()==110){
                        pticon.setVisibility(View.VISIBLE);
                        pticon.setImageResource(R.mipmap.dy_icon);
                    }else if (item.getActType()==130){
                        pticon.setVisibility(View.VISIBLE);
                        pticon.setImageResource(R.mipmap.ks_list);
                    }else {
                        pticon.setVisibility(View.GONE);
                    }
                    // Caption suffix chosen by type. A code not listed leaves it empty, so the
                    // time line shows only the date text.
                    String txt="";
                    switch (item.getActType()){
                        case 10://微博
                            txt="发布了微博";
                            break;
                        case 1://视频
                            txt="发布了视频";
                            break;
                        case 100://文章
                            txt="发布了文章";
                            break;
                        case 110:
                            txt="发布了抖音";
                            break;
                        case 2:
                            txt="发布了歌曲";
                            //歌曲
                            break;
                        case 0:
                            //短视频
                            txt="发布了短视频";
                            break;
                        case 120:
                            //电视节目
                            txt="发布了动态";
                            break;
                        case 130:
                            //快手
                            txt="发布了快手";
                            break;
                    }
                    // When Wan.getNewChatTime on the parsed createTime2 millis returns "00:00",
                    // the row shows 今天 plus the caption. Otherwise Wan.getDaysAgo's text for
                    // createTime2 comes before the caption.
                    if (Wan.getNewChatTime(TimeUtils.string2Millis(item.getCreateTime2())).equals("00:00")){
                        helper.setText(R.id.time,"今天"+txt);
                    }else {
                        helper.setText(R.id.time,Wan.getDaysAgo(item.getCreateTime2(),true)+txt);
                    }
                    helper.setText(R.id.content,item.getPText());
                    TextView forwardText=helper.getView(R.id.wbzftext);
                    LinearLayout ll=helper.getView(R.id.wbzfbg);
                    // This sets the forwarded block's default background: transparent when there
                    // is neither forwarded text nor a forwarded image, dark otherwise. The type
                    // branches below may override it.
                    if (StringUtils.isEmpty(item.getRtPText())&&StringUtils.isEmpty(item.getRtImgUrl())){
                        ll.setBackgroundColor(Color.parseColor("#00000000"));
                    }else {
                        ll.setBackgroundColor(Color.parseColor("#262525"));
                    }
                    // Forwarded images come from the rtPics list when it is non-empty. Otherwise
                    // they fall back to a single entry built from rtImgUrl, if that is set.
                    ArrayList<ImageInfo> rtImageInfo=new ArrayList<>();
                    if (item.getRtPics()!=null&&item.getRtPics().size()!=0){
                        for (int i=0;i<item.getRtPics().size();i++){
                            ImageInfo imInfo=new ImageInfo();
                            imInfo.setThumbnailUrl(item.getRtPics().get(i).getImgUrl());
                            imInfo.setBigImageUrl(item.getRtPics().get(i).getImgUrl());
                            rtImageInfo.add(imInfo);
                        }
                    }else {
                        if (!StringUtils.isEmpty(item.getRtImgUrl())){
                            ImageInfo imInfo=new ImageInfo();
                            imInfo.setThumbnailUrl(item.getRtImgUrl());
                            imInfo.setBigImageUrl(item.getRtImgUrl());
                            rtImageInfo.add(imInfo);
                        }
                    }
                    // For Weibo the forwarded block appears only if some forwarded text, image or
                    // video exists, and it is labelled 转发微博. Types 120, 110 and 130 always show it
                    // with their own label; every other type hides it.
                    if (item.getActType()==10){
                        if (StringUtils.isEmpty(item.getRtPText())&&rtImageInfo.size()<=0&&StringUtils.isEmpty(item.getRtImgUrl())&&StringUtils.isEmpty(item.getRtVideoUrl())){
                            ll.setVisibility(View.GONE);
                        }else {
                            ll.setVisibility(View.VISIBLE);
                            forwardText.setText("转发微博");
                            ll.setBackgroundColor(Color.parseColor("#262525"));
                        }
                    }else if (item.getActType()==120){
                        ll.setVisibility(View.VISIBLE);
                        forwardText.setText("回看节目视频");
                        ll.setBackgroundColor(Color.parseColor("#262525"));
                    }else if (item.getActType()==110){
                        ll.setVisibility(View.VISIBLE);
                        forwardText.setText("查看抖音内容");
                        ll.setBackgroundColor(Color.parseColor("#262525"));
                    }else if (item.getActType()==130){
                        ll.setVisibility(View.VISIBLE);
                        forwardText.setText("查看快手内容");
                        ll.setBackgroundColor(Color.parseColor("#262525"));
                    }
                    else {
                        ll.setVisibility(View.GONE);
                    }
                    // The media grid gets either one video cover or the post's images. Both icon
                    // views are set on every bind so that recycled rows lose stale icons.
                    NineGridView imglist=helper.getView(R.id.ry_imglist);
                    ImageView video_bofang=helper.getView(R.id.short_video);
                    ImageView long_video=helper.getView(R.id.long_video);
                    ArrayList<ImageInfo> imageInfo=new ArrayList<>();
                    // A video URL makes the entry a cover image with "#" appended to the URL. For
                    // example, "a.jpg" becomes "a.jpg#", and the NineAdapter call below tests for
                    // that marker.
                    if (!StringUtils.isEmpty(item.getVideoUrl())){
                        ImageInfo info=new ImageInfo();
                        info.setBigImageUrl(item.getImgUrl()+"#");
                        info.setThumbnailUrl(item.getImgUrl()+"#");
                        info.setVideo(true);
                        info.setResume(item.getPText());
                        imageInfo.add(info);
                        imglist.setIsVideo(true,item.getPText());
                        // Type 1 shows the long-video badge. Any other type that carries a
                        // videoUrl shows the short-video badge instead.
                        if (item.getActType()==1){
                            long_video.setVisibility(View.VISIBLE);
                            video_bofang.setVisibility(View.GONE);
                        }else {
                            video_bofang.setVisibility(View.VISIBLE);
                            long_video.setVisibility(View.GONE);
                        }
                    }else {
                        video_bofang.setVisibility(View.GONE);
                        long_video.setVisibility(View.GONE);
                        imglist.setIsVideo(false,item.getPText());
                        // Without a video, the images come from actPics when that list is
                        // non-empty, otherwise from the single imgUrl, if set.
                        if (item.getActPics()!=null&&item.getActPics().size()!=0){
                            for (int i=0;i<item.getActPics().size();i++){
                                ImageInfo info=new ImageInfo();
                                info.setBigImageUrl(item.getActPics().get(i).getImgUrl());
                                info.setThumbnailUrl(item.getActPics().get(i).getImgUrl());
                                info.setVideo(false);
                                info.setResume(item.getPText());
                                imageInfo.add(info);
                            }
                        }else {
                            if (!StringUtils.isEmpty(item.getImgUrl())){
                                ImageInfo info=new ImageInfo();
                                info.setBigImageUrl(item.getImgUrl());
                                info.setThumbnailUrl(item.getImgUrl());
                                info.setVideo(false);
                                info.setResume(item.getPText());
                                imageInfo.add(info);
                            }
                        }
                    }
                    // Single-image shape depends on type. Type 1 uses a ratio of 1.7 at screen
                    // width minus 30dp, 0 uses 0.75 at 230dp, 100 uses 2.36 at screen width minus
                    // 30dp, and 10 uses 1.0 at 112dp. Other types keep whatever the recycled grid
                    // last had. On a 1080 px wide screen at density 3, 30dp is 90 px, so the width
                    // is 990 px.
                    if (imageInfo.size()>0){
                        if (item.getActType()==1){
                            imglist.setSingleImageRatio(1.7f);
                            imglist.setSingleImageSize(ScreenUtils.getAppScreenWidth()-SizeUtils.dp2px(30));
                        }else if (item.getActType()==0){
                            imglist.setSingleImageRatio(0.75f);
                            imglist.setSingleImageSize(SizeUtils.dp2px(230));
                        }else if (item.getActType()==100){
                            imglist.setSingleImageRatio(2.36f);
                            imglist.setSingleImageSize(ScreenUtils.getAppScreenWidth()-SizeUtils.dp2px(30));
                        }else if (item.getActType()==10){
                            imglist.setSingleImageRatio(1.0f);
                            imglist.setSingleImageSize(SizeUtils.dp2px(112));
                        }
                        imglist.setVisibility(View.VISIBLE);
                        // The video flag for NineAdapter is true whenever the first thumbnail URL
                        // contains "#". The video branch above guarantees that by appending it.
                        imglist.setAdapter(new NineAdapter(getActivity(),imageInfo,imageInfo.get(0).thumbnailUrl.contains("#"), new NineAdapter.ClickVideo() {
                            @Override
                            public void VideoClick(int position) {
                                //跳详情视频
                                if (item.getActType()==1){
                                    FullVideoActivity.gotoFullVideoAct(getActivity(), item.getVideoUrl());
                                }else if (item.getActType()==0){
                                    //短视频
                                    Intent intent=new Intent(getActivity(), ShortVideoListActivity.class);
                                    intent.putExtra("songId",item.getTweetExtId());
                                    getActivity().startActivity(intent);
                                }
                            }
                        }));
                    }else {
                        imglist.setVisibility(View.GONE);
                    }

                }
            };
            // Attaching the new adapter replaces whatever list the previous filter had shown.
            recyclerView.setAdapter(adapter);
            //添加缺省页
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            ImageView imageView=view.findViewById(R.id.msglist_empty_icon);
            TextView textView=view.findViewById(R.id.empty_txt);
            imageView.setImageResource(R.mipmap.nozuopin);
            textView.setText("暂无数据");
            adapter.setEmptyView(view);
        }else {
            // A later page that comes back empty appends nothing. A non-empty page is added after
            // the existing rows.
            if (mlist.size()==0){
            }else {
                adapter.addData(mlist);
            }
        }
        // This runs after every accepted reply, page 1 included. When more is requested, the
        // callback stores the requested page in pageIndex before getData, so the stale check in
        // onSuccess compares against that page.
        utils.loadMore(adapter, recyclerView, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex=page;
                getData();
            }
        });
    }
    /**
     * Nothing is loaded here; the first request is sent from initView.
     */
    @Override
    protected void initData() {

    }
}
