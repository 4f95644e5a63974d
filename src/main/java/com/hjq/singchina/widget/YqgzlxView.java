/*
 * Bottom popup that lists a room's online users page by page, filtered by a typed keyword, and
 * lets the host send each one an invitation. onCreate wires the search box and the clear and back
 * buttons, then fetches the first unfiltered page; getData posts the query, initRl builds or
 * extends the list, and the load-more hook feeds the next page number back into getData.
 * pageIndex, searchSeq, mlist, utils and adapter are shared across these steps, and a new search
 * must reset pageIndex to 1 before calling getData.
 */
package com.hjq.singchina.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.LmyqBean;
import com.hjq.singchina.http.model.ZxgzListMoudle;
import com.hjq.singchina.http.model.ZxyhBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class YqgzlxView extends BottomPopupView {
    private Context context;
    private ImageView back;
    private ImageView clear;
    private EditText search_et;
    private RecyclerView rl;
    private List<ZxgzListMoudle.DataBean> mlist = new ArrayList<>();
    private MyQuickAdapter<ZxgzListMoudle.DataBean> adapter;
    private int pageIndex = 1;
    //最近一次搜索的序号，加载更多沿用它
    private int searchSeq = 0;
    private LoadMoreUtils utils;
    private String RoomId,imGroupId;
    private int weizhiPosition;

    public YqgzlxView(Context context,String RoomId,String imGroupId,int weizhiPosition) {
        super(context);
        this.context = context;
        this.RoomId = RoomId;
        this.imGroupId=imGroupId;
        this.weizhiPosition=weizhiPosition;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.yqgzlx_view;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 65% of the screen height, e.g. a 2000 px screen gives a 1300 px limit.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .65f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Pagination helper starts at page 1; it is rebuilt whenever a new search restarts paging.
        utils=new LoadMoreUtils(pageIndex);
        rl=(RecyclerView)findViewById(R.id.rl);
        LinearLayoutManager manager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);

        rl.setLayoutManager(manager);
        search_et=(EditText)findViewById(R.id.search_et);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A new keyword restarts paging: page 1 makes getData open a new search sequence
                // and makes initRl build a fresh adapter.
                pageIndex = 1;
                utils = new LoadMoreUtils(pageIndex);
                getData(textView.getText().toString());
                return true;
            }
        });
        clear=(ImageView)findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box also reloads page 1 with an empty keyword, so the full list
                // comes back.
                search_et.setText("");
                pageIndex = 1;
                utils = new LoadMoreUtils(pageIndex);
                getData("");
            }
        });
        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // First load is page 1 with no keyword.
        getData("");
    }

    private void getData(String keywords) {
        hideInput();
        // Only a page-1 request opens a new sequence; later pages reuse the current one. Searching
        // "a" (seq 1) then "b" (seq 2) means any late reply for "a" carries 1 and is dropped.
        final int seq = pageIndex == 1 ? ++searchSeq : searchSeq;
        ZxyhBean zxyhBean = new ZxyhBean();
        ZxyhBean.QueryBean bean = new ZxyhBean.QueryBean();
        bean.setRoomId(RoomId);
        bean.setKeyword(keywords);
        bean.setExceptConnectedUser(1);
        zxyhBean.setPage(pageIndex);
        // Ten users per page; the page number comes from pageIndex.
        zxyhBean.setPageSize(10);
        zxyhBean.setQuery(bean);
        String msg = GsonUtils.toJson(zxyhBean);
        OkGo.<String>post(Api.onlineusers).headers("Authorization", Api.getHeads()).upJson(msg).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Discards replies from a search that has since been replaced, so an older result
                // cannot overwrite or append to the newer list.
                if (seq != searchSeq) {
                    return;
                }
                ZxgzListMoudle moudle = GsonUtils.fromJson(s, ZxgzListMoudle.class);
                // On a failed result nothing is changed and the current list stays on screen.
                if (moudle.isSuccess()) {
                    // mlist now holds only the fetched page; initRl either wraps it in a new
                    // adapter or appends it.
                    mlist = moudle.getData();
                    initRl(keywords);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);

            }
        });
    }

    private void initRl(String keywords) {
        // Page 1 replaces the whole adapter, which drops rows from any previous search; later
        // pages are appended.
        if (pageIndex==1) {
            adapter = new MyQuickAdapter<ZxgzListMoudle.DataBean>(R.layout.micguanli_item, mlist) {
                @Override
                protected void convert(BaseViewHolder helper, ZxgzListMoudle.DataBean item) {
                    super.convert(helper, item);
                    ImageView avatar = (ImageView) helper.getView(R.id.tx);
                    Glide.with(context).load(item.getAvatar())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(avatar);
                    helper.setText(R.id.nickname, item.getNickName());

                    TextView no_bt = (TextView) helper.getView(R.id.no);
                    SuperTextView yes_bt = (SuperTextView) helper.getView(R.id.yes);
                    no_bt.setVisibility(View.GONE);
                    // A state of "邀请" is shown as already invited in grey; any other state shows
                    // the gold invite button.
                    if (item.getUserState().equals("邀请"))
                    {
                        yes_bt.setText("已邀请");
                        yes_bt.setSolid(Color.parseColor("#3C3B3B"));
                        yes_bt.setTextColor(Color.parseColor("#807C7C"));
                    }else {
                        yes_bt.setText("邀请");
                        yes_bt.setSolid(Color.parseColor("#FFD78A"));
                        yes_bt.setTextColor(Color.parseColor("#5B3609"));
                    }
                        yes_bt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clicks on an already-invited row do nothing, so the same invite
                                // is not sent twice from this button.
                                if (!item.getUserState().equals("邀请")){
                                    ToastUtils.showShort("连麦邀请已发出~");
                                    // The user id is passed so that a success can find and
                                    // update that user's row in the current list in place.
                                    Yquser(item.getUserId(),weizhiPosition,helper.getAdapterPosition());
                                }
                            }
                        });


                }
            };
            rl.setAdapter(adapter);
            // Shown by the adapter when the result list is empty.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.msglist_empty, null);
            ImageView mingtips=(ImageView)emptyView.findViewById(R.id.msglist_empty_icon) ;
            TextView emptxt=(TextView)emptyView.findViewById(R.id.empty_txt) ;
            mingtips.setImageResource(R.mipmap.backempty);
            emptxt.setText("直播间暂无此用户");
            adapter.setEmptyView(emptyView);
        } else {
            // An empty later page adds no rows.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }

        // Re-registered after every successful load; the captured keywords keep later pages on the
        // same search.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                // 更新上拉加载页码
                pageIndex = page;
                getData(keywords);
            }
        });

    }
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity or this cast throws; when the window has no decor view
        // yet, the keyboard is left alone.
        View v = ((Activity) context).getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Posts an invitation for the user to the room and IM group, with the position weizhiPosition
     * given to the popup.
     */
    private void Yquser(String userId,int position ,int adposition){
        LmyqBean bean=new LmyqBean();
        bean.setImGroupId(imGroupId);
        bean.setAccountId(userId);
        bean.setRoomId(RoomId);
        bean.setPosition(position);
        String str = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.roominvite).headers("Authorization", Api.getHeads()).upJson(str).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DefauleMoudle moudle = GsonUtils.fromJson(s, DefauleMoudle.class);
                if(moudle.isSuccess()){
                    // Every row whose user id matches is marked "邀请" and redrawn, which switches
                    // its button to the invited style; a null userId matches nothing.
                    List<ZxgzListMoudle.DataBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (userId != null && userId.equals(data.get(i).getUserId())) {
                            data.get(i).setUserState("邀请");
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
            @Override
            public void onError(Call call, Response response, Exception exception) {
                // A failed invite leaves the row's state unchanged, so its button still offers the
                // invite.
                super.onError(call, response, exception);

            }
        });
    }
}
