/*
 * Shows a paged list of star students fetched from the same endpoint as the course page, with a
 * loading dialog around each request. Page zero creates the adapter, and each later page,
 * requested through LoadMoreUtils, is appended to it. Each row opens the student's homepage and
 * carries a follow button whose look comes from isFlow. Tapping that button calls
 * HttpCommonUtil.Attention and, on success, flips isFlow locally and redraws only that row.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.FoundListBean;
import com.hjq.singchina.http.model.StarStudentListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FoundStarstudentFragment extends MyFragment<HomeActivity> {

    @BindView(R.id.xxyrl)
    RecyclerView songrl;//星学员

    private LoadMoreUtils utils;
    /**
     * Starts at 0 and is set to the page LoadMoreUtils asks for before each further request.
     */
    private int pageIndex=0;
    /**
     * Replaced by each reply's stars list, so it holds only the latest page.
     */
    private List<StarStudentListMoudle.ResultBean.ResultDataBean.StarsBean> studentList=new ArrayList<>();
    private MyQuickAdapter<StarStudentListMoudle.ResultBean.ResultDataBean.StarsBean> studentAdapter;

    public static FoundStarstudentFragment newInstance() {
        return new FoundStarstudentFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foundstarstudent;
    }

    @Override
    protected void initView() {
        songrl.setLayoutManager(new LinearLayoutManager(getActivity()));
        utils=new LoadMoreUtils(pageIndex);
        initStudentRl();
    }

    private void initStudentRl() {
        // The dialog is hidden in both onSuccess and onError, so every completed request closes
        // it.
        showDialog();
        FoundListBean foundListBean=new FoundListBean();
        foundListBean.setAsmName("星学员");
        FoundListBean.ParamDataBean dataBean=new FoundListBean.ParamDataBean();
        dataBean.setPage(pageIndex);
        dataBean.setPagesize(10);
        foundListBean.setParamData(dataBean);
        String json= GsonUtils.toJson(foundListBean);

        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                        hideDialog();
                        try{
                            StarStudentListMoudle foundListMoudle =GsonUtils.fromJson(s, StarStudentListMoudle.class);
                            // A missing result or resultData throws here and lands in the catch
                            // below.
                            studentList=foundListMoudle.getResult().getResultData().getStars();
                            initAdapter();
                        }catch (Exception e){
                            // On failure a toast appears, and if the adapter already exists the
                            // load-more footer is told the load failed; on page zero there is no
                            // adapter yet, so only the toast shows.
                            toast("加载失败");
                            if(studentAdapter!=null){
                                studentAdapter.loadMoreFail();
                            }
                        }

                    }
                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }

    private void initAdapter() {
        // Page zero builds and sets the adapter, while later pages append only when they carry
        // items.
        if(pageIndex==0){
            studentAdapter=new MyQuickAdapter<StarStudentListMoudle.ResultBean.ResultDataBean.StarsBean>(R.layout.xingxueyuan_rl_item2,studentList) {
                @Override
                protected void convert(BaseViewHolder helper, StarStudentListMoudle.ResultBean.ResultDataBean.StarsBean item) {
                    super.convert(helper, item);
                    // Tapping the whole row opens the student's homepage by account id.
                    RelativeLayout parent=helper.getView(R.id.xxyrl);
                    parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonalHomepageActivity.GoPerHomeActivity(getActivity(),item.getAccountId());
                        }
                    });
                    CircularImageView iv=helper.getView(R.id.xxyimg);
                    Glide.with(getActivity()).load(item.getAvatar()).into(iv);
                    helper.setText(R.id.xxyname,item.getNickName());
                    helper.setText(R.id.xxyhot,item.getTotalVote()+"人气");
                    helper.setText(R.id.xyyresume,item.getResume());
                    SuperTextView attention=helper.getView(R.id.attention);
                    // An isFlow of 1 means followed; any other value gets the unfollowed style.
                    if(item.getIsFlow()==1){
                        attention.setSolid(Color.parseColor("#1AFEFFFE"));
                        attention.setText("已关注");
                        attention.setTextColor(Color.parseColor("#807C7C"));
                    }else{
                        attention.setSolid(Color.parseColor("#FFD78A"));
                        attention.setText("关注");
                        attention.setTextColor(Color.parseColor("#5B3609"));
                    }
                    attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The second argument is true when the student is already followed.
                            HttpCommonUtil.Attention(item.getAccountId(), item.getIsFlow() == 1, new HttpCommonUtil.AttentionInterface() {
                                @Override
                                public void attensuc() {
                                    // Flips 1 to 0 and anything else to 1, then finds the row with
                                    // indexOf so that only that row is rebound; -1 means the item
                                    // is no longer in the adapter data, and nothing is redrawn.
                                    item.setIsFlow(item.getIsFlow()==1?0:1);
                                    int pos=studentAdapter.getData().indexOf(item);
                                    if(pos!=-1){
                                        studentAdapter.notifyItemChanged(pos);
                                    }
                                }
                            });
                        }
                    });
                }
            };
            songrl.setAdapter(studentAdapter);
        }else{
            if(studentList.size()!=0){
                studentAdapter.addData(studentList);
            }
        }
        // Runs after every page; the callback stores the requested page and sends the next
        // request.
        utils.loadMore(studentAdapter, songrl,studentList ,new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex=page;
                initStudentRl();
            }
        });
    }

    /**
     * All loading starts from initView.
     */
    @Override
    protected void initData() { }

}
