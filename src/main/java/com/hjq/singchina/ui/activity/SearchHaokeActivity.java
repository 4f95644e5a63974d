/*
 * Search screen that sends the typed keyword to the server and shows the matching courses and
 * teachers in two lists. initView starts a search whenever the field fires an editor action, and
 * it raises the soft keyboard after a 200 ms delay. getData posts the request and, on success,
 * stores both result lists, shows or hides each list's heading, then calls initAdapter, which
 * builds new adapters for both lists. searchSeq is shared between getData and its callback so that
 * only the newest search's response is applied.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.FoundListBean;
import com.hjq.singchina.http.model.SearchHaokeListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 *    desc   : 搜索
 */
public class SearchHaokeActivity extends MyActivity {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.kcrl)
    RecyclerView kcrl;
    @BindView(R.id.xgkctxt)
    TextView xgkctxt;
    @BindView(R.id.dsrl)
    RecyclerView dsrl;
    @BindView(R.id.xgdstxt)
    TextView xgdstxt;

    /**
     * Replaced with the server's lists on every successful search; initAdapter hands these same
     * references to the adapters.
     */
    private List<SearchHaokeListMoudle.ResultBean.ResultDataBean.CourseResultsBean> courseList;
    private List<SearchHaokeListMoudle.ResultBean.ResultDataBean.TeacherResultsBean> teacherList;
    /**
     * Rebuilt on every successful search rather than updated in place.
     */
    private MyQuickAdapter<SearchHaokeListMoudle.ResultBean.ResultDataBean.TeacherResultsBean> teacherAdapter;
    private MyQuickAdapter<SearchHaokeListMoudle.ResultBean.ResultDataBean.CourseResultsBean> courseAdapter;
    //最近一次搜索的序号
    private int searchSeq = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any editor action searches with the current text, even when the field is empty.
                getData(textView.getText().toString());
                //隐藏软键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // Returning true consumes the action, so the field does not run its default
                // handling for it.
                return true;
            }
        });
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        // One-shot timer: after its single 200 ms run the task cancels its own timer, so the
        // timer's thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEt, 0);
                timer.cancel();
            }
        }, 200);
    }


    @OnClick({R.id.close, R.id.clear})
    public void onViewClicked(View view) {
        // Both ids are bound by @OnClick above; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.clear:
                // Only empties the field; the shown results stay, and a search already sent still
                // applies when it returns.
                searchEt.setText("");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_haoke;
    }

    private void getData(String key) {
        // Layout managers are set on each search, before initAdapter attaches adapters.
        kcrl.setLayoutManager(new LinearLayoutManager(this));
        dsrl.setLayoutManager(new LinearLayoutManager(this));
        kcrl.setNestedScrollingEnabled(false);
        dsrl.setNestedScrollingEnabled(false);
        FoundListBean foundListBean = new FoundListBean();
        foundListBean.setAsmName("搜索结果");

        FoundListBean.ParamDataBean paramData = new FoundListBean.ParamDataBean();
        // Only the first page of up to 20 results is requested; no further pages are fetched.
        paramData.setPage(0);
        paramData.setPagesize(20);
        paramData.setKeywords(key);
        foundListBean.setParamData(paramData);
        String json = GsonUtils.toJson(foundListBean);
        // Each search gets a new number. For example, searching "a" takes seq 1 and then "ab"
        // takes seq 2; if the reply for 1 arrives late, 1 != 2 and it is dropped.
        final int seq = ++searchSeq;

        // The keyword JSON is posted to Api.startLive with the Authorization header from
        // Api.getHeads().
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads())
                .upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply from an older search returns here, so it cannot overwrite newer results.
                if (seq != searchSeq) {
                    return;
                }
                // A parse failure or a null anywhere in the getResult().getResultData() chain is
                // swallowed, so the screen keeps whatever it showed before.
                try {
                    SearchHaokeListMoudle homeIndexModule = GsonUtils.fromJson(s, SearchHaokeListMoudle.class);
                    //初始化数据
                    courseList = homeIndexModule.getResult().getResultData().getCourseResults();
                    teacherList = homeIndexModule.getResult().getResultData().getTeacherResults();
                    // The course heading is shown only when there is at least one course; a null
                    // or empty list hides it.
                    if (courseList == null || courseList.size() == 0) {
                        xgkctxt.setVisibility(View.GONE);
                    } else {
                        xgkctxt.setVisibility(View.VISIBLE);
                    }
                    // The teacher heading follows the same rule for the teacher list.
                    if (teacherList == null || teacherList.size() == 0) {
                        xgdstxt.setVisibility(View.GONE);
                    } else {
                        xgdstxt.setVisibility(View.VISIBLE);
                    }
                    initAdapter();
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures go only to ResCallback's handling; the lists and headings stay as they
                // were.
                super.onError(call, response, e);

            }
        });
    }

    private void initAdapter() {
        // Each teacher row fills in the avatar, name and resume, and opens the teacher's web page
        // when tapped.
        teacherAdapter = new MyQuickAdapter<SearchHaokeListMoudle.ResultBean.ResultDataBean.TeacherResultsBean>(R.layout.search_kecheng_item, teacherList) {
            @Override
            protected void convert(final BaseViewHolder helper, final SearchHaokeListMoudle.ResultBean.ResultDataBean.TeacherResultsBean item) {
                super.convert(helper, item);
                RelativeLayout parent = helper.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchHaokeActivity.this.getActivity(), WebActivity.class);
                        // The page address is Api.goodTeacher with the teacher id appended.
                        intent.putExtra("webUrl", Api.goodTeacher + item.getTeacherId());
                        startActivity(intent);
                    }
                });
                CircularImageView xxyimg = helper.getView(R.id.xxyimg);
                Glide.with(SearchHaokeActivity.this.getActivity()).load(item.getAvatar()).into(xxyimg);
                //设置名字
                helper.setText(R.id.teachername, item.getNickName());
                //设置简介
                helper.setText(R.id.teachresume, item.getResume());
                //根据等级设置图标
                ImageView dsrzimg = helper.getView(R.id.dsrzimg);
                // Each of the five known level labels picks its badge icon; any other label leaves
                // the ImageView as it is.
                switch (item.getLEVEL()) {
                    case "入驻师资":
                        dsrzimg.setImageResource(R.mipmap.rzds_img);
                        break;
                    case "认证师资":
                        dsrzimg.setImageResource(R.mipmap.dsrz_img);
                        break;
                    case "星选师资":
                        dsrzimg.setImageResource(R.mipmap.xxds_img);
                        break;
                    case "金牌师资":
                        dsrzimg.setImageResource(R.mipmap.jpds_rmg);
                        break;
                    case "钻石师资":
                        dsrzimg.setImageResource(R.mipmap.zsds_img);
                        break;
                    default:
                        break;
                }
            }
        };
        dsrl.setAdapter(teacherAdapter);

        // Each course row shows a cover with rounded corners, the title, the current price and the
        // struck-through original price.
        courseAdapter = new MyQuickAdapter<SearchHaokeListMoudle.ResultBean.ResultDataBean.CourseResultsBean>(R.layout.jingxuan_rl_item, courseList) {
            @Override
            protected void convert(BaseViewHolder helper, final SearchHaokeListMoudle.ResultBean.ResultDataBean.CourseResultsBean item) {
                super.convert(helper, item);
                RelativeLayout parent = helper.getView(R.id.parent);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the course detail screen for this item's course type id.
                        CourseInfoActivity.GoCourseInfoActivity(SearchHaokeActivity.this, item.getCourseTypeId());
                    }
                });
                Glide.with(SearchHaokeActivity.this.getActivity()).load(item.getPicture()).apply(new RequestOptions().transform(new
                        GlideRoundedCornersTransform(SearchHaokeActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into((ImageView) helper.getView(R.id.fengmian));
                helper.setText(R.id.text, item.getTypeName());
                // Prices are divided by 100.0 before formatting, so a price of 1999 becomes 19.99
                // and is passed to Wan.setTwovalue.
                helper.setText(R.id.xianjia, "￥" + Wan.setTwovalue(item.getPrice() / 100.0));
                helper.setText(R.id.yuanjia, "￥" + Wan.setTwovalue(item.getOrgPrice() / 100.0));
                TextView yuanjia = helper.getView(R.id.yuanjia);
                // The OR keeps the paint's existing flags and adds strike-through, so the original
                // price shows as crossed out.
                yuanjia.getPaint().setFlags(yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线


            }
        };
        // Setting a new adapter replaces the previous one, and the list draws the new results.
        kcrl.setAdapter(courseAdapter);
    }
}
