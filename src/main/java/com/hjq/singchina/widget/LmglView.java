/*
 * Bottom popup for managing audience mic links in a room, with tab 0 for applications and tab 1
 * for connected users. Selecting a tab runs getData, which fetches that tab's users, replaces
 * mlist and rebuilds the adapter through initRl. Row buttons call DoMic to approve or reject, or
 * manageMic to mute, unmute or drop, and patch mlist on success. Callbacks check the tab or list
 * reference, so late replies after a switch are ignored. A close button turns linking off through
 * closeLmzt, and an invite button opens YqgzlxView.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.DoMicBean;
import com.hjq.singchina.http.model.LmlbBean;
import com.hjq.singchina.http.model.LmlbMoudle;
import com.hjq.singchina.http.model.LmztBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LmglView extends BottomPopupView {

    private CommonTabLayout tab;
    /**
     * Backing list of the current tab; getData swaps in a new list object rather than clearing
     * this one, and callbacks compare references against it to detect a reload.
     */
    private List<LmlbMoudle.DataBean> mlist = new ArrayList<>();
    private RecyclerView rl ;
    /**
     * Recreated on every load by initRl, so it always wraps the list that was current at that
     * load.
     */
    private MyQuickAdapter<LmlbMoudle.DataBean> adapter;

    private TextView yqlx , gblx , lxry_tv;
    /**
     * Tab order matters: index 0 is the application list and index 1 the connected list, matching
     * the isConnected query value and every getCurrentTab check.
     */
    private String [] mTitle = {"申请列表","管理连线"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private Context context;
    private String RoomId,ImGroupId;
    /**
     * Not read here except to be forwarded to YqgzlxView when the invite popup opens.
     */
    private int weizhiPosition;
    public LmglView(@NonNull Context context,String rm,String im,int weizhiPosition) {
        super(context);
        this.context = context;
        RoomId = rm;
        ImGroupId = im;
        this.weizhiPosition = weizhiPosition;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_lmgl;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tab = findViewById(R.id.tab);
        rl = findViewById(R.id.rl);

        yqlx = findViewById(R.id.yqlx);
        lxry_tv = findViewById(R.id.lxry_tv);
        gblx =  findViewById(R.id.gblx);

        // Closing asks for confirmation first; only the confirm button reaches closeLmzt, and
        // cancel has no effect here.
        gblx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new MessageDialog.Builder(context)
                        .setMessage("将断开与观众连线，确定要关闭吗？")
                        .setTitle("关闭连线功能")
                        .setTitleSize(20)
                        .setMessageSize(16)
                        .setConfirm("关闭连线")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("取消")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(com.hjq.base.BaseDialog dialog) {
                                // 确定
                                closeLmzt();
                            }

                            @Override
                            public void onCancel(com.hjq.base.BaseDialog dialog) {
                                // 取消
                            }
                        })
                        .show();


            }
        });

        yqlx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //邀请连麦
                new XPopup.Builder(context).isViewMode(true).moveUpToKeyboard(false)
                        .asCustom(new YqgzlxView(context,RoomId,ImGroupId,weizhiPosition))
                        .show();

            }
        });

        // The layout manager is set before initTab because initTab starts the first load, and that
        // load's reply attaches the adapter.
        rl.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        initTab();
    }

    /**
     * Sends status 0 to the same endpoint LiveMicOtherView uses with 1 or 2, turning linking off
     * for this room and group.
     */
    private void closeLmzt() {
        LmztBean lmztBean = new LmztBean();
        lmztBean.setImGroupId(ImGroupId);
        lmztBean.setRoomId(RoomId);
        lmztBean.setStatus(0);
        String json =  GsonUtils.toJson(lmztBean);

        OkGo.<String>post(Api.connectenable).headers("Authorization", Api.getHeads()).upJson(json).execute(new
                ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle defauleMoudle =  GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (defauleMoudle.isSuccess()){
                            // On success the plain String event destoryRTCRoom is posted, so a
                            // subscriber must match that exact String; the saved flag is set back
                            // to false before the popup closes.
                            ToastUtils.showShort("您已关闭连麦功能！");
                            //销毁TRTC房间
                            EventBus.getDefault().post("destoryRTCRoom");
                            //标记状态为未开启连麦
                            SPUtils.getInstance().put("IsOpenMicWithOther",false);
                            dismiss();
                        }else {
                            ToastUtils.showShort(defauleMoudle.getMessage());
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response,Exception e) {
                        super.onError(call, response,e);
                    }
                });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 65 percent of screen height, e.g. 1300 px on a 2000 px screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .65f);
    }

    private void initRl() {
        // Binding reads tab.getCurrentTab when the row is bound and again when a button is
        // clicked, so the same row layout acts as an application row on tab 0 and as a
        // connected-user row on tab 1.
        adapter = new MyQuickAdapter<LmlbMoudle.DataBean>(R.layout.micguanli_item,mlist) {
            @Override
            protected void convert(BaseViewHolder helper, LmlbMoudle.DataBean s) {
                super.convert(helper, s);
                ImageView tx = helper.getView(R.id.tx);
                Glide.with(context).load(s.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
                helper.setText(R.id.nickname,s.getNickName());
                SuperTextView no = helper.getView(R.id.no);
                SuperTextView yes = helper.getView(R.id.yes);
                // On tab 0 the yes button approves with op 1; on tab 1 it toggles the mic, sending
                // 0 when the user's mic is on and 1 when it is off, so the request always asks for
                // the opposite state.
                yes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //1：同意，0：拒绝

                        if (tab.getCurrentTab() == 0){
                            //审核操作
                            DoMic(1,s.getUserId(),helper.getLayoutPosition());
                        }else {
                            //管理操作

                            //标记
                            //true：用户已开麦，false：用户已闭麦
                            if (s.isEnableMicrophone()){
                                // Both branches pass the current flag so that the success callback
                                // can store its negation; getLayoutPosition is read at click time,
                                // so an index shifted by earlier removals is still current.
                                manageMic(0,s.getUserId(),helper.getLayoutPosition(),s.isEnableMicrophone());
                            }else {
                                manageMic(1,s.getUserId(),helper.getLayoutPosition(),s.isEnableMicrophone());
                            }

                        }
                    }
                });
                // The no button rejects with op 0 on tab 0, and on tab 1 drops the user from the
                // link with op -1.
                no.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //1：同意，0：拒绝
                        if (tab.getCurrentTab() == 0){
                            //审核操作
                            DoMic(0,s.getUserId(),helper.getLayoutPosition());
                        }else {
                            //管理操作
                            //-1：下麦
                            manageMic(-1,s.getUserId(),helper.getLayoutPosition(),s.isEnableMicrophone());
                        }
                    }
                });
                //标记成同意还是已连麦
                if (tab.getCurrentTab() == 0){
                    // Tab 0 uses fixed labels; on tab 1 the yes button's look follows the stored
                    // mic flag.
                    no.setText("拒绝");
                    yes.setText("同意");
                }else {
                    no.setText("下线");

                    //标记
                    //true：用户已开麦，false：用户已闭麦
                    if (s.isEnableMicrophone()){
                        // Each branch sets the fill colour, text colour and label together, so a
                        // recycled row never keeps the look of the other mic state.
                        yes.setTextColor(Color.parseColor("#807C7C"));
                        yes.setSolid(Color.parseColor("#3C3B3B"));
                        yes.setText("闭麦");
                    }else {
                        yes.setSolid(Color.parseColor("#FFD78A"));
                        yes.setTextColor(Color.parseColor("#5B3609"));
                        yes.setText("开麦");
                    }
                }
            }
        };
        // A new adapter is attached on every load instead of updating the previous one.
        rl.setAdapter(adapter);
        //空布局
        View emptyView = LayoutInflater.from(context).inflate(R.layout.msglist_empty, null);
        TextView tv = emptyView.findViewById(R.id.empty_txt);
        // The empty-view text is chosen once per load from the tab that is current at that moment.
        if (tab.getCurrentTab() == 0){
            tv.setText("暂无连线申请");
        }else {
            tv.setText("暂无连线人员");
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * Posts OpType to Api.connectmanage for one connected user: -1 drops the user, and 0 or 1 come
     * from the mic toggle. The list reference is captured before the request, so a reply that
     * arrives after getData has swapped in a new list is ignored.
     */
    private void manageMic(int OpType, String UserId, int position,boolean EnableMicrophone) {

        DoMicBean doMicBean = new DoMicBean();
        final List<LmlbMoudle.DataBean> clickedList = mlist;
        doMicBean.setRoomId(RoomId);
        doMicBean.setOpType(OpType);
        doMicBean.setUserId(UserId);

        String json =  GsonUtils.toJson(doMicBean);

        OkGo.<String>post(Api.connectmanage).headers("Authorization", Api.getHeads()).upJson(json).execute(new
                ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle defauleMoudle =  GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (defauleMoudle.isSuccess() && clickedList == mlist){
                            // Any exception from an index that no longer fits the list is caught,
                            // and the local update is skipped.
                            try{

                                //标记
                                //true：用户已开麦，false：用户已闭麦
                                if (OpType == -1){
                                    // A drop removes the row; otherwise the flag becomes the
                                    // negation of the value sent at click time, e.g. a mic that
                                    // was on becomes off, and the row is rebound with the other
                                    // label.
                                    mlist.remove(position);
                                    adapter.notifyItemRemoved(position);
                                }else {
                                    mlist.get(position).setEnableMicrophone(!EnableMicrophone);
                                    adapter.notifyItemChanged(position);
                                }

                            }catch (Exception e)
                            {

                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response,Exception e) {
                        super.onError(call, response,e);
                    }
                });

    }

    /**
     * Approves with 1 or rejects with 0 one application through Api.approval, and also sends the
     * group id; either outcome removes the row, because the application is no longer pending.
     */
    private void DoMic(int OpType, String UserId, int position) {
        //1：同意，0：拒绝

        DoMicBean doMicBean = new DoMicBean();
        doMicBean.setImGroupId(ImGroupId);
        final List<LmlbMoudle.DataBean> clickedList = mlist;
        doMicBean.setRoomId(RoomId);
        doMicBean.setOpType(OpType);
        doMicBean.setUserId(UserId);

        String json =  GsonUtils.toJson(doMicBean);

        OkGo.<String>post(Api.approval).headers("Authorization", Api.getHeads()).upJson(json).execute(new
                ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle defauleMoudle =  GsonUtils.fromJson(s, DefauleMoudle.class);
                        if (defauleMoudle.isSuccess()){
                            // Removal is skipped when there is no position, the index lies
                            // beyond the list, or the list was reloaded since the click, for
                            // example after the tab was switched.
                            if (clickedList == mlist && position != -1 && position < mlist.size()){
                                mlist.remove(position);
                                adapter.notifyItemRemoved(position);
                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response,Exception e) {
                        // On failure the row stays in place, so the same button can be tapped
                        // again.
                        super.onError(call, response,e);
                    }
                });
    }

    /**
     * Builds one tab entity per title, wires the tab listener and then loads tab 0 directly
     * instead of waiting for a selection event.
     */
    private void initTab() {
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0,0));
        }
        initVp();
        getData(0);
    }

    /**
     * Requests page 1, with up to 100 users per page, for this room, filtered by isConnected = s,
     * so 0 loads applications and 1 loads connected users.
     */
    private void getData(int s ) {

        LmlbBean lmlbBean = new LmlbBean();
        LmlbBean.QueryBean queryBean = new LmlbBean.QueryBean();
        queryBean.setRoomId(RoomId);
        //0：申请列表，1：已连线
        queryBean.setIsConnected(s);
        // Copied because the callback's own String parameter s hides this int inside onSuccess;
        // comparing it with the current tab drops a reply for a tab the user has already left.
        final int requestedTab = s;
        lmlbBean.setPage(1);
        lmlbBean.setPageSize(100);
        lmlbBean.setQuery(queryBean);
        String json =  GsonUtils.toJson(lmlbBean);

        OkGo.<String>post(Api.microphoneusers).headers("Authorization", Api.getHeads()).upJson(json).execute(new
                ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LmlbMoudle lmlbMoudle =  GsonUtils.fromJson(s, LmlbMoudle.class);
                        if (lmlbMoudle.isSuccess() && requestedTab == tab.getCurrentTab()){
                            // Assigning a new list makes older clickedList snapshots in manageMic
                            // and DoMic differ from mlist, which voids their pending updates;
                            // initRl then builds a fresh adapter over the new list.
                            mlist = lmlbMoudle.getData();

                            initRl();
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response,Exception e) {
                        super.onError(call, response,e);
                    }
                });
    }

    private void initVp() {

        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 1 shows lxry_tv and the invite button, tab 0 hides both, and the list is
                // reloaded on every switch.
                if (position == 0 ){
                    lxry_tv.setVisibility(View.GONE);
                    yqlx.setVisibility(View.GONE);
                }else {
                    lxry_tv.setVisibility(View.VISIBLE);
                    yqlx.setVisibility(View.VISIBLE);
                }
                getData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
