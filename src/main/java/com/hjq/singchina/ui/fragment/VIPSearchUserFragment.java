/*
 * Shows paged singer search results for one keyword in a single list, with a follow button on each
 * row. setKeywords increments a generation counter, resets to page 1, clears any rows already
 * shown and posts the first request. getdata sends a JSON body with page size 10 and the current
 * pageIndex, and its callback drops any reply whose captured generation no longer matches. A page
 * 1 reply goes through initAdapter, which builds a new adapter and empty view; replies for later
 * pages are appended. LoadMoreUtils calls back with the next page number, which is stored in
 * pageIndex before getdata runs again with the saved keyword.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.VIPSearchListMoudle;
import com.hjq.singchina.http.model.VIPSingerSongSearchBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VIPSearchUserFragment extends MyFragment<SearchActivity> {
    @BindView(R.id.rl)
    RecyclerView rl;

    /**
     * The argument bundle is left empty, because the keyword arrives later through setKeywords.
     */
    public static VIPSearchUserFragment newInstance() {
        VIPSearchUserFragment fragment = new VIPSearchUserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The 1-based page number sent with each request. setKeywords resets it to 1, and the
     * load-more callback overwrites it with the page it asks for.
     */
    private int pageIndex = 1;
    /**
     * Incremented for every new keyword, so a reply to an older search can be recognised and
     * ignored. Example: searching "a" gives generation 1, then searching "b" gives 2; when the
     * reply for "a" arrives, it compares 1 with 2 and returns.
     */
    private int searchGeneration;
    /**
     * Created in initView with the starting pageIndex, and used by initAdapter to register
     * load-more, so initView must run before the first reply arrives.
     */
    private LoadMoreUtils utils;
    private MyQuickAdapter<VIPSearchListMoudle.ResultBean.ResultDataBean.SingersBean> adapter;
    /**
     * Holds only the most recent page from the server. The adapter keeps the rows shown so far.
     */
    private List<VIPSearchListMoudle.ResultBean.ResultDataBean.SingersBean> mlist = new ArrayList<>();
    /**
     * Kept so that load-more requests repeat the search for the same keyword.
     */
    private String keyWords;

    public void setKeywords(String keywords) {
        this.keyWords = keywords;
        searchGeneration++;
        pageIndex = 1;
        // adapter stays null until the first successful page 1 reply, which is why it is checked
        // here. Clearing before the request means old rows vanish at once, even if the new request
        // fails.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getdata(keywords);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msglist;
    }

    @Override
    protected void initView() {
        utils = new LoadMoreUtils(pageIndex);
    }

    @Override
    protected void initData() {

    }

    /**
     * 按关键词分页搜索歌手
     */
    private void getdata(String keywords) {
        // The request body names the server operation through setAsmName and carries the keyword
        // and paging inside ParamDataBean.
        VIPSingerSongSearchBean bean = new VIPSingerSongSearchBean();
        bean.setAsmName("VIP_梦想热歌_搜索");
        VIPSingerSongSearchBean.ParamDataBean paramDataBean = new VIPSingerSongSearchBean.ParamDataBean();
        paramDataBean.setKeywords(keywords);
        // Ten rows per page. The page comes from pageIndex, so callers must set pageIndex before
        // calling this method.
        paramDataBean.setPageSize(10);
        paramDataBean.setPage(pageIndex);
        bean.setParamData(paramDataBean);
        String strEntity = GsonUtils.toJson(bean);
        // Copied into a final local so the callback compares the generation as it was at send time
        // with the value at reply time.
        final int generation = searchGeneration;
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads()).upJson(strEntity)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (generation != searchGeneration) {
                            return;
                        }
                        VIPSearchListMoudle moudle = GsonUtils.fromJson(s, VIPSearchListMoudle.class);
                        if (moudle.isSuccess()) {
                            // Only the singer list of the result is used, and it replaces mlist
                            // rather than being added to it.
                            mlist = moudle.getResult().getResultData().getSingers();
                            initAdapter();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    private void initAdapter() {
        // Page 1 means a fresh search, so the layout manager, adapter and empty view are rebuilt
        // with mlist as the data. Any other page appends to the existing adapter.
        if (pageIndex == 1) {
            rl.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new MyQuickAdapter<VIPSearchListMoudle.ResultBean.ResultDataBean.SingersBean>(R.layout.search_user_more_item, mlist) {
                @Override
                protected void convert(BaseViewHolder helper, VIPSearchListMoudle.ResultBean.ResultDataBean.SingersBean item) {
                    super.convert(helper, item);
                    ImageView usertx = helper.getView(R.id.usertx);
                    Glide.with(getActivity()).load(item.getAvatar()).into(usertx);
                    RelativeLayout rl = helper.getView(R.id.rl);
                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonalHomepageActivity.GoPerHomeActivity(getActivity(), item.getAccountId());
                        }
                    });
                    helper.setText(R.id.username, item.getNickName());
                    SuperTextView tv = helper.getView(R.id.attention);
                    // A value of 1 selects the followed look and label; any other value selects
                    // the follow look and label.
                    if (item.getIsFlowed() == 1) {
                        tv.setSolid(Color.parseColor("#1AFEFFFE"));
                        tv.setText("已关注");
                        tv.setTextColor(Color.parseColor("#807C7C"));
                    } else {
                        tv.setSolid(Color.parseColor("#FFD78A"));
                        tv.setText("关注");
                        tv.setTextColor(Color.parseColor("#5B3609"));
                    }
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The second argument tells Attention whether the account is followed
                            // now, so the same button both follows and unfollows.
                            HttpCommonUtil.Attention(item.getAccountId(), item.getIsFlowed() == 1, new HttpCommonUtil.AttentionInterface() {
                                @Override
                                public void attensuc() {
                                    if (item.getIsFlowed() == 1) {
                                        // The flag is changed on the tapped singer's item, and then
                                        // that singer's row is redrawn so the button's colours and
                                        // text switch between the two states.
                                        item.setIsFlowed(0);
                                    } else {
                                        item.setIsFlowed(1);
                                    }
                                    // The row is found by the item rather than by the holder,
                                    // because pages may have been appended since it was bound.
                                    // indexOf gives -1 once a new search has cleared the item, and
                                    // then nothing is redrawn.
                                    int position = adapter.getData().indexOf(item);
                                    if (position >= 0) {
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            });
                        }
                    });
                }
            };
            rl.setAdapter(adapter);
            // Shown by the adapter when the list has no rows, for example when a search finds zero
            // singers.
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            ImageView msglist_empty_icon = inflate.findViewById(R.id.msglist_empty_icon);
            TextView empty_txt = inflate.findViewById(R.id.empty_txt);
            msglist_empty_icon.setImageResource(R.mipmap.nozuopin);
            empty_txt.setText("暂无数据");
            adapter.setEmptyView(inflate);
        } else {
            // An empty later page adds nothing, and the rows already shown stay as they are.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }
        // Load-more is registered again after every reply, with mlist as the page just received.
        // The callback stores the requested page before fetching, so a reply for page 2 or later
        // takes the append branch above.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pages) {
                pageIndex = pages;
                getdata(keyWords);
            }
        });
    }
}
