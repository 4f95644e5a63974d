/*
 * Lists artists in a three-column grid, ten per page, loaded from the server and extended page by
 * page. initArtPeopleRl sends the request for the current pageIndex and, on success, parses the
 * nested result and calls initAdapter. initAdapter creates the adapter for page 1 or appends rows
 * for later pages, then hands everything to LoadMoreUtils. That helper's request callback sets
 * pageIndex and calls initArtPeopleRl again, which closes the loop. Each cell shows an avatar that
 * opens the artist's homepage, a nickname, and a follow button that toggles the follow state and
 * posts an AttentionEvent.
 */
package com.hjq.singchina.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.AttentionEvent;
import com.hjq.singchina.http.model.HotArtPeopleListMoudle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多艺人
 */
public class MoreArtPeopleActivity extends MyActivity {
    @BindView(R.id.songrl)
    RecyclerView songrl;
    private MyQuickAdapter<HotArtPeopleListMoudle.ResultBean.ResultDataBean.ResultTableBean> artPeopleAdapter;
    /**
     * Value 1 is what makes initAdapter build a new adapter instead of appending.
     */
    private int pageIndex = 1;
    private List<HotArtPeopleListMoudle.ResultBean.ResultDataBean.ResultTableBean> artPeopleList=new ArrayList<>();
    /**
     * LoadMoreUtils is given the starting page, and later pages come back through its request
     * callback.
     */
    private LoadMoreUtils utils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_artpeople;
    }

    @Override
    protected void initView() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        songrl.setLayoutManager(gridLayoutManager);
        utils = new LoadMoreUtils(pageIndex);
        initArtPeopleRl();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /***艺人列表**/
    private void initArtPeopleRl() {
        // 1、创建对象
        OtherInfoBean otherInfoBean = new OtherInfoBean();
        // The asmName string selects the server operation, and the page fields travel inside
        // paramData.
        otherInfoBean.setAsmName("艺人_艺人列表");

        // 2、创建paramData的对象
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        paramDataBean.setPage(pageIndex);
        // Each request asks for 10 rows of page pageIndex.
        paramDataBean.setPageSize(10);
        otherInfoBean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(otherInfoBean);

        // The body is the Gson JSON of otherInfoBean, sent as a POST with the Authorization header
        // from Api.getHeads.
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any failure while parsing or walking the nested result ends the
                        // loading state; the list and adapter are then left as they were.
                        try {
                            HotArtPeopleListMoudle artPeopleMoudle = GsonUtils.fromJson(s, HotArtPeopleListMoudle.class);
                            // artPeopleList holds only the rows of this response, not the accumulated
                            // list.
                            artPeopleList = artPeopleMoudle.getResult().getResultData().getResultTable();
                            initAdapter();
                        } catch (Exception e) {
                            hideDialog();
                            if (artPeopleAdapter != null) {
                                // On page 1 the adapter may not exist yet, so the failure can only
                                // be signalled once a page has loaded.
                                artPeopleAdapter.loadMoreFail();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network error only hides the dialog, which leaves pageIndex and the
                        // shown rows as they were.
                        hideDialog();
                    }
                });
    }

    private void initAdapter() {
        // Page 1 creates the adapter over artPeopleList. Later pages append their rows to the existing
        // adapter.
        if (pageIndex == 1) {
            // On page 1, the adapter's data starts as this response's list.
            artPeopleAdapter = new MyQuickAdapter<HotArtPeopleListMoudle.ResultBean.ResultDataBean.ResultTableBean>(R.layout.allhotrl_item, artPeopleList) {
                @Override
                protected void convert(BaseViewHolder helper, HotArtPeopleListMoudle.ResultBean.ResultDataBean.ResultTableBean item) {
                    super.convert(helper, item);
                    ImageView userimg = helper.getView(R.id.userimg);
                    // A fixed query suffix is appended to every avatar URL, and the image is drawn
                    // with 4-unit rounded corners on all sides.
                    Glide.with(MoreArtPeopleActivity.this).load(item.getAvatar() + "?imageView2/0/w/200/h/200").apply(new RequestOptions().transform(new GlideRoundedCornersTransform(MoreArtPeopleActivity.this, 4, GlideRoundedCornersTransform.CornerType.ALL))).into(userimg);
                    userimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the personal homepage for this row's account id.
                            PersonalHomepageActivity.GoPerHomeActivity(MoreArtPeopleActivity.this, item.getAccountId());
                        }
                    });
                    helper.setText(R.id.username, item.getNickName());

                    //设置关注状态
                    SuperTextView attention = helper.getView(R.id.attention);
                    // The button's colours and label come from isIsFollow alone, so redrawing the
                    // row after flipping the flag is enough to update it.
                    if (item.isIsFollow()) {
                        attention.setSolid(Color.parseColor("#1AFEFFFE"));
                        attention.setText("已关注");
                        attention.setTextColor(Color.parseColor("#807C7C"));
                    } else {
                        attention.setSolid(Color.parseColor("#FFD78A"));
                        attention.setText("关注");
                        attention.setTextColor(Color.parseColor("#5B3609"));
                    }

                    //关注按钮的点击
                    attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the account id and the current follow flag. The flag is
                            // changed locally only inside attensuc.
                            HttpCommonUtil.Attention(item.getAccountId(), item.isIsFollow(), new HttpCommonUtil.AttentionInterface() {
                                @Override
                                public void attensuc() {
                                    // The flag of the tapped entry is flipped, then its row is
                                    // looked up in the data and redrawn.
                                    item.setIsFollow(!item.isIsFollow());
                                    // indexOf returns -1 when the item is no longer in the adapter
                                    // data, and that case skips the redraw.
                                    int pos = artPeopleAdapter.getData().indexOf(item);
                                    if (pos >= 0) {
                                        artPeopleAdapter.notifyItemChanged(pos);
                                    }

                                    //发送关注事件
                                    EventBus.getDefault().post(new AttentionEvent(item.getAccountId()));
                                }
                            });
                        }
                    });
                }
            };
            songrl.setAdapter(artPeopleAdapter);
        } else {
            // A later page with no rows appends nothing.
            if (artPeopleList.size() != 0) {
                artPeopleAdapter.addData(artPeopleList);
            }
        }
        // Runs after every successful page with that page's rows, and the next page number comes
        // back through request, which stores it and fetches again.
        utils.loadMore(artPeopleAdapter,songrl, artPeopleList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                pageIndex = page;
                initArtPeopleRl();
            }
        });
    }
}
