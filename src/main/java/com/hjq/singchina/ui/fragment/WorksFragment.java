/*
 * Loads an account's videos from the server and shows them in a three-column grid, with paging, an
 * edit mode with per-item and select-all checkboxes, and deletion of the checked items. The type
 * argument picks the source: 1 (the default) lists the account's works and any other value lists
 * its favourites. selePoList is the shared selection state; the item boxes, the select-all box and
 * the delete request all read or change it, and a successful delete clears it. pageIndex decides
 * whether a response builds a new adapter (page 1) or appends to the current one, and
 * LoadMoreUtils advances it through a callback. initView must run before getData, because getData
 * reads accountId and the arguments.
 */
package com.hjq.singchina.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.LoadMoreUtils;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.DelMultiMoudle;
import com.hjq.singchina.http.model.DelMutilBean;
import com.hjq.singchina.http.model.OtherHomeListMoudle;
import com.hjq.singchina.http.model.SongsSearchsBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WorksFragment extends MyFragment<MyActivity> {
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Set in onAttach and used as the Glide context and to start the detail activity.
     */
    private Activity activity;
    private MyQuickAdapter<OtherHomeListMoudle.DataBean> adapter;
    /**
     * Each response replaces this with just the page that arrived; on page 1 the new adapter is
     * built on it.
     */
    private List<OtherHomeListMoudle.DataBean> mworkList = new ArrayList<>();
    private String accountId = "";
    /**
     * 1 means the next response rebuilds the adapter, and any higher value means it appends.
     */
    private int pageIndex = 1;
    private LoadMoreUtils utils;
    @BindView(R.id.all_cb)
    CheckBox all_cb;
    @BindView(R.id.allchoose)
    LinearLayout allchoose;
    /** Last edit-mode state passed to showBjCheckBox; null until it is first called. */
    private Boolean bjMode;
    /**
     * Song ids of the checked works, which decide each box's state when it is bound.
     */
    private List<String> selePoList = new ArrayList<>();
    /**
     * Rebuilt from selePoList on every delete and sent as the JSON body.
     */
    private List<DelMutilBean> seleDel = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.works_fragment;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static WorksFragment newInstance(String accountId) {
        WorksFragment fragment = new WorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** type 1 lists the account's works; any other value its favourite videos (as MineSongFragment). */
    public static WorksFragment newInstance(String accountId, int type) {
        // getArguments returns the bundle the one-argument factory just set, so the type is added
        // to it.
        WorksFragment fragment = newInstance(accountId);
        fragment.getArguments().putInt("type", type);
        return fragment;
    }

    @Override
    protected void initView() {
        accountId = getArguments().getString("accountId");
        // Paging starts at page 1; a fresh instance is created again after a delete.
        utils = new LoadMoreUtils(pageIndex);
        all_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every work's song id is put in or taken out of selePoList once, whether or not
                // its item is on screen; the rebind then sets each item box from it.
                if (adapter == null) {
                    return;
                }
                for (int i = 0; i < adapter.getData().size(); i++) {
                    String songId = adapter.getData().get(i).getSongId();
                    // If a song was already checked by hand, removing it before adding leaves a
                    // single copy; unchecking select-all removes it.
                    selePoList.remove(songId);
                    if (isChecked) {
                        selePoList.add(songId);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Three columns, matching the grid layout of works_item.
        rl.setLayoutManager(new GridLayoutManager(activity, 3));
        getData(false);
    }

    private void initAdapter() {
        // Page 1 builds a new adapter and replaces any previous one, including on the reload after
        // a delete; later pages are appended only when they are not empty.
        if (pageIndex == 1) {
            adapter = new MyQuickAdapter<OtherHomeListMoudle.DataBean>(R.layout.works_item, mworkList) {
                @Override
                protected void convert(BaseViewHolder helper, OtherHomeListMoudle.DataBean s) {
                    super.convert(helper, s);
                    CheckBox sele_cb = helper.getView(R.id.cb);
                    // The listener is dropped before the box state is restored, so a recycled view
                    // does not fire the previous item's listener and change selePoList.
                    sele_cb.setOnCheckedChangeListener(null);
                    sele_cb.setChecked(selePoList.contains(s.getSongId()));
                    // Before showBjCheckBox is first called, the box keeps whatever visibility the
                    // layout or the recycled view already had.
                    if (bjMode != null) {
                        sele_cb.setVisibility(bjMode ? View.VISIBLE : View.GONE);
                    }
                    sele_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                selePoList.add(s.getSongId());
                            } else {
                                selePoList.remove(s.getSongId());
                            }

                        }
                    });
                    RelativeLayout short_rl = (RelativeLayout) helper.getView(R.id.short_rl);
                    short_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail list for this song, with an empty search value and
                            // the account being viewed.
                            Intent intent = new Intent(activity, ShortVideoListActivity.class);
                            intent.putExtra("songId", s.getSongId());
                            intent.putExtra("searchVal", "");
                            intent.putExtra("accountId", accountId);
                            activity.startActivity(intent);
                        }
                    });
                    ImageView bgSdv = (ImageView) helper.getView(R.id.bg);
                    // Items with isIsTurned use the song snapshot and the others use the dim
                    // snapshot.
                    if (s.isIsTurned()) {
                        Glide.with(activity).load(s.getSongSnapshot()).into(bgSdv);
                    } else {
                        Glide.with(activity).load(s.getDimSnapshot()).into(bgSdv);
                    }
                    helper.setText(R.id.turn, s.getTrunCountString());
                    helper.setText(R.id.hot, s.getTotalCountString());
                    helper.setText(R.id.songname, s.getSongName());
                    ImageView turnImg = (ImageView) helper.getView(R.id.turn_img);
                    TextView turnTv = (TextView) helper.getView(R.id.turn);
                    ImageView hotImg = (ImageView) helper.getView(R.id.hot_img);
                    TextView hotTv = (TextView) helper.getView(R.id.hot);
                    TextView snameTv = (TextView) helper.getView(R.id.songname);
                    // A matched item shows the gold colour #FFD78A and the selected icons, and any
                    // other item shows white and the plain icons. Both branches set all five
                    // views, so a recycled view never keeps the other style.
                    if (s.getIsMatch() == 1) {
                        turnImg.setImageResource(R.mipmap.turn_small_sele);
                        turnTv.setTextColor(Color.parseColor("#FFD78A"));
                        hotTv.setTextColor(Color.parseColor("#FFD78A"));
                        snameTv.setTextColor(Color.parseColor("#FFD78A"));
                        hotImg.setImageResource(R.mipmap.hot_small_sele);
                    } else {
                        turnImg.setImageResource(R.mipmap.turn_small);
                        turnTv.setTextColor(Color.WHITE);
                        hotTv.setTextColor(Color.WHITE);
                        snameTv.setTextColor(Color.WHITE);
                        hotImg.setImageResource(R.mipmap.hot_small);
                    }

                }
            };
            rl.setAdapter(adapter);
        } else {
            if (mworkList.size() != 0) {
                adapter.addData(mworkList);
            }
        }
        // Registered again after every page arrives. The callback stores the page number it asks
        // for and fetches it as a normal load, not a post-delete reload.
        utils.loadMore(adapter, rl, mworkList, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int num) {
                pageIndex = num;
                getData(false);
            }
        });
    }

    private void getData(boolean isdele) {

        SongsSearchsBean bean = new SongsSearchsBean();
        SongsSearchsBean.QueryBean querybean = new SongsSearchsBean.QueryBean();
        querybean.setAccountId(accountId);
        querybean.setMediaType("VIDEO");
        bean.setQuery(querybean);
        // the user's own works are loaded in one large page
        if (accountId.equals(SaveUserInfo.getAccountId())) {
            // For example, on one's own profile page 1 asks for up to 10000 items, while another
            // account's profile asks for 10 per page.
            bean.setPageSize(10000);
        } else {
            bean.setPageSize(10);
        }
        bean.setPage(pageIndex);
        String beanstr = GsonUtils.toJson(bean);
        // An argument bundle without a type reads as 1 and uses the works search; any other type
        // uses the favourites endpoint.
        String url = getArguments().getInt("type", 1) == 1 ? Api.apisongsearch : Api.apisongfavorites;
        PostRequest req = OkGo.post(url).headers("Authorization", Api.getHeads()).upJson(beanstr);
        req.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Closes the progress dialog opened by deleChooseWork when this response is the
                // reload after a delete.
                hideDialog();
                try {
                    OtherHomeListMoudle tm = GsonUtils.fromJson(s, OtherHomeListMoudle.class);
                    // A failed page leaves the grid unchanged; an empty one empties page 1 or ends
                    // the paging. isdele marks a reload after deletion, and in that case the grid
                    // is made visible.
                    if (tm.isSuccess() && tm.getData() != null) {
                        mworkList = tm.getData();
                        initAdapter();
                    } else {
                        if (isdele) {
                            rl.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });

    }

    @OnClick(R.id.del)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                // With nothing selected, a toast is shown and no request is made.
                if (selePoList.size() > 0) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle("确定删除这些作品？")
                            .setTitleSize(20)
                            .setMessage("删除的作品将不可恢复")
                            .setMessageSize(16)
                            // 确定按钮文本
                            .setConfirm("删除")
                            .setConfirmTextColor(Color.parseColor("#FF4A40"))
                            .setConfirmTextSize(18)
                            .setCancel("取消")
                            .setCancelTextColor(Color.parseColor("#262020"))
                            .setCancelTextSize(18)
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Only confirming sends the delete; cancelling changes nothing
                                    // and keeps the selection.
                                    deleChooseWork();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                } else {
                    ToastUtil.toastShortMessage("请选择要删除的作品~");
                }


                break;
        }
    }

    private void deleChooseWork() {
        // The dialog stays open until the delete fails or the reload that follows it returns.
        showDialog();
        seleDel.clear();
        // Each selected song id becomes one entry in the request array, in the order it was
        // selected.
        for (int i = 0; i < selePoList.size(); i++) {
            DelMutilBean bean = new DelMutilBean(selePoList.get(i));
            seleDel.add(bean);
        }
        String beanstr = GsonUtils.toJson(seleDel);
        PostRequest req = OkGo.post(Api.delmulti).headers("Authorization", Api.getHeads()).upJson(beanstr);
        req.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DelMultiMoudle tm = GsonUtils.fromJson(s, DelMultiMoudle.class);
                // On success the selection is cleared and paging restarts at page 1 with a new
                // LoadMoreUtils, so getData(true) builds a fresh adapter. The dialog is left open
                // for that reload to close.
                if (tm.isSuccess()) {
                    selePoList.clear();
                    // the reload starts again from the first page, whichever page was reached
                    pageIndex = 1;
                    utils = new LoadMoreUtils(pageIndex);
                    getData(true);
                } else {
                    // On a reported failure the dialog is closed and the server's message is
                    // shown; the selection is kept.
                    hideDialog();
                    ToastUtil.toastShortMessage(tm.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

    /**
     * Stores the mode in bjMode so items bound later follow it, sets the boxes that are already
     * laid out, and then rebinds. getViewByPosition gives null for positions with no view, and
     * those are skipped. The select-all bar is shown or hidden together with the boxes.
     */
    public void showBjCheckBox(boolean iscanbj) {
        bjMode = iscanbj;
        for (int i = 0; i < mworkList.size(); i++) {
            CheckBox cb = (CheckBox) adapter.getViewByPosition(i, R.id.cb);
            if (cb == null) {
                continue;
            }
            if (iscanbj) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (iscanbj) {
            allchoose.setVisibility(View.VISIBLE);
        } else {
            allchoose.setVisibility(View.GONE);
        }
    }

}
