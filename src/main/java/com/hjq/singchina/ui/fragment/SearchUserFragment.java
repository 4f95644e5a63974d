/*
 * Shows the user results of a keyword search as a vertical list, ten per page, with a follow
 * button on each row. setKeywords raises a generation counter, goes back to page one, clears the
 * rows and calls getdata. getdata posts the query, and a reply for the current generation goes to
 * initAdapter. initAdapter builds the adapter on page one, appends later pages, and sets load-more
 * to fetch the next page with the same keyword. A tap on the follow button calls
 * HttpCommonUtil.Attention, and the row's flag and look change only when that reports success.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.SearchListMoudle;
import com.hjq.singchina.http.model.UserSongSearchBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//搜索结果  用户
public class SearchUserFragment extends MyFragment<SearchActivity> {
    @BindView(R.id.rl)
    RecyclerView rl;

    /**
     * The page for the next request. setKeywords sets it back to 1, the load-more callback sets it
     * to the page it is handed, and initAdapter checks it to build or append.
     */
    private int pageIndex = 1;
    /**
     * Raised by every setKeywords. A reply whose captured value no longer matches belongs to an
     * older keyword and is dropped.
     */
    private int searchGeneration;
    private MyQuickAdapter<SearchListMoudle.DataBean.UsersBean> adapter;
    private LoadMoreUtils utils;
    private String keyWords;

    public static SearchUserFragment newInstance() {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msglist;
    }

    /**
     * Clears the shown rows first, so results for the old keyword vanish at once, then fetches
     * page one. If no adapter has been built yet, only the request goes out.
     */
    public void setKeywords(String keyWords) {
        this.keyWords = keyWords;
        searchGeneration++;
        pageIndex = 1;
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getdata(keyWords);
    }

    @Override
    protected void initView() {
        utils = new LoadMoreUtils(pageIndex);
    }

    @Override
    protected void initData() {

    }

    /**
     * The most recent page only. Each reply with users replaces it, and it is not merged with
     * earlier pages.
     */
    private List<SearchListMoudle.DataBean.UsersBean> mlist = new ArrayList<>();

    private void getdata(String keyWords) {
        // The same search endpoint and body as the other result tabs, sent with type 1, the
        // current pageIndex and a page size of 10.
        UserSongSearchBean userSongSearchBean = new UserSongSearchBean();
        userSongSearchBean.setKeywords(keyWords);
        userSongSearchBean.setType(1);
        userSongSearchBean.setPageIndex(pageIndex);
        userSongSearchBean.setPageSize(10);
        String json = GsonUtils.toJson(userSongSearchBean);
        final int generation = searchGeneration;
        PostRequest request = OkGo.post(Api.usersongsearch)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        request.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply from a search that a later setKeywords replaced is dropped here, before
                // parsing.
                if (generation != searchGeneration) {
                    return;
                }
                try {
                    SearchListMoudle moudle = GsonUtils.fromJson(s, SearchListMoudle.class);
                    if (moudle.isSuccess()) {
                        // A null or empty first page hides the list; an empty later page ends the
                        // paging. A response that is not a success changes nothing. Parse errors
                        // are swallowed.
                        if (moudle.getData().getUsers() != null && moudle.getData().getUsers().size() > 0) {
                            rl.setVisibility(View.VISIBLE);
                            mlist = moudle.getData().getUsers();
                            initAdapter();
                        } else if (pageIndex == 1) {
                            rl.setVisibility(View.GONE);
                        } else {
                            adapter.loadMoreEnd();
                        }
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

    private void initAdapter() {
        // Page one sets a vertical layout and a new adapter backed by mlist. Later pages only
        // append to that adapter, and an empty page adds nothing.
        if (pageIndex == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rl.setLayoutManager(linearLayoutManager);

            adapter = new MyQuickAdapter<SearchListMoudle.DataBean.UsersBean>(R.layout.search_user_more_item, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, SearchListMoudle.DataBean.UsersBean usersBean) {
                    super.convert(baseViewHolder, usersBean);
                    ImageView usertx = baseViewHolder.getView(R.id.usertx);
                    // Loads the avatar into the round image, and a tap on it opens the user's
                    // homepage by accountId.
                    Glide.with(getActivity()).load(usersBean.getAvatar()).into(usertx);
                    usertx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonalHomepageActivity.GoPerHomeActivity(getActivity(), usersBean.getAccountId());
                        }
                    });

                    baseViewHolder.setText(R.id.username, usersBean.getNickName());
                    // Shows the total vote count, formatted by Wan.intChange2Str, after the fixed
                    // label 总人气 ("total popularity").
                    baseViewHolder.setText(R.id.hot, "总人气:" + Wan.intChange2Str(usersBean.getTotalVote()));

                    SuperTextView attention = baseViewHolder.getView(R.id.attention);
                    // IsFlowed equal to 1 draws the 已关注 ("following") style, and any other value
                    // draws the 关注 ("follow") style. Both branches set the fill, text and text
                    // color, because a reused holder may still hold the other style.
                    if (usersBean.getIsFlowed() == 1) {
                        attention.setSolid(Color.parseColor("#1AFEFFFE"));
                        attention.setText("已关注");
                        attention.setTextColor(Color.parseColor("#807C7C"));
                    } else {
                        attention.setSolid(Color.parseColor("#FFD78A"));
                        attention.setText("关注");
                        attention.setTextColor(Color.parseColor("#5B3609"));
                    }

                    attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag passed is read at tap time, so a second tap after success
                            // sends the flipped state.
                            HttpCommonUtil.Attention(usersBean.getAccountId(), usersBean.getIsFlowed() == 1, new HttpCommonUtil.AttentionInterface() {
                                @Override
                                public void attensuc() {
                                    // On success, flips IsFlowed on the tapped user. It then
                                    // redraws that user's row, if still listed, so convert
                                    // restyles the button from the new flag.
                                    if (usersBean.getIsFlowed() == 1) {
                                        usersBean.setIsFlowed(0);
                                    } else {
                                        usersBean.setIsFlowed(1);
                                    }
                                    // For example, a new search may clear the rows before the
                                    // reply comes back, so indexOf returns -1 and no row is
                                    // redrawn.
                                    int position = adapter.getData().indexOf(usersBean);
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
        } else {
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }

        // Set again after every page. The callback saves the page it receives into pageIndex
        // before fetching, which sends the next reply into the append branch.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                getdata(keyWords);
            }
        });
    }

}
