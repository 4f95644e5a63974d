/*
 * Builds a scrolling course page. One POST asks the server for page zero, and the reply fills a
 * vertical list of selected courses. On that first page only, the reply also fills a header
 * holding a banner, two horizontal course strips, and search and see-all links. Each later page
 * comes through the same request with a new page index handed back by LoadMoreUtils and is
 * appended to the existing adapter instead of rebuilding it. The parsed reply is kept in a field
 * because the header builders read banners, courses and teaching courses from it after initAdapter
 * runs. Every tap on a course, banner or strip item opens the course detail screen by course type
 * id.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.FoundListBean;
import com.hjq.singchina.http.model.XinhaokeListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.CourseInfoActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.SearchHaokeActivity;
import com.hjq.singchina.ui.activity.StarTeachActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FoundHaokeFragment extends MyFragment<HomeActivity> {

    @BindView(R.id.artpeople_rl)
    RecyclerView artpeople_rl;
    /**
     * Set in onAttach from the host context and used for image transforms, header inflation,
     * layout managers and the banner indicator; it is null until the fragment is attached.
     */
    private Context activity;
    /**
     * Latest parsed reply; initHead and the three header builders read it, so it must be set
     * before initAdapter runs for page zero.
     */
    private XinhaokeListMoudle xinhaokeListMoudle;
    /**
     * Main list adapter, created once on page zero; later pages are added to it through addData.
     */
    private MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean>  adapter;
    Banner banner;
    private List<XinhaokeListMoudle.ResultBean.ResultDataBean.BannersBean> mBannerList = new ArrayList<>();
    RecyclerView zhuanji_rl;//精选专辑
    private MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.CoursesBean>  hotAdapter;//热门专辑
    private List<XinhaokeListMoudle.ResultBean.ResultDataBean.CoursesBean> hotList=new ArrayList<>();
    RecyclerView xsjc_rl;//星声教唱
    private MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.TeachCoursesBean>  songAdapter;//热门教唱
    /**
     * Filled by initSongRl with at most six teaching courses.
     */
    private List<XinhaokeListMoudle.ResultBean.ResultDataBean.TeachCoursesBean> songList=new ArrayList<>();

    TextView search_et;

    private LoadMoreUtils utils;
    /**
     * Starts at 0 and is replaced by the page number LoadMoreUtils passes to its request callback
     * before each further request.
     */
    private int pageIndex=0;
    /**
     * Holds only the most recent page's selected courses, because each reply replaces it before
     * initAdapter wraps or appends it.
     */
    private List<XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean> selectedCourseList=new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    public static FoundHaokeFragment newInstance() {
        return new FoundHaokeFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foundhaoke;
    }

    @Override
    protected void initView() {
        // Vertical list for the selected courses; the header strips get their own horizontal
        // managers later.
        artpeople_rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // LoadMoreUtils is seeded with the starting page before the first request is sent.
        utils=new LoadMoreUtils(pageIndex);
        initArtpeopleRl();
    }
    private void initArtpeopleRl() {

        FoundListBean foundListBean=new FoundListBean();
        // The star-student screen posts to the same Api.startLive endpoint with a different
        // asmName, so this name and the page fields are what set this request apart.
        foundListBean.setAsmName("新好课");
        FoundListBean.ParamDataBean dataBean=new FoundListBean.ParamDataBean();
        dataBean.setPage(pageIndex);
        // Ten items per page.
        dataBean.setPagesize(10);
        foundListBean.setParamData(dataBean);
        String json= GsonUtils.toJson(foundListBean);

        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                        try {
                            // A malformed reply or a missing result or resultData throws inside
                            // this block and is only logged, so the list stays as it was.
                            xinhaokeListMoudle = GsonUtils.fromJson(s, XinhaokeListMoudle.class);
                            selectedCourseList = xinhaokeListMoudle.getResult().getResultData().getSelectedCourse();
                            initAdapter();
                        }catch (Exception e){
                            Log.e("FoundHaokeFragment", "parse course list failed", e);
                        }
                    }
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // Network errors get only the base callback handling, and pageIndex keeps
                        // the value set by the load-more callback.
                        super.onError(call, response, e);
                    }
                });
    }
    private void initAdapter() {
        // Page zero builds the adapter and the header, while any other page only appends its
        // items.
        if(pageIndex==0){
            // The adapter is built over the selectedCourseList object current at this moment, and
            // later pages reach it through addData.
            adapter=new MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean>(R.layout.jingxuan_rl_item,selectedCourseList) {
                @Override
                protected void convert(BaseViewHolder helper,  XinhaokeListMoudle.ResultBean.ResultDataBean.SelectedCourseBean item) {
                    super.convert(helper, item);
                    RelativeLayout parent = helper.getView(R.id.parent);
                    parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toGoodKecheng(item.getCourseTypeId());
                        }
                    });
                    ImageView iv=helper.getView(R.id.fengmian);
                    RequestOptions options = new RequestOptions().transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL));
                    Glide.with(getActivity()).load(item.getPicture()).apply(options).into(iv);
                    helper.setText(R.id.text,item.getTypeName());
                    // Prices are divided by 100 before formatting, so a price of 1990 becomes 19.9
                    // and is then passed to Wan.setTwovalue.
                    helper.setText(R.id.xianjia,"￥"+ Wan.setTwovalue((double)item.getPrice()/100));
                    helper.setText(R.id.yuanjia,"￥"+Wan.setTwovalue((double)item.getOrgPrice()/100));
                    TextView zhi=helper.getView(R.id.yuanjia);
                    // The strike-through flag is OR-ed into the existing paint flags, so rebinding
                    // a recycled view keeps it set without clearing other flags.
                    zhi.getPaint().setFlags(zhi.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            };
            // The adapter must be assigned before initHead, which calls adapter.addHeaderView.
            artpeople_rl.setAdapter(adapter);
            initHead();
            // With this set, the header stays visible together with the empty view when the first
            // page has no selected courses.
            adapter.setHeaderAndEmpty(true);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(view);
        }else{
            // An empty later page adds nothing, and LoadMoreUtils still receives that empty list
            // below.
            if(selectedCourseList.size()!=0){
                adapter.addData(selectedCourseList);
            }
        }
        // Called after every page arrives; the callback stores the requested page number and
        // reissues the request, which loops back here on success.
        utils.loadMore(adapter, artpeople_rl,selectedCourseList ,new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex=page;
                initArtpeopleRl();
            }
        });
    }
    /**
     * Builds the header once for page zero. The two see-all links both open StarTeachActivity and
     * differ only in the type extra. The search box opens the search screen, and the banner and
     * both strips are filled from xinhaokeListMoudle.
     */
    private void initHead() {
        LayoutInflater Inflater = LayoutInflater.from(activity);
        View headerView = Inflater.inflate(R.layout.fragment_foundhaoke_head, null);
        TextView haogeall = headerView.findViewById(R.id.haogeall);
        haogeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),StarTeachActivity.class);
                intent.putExtra("type","专辑");
                startActivity(intent);
            }
        });
        TextView moresong = headerView.findViewById(R.id.moresong);
        moresong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),StarTeachActivity.class);
                intent.putExtra("type","星声教唱");
                startActivity(intent);
            }
        });
        search_et=headerView.findViewById(R.id.search_et);
        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchHaokeActivity.class));
            }
        });
        banner = headerView.findViewById(R.id.banner);
        initBanner();
        zhuanji_rl = headerView.findViewById(R.id.zhuanji_rl);
        initHotRl();
        xsjc_rl= headerView.findViewById(R.id.xsjc_rl);
        initSongRl();
        // Added last, after every header view is wired and its adapter set.
        adapter.addHeaderView(headerView);
    }

    private void initSongRl() {
        // When the reply is not successful or has no teaching courses, songList keeps its current
        // contents.
        if(xinhaokeListMoudle.isSuccess()){
            if(xinhaokeListMoudle.getResult().getResultData().getTeachCourses().size()>0){
                // Up to six items, the returned list itself becomes songList; beyond six, the
                // first six are copied into the existing list. For example, nine items give
                // indices 0 to 5.
                if(xinhaokeListMoudle.getResult().getResultData().getTeachCourses().size()<=6){
                    songList=xinhaokeListMoudle.getResult().getResultData().getTeachCourses();
                }else{
                    for (int i = 0; i <6; i++) {
                        songList.add(xinhaokeListMoudle.getResult().getResultData().getTeachCourses().get(i));
                    }
                }
            }
        }
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        xsjc_rl.setLayoutManager(manager);
        songAdapter=new MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.TeachCoursesBean>(R.layout.zhuanjirl_item,songList) {
            @Override
            protected void convert(BaseViewHolder helper, XinhaokeListMoudle.ResultBean.ResultDataBean.TeachCoursesBean item) {
                super.convert(helper, item);
                LinearLayout parent=helper.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toGoodKecheng(item.getCourseTypeId());
                    }
                });
                ImageView iv=helper.getView(R.id.userimg);
                RequestOptions options = new RequestOptions().transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(getActivity()).load(item.getPicture()).apply(options).into(iv);
                // Category goes in the name view and the type name in the text view, the same
                // layout the hot strip uses.
                helper.setText(R.id.name,item.getCategories());
                helper.setText(R.id.text,item.getTypeName());
            }
        };
        xsjc_rl.setAdapter(songAdapter);
    }

    private void initHotRl() {
        // Uses the returned courses list directly, with no size limit and no isSuccess check,
        // unlike the teaching strip.
        hotList=xinhaokeListMoudle.getResult().getResultData().getCourses();
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        zhuanji_rl.setLayoutManager(manager);
        // Nested scrolling is turned off so this horizontal list inside the header does not take
        // part in the outer list's nested scroll.
        zhuanji_rl.setNestedScrollingEnabled(false);
        hotAdapter=new MyQuickAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.CoursesBean>(R.layout.zhuanjirl_item,hotList) {
            @Override
            protected void convert(BaseViewHolder helper, XinhaokeListMoudle.ResultBean.ResultDataBean.CoursesBean item) {
                super.convert(helper, item);
                LinearLayout parent=helper.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toGoodKecheng(item.getCourseTypeId());
                    }
                });
                ImageView iv=helper.getView(R.id.userimg);
                RequestOptions options = new RequestOptions().transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL));
                Glide.with(getActivity()).load(item.getPicture()).apply(options).into(iv);
                helper.setText(R.id.name,item.getCategories());
                helper.setText(R.id.text,item.getTypeName());
            }
        };
        zhuanji_rl.setAdapter(hotAdapter);
    }

    /**
     *  设置轮播数据和点击事件
     */
    private void initBanner() {
        // The banner adapter wraps the returned banners list as given.
        mBannerList=xinhaokeListMoudle.getResult().getResultData().getBanners();
        banner
                .setAdapter(new BannerImageAdapter<XinhaokeListMoudle.ResultBean.ResultDataBean.BannersBean>(mBannerList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, XinhaokeListMoudle.ResultBean.ResultDataBean.BannersBean data,int position, int size) {
                        RequestOptions options = new RequestOptions().transform(new GlideRoundedCornersTransform(activity, 4, GlideRoundedCornersTransform.CornerType.ALL));
                        Glide.with(holder.itemView).load(data.getPic()).apply(options).into(holder.imageView);
                        // The listener is set on every bind, so a reused image view always opens
                        // the course of the banner it currently shows.
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toGoodKecheng(data.getCourseTypeId());
                            }
                        });
                    }
                })
                .setIndicator(new CircleIndicator(activity));
    }

    /**
     *  跳转到课程详情页
     */
    private void toGoodKecheng(String courseTypeId) {
        // Every course tap in this fragment goes through here to open CourseInfoActivity with the
        // course type id.
        CourseInfoActivity.GoCourseInfoActivity(getActivity(),courseTypeId);
    }

    /**
     * Nothing to load here, because the first request is sent from initView.
     */
    @Override
    protected void initData() { }
}
