/*
 * Shows a three-column grid of badges passed in through the fragment arguments, drawing each cell
 * as new, owned or locked. Tapping a new badge posts a claim request, and only a successful reply
 * shrinks that cell's overlay image upward and then marks the item as not new and rebinds it.
 * Tapping any other badge opens HuizhangXqActivity with a shared-element transition on its icon,
 * passing the badge fields and the account id. The fragment must be built through newInstance,
 * because initView reads both the list and the account id from the arguments.
 */
package com.hjq.singchina.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.HzListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HuizhangXqActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class HuizhangListFragment extends MyFragment<MyActivity> {

    /**
     * Replaced in initView by the list from the arguments; the adapter is given the same list
     * object, so setIsNew on an entry here changes what the adapter binds on the next notify.
     */
    private ArrayList<HzListMoudle.DataBean> mlist = new ArrayList<>();

    private MyQuickAdapter<HzListMoudle.DataBean> adapter;

    private RecyclerView hzrl;

    private String accountId;

    /**
     * Keys "list" and "accountId" must match the ones read in initView; putParcelableArrayList
     * requires DataBean to be Parcelable.
     */
    public static HuizhangListFragment newInstance(ArrayList<HzListMoudle.DataBean> dataBeans,String accountId) {
        HuizhangListFragment fragment = new HuizhangListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", dataBeans);
        args.putString("accountId",accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hzlist;
    }

    @Override
    protected void initView() {
        hzrl = findViewById(R.id.hzrl);
        hzrl.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // getArguments() returns null when the fragment was not created through newInstance, so
        // this line would throw in that case.
        mlist = getArguments().getParcelableArrayList("list");
        accountId = getArguments().getString("accountId");
        adapter = new MyQuickAdapter<HzListMoudle.DataBean>(R.layout.hzlist_item, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HzListMoudle.DataBean s) {
                super.convert(baseViewHolder, s);
                ImageView userimg = baseViewHolder.getView(R.id.userimg);
                ImageView hz_zwimg = baseViewHolder.getView(R.id.hz_zwimg);
                // Holders are recycled and playScaleOutAndMarkRead leaves the overlay at scaleY 0,
                // so the scale is reset to 1 on every bind; without this a reused cell would show
                // a collapsed overlay.
                hz_zwimg.setScaleY(1f);
                TextView claimLabel = baseViewHolder.getView(R.id.klq);

                // Three states. A new badge shows its normal icon, the claim label and the
                // overlay. An owned badge shows its normal icon and no overlay. Any other badge
                // shows the locked icon with the overlay. For example, isNew false and isGot false
                // loads getIconLock() and keeps the overlay visible.
                if (s.isIsNew()) {
                    Glide.with(getActivity()).load(s.getIcon()).placeholder(R.mipmap.hz_default_icon).error(R.mipmap.hz_default_icon).into(userimg);
                    claimLabel.setVisibility(View.VISIBLE);
                    hz_zwimg.setVisibility(View.VISIBLE);
                } else {
                    if (s.isIsGot()) {
                        Glide.with(getActivity()).load(s.getIcon()).placeholder(R.mipmap.hz_default_icon).error(R.mipmap.hz_default_icon).into(userimg);
                        hz_zwimg.setVisibility(View.GONE);
                    } else {
                        Glide.with(getActivity()).load(s.getIconLock()).placeholder(R.mipmap.hz_default_icon).error(R.mipmap.hz_default_icon).into(userimg);
                        hz_zwimg.setVisibility(View.VISIBLE);
                    }
                    claimLabel.setVisibility(View.GONE);
                }
                baseViewHolder.setText(R.id.username, s.getBadgeName());
                RelativeLayout ll = baseViewHolder.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (s.isIsNew()) {
                            // getLayoutPosition() is read at click time rather than bind time, so
                            // the index refers to the cell's current place in mlist.
                            claimBadge(s.getBadgeId(), baseViewHolder.getLayoutPosition(), hz_zwimg);
                        } else {
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(userimg, "rotationY", 0.0f, 360f);
                            objectAnimator.setDuration(1000);
                            AnimatorSet set = new AnimatorSet();
                            objectAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                }
                            });
                            set.playTogether(objectAnimator);
                            // This name must equal the one passed to makeSceneTransitionAnimation
                            // below so the detail screen can pair its view with this icon.
                            userimg.setTransitionName("huizhang");
                            Intent newintent = new Intent(getActivity(), HuizhangXqActivity.class);
                            newintent.putExtra("copperIcon", s.getCopperIcon());
                            newintent.putExtra("silverIcon", s.getSilverIcon());
                            newintent.putExtra("goldIcon", s.getGoldIcon());
                            newintent.putExtra("hznameStr", s.getBadgeName());

                            newintent.putExtra("CopperCount", s.getCopperCount());
                            newintent.putExtra("SilverCount", s.getSilverCount());
                            newintent.putExtra("GoldCount", s.getGoldCount());
                            newintent.putExtra("task", s.getTask());
                            // Besides the single fields, the whole bean is sent; this works
                            // because DataBean is Parcelable.
                            newintent.putExtra("moudle", s);
                            newintent.putExtra("accountId",accountId);
                            getActivity().startActivity(newintent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), userimg, "huizhang").toBundle());
                        }
                    }
                });
            }
        };
        hzrl.setAdapter(adapter);
        // The adapter shows this view in place of the grid while mlist is empty.
        View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
        ImageView msglist_empty_icon = emptyview.findViewById(R.id.msglist_empty_icon);
        TextView empty_txt = emptyview.findViewById(R.id.empty_txt);
        msglist_empty_icon.setImageResource(R.mipmap.kongxiangzi);
        empty_txt.setText("暂无徽章");
        adapter.setEmptyView(emptyview);
    }

    /**
     * Nothing to load here; every badge comes from the arguments in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * The pivot at (0,0) makes the scaleY tween from 1 to 0 collapse the overlay toward its top
     * edge over 500 ms. Only when the tween ends is the entry flagged not new and its cell
     * rebound, so the cell is redrawn by the not-new branch of convert, which also resets scaleY
     * to 1.
     */
    private void playScaleOutAndMarkRead(int position,ImageView hz_zwimg) {
        AnimatorSet animatorSet = new AnimatorSet();
        //设置中心点为左上角
        hz_zwimg. setPivotY(0);
        hz_zwimg. setPivotX(0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(hz_zwimg, "scaleY", 1, 0).setDuration(500);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mlist.get(position).setIsNew(false);
                adapter.notifyItemChanged(position);
            }
        });
        animatorSet.playTogether(objectAnimator);
        animatorSet.start();
    }

    private void claimBadge(String id,int position,ImageView hz_zwimg) {
        // The id is spliced into the JSON body as a string, so an id of 12 gives {"badgeId":
        // "12"}.
        String json = "{\"badgeId\": \"" + id + "\"}";
        OkGo.<String>post(Api.apibadgeget).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DefauleMoudle defauleMoudle = GsonUtils.fromJson(s, DefauleMoudle.class);
                // A reply that is not successful leaves the entry marked new and its overlay
                // untouched, so the badge can be tapped again.
                if (defauleMoudle.isSuccess()) {
                    playScaleOutAndMarkRead(position,hz_zwimg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // No local state changes on failure; handling is left to ResCallback.
                super.onError(call, response, e);
            }
        });
    }

}
