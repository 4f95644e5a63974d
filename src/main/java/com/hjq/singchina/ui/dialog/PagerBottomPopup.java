/*
 * Bottom popup with two tabs that lists courses from the server and lets each row be put on or
 * taken off sale. Searching, clearing, switching tabs and scrolling for more all lead to getData,
 * which posts a paged query for the selected tab and hands an accepted page to initRl. initRl
 * either builds a fresh adapter for page 1 or appends a later page, then re-arms LoadMoreUtils,
 * whose callback sets pageIndex and calls getData again. pageIndex, searchSeq, utils and adapter
 * are shared by these paths; each reset path sets pageIndex to 1 first, and onCreate relies on its
 * initial value.
 */
package com.hjq.singchina.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.KclbBean;
import com.hjq.singchina.http.model.KclbListMoudle;
import com.hjq.singchina.http.model.ZxyhBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PagerBottomPopup extends BottomPopupView {
    private RecyclerView recyclerView;
    /**
     * Holds only the page from the latest accepted response; it is replaced rather than merged,
     * and initRl either wraps it in a new adapter or appends it.
     */
    private List<KclbListMoudle.DataBean> mlist = new ArrayList<>();
    /**
     * Assigned only by initRl when page 1 arrives, so it stays null until the first successful
     * response; manageKc and appended pages act on it.
     */
    private MyQuickAdapter<KclbListMoudle.DataBean> adapter;
    private CommonTabLayout tab;
    private String[] mTitle = {"添加课程", "在售课程"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ImageView clear;
    private EditText search_et;
    /**
     * Page that getData asks for next; 1 means a fresh list, and anything higher means append and
     * reuse the current searchSeq.
     */
    private int pageIndex=1;
    //最近一次搜索的序号，加载更多沿用它
    private int searchSeq=0;
    /**
     * Recreated with the starting page whenever a list restarts at page 1; initRl hands it the
     * current adapter and page.
     */
    private LoadMoreUtils utils;
    private LinearLayout topll;
    private String RoomId;
    /**
     * Used for Glide, inflation and the input manager; hideInput casts it to Activity, so the
     * popup has to be built with an Activity context.
     */
    private Context context;
    public PagerBottomPopup(Context context, String RoomId) {
        super(context);
        this.context = context;
        this.RoomId = RoomId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        utils=new LoadMoreUtils(pageIndex);
        recyclerView=findViewById(R.id.rl);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tab=findViewById(R.id.tab);
        topll=findViewById(R.id.topll);
        clear=findViewById(R.id.clear);
        search_et=findViewById(R.id.search_et);
        // Any editor action restarts paging at 1 with the typed text; returning true consumes the
        // action.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                pageIndex=1;
                utils=new LoadMoreUtils(pageIndex);
                getData(v.getText().toString());
                return true;
            }
        });
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the box and reloads page 1 with no keyword.
                search_et.setText("");
                pageIndex=1;
                utils=new LoadMoreUtils(pageIndex);
                getData("");
            }
        });
        initTab();
        getData("");
    }
    private void hideInput() {
        // The keyboard is hidden through the activity's decor view; peekDecorView returns null if
        // the decor does not exist yet, hence the guard.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity)context).getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    private void getData(String keywords) {
        hideInput();
        // A new first-page request bumps searchSeq and later pages reuse it, and both callbacks
        // drop replies whose seq no longer matches. For example, search "a" gets seq 1, and search
        // "b" before that reply arrives gets seq 2, so the late reply for "a" is ignored while
        // page 2 of "b" still carries seq 2.
        final int seq = pageIndex==1 ? ++searchSeq : searchSeq;
        // The tab selected when the request is made picks the endpoint and body: tab 0 searches by
        // keyword at 10 per page, and tab 1 lists this room's goods.
        if (tab.getCurrentTab()==0) {
            KclbBean kclbBean=new KclbBean();
            KclbBean.QueryBean queryBean=new KclbBean.QueryBean();
            queryBean.setKeyword(keywords);
            kclbBean.setPage(pageIndex);
            kclbBean.setPageSize(10);
            kclbBean.setQuery(queryBean);
            String json= GsonUtils.toJson(kclbBean);
            OkGo.post(Api.querygoods).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (seq!=searchSeq){
                        return;
                    }
                    KclbListMoudle kclbListMoudle= GsonUtils.fromJson(s,KclbListMoudle.class);
                    // When the success flag is false, the list and adapter stay as they were.
                    if (kclbListMoudle.isSuccess()){
                        mlist=kclbListMoudle.getData();
                        initRl(keywords);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        }else {
            // Tab 1 asks for page pageIndex with 100 items and an empty keyword, whatever is typed.
            // The keyword is still handed to initRl so load-more requests repeat it.
            ZxyhBean zxyhBean=new ZxyhBean();
            ZxyhBean.QueryBean queryBean=new ZxyhBean.QueryBean();
            queryBean.setRoomId(RoomId);
            queryBean.setKeyword("");
            zxyhBean.setPage(pageIndex);
            zxyhBean.setPageSize(100);
            zxyhBean.setQuery(queryBean);
            String json=GsonUtils.toJson(zxyhBean);
            OkGo.post(Api.roomgoods).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (seq!=searchSeq){
                        return;
                    }
                    KclbListMoudle kclbListMoudle= GsonUtils.fromJson(s,KclbListMoudle.class);
                    if (kclbListMoudle.isSuccess()){
                        mlist=kclbListMoudle.getData();
                        initRl(keywords);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        }
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .65f);
    }

    private void initRl(String keywords) {
        // Page 1 always builds a new adapter, so a tab switch or new search discards the old rows;
        // later pages append to the existing adapter.
        if (pageIndex==1) {
            MyQuickAdapter<KclbListMoudle.DataBean> adapter=new MyQuickAdapter<KclbListMoudle.DataBean>(R.layout.kcrl_item,mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, KclbListMoudle.DataBean item) {
                    super.convert(baseViewHolder, item);
                    ImageView fengmian=(ImageView) baseViewHolder.getView(R.id.fengmian);
                    Glide.with(context).load(item.getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(fengmian);
                    baseViewHolder.setText(R.id.resume,item.getTitle());
                    // Prices are divided by 100.0 for display, so 1990 shows as 19.9.
                    baseViewHolder.setText(R.id.nowprice,"星币: "+item.getPrice()/100.0);
                    baseViewHolder.setText(R.id.yuanprice,"星币: "+item.getOrgPrice()/100.0);
                    TextView yuanprice=(TextView)baseViewHolder.getView(R.id.yuanprice);
                    // OR-ing in the strike-through flag keeps the paint's other flags and draws
                    // the original price struck out.
                    yuanprice.getPaint().setFlags(yuanprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    TextView dokc=(TextView)baseViewHolder.getView(R.id.dokc);
                    dokc.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tab is read at click time: tab 0 sends isOn 1 and tab 1 sends
                            // isOn 0, with the row's layout position so manageKc can remove it.
                            if (tab.getCurrentTab()==0) {
                                manageKc(item.getThemeId(), 1, baseViewHolder.getLayoutPosition());
                            }else {
                                manageKc(item.getThemeId(), 0, baseViewHolder.getLayoutPosition());
                            }
                        }
                    });
                    // The button label follows the tab that is current when the row is bound.
                    if (tab.getCurrentTab()==0)
                    dokc.setText("上架");
                    else
                    dokc.setText("下架");
                }
            };
            recyclerView.setAdapter(adapter);
            this.adapter=adapter;
            // The empty-view text depends on the tab that is current when the page-1 adapter is
            // built.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.msglist_empty, null);
            TextView txt = emptyView.findViewById(R.id.empty_txt);
            if (tab.getCurrentTab()==0)
            txt.setText("暂无此课程");
            else
                txt.setText("暂无在售课程");
            adapter.setEmptyView(emptyView);

        }else {
            // An empty later page adds no rows, but loadMore below still runs with the empty list.
            if (mlist.size()==0);
            else
                adapter.addData(mlist);
        }
        // Re-armed after every page. When LoadMoreUtils asks for another page, the callback stores
        // it in pageIndex and calls getData with the same keywords, so any page above 1 reuses
        // searchSeq.
        utils.loadMore(adapter, recyclerView, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pages) {
                pageIndex=pages;
                getData(keywords);
            }
        });
    }

    private void manageKc(String themeId, int isOn, int i) {
        // The body is built by concatenation; for example, themeId t1 and isOn 1 give {"themeId":
        // "t1","isOn": 1}.
        String json="{\"themeId\": \""+themeId+"\",\"isOn\": "+isOn+"}";
        OkGo.post(Api.goodsmanage).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DefauleMoudle defauleMoudle= GsonUtils.fromJson(s,DefauleMoudle.class);
                // On success, the row at the position captured at click time is removed from the
                // adapter data and the removal is animated; a false flag leaves the list
                // untouched.
                if (defauleMoudle.isSuccess()){
                    adapter.getData().remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void initTab() {
        // Both tabs get a title only, with 0 for both icon ids.
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        initVp();
    }

    private void initVp() {
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any tab switch restarts at page 1 with an empty keyword. Tab 0 also gets a fresh
                // LoadMoreUtils and shows the search row, while tab 1 hides that row.
                pageIndex = 1;
                if (position == 0) {
                    utils = new LoadMoreUtils(pageIndex);
                    topll.setVisibility(View.VISIBLE);
                } else {
                    topll.setVisibility(View.GONE);
                }
                getData("");
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.newkcgl_view;
    }
    
}
