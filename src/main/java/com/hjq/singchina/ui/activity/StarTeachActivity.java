/*
 * Shows a paged list of courses for the category given in the "type" extra, which is also shown as
 * the title. initCourseRl posts a JSON FoundListBean request for pageIndex with a page size of 10,
 * and each response is passed to initAdapter. initAdapter creates the adapter on page 0 and
 * appends on later pages, then hands the list to LoadMoreUtils, whose request callback sets
 * pageIndex and calls initCourseRl again. After each response mList holds only that page's items.
 */
package com.hjq.singchina.ui.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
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
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.CourseListMoudle;
import com.hjq.singchina.http.model.FoundListBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StarTeachActivity extends MyActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl)
    RecyclerView rl;
    private String type;
    /**
     * Page 0 is the page that builds the adapter; later values come only from the LoadMoreUtils
     * callback.
     */
    private int pageIndex=0;
    private List<CourseListMoudle.ResultBean.ResultDataBean.CourseBean> mList=new ArrayList<>();
    private CourseListMoudle courseListMoudle;
    private MyQuickAdapter<CourseListMoudle.ResultBean.ResultDataBean.CourseBean> adapter;
    private LoadMoreUtils utils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_teach;
    }

    @Override
    protected void initView() {
        type=getIntent().getStringExtra("type");
        title.setText(type);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // LoadMoreUtils is seeded with the starting page, 0.
        utils=new LoadMoreUtils(pageIndex);
        initCourseRl();
    }

    @Override
    protected void initData() {

    }

    private void initCourseRl() {
        FoundListBean foundListBean =new FoundListBean();
        foundListBean.setAsmName("查看全部好课");
        FoundListBean.ParamDataBean paramDataBean =new FoundListBean.ParamDataBean();
        paramDataBean.setPage(pageIndex);
        paramDataBean.setPagesize(10);
        paramDataBean.setCategory(type);
        // The category "专辑" requests contenttype "0"; every other category requests "-1".
        if (type.equals("专辑")) {
            paramDataBean.setContenttype("0");
        }else{
            paramDataBean.setContenttype("-1");
        }
        foundListBean.setParamData(paramDataBean);
        String json= GsonUtils.toJson(foundListBean);
        // The request body is the Gson JSON of foundListBean, posted to Api.startLive with the
        // auth header.
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    // A parse failure or a missing nested result goes to the catch, which treats
                    // the page as empty so initAdapter still runs; on page 0 this shows the empty
                    // view.
                    courseListMoudle = GsonUtils.fromJson(result, CourseListMoudle.class);
                    mList = courseListMoudle.getResult().getResultData().getCourse();
                    initAdapter();
                } catch (Exception e) {
                    mList = new ArrayList<>();
                    initAdapter();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network error initAdapter is not called, so a failed page 0 leaves the list
                // without an adapter.
                super.onError(call, response, e);
            }
        });
    }

    private void initAdapter() {
        // Page 0 builds a new adapter over mList; later pages append through addData and skip
        // pages that came back empty.
        if (pageIndex == 0) {
            adapter = new MyQuickAdapter<CourseListMoudle.ResultBean.ResultDataBean.CourseBean>(R.layout.jingxuan_rl_item, mList) {
                @Override
                protected void convert(BaseViewHolder helper, CourseListMoudle.ResultBean.ResultDataBean.CourseBean item) {
                    super.convert(helper, item);
                    RelativeLayout parent = helper.getView(R.id.parent);
                    parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a row opens the course detail screen for the item's
                            // courseTypeId.
                            CourseInfoActivity.GoCourseInfoActivity(getActivity(), item.getCourseTypeId());
                        }
                    });
                    Glide.with(getActivity()).load(item.getPicture())
                            .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(StarTeachActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                            .into((ImageView) helper.getView(R.id.fengmian));
                    helper.setText(R.id.text, item.getTypeName());
                    // Both prices are divided by 100 and formatted by Wan.setTwovalue before the
                    // yuan sign is prefixed.
                    helper.setText(R.id.xianjia, "￥"+ Wan.setTwovalue(item.getPrice()/100));
                    helper.setText(R.id.yuanjia, "￥"+ Wan.setTwovalue(item.getOrgPrice()/100));
                    TextView yuanjia= helper.getView(R.id.yuanjia);
                    // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags while
                    // striking through the original price.
                    yuanjia.getPaint().setFlags(yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    TextView desc = helper.getView(R.id.desc);
                    // An empty description hides the view so the row collapses; the else branch
                    // makes it visible again because rows are recycled.
                    if (StringUtils.isEmpty(item.getDescription())) {
                        desc.setVisibility(View.GONE);
                    } else {
                        desc.setVisibility(View.VISIBLE);
                        desc.setText(item.getDescription());
                    }
                }
            };
            rl.setAdapter(adapter);
            // setHeaderAndEmpty(true) lets a header and the empty view show at the same time.
            adapter.setHeaderAndEmpty(true);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(view);
        } else {
            if (mList.size() != 0)
                adapter.addData(mList);
        }
        // loadMore is set up again after every page; its request callback stores the new page and
        // refetches, which re-enters initAdapter on the append branch.
        utils.loadMore(adapter, rl, mList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                initCourseRl();
            }
        });
    }
    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
}
