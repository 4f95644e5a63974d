/*
 * Shows a bottom dialog that ranks the users of a room by a popularity count. onCreate reads the
 * room id and the isAn flag from the arguments. onCreateView binds the views, starts the rank
 * request and builds the list over the still empty mlist. The request callback then replaces mlist
 * with the server's ranks minus the first entry, fills the header row and builds a new adapter
 * over that list. The header shows the current user's avatar and nickname from SaveUserInfo next
 * to the first rank's count, and tapping its rlxbb row closes the dialog and posts "showGiftView"
 * on EventBus.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.RoomrankMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RankListView extends DialogFragment {
    private RecyclerView bd_rl;
    private String roomId;
    /**
     * Ranks shown in the list. It starts empty and initData replaces it with a subList view of the
     * response.
     */
    private List<RoomrankMoudle.DataBean.RanksBean> mlist = new ArrayList<>();
    private MyQuickAdapter<RoomrankMoudle.DataBean.RanksBean> adapter;
    private TextView memTv;
    private ImageView close;
    /**
     * When true, onCreateView hides the rlxbb header row.
     */
    private boolean isAn;
    /**
     * Arguments go into the Bundle so onCreate can read them back, also after the system
     * re-creates the fragment.
     */
    public static RankListView newInstance(String roomid,boolean isAn) {
        RankListView rankListView = new RankListView();
        Bundle args = new Bundle();
        args.putSerializable("roomId", roomid);
        args.putSerializable("isAn", isAn);
        rankListView.setArguments(args);
        return rankListView;
    }
    /**
     * Returns this so the call can be chained after newInstance.
     */
    public  RankListView setNumTv(TextView numTv){
        this.memTv  = numTv;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //添加动画
        getDialog().setCanceledOnTouchOutside(true);  //点击边缘可以取消
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so the layout and the DialogStyle theme
        // decide the look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            isAn = getArguments().getBoolean("isAn",false);
        }
    }

    // 对Dialog进行设置
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.live_nowgame, null);
        bd_rl = (RecyclerView) root.findViewById(R.id.bd_rl);
        close = (ImageView) root.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Binding comes after the manual findViewById calls and before initData, whose callback
        // uses the bound name, jbxc and tx fields.
        unbinder = ButterKnife.bind(this, root);
        initData();
        // Builds the list over the current mlist, which is empty on first display, so the
        // RecyclerView has an adapter before the response arrives.
        initRl();
        if (isAn){
            // The rlxbb row is the only way shown here to post "showGiftView", so hiding it
            // removes that action.
            rlxbb.setVisibility(View.GONE);
        }
        return root;
    }
    Unbinder unbinder;
    private void initData() {
        // Requests the first page of at most 50 ranks. roomId is pasted into the JSON as it
        // stands.
        String json="{\"roomId\": \"" + roomId + "\",\"tag\":1,\"page\":1,\"limit\":50}";
        OkGo.<String>post(Api.roomrank)
                .headers("Authorization",Api.getHeads())
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // unbind in onDestroyView sets the bound fields to null, so a null tx
                        // means the view is gone. A null context means the fragment is detached
                        // and Glide cannot be started with it.
                        if (tx == null || getContext() == null) {
                            return;
                        }
                        RoomrankMoudle roomrankMoudle = GsonUtils.fromJson(s,RoomrankMoudle.class);
                        if (roomrankMoudle.getData()!=null&&
                                roomrankMoudle.getData().getRanks()!=null&&
                                roomrankMoudle.getData().getRanks().size()>0){
                            // Index 0 is left out of the list and used only for the header text
                            // below. For example, five returned ranks give a list of four, ranks 2
                            // to 5, which the adapter numbers 1 to 4.
                            mlist = roomrankMoudle.getData().getRanks().subList(1,roomrankMoudle.getData().getRanks().size());
                            Glide.with(getContext()).load(SaveUserInfo.getUserImg())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
                            name.setText(SaveUserInfo.getNickName());
                            jbxc.setText("已赠送"+roomrankMoudle.getData().getRanks().get(0).getTotalCountString()+"人气值");
                            // A new adapter is needed because mlist now points at a different list
                            // object than the one the previous adapter holds.
                            initRl();
                        }

                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    private void initRl() {
        bd_rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        bd_rl.setHasFixedSize(true);
        bd_rl.setNestedScrollingEnabled(false);
        adapter = new MyQuickAdapter<RoomrankMoudle.DataBean.RanksBean>(R.layout.live_bd_item, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, RoomrankMoudle.DataBean.RanksBean bean) {
                super.convert(helper, bean);
                helper.setText(R.id.hotvalue,bean.getTotalCountString());
                TextView num = helper.getView(R.id.num_tv);
                // Positions 0, 1 and 2 get their own number colors and any later position is
                // white. The position counts within mlist, so it is one less than the index in the
                // server's ranks.
                if (helper.getAdapterPosition() == 0){
                    num.setTextColor(Color.parseColor("#FFC706"));
                }else if (1==helper.getAdapterPosition()){
                    num.setTextColor(Color.parseColor("#D8D8D8"));
                } else if (2==helper.getAdapterPosition()){
                    num.setTextColor(Color.parseColor("#E8924F"));
                }  else {
                    num.setTextColor(Color.parseColor("#ffffff"));
                }
                num.setText(""+(helper.getAdapterPosition()+1));
                helper.setText(R.id.name,bean.getNickName());
                Glide.with(RankListView.this.getContext()).load(bean.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.tx));

            }
        };
       bd_rl.setAdapter(adapter);
    }
    @Override
    public void onResume() {
        // Gravity is set before super.onResume, so the window is already at the bottom when it
        // shows.
        getDialog().getWindow().setGravity(Gravity.BOTTOM); // 显示在底部
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = dm.widthPixels;
        // Uses mlist as it is at resume time. Seven rows or fewer wrap the content; more rows cap
        // the height at three quarters of the screen, e.g. 1920 px high gives 1440 px.
        if (mlist.size()<=7) {
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {
            p.height  = dm.heightPixels*3/4;
        }
        getDialog().getWindow().setAttributes(p);     //设置生效;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which also sets the bound view fields checked in the
        // response callback to null.
        unbinder.unbind();
    }
    @BindView(R.id.name)
    TextView name ;
    @BindView(R.id.jbxc)
    TextView jbxc ;
    @BindView(R.id.tx)
    ImageView tx ;
    @BindView(R.id.num_tv)
    TextView numTv;

    @BindView(R.id.rlxbb)
    RelativeLayout rlxbb;
    /**
     * Closes this dialog, then posts the plain string "showGiftView" to the default EventBus for
     * whichever subscriber handles it.
     */
    @OnClick(R.id.rlxbb)
    public void onViewClicked() {
        dismiss();
        EventBus.getDefault().post("showGiftView");
    }
}
