/*
 * Shows four competing teams, each with a badge, a horizontal row of its contestants who are not
 * out, and a pair of teacher portraits that slide in from opposite sides. initView prepares the
 * four rows and registers for events. initData fetches the team list, splits the surviving
 * contestants into four lists, binds each list to a row through OneinitAd and RlConvert, and
 * starts initAnim once a left teacher image is ready. The response kept in moudle is later read by
 * onViewClicked to open a team's detail screen. updata edits follow flags in the four lists when a
 * ZhanduiAttenEvent arrives.
 */
package com.hjq.singchina.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.model.ZhanduiAttenEvent;
import com.hjq.singchina.http.model.ZhanduiListMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.ZhanduiXqActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhanduiFragment extends MyFragment<HomeActivity> {


    @BindView(R.id.nyteam_logo)
    ImageView nyteam_logo;
    @BindView(R.id.wfteam_logo)
    ImageView wfteam_logo;
    @BindView(R.id.lrhteam_logo)
    ImageView lrhteam_logo;
    @BindView(R.id.lkqteam_logo)
    ImageView lkqteam_logo;
    @BindView(R.id.nyrl)
    RecyclerView nyrl;
    @BindView(R.id.wfrl)
    RecyclerView wfrl;
    @BindView(R.id.lrhrl)
    RecyclerView lrhrl;
    @BindView(R.id.lkqrl)
    RecyclerView lkqrl;

    /**
     * Set by each response before any check on it, and read later by onViewClicked; it stays null
     * until the first response arrives.
     */
    private ZhanduiListMoudle moudle;
    /**
     * Reassigned by every OneinitAd call, so after initData it refers only to the adapter of the
     * last row bound, lkqrl.
     */
    private MyQuickAdapter<ZhanduiListMoudle.DataBean.SingingContestantsBean> oneadapter;
    /**
     * Holds the contestants not out from the team at data index 1, shown in wfrl; updata edits
     * these beans in place.
     */
    private List<ZhanduiListMoudle.DataBean.SingingContestantsBean> oneList = new ArrayList<>();
    /**
     * Holds the contestants not out from the team at data index 0, shown in nyrl.
     */
    private List<ZhanduiListMoudle.DataBean.SingingContestantsBean> twoList = new ArrayList<>();
    /**
     * Holds the contestants not out from the team at data index 2, shown in lrhrl.
     */
    private List<ZhanduiListMoudle.DataBean.SingingContestantsBean> threeList = new ArrayList<>();
    /**
     * Holds the contestants not out from the team at data index 3, shown in lkqrl.
     */
    private List<ZhanduiListMoudle.DataBean.SingingContestantsBean> fourList = new ArrayList<>();

    @BindView(R.id.zuo_one_teach)
    ImageView zuo_one_teach;
    @BindView(R.id.zuo_two_teach)
    ImageView zuo_two_teach;
    @BindView(R.id.zuo_three_teach)
    ImageView zuo_three_teach;
    @BindView(R.id.zuo_four_teach)
    ImageView zuo_four_teach;
    @BindView(R.id.you_one_teach)
    ImageView you_one_teach;
    @BindView(R.id.you_two_teach)
    ImageView you_two_teach;
    @BindView(R.id.you_three_teach)
    ImageView you_three_teach;
    @BindView(R.id.you_four_teach)
    ImageView you_four_teach;

    /**
     * Slide durations in milliseconds for the four teacher pairs are 500, 700, 900 and 1100, each
     * 200 longer than the one before. If all images become ready together, each team's pair
     * settles 200 ms after the previous one.
     */
    private int mAnimTime1 = 500;
    private int mAnimTime2 = mAnimTime1 + 200;
    private int mAnimTime3 = mAnimTime2 + 200;
    private int mAnimTime4 = mAnimTime3 + 200;


    public static ZhanduiFragment newInstance() {
        return new ZhanduiFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhandui;
    }

    @Override
    protected void initView() {
        // Registering here lets updata receive ZhanduiAttenEvent while this fragment is
        // registered.
        registerEventBus();
        // Each RecyclerView needs its own LinearLayoutManager, since one instance can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManager nyLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // With stack-from-end, a row whose contestants don't fill the width lays them out against
        // its end edge instead of its start.
        nyLayoutManager.setStackFromEnd(true);
        nyrl.setLayoutManager(nyLayoutManager);

        LinearLayoutManager wfLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        wfLayoutManager.setStackFromEnd(true);
        wfrl.setLayoutManager(wfLayoutManager);

        LinearLayoutManager lrhLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        lrhLayoutManager.setStackFromEnd(true);
        lrhrl.setLayoutManager(lrhLayoutManager);

        LinearLayoutManager lkqLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        lkqLayoutManager.setStackFromEnd(true);
        lkqrl.setLayoutManager(lkqLayoutManager);
    }

    @Override
    protected void initData() {
        // Sends a GET with the Authorization header from Api.getHeads(); everything shown on
        // screen is filled in from the callback below.
        OkGo.get(Api.competitionteam)
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        moudle = GsonUtils.fromJson(s,ZhanduiListMoudle.class);
                        // Teams are drawn only when the fragment is still attached and the call
                        // succeeds and returns exactly four.
                        // Any other count leaves every row and image empty, yet "dismiss_gj" is
                        // still posted below.
                        if(getActivity() != null && moudle.isSuccess() && moudle.getData().size()==4){

                            // Team index 0 feeds twoList and nyteam_logo, so that team's row is
                            // nyrl.
                            for(int i=0;i<moudle.getData().get(0).getSingingContestants().size();i++){
                                if(!moudle.getData().get(0).getSingingContestants().get(i).isIsOut()){//未出局
                                    twoList.add(moudle.getData().get(0).getSingingContestants().get(i));
                                }
                            }
                            Glide.with(getActivity()).load(moudle.getData().get(0).getBadge()).into(nyteam_logo);

                            // Filling is interleaved: index 2's contestants go to threeList here,
                            // while the next line loads index 1's badge into wfteam_logo.
                            for(int i=0;i<moudle.getData().get(2).getSingingContestants().size();i++){
                                if(!moudle.getData().get(2).getSingingContestants().get(i).isIsOut()){//未出局
                                    threeList.add(moudle.getData().get(2).getSingingContestants().get(i));
                                }
                            }
                            Glide.with(getActivity()).load(moudle.getData().get(1).getBadge()).into(wfteam_logo);

                            // Index 1's survivors go to oneList, shown in wfrl beside the badge
                            // loaded above.
                            for(int i=0;i<moudle.getData().get(1).getSingingContestants().size();i++){
                                if(!moudle.getData().get(1).getSingingContestants().get(i).isIsOut()){//未出局
                                    oneList.add(moudle.getData().get(1).getSingingContestants().get(i));
                                }
                            }
                            Glide.with(getActivity()).load(moudle.getData().get(2).getBadge()).into(lrhteam_logo);

                            for(int i=0;i<moudle.getData().get(3).getSingingContestants().size();i++){
                                if(!moudle.getData().get(3).getSingingContestants().get(i).isIsOut()){//未出局
                                    fourList.add(moudle.getData().get(3).getSingingContestants().get(i));
                                }
                            }
                            Glide.with(getActivity()).load(moudle.getData().get(3).getBadge()).into(lkqteam_logo);

                            // Binds each list to the row beside its team's badge; each call builds
                            // a fresh adapter and overwrites oneadapter.
                            OneinitAd(twoList,nyrl);
                            OneinitAd(oneList,wfrl);
                            OneinitAd(threeList,lrhrl);
                            OneinitAd(fourList,lkqrl);


                            // The listener starts the slide for team 0's pair only once the left
                            // image is ready. Returning false lets Glide still place the drawable
                            // into zuo_one_teach.
                            Glide.with(getActivity()).load(moudle.getData().get(0).getTeacherPng()).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // On failure no animation runs and both images keep their
                                    // layout position; false leaves Glide's normal failure
                                    // handling in place.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    initAnim(zuo_one_teach,you_one_teach,mAnimTime1);
                                    return false;
                                }
                            }).into(zuo_one_teach);
                            // The right image has no listener. Its slide is driven by the left
                            // image's callback, so it may move before its own image has loaded.
                            Glide.with(getActivity()).load(moudle.getData().get(0).getaTeacherPng()).into(you_one_teach);

                            // Same pattern for data index 1, sliding over 700 ms.
                            Glide.with(getActivity()).load(moudle.getData().get(1).getTeacherPng()).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    initAnim(zuo_two_teach,you_two_teach,mAnimTime2);
                                    return false;
                                }
                            }).into(zuo_two_teach);
                            Glide.with(getActivity()).load(moudle.getData().get(1).getaTeacherPng()).into(you_two_teach);

                            // Same pattern for data index 2, sliding over 900 ms.
                            Glide.with(getActivity()).load(moudle.getData().get(2).getTeacherPng()).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    initAnim(zuo_three_teach,you_three_teach,mAnimTime3);
                                    return false;
                                }
                            }).into(zuo_three_teach);
                            Glide.with(getActivity()).load(moudle.getData().get(2).getaTeacherPng()).into(you_three_teach);

                            // Same pattern for data index 3, sliding over 1100 ms.
                            Glide.with(getActivity()).load(moudle.getData().get(3).getTeacherPng()).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    initAnim(zuo_four_teach,you_four_teach,mAnimTime4);
                                    return false;
                                }
                            }).into(zuo_four_teach);
                            Glide.with(getActivity()).load(moudle.getData().get(3).getaTeacherPng()).into(you_four_teach);
                        }
                        // Also posted when the activity is gone or isSuccess() is false; the error
                        // path below does not post it.
                        EventBus.getDefault().post("dismiss_gj");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only defers to ResCallback's handling; no views are touched and
                        // "dismiss_gj" is not posted here.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Wraps mlist in a new adapter using the zhandui_item layout; each row's binding runs the base
     * convert first and then RlConvert.
     */
    private void OneinitAd(List<ZhanduiListMoudle.DataBean.SingingContestantsBean> mlist,RecyclerView rl) {
        oneadapter = new MyQuickAdapter<ZhanduiListMoudle.DataBean.SingingContestantsBean>(R.layout.zhandui_item, mlist) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, ZhanduiListMoudle.DataBean.SingingContestantsBean singingContestantsBean) {
                super.convert(baseViewHolder, singingContestantsBean);
                RlConvert(baseViewHolder,singingContestantsBean);
            }

        };
        rl.setAdapter(oneadapter);
    }

    /**
     * Binds one contestant cell: the avatar, the ygb overlay toggled by isIsOut, a click into the
     * contestant's personal homepage, and margins that depend on position.
     */
    private void RlConvert(BaseViewHolder baseViewHolder, ZhanduiListMoudle.DataBean.SingingContestantsBean singingContestantsBean) {

        ImageView imageView = baseViewHolder.getView(R.id.tx);
        ImageView ygb = baseViewHolder.getView(R.id.ygb);
        FrameLayout fl = baseViewHolder.getView(R.id.fl);


        // The listener is set again on every bind, so a recycled cell opens the account of the
        // bean it now shows, not of an earlier one.
        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalHomepageActivity.GoPerHomeActivity(getActivity(),singingContestantsBean.getAccountId());
            }
        });

        Glide.with(getActivity()).load(singingContestantsBean.getAvatar()).into(imageView);
        if(singingContestantsBean.isIsOut()){
            ygb.setVisibility(View.VISIBLE);
        }else{
            ygb.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fl.getLayoutParams();
        // The cell's original margins are saved in a tag keyed by R.id.fl the first time this view
        // is bound, before any are changed. Without this, a view that once sat at position 0 would
        // keep zero margins after being recycled to another position.
        if(fl.getTag(R.id.fl) == null){
            fl.setTag(R.id.fl, new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin});
        }
        int[] margins = (int[]) fl.getTag(R.id.fl);
        // The first item sits flush and the others get the saved margins back. For example, stored
        // margins of 10,0,0,0 become 0,0,0,0 at position 0 and return to 10,0,0,0 if the same view
        // is rebound at position 3.
        if(baseViewHolder.getLayoutPosition() == 0){
            lp.setMargins(0, 0, 0, 0);
        }else{
            lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        // Asks for a new layout pass so the changed margins take effect on a view that is already
        // laid out.
        fl.requestLayout();
    }


    @OnClick({R.id.nyll, R.id.wfll, R.id.lrhll, R.id.lkqll})
    public void onViewClicked(View view) {
        // Each case indexes moudle.getData() directly, so taps are ignored until a response with
        // at least four teams has arrived. moudle stays null until onSuccess runs.
        if (moudle == null || moudle.getData() == null || moudle.getData().size() < 4) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.nyll:
                intent = new Intent(getActivity(), ZhanduiXqActivity.class);
                // putExtra takes the team object only as a Serializable or Parcelable, and the
                // detail screen receives the whole team under the key "bean".
                intent.putExtra("bean", moudle.getData().get(0));
                getActivity().startActivity(intent);
                break;
            case R.id.wfll:
                // Only this case catches and drops exceptions.
                try {
                    intent = new Intent(getActivity(), ZhanduiXqActivity.class);
                    intent.putExtra("bean", moudle.getData().get(1));
                    getActivity().startActivity(intent);
                } catch (Exception e) {

                }
                break;
            case R.id.lrhll:
                intent = new Intent(getActivity(), ZhanduiXqActivity.class);
                intent.putExtra("bean", moudle.getData().get(2));
                getActivity().startActivity(intent);
                break;
            case R.id.lkqll:
                intent = new Intent(getActivity(), ZhanduiXqActivity.class);
                intent.putExtra("bean", moudle.getData().get(3));
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Delivered on the main thread. It routes by event.getTeacherName() to one of the four lists
     * and sets the follow flag on each contestant whose account id equals the event's; a name
     * matching no case changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(ZhanduiAttenEvent event) {
        switch (event.getTeacherName()){
            case "0dd2b10a-8f14-4e09-ac5c-3b280866696e":
                // The loop does not stop at the first match, so duplicate account ids in a list
                // are all updated.
                for(int i=0;i<oneList.size();i++){
                    if(oneList.get(i).getAccountId().equals(event.getAccountId())){
                        oneList.get(i).setIsFollow(event.isAttention());
                    }
                }
                break;
            // twoList holds the contestants of data index 0.
            case "45d475e9-565e-478f-a04d-52fc20a36a2a":
                for(int i=0;i<twoList.size();i++){
                    if(twoList.get(i).getAccountId().equals(event.getAccountId())){
                        twoList.get(i).setIsFollow(event.isAttention());
                    }
                }
                break;
            // threeList holds the contestants of data index 2.
            case "7cf43911-e8bb-4c6f-8ac7-ff2c548bf993":
                for(int i=0;i<threeList.size();i++){
                    if(threeList.get(i).getAccountId().equals(event.getAccountId())){
                        threeList.get(i).setIsFollow(event.isAttention());
                    }
                }
                break;
            // fourList holds the contestants of data index 3.
            case "cc28a7a2-bbef-4db6-99ab-729dc14b43f0":
                for(int i=0;i<fourList.size();i++){
                    if(fourList.get(i).getAccountId().equals(event.getAccountId())){
                        fourList.get(i).setIsFollow(event.isAttention());
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Slides the left view in from 200 px left of its place and the right view in from beyond the
     * right screen edge. Both ease back to translation 0 over the same duration.
     */
    private void initAnim(ImageView mZuoTeach, ImageView mYouTeach, int mAnimTime) {
        ObjectAnimator  zuoAnimator = ObjectAnimator.ofFloat(mZuoTeach, "translationX", -200, 0f);
        zuoAnimator.setDuration(mAnimTime);
        zuoAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        zuoAnimator.start();

        // The starting offset is the screen width plus 200 px, for example 1280 px on a 1080 px
        // wide screen, so the view begins past the right edge.
        ObjectAnimator youAnimator = ObjectAnimator.ofFloat(mYouTeach, "translationX", 200 + ScreenUtils.getScreenWidth(), 0f);
        youAnimator.setDuration(mAnimTime);
        youAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        youAnimator.start();
    }
}
