/*
 * Shows a teacher's profile in one scroll view with three sections (introduction, courses,
 * certificate) tied to a three-tab bar. The teacher id arrives as an Intent extra. initData starts
 * two independent requests, one for the profile and one for the course list. When the profile has
 * a bound user id, it starts a third request for the certificate image. Tabs and scroll position
 * follow each other: picking a tab scrolls to that section's title, and scrolling selects the tab
 * whose section is showing. The follow button works from the stored profile model and flips its
 * isFlow flag after the server call succeeds.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.TeacherClassListMoudle;
import com.hjq.singchina.http.model.TeacherInfoMoudle;
import com.hjq.singchina.http.model.TeacherMoudle;
import com.hjq.singchina.http.model.TeachersInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.widget.MyScrollView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherInfoActivity extends MyActivity {
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.resume)
    TextView resume;
    @BindView(R.id.attention)
    SuperTextView attention;
    @BindView(R.id.jybjtitle)
    TextView jybjtitle;
    @BindView(R.id.jybjtxt)
    TextView jybjtxt;
    @BindView(R.id.jxjytxt)
    TextView jxjytxt;
    @BindView(R.id.dskctitle)
    TextView dskctitle;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.dszstitle)
    TextView dszstitle;
    @BindView(R.id.biaoqian)
    ImageView biaoqian;
    @BindView(R.id.dszsimg)
    ImageView dszsimg;
    @BindView(R.id.my_scrollview)
    MyScrollView my_scrollview;
    /**
     * Filled once by initTab, one entry per title, before the entries are handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Order matters: indices 0, 1 and 2 are the positions that the tab listener and
     * scrollRefreshNavigationTag map to the three section titles.
     */
    private String[] mTitle = {"导师介绍", "导师课程", "导师证书"};
    /**
     * Replaced wholesale by the course response before initAd builds the adapter on it.
     */
    private List<TeacherClassListMoudle.DataBean> mlist = new ArrayList<>();
    private String TeacherId = "";
    /**
     * Empty until the profile response supplies a bound user id, which getszzs then reads.
     */
    private String UserId = "";
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * Activity.
     */
    public static void GoTeacherInfoActivity(Context context,String TeacherId){
        Intent intent=new Intent(context,TeacherInfoActivity.class);
        intent.putExtra("TeacherId",TeacherId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_info;
    }

    @Override
    protected void initView() {
        TeacherId=getIntent().getStringExtra("TeacherId");
        // Tabs get their data before the scroll listener is attached, because the listener calls
        // tab.setCurrentTab.
        initTab();
        addScrollListener();
    }

    @Override
    protected void initData() {
         getTeacherInfo();
    }
    private void getTeacherInfo(){
        // The id is spliced into the body as-is, so "12" yields {"teacherId":"12"}.
        String json = "{\"teacherId\":\""
                +TeacherId
                + "\"}";
        OkGo.post(Api.teacherInfo)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            // Stored in the field rather than a local so the follow click handler
                            // can read the same data later.
                            moudle=GsonUtils.fromJson(json,TeachersInfoMoudle.class);
                            // A missing body leaves the screen with its layout defaults and skips
                            // the certificate request.
                            if (moudle == null || moudle.getData() == null) {
                                return;
                            }
                            if (!StringUtils.isEmpty(moudle.getData().getBadgeCircle())) {
                                Glide.with(TeacherInfoActivity.this).load(moudle.getData().getBadgeCircle()).into(biaoqian);
                            }
                            // UserId is set before getszzs because that request reads the field,
                            // not a parameter.
                            if(moudle.getData()!=null&&!StringUtils.isEmpty(moudle.getData().getBindUserId())) {
                                UserId=moudle.getData().getBindUserId();
                                getszzs();
                            }
                            if(!StringUtils.isEmpty( moudle.getData().getAvatar())) {
                                Glide.with(TeacherInfoActivity.this).load(moudle.getData().getAvatar())
                                        .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(TeacherInfoActivity.this, 10, GlideRoundedCornersTransform.CornerType.ALL))).into(tx);
                            }
                            name.setText(moudle.getData().getNickName());
                            resume.setText(moudle.getData().getLevel());
                            jybjtxt.setText(moudle.getData().getEducation());
                            jxjytxt.setText(moudle.getData().getExperience());
                            // Only the followed state is painted here; otherwise the button keeps
                            // its layout look.
                            if (moudle.getData().isIsFlow()) {
                                attention.setText("已关注");
                                attention.setTextColor(Color.parseColor("#ffffff"));
                                attention.setSolid(Color.parseColor("#80FEFFFE"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
        // The course request runs alongside the profile request, and either may finish first. The
        // id is appended straight onto the path.
        OkGo.get(Api.teachercourse + TeacherId)
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            TeacherClassListMoudle moudle = GsonUtils.fromJson(json, TeacherClassListMoudle.class);
                            // The adapter is built only once a successful, non-null list arrives,
                            // so the course section stays empty otherwise.
                            if (moudle.isSuccess() && moudle.getData() != null) {
                                mlist = moudle.getData();
                                initAd();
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
    private void getszzs(){
        // The request names the operation through setAsmName and passes the bound user id in its
        // parameter data.
        TeacherInfoMoudle request=new TeacherInfoMoudle();
        request.setAsmName("师资证书生成");
        TeacherInfoMoudle.ParamDataBean paramDataBean=new TeacherInfoMoudle.ParamDataBean();
        paramDataBean.setUserId(UserId);
        request.setParamData(paramDataBean);
        String json=GsonUtils.toJson(request);

        OkGo.post(Api.Anonymous)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            TeacherMoudle teacherMoudle = GsonUtils.fromJson(json, TeacherMoudle.class);
                            // Takes the URL from the first row of the result table. If any level
                            // is absent or the table is empty, the catch below swallows the
                            // exception and the image stays unchanged.
                            Glide.with(TeacherInfoActivity.this).load(teacherMoudle.getResult().getResultData().getResultTable().get(0).getResultUrl()).into(dszsimg);
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    private MyQuickAdapter<TeacherClassListMoudle.DataBean> adapter;
    private void initAd(){
        // Called from the course callback, so the layout manager and adapter are set only after
        // data exists.
        rl.setLayoutManager(new LinearLayoutManager(this));
        // 导师课程列表
        adapter = new MyQuickAdapter<TeacherClassListMoudle.DataBean>(R.layout.jingxuan_rl_item,mlist){
            @Override
            protected void convert(BaseViewHolder viewHolder, TeacherClassListMoudle.DataBean item) {
                super.convert(viewHolder, item);
                RelativeLayout parent=(RelativeLayout) viewHolder.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each row opens the course screen for that item's themeId.
                        CourseInfoActivity.GoCourseInfoActivity(getActivity(),item.getThemeId());

                    }
                });

                Glide.with(getActivity()).load(item.getCover()).apply(new RequestOptions().

                        transform(new GlideRoundedCornersTransform(TeacherInfoActivity.this,4,GlideRoundedCornersTransform.CornerType.ALL))).into((ImageView) viewHolder.getView(R.id.fengmian));
                viewHolder.setText(R.id.text,item.getTitle());
                // Prices come in hundredths and are divided by 100.0, so 12345 becomes 123.45
                // before Wan.setTwovalue formats it.
                viewHolder.setText(R.id.xianjia,"￥"+Wan.setTwovalue(item.getPrice()/100.0));
                viewHolder.setText(R.id.yuanjia,"￥"+Wan.setTwovalue(item.getOrgPrice()/100.0));
                TextView che= (TextView) viewHolder.getView(R.id.yuanjia);
                // OR-ing keeps the paint's existing flags and adds strike-through to the original
                // price.
                che.getPaint().setFlags(che.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线

            }

        };
        rl.setAdapter(adapter);
    }
    //添加平滑正滑监听
    private void addScrollListener() {
        my_scrollview.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(androidx.core.widget.NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Runs on every scroll step, including the ones produced by a tab's
                // smoothScrollTo, so the highlighted tab always comes from the current position.
                scrollRefreshNavigationTag(scrollView);
            }
            @Override
            public void onScrollStop(boolean isStop) {
            }
        });
    }

    /**
     * Checks sections from the bottom up, so the lowest title already reached wins.
     */
    private void scrollRefreshNavigationTag(androidx.core.widget.NestedScrollView scrollView){
        if (scrollView == null){
            return;
        }
        int y = scrollView.getScrollY();
        // For example, with dskctitle at top 800, dszstitle at 1600 and a scrollY of 1000, the
        // second branch selects tab 1.
        if (y >= dszstitle.getTop()) {
            tab.setCurrentTab(2);
        } else if(y>=dskctitle.getTop()){
            tab.setCurrentTab(1);
        }else{
            tab.setCurrentTab(0);
        }
    }
    private void initTab() {
        // Icons are 0, so the tabs show text only.
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0, 1 and 2 scroll to the introduction, course and certificate titles;
                // any other position falls to the certificate title.
                if(position == 0){
                    my_scrollview.smoothScrollTo(0,jybjtitle.getTop());
                } else if (position == 1) {
                    my_scrollview.smoothScrollTo(0,dskctitle.getTop());
                }else{
                    my_scrollview.smoothScrollTo(0,dszstitle.getTop());
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }
    /**
     * Null until the profile request succeeds; the follow handler depends on this.
     */
    private TeachersInfoMoudle moudle;
    @OnClick({R.id.back, R.id.attention, R.id.dszsimg, R.id.biaoqian,R.id.tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.attention:
                // 导师信息尚未加载完成
                if (moudle == null || moudle.getData() == null) {
                    break;
                }
                // The current isFlow is passed so the helper knows whether to follow or unfollow.
                HttpCommonUtil.Attention(moudle.getData().getAccountId(), moudle.getData().isIsFlow(), new HttpCommonUtil.AttentionInterface() {
                    @Override
                    public void attensuc() {
                        // Branches on the flag as it was before the call, then flips it. For
                        // example, if isFlow was true, a successful call shows "关注" and sets it to
                        // false.
                        if (moudle.getData().isIsFlow()) {
                            attention.setSolid(Color.parseColor("#FFD78A"));
                            attention.setText("关注");
                            attention.setTextColor(Color.parseColor("#5B3609"));
                            moudle.getData().setIsFlow(false);
                        } else {
                            attention.setSolid(Color.parseColor("#1AFEFFFE"));
                            attention.setText("已关注");
                            attention.setTextColor(Color.parseColor("#807C7C"));
                            moudle.getData().setIsFlow(true);
                        }
                    }
                });
                break;

        }
    }
}
