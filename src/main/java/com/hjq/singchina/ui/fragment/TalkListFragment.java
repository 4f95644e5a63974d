package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.DefauleMoudle2;
import com.hjq.singchina.http.model.QaCommentBean;
import com.hjq.singchina.http.model.QaLikeBean;
import com.hjq.singchina.http.model.TopicCommentBean;
import com.hjq.singchina.http.model.TopicCommentListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class TalkListFragment extends MyFragment<HomeActivity> {

    @BindView(R.id.xxyimg)
    CircularImageView xxyimg;//标头
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.talket)
    EditText searchEt;

    private String topicId;
    private LoadMoreUtils utils;//分页用的工具
    private int pageIndex = 1;
    private List<TopicCommentListMoudle.DataBean> commentList = new ArrayList<>();
    private MyQuickAdapter<TopicCommentListMoudle.DataBean> commentAdapter;


    public static TalkListFragment newInstance() {
        return new TalkListFragment();
    }


    public void setTopicId(String id){
        this.topicId = id;
        initCommentRl(topicId);
    }

    @Override
    protected void initView() {
        initSearch();
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        utils = new LoadMoreUtils(pageIndex);
    }

    private void initSearch(){
        //设置软键盘的搜索按钮事件
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (v.getText() != null && v.getText().toString().length() > 0 ){
                    getData(v.getText().toString());
                }else{
                    toast("填写评论内容~");
                }
                ((InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput( 0, InputMethodManager.HIDE_NOT_ALWAYS );
                return true;
            }
        });
        // 获取焦点
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEt, 0);
                timer.cancel();
            }
        },200);
    }

    private void getData(String content){
        QaCommentBean bean = new QaCommentBean();
        // topicId : 话题id   isQA : 问答还是评论   content : 评论的内容
        bean.setTopicId(topicId);
        bean.setIsQA(false);
        bean.setContent(content);

        String json = GsonUtils.toJson(bean);
        OkGo.post(Api.qacomment)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            DefauleMoudle2 moudle = GsonUtils.fromJson(result, DefauleMoudle2.class);
                            if (moudle.isSuccess()){
                                TopicCommentListMoudle.DataBean bean = new TopicCommentListMoudle.DataBean();
                                bean.setAccountId(SaveUserInfo.getAccountId());
                                bean.setAvatar(SaveUserInfo.getUserImg());
                                bean.setCommentId(moudle.getData());
                                bean.setCreateTime("刚刚");
                                bean.setContent(content);
                                bean.setNickName(SaveUserInfo.getNickName());
                                bean.setIsLike(false);

                                commentAdapter.getData().add(0,bean);
                                commentAdapter.notifyItemInserted(0);
                                rl.scrollToPosition(0);

                                searchEt.setText("");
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

    @Override
    protected void initData() {
        Glide.with(getActivity()).load(SaveUserInfo.getUserImg()).into(xxyimg);

    }


    private void initCommentRl(String topicId){
        TopicCommentBean bean = new TopicCommentBean();
        TopicCommentBean.QueryBean query = new TopicCommentBean.QueryBean();
        query.setTopicId(topicId);

        bean.setPageSize(10);
        bean.setPage(pageIndex);
        bean.setQuery(query);

        String json = GsonUtils.toJson(bean);
        OkGo.post(Api.topiccomments)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            TopicCommentListMoudle moudle = GsonUtils.fromJson(result, TopicCommentListMoudle.class);
                            commentList = moudle.getData();

                            initAdapter();
                        }catch (Exception e){
                            toast("评论加载失败~");
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initAdapter(){
        if (pageIndex == 1){
            commentAdapter = new MyQuickAdapter<TopicCommentListMoudle.DataBean>(R.layout.talklist_rl_item, commentList) {
                @Override
                protected void convert(BaseViewHolder helper, TopicCommentListMoudle.DataBean item) {
                    super.convert(helper, item);

                    CircularImageView xxyimg = helper.getView(R.id.xxyimg);
                    Glide.with(getActivity()).load(item.getAvatar()).into(xxyimg);
                    helper.setText(R.id.name, item.getNickName());
                    helper.setText(R.id.desc, item.getContent());
                    helper.setText(R.id.time,item.getCreateTime());
                    helper.setText(R.id.zannum, Wan.intChange2Str(item.getLikeCount()));
                    ImageView zanstatus = helper.getView(R.id.zanstatus);
                    if (item.isIsLike()){
                        zanstatus.setImageResource(R.mipmap.wd_yizan);
                    }else{
                        zanstatus.setImageResource(R.mipmap.wd_weizan);
                    }


                    zanstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dianzan(item.getCommentId(),item.isIsLike(),helper.getAdapterPosition(),item.getLikeCount());
                        }
                    });
                }


            };
            rl.setAdapter(commentAdapter);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            ImageView icon = (ImageView) view.findViewById(R.id.msglist_empty_icon);
            TextView txt = (TextView) view.findViewById(R.id.empty_txt);

                icon.setImageResource(R.mipmap.backempty);
                txt.setText("留下第一条的评论吧");

            commentAdapter.setEmptyView(view);
        }else{
            if (commentList.size() == 0) {
                //  不做任何操作
            } else {
                commentAdapter.addData(commentList);
            }
        }

        utils.loadMore(commentAdapter, rl, commentList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pageIndex) {
                TalkListFragment.this.pageIndex = pageIndex;
                initCommentRl(TalkListFragment.this.topicId);
            }
        });
    }

    private void dianzan(String commentId, boolean b,int pos,int zannum){
        QaLikeBean bean = new QaLikeBean();
        bean.setIsLike(!b);
        bean.setCommentId(commentId);

        String json = GsonUtils.toJson(bean);
        OkGo.post(Api.qacommentlike)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        DefauleMoudle baseM = GsonUtils.fromJson(result, DefauleMoudle.class);

                        if (baseM.isSuccess()){
                            if (b){
                                commentAdapter.getData().get(pos).setLikeCount(zannum - 1);
                            }else{
                                commentAdapter.getData().get(pos).setLikeCount(zannum + 1);
                            }

                            commentAdapter.getData().get(pos).setIsLike(!b);
                            commentAdapter.notifyItemChanged(pos);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talklist;
    }
}
