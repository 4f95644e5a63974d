/*
 * Builds the user's "mine" page, which has a student card and a teacher card that flip over each
 * other in 3D. initView loads the flip animators, sets the unread badges, builds the button grid
 * from a cached config, adds a scroll listener and registers the EventBus subscribers. initData
 * starts independent network requests whose callbacks fill in the profile, the banner web page and
 * the teacher data, in whatever order the replies arrive. The showTeacherPatt flag is shared by
 * flipCard, flipCard2 and the animator listeners to decide which card is shown or hidden. A single
 * click handler routes every button to an activity, a web page, a dialog or a camera permission
 * request.
 */
package com.hjq.singchina.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.MultipleItemQuickAdapter;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.AppConfigMoudle;
import com.hjq.singchina.http.model.CtidMoudle;
import com.hjq.singchina.http.model.GetTeacherInfoMoudle;
import com.hjq.singchina.http.model.IsEnterGameMoudle;
import com.hjq.singchina.http.model.MineBannerMoudle;
import com.hjq.singchina.http.model.MineBtnMoudle;
import com.hjq.singchina.http.model.NikenameAndResumeBean;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.OtherInfoMoudle;
import com.hjq.singchina.http.model.XtxxNumEvent;
import com.hjq.singchina.http.model.YfLoginMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.EditActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.LwwlActivity;
import com.hjq.singchina.ui.activity.MineWorksActivity;
import com.hjq.singchina.ui.activity.MsgNoticeActivity;
import com.hjq.singchina.ui.activity.MySettingActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.StarMarketActivity;
import com.hjq.singchina.ui.activity.SysEwmActivity;
import com.hjq.singchina.ui.activity.TeacherInfoActivity;
import com.hjq.singchina.ui.activity.WdgzAndFansActivity;
import com.hjq.singchina.ui.activity.WdwdActivity;
import com.hjq.singchina.ui.activity.WdygActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.singchina.widget.WebViewDialog2;
import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class New3DMineFragment extends MyFragment<HomeActivity> {
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Host activity, captured in onAttach. It is the context for the Glide loads, AgentWeb and
     * several intents, so network callbacks depend on it having been set.
     */
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the attaching context is an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    public static New3DMineFragment newInstance() {
        return new New3DMineFragment();
    }

    @BindView(R.id.tx)
    ImageView tx;
 @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.moudle_rl)
    RecyclerView moudle_rl;

    @BindView(R.id.topparent)
    RelativeLayout topparent;

    @BindView(R.id.minebg)
    ImageView minebg;
    /**
     * mRightOutSet animates the card that leaves and mLeftInSet the card that enters. flipCard and
     * flipCard2 retarget both sets before each flip.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    @BindView(R.id.zongfl)
    FrameLayout zongfl;
    @BindView(R.id.teachlevel)
    ImageView teachlevel;
    /**
     * Set to true by flipCard, when the teacher card comes forward, and to false by flipCard2. The
     * animator listeners read it at start and end to pick which RelativeLayout to show or hide.
     */
    private boolean showTeacherPatt = false;
    @BindView(R.id.nickname)
    TextView nickname;

    @BindView(R.id.tea_minebg)
    ImageView tea_minebg;
    @BindView(R.id.tea_tx)
    ImageView tea_tx;
    @BindView(R.id.tea_nickname)
    TextView tea_nickname;


    @Override
    protected int getLayoutId() {
        return R.layout.newmine_fragment;
    }

    /**
     * Posted after the profile is edited. It writes the new resume and nickname only into the
     * student card; the teacher card's text is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(NikenameAndResumeBean bean) {
        jianjie.setText(bean.getResume());
        nickname.setText(bean.getNickName());
    }

    /**
     * String-event dispatcher. "up_tximg" reloads the saved avatar into the plain background and
     * the circle-cropped header. "close_dialog" dismisses the web dialog, but only if one was
     * created. Any other string does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void up_tximg(String msg) {
        if ("up_tximg".equals(msg)) {
            Glide.with(activity).load(SaveUserInfo.getUserImg()).into(minebg);
            Glide.with(activity).load(SaveUserInfo.getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
        } else if (msg.equals("close_dialog")) {
            if (viewDialog2 != null) {
                viewDialog2.dismiss();
            }
        }
    }

    /**
     * moudleList is only appended to, never cleared, and the span lookup below indexes into it by
     * adapter position.
     */
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private List<MineBtnMoudle> moudleList = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {

        // The animators must be loaded before any flip button can fire, so that flipCard never
        // starts null sets. Camera distance is applied to both cards before any rotation runs.
        setAnimators();
        setCameraDistance();

        // unReadMsgNum holds whatever setUnRedNum stored before the view was built. A count of 0
        // hides both badges, a count under 100 shows the number, and 100 or more shows "99+". For
        // example, 7 gives "7" and 150 gives "99+".
        if (unReadMsgNum == 0) {
            unread_num.setVisibility(View.GONE);
            tea_unread_num.setVisibility(View.GONE);
        } else if (unReadMsgNum < 100) {
            unread_num.setText("" + unReadMsgNum);
            tea_unread_num.setText("" + unReadMsgNum);
        } else {
            unread_num.setText("99+");
            tea_unread_num.setText("99+");
        }
        // The @Subscribe methods in this class start receiving events from this point on.
        registerEventBus();
        initMuRl();
        // Once the page is scrolled 70 pixels or more, both the student and teacher headers turn
        // opaque dark; otherwise they stay fully transparent. Both are changed together so that
        // whichever card is visible matches the scroll position.
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= 70) {
                    topparent.setBackgroundColor(Color.parseColor("#1A1919"));
                    tea_topparent.setBackgroundColor(Color.parseColor("#1A1919"));
                } else {
                    topparent.setBackgroundColor(Color.parseColor("#00000000"));
                    tea_topparent.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        // When "isTeacher" is not true, both switch buttons are hidden, so the user can never flip
        // to the teacher card.
        if (!SPUtils.getInstance().getBoolean("isTeacher")) {
            teacherchange.setVisibility(View.GONE);
            studentchange.setVisibility(View.GONE);
        }
    }


    /**
     * Turns the cached "BTNSETTING" JSON into grid items. Each MINEBTNS entry is wrapped in a
     * MineBtnMoudle together with its btnWidth.
     */
    private void initMuRl() {
        AppConfigMoudle appConfigMoudle = GsonUtils.fromJson(SPUtils.getInstance().getString("BTNSETTING"), AppConfigMoudle.class);
        // Nothing is cached before the first APPCONFIG answer (first launch): no buttons then.
        for (int i = 0; appConfigMoudle != null && appConfigMoudle.getResult() != null && i < appConfigMoudle.getResult().getResultData().getMINEBTNS().size(); i++) {
            moudleList.add(new MineBtnMoudle(appConfigMoudle.getResult().getResultData().getMINEBTNS().get(i).getBtnWidth(), appConfigMoudle.getResult().getResultData().getMINEBTNS().get(i)));
        }
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(getContext(), moudleList);
        // The grid has two columns. The span lookup gives item type 1 one column and item type 2
        // both columns. For example, types [1, 1, 2] put two buttons side by side and then one
        // full-width row.
        moudle_rl.setLayoutManager(new GridLayoutManager(getContext(), 2));

        multipleItemQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int spanSize = 0;
                switch (moudleList.get(position).getItemType()) {
                    case 1:
                        spanSize = 1;
                        break;
                    case 2:
                        spanSize = 2;
                        break;
                }
                return spanSize;
            }
        });
        moudle_rl.setAdapter(multipleItemQuickAdapter);
    }

    /**
     * Created only by the qxcsz_rl click when buyOne is true, and dismissed by the "close_dialog"
     * event.
     */
    private WebViewDialog2 viewDialog2;
    private int unReadMsgNum = 0;

    /**
     * Only stores the count and touches no views, so it affects the badges only through initView.
     * After that, badges change only through CheckUnRed.
     */
    public void setUnRedNum(int unRedNum) {
        unReadMsgNum = unRedNum;
    }

    /**
     * Adds up the nine per-category counters from the event. For example, 3 follows, 5 comments
     * and 92 likes make 100, which shows "99+". Both badges are made visible first so that a badge
     * hidden at zero reappears when the count rises. unReadMsgNum itself is not updated.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckUnRed(XtxxNumEvent event) {
        int unRedMsgNum;
        unRedMsgNum = event.getGuanzhu() + event.getPinglun() + event.getDianzan()
                + event.getZhuanshen() + event.getFensi() + event.getXingxing() + event.getLiwu()
                + event.getTongzhi() + event.getSixin();
        unread_num.setVisibility(View.VISIBLE);
        tea_unread_num.setVisibility(View.VISIBLE);
        if (unRedMsgNum == 0) {
            unread_num.setVisibility(View.GONE);
            tea_unread_num.setVisibility(View.GONE);
        } else if (unRedMsgNum < 100) {
            unread_num.setText("" + unRedMsgNum);
            tea_unread_num.setText("" + unRedMsgNum);
        } else {
            unread_num.setText("99+");
            tea_unread_num.setText("99+");
        }
    }

    /**
     * Starts the requests one after another without waiting. Their callbacks run independently in
     * any order, and getMarektShow has an empty body.
     */
    @Override
    protected void initData() {

        getMarektShow();
        getData();
        getWeb();
        getTeacherInfo();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void getWeb() {
        // Loads the banner configuration. The web area is built only when the reply succeeds and
        // carries a non-empty URL.
        OkGo.get(Api.mineBanner).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    mineBannerMoudle = GsonUtils.fromJson(s, MineBannerMoudle.class);
                    if (mineBannerMoudle.isSuccess() && !StringUtils.isEmpty(mineBannerMoudle.getData().getUrl())) {
                        ll_web.setVisibility(View.VISIBLE);
                        // The lottery id is saved to SPUtils so that it can be read back under the
                        // "LotteryId" key.
                        SPUtils.getInstance().put("LotteryId", mineBannerMoudle.getData().getLotteryId());
                        // AgentWeb is attached inside ll_web, and the stored token is appended as
                        // "&token=…". This assumes the banner URL already has a query string.
                        mAgentWeb = AgentWeb.with(activity)
                                .setAgentWebParent(ll_web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                                .closeIndicator()
                                .createAgentWeb()
                                .ready()
                                .go(mineBannerMoudle.getData().getUrl() + "&token=" + SPUtils.getInstance().getString("token"));
                        // Exposes AndroidInterface to the page's JavaScript under the name
                        // "android", built with the same token.
                        mAgentWeb.getJsInterfaceHolder()
                                .addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(),
                                                SPUtils.getInstance().getString("token")
                                        )
                                );
                        WebView mWebView = mAgentWeb.getWebCreator().getWebView();
                        // A transparent WebView background, software layer and parent layout let
                        // the page blend into the card behind it.
                        mWebView.setBackgroundColor(Color.TRANSPARENT);
                        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(Color.parseColor("#00000000"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ll_web.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Sends three POSTs to the same Api.startLive endpoint, each chosen by the asmName in its JSON
     * body. None depends on another's reply.
     */
    private void getData() {
        PostRequest resPostRequest = OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).upJson("{\"paramData\": {},\"asmName\": \"海选入口判断\"}");
        resPostRequest.execute(new ResCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideDialog();
                try {
                    // ckzs_rl is shown only when the first RESULTS entry has isregist equal to 1.
                    // A failed reply shows its message as a toast, and a parse error is swallowed
                    // silently.
                    IsEnterGameMoudle isEnterGameMoudle = GsonUtils.fromJson(s, IsEnterGameMoudle.class);
                    if (isEnterGameMoudle.isSuccess()) {
                        if (isEnterGameMoudle.getResult().getResultData().getRESULTS().get(0).getIsregist() == 1) {
                            ckzs_rl.setVisibility(View.VISIBLE);
                        } else {
                            ckzs_rl.setVisibility(View.GONE);
                        }
                    } else {
                        toast(isEnterGameMoudle.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        // Queries the homepage data for the user's own account id and uses the reply to fill the
        // student card.
        OtherInfoBean bean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        paramDataBean.setActId(SaveUserInfo.getAccountId());
        bean.setParamData(paramDataBean);
        bean.setAsmName("查看他人主页");
        String json = GsonUtils.toJson(bean);
        PostRequest stringPostRequest = OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json);
        stringPostRequest.execute(new ResCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    OtherInfoMoudle otherInfoMoudle = GsonUtils.fromJson(s, OtherInfoMoudle.class);
                    // The same avatar URL is loaded twice: circle-cropped into the header image
                    // and uncropped into the background.
                    Glide.with(activity).load(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
                    Glide.with(activity).load(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getAvatar()).into(minebg);
                    nickname.setText(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                    // An empty resume is shown as the "暂无" placeholder.
                    if (StringUtils.isEmpty(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getResume())) {
                        jianjie.setText("暂无");
                    } else {
                        jianjie.setText(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getResume());
                    }
                    attentionnum.setText(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getFollowCnt() + "");
                    fansnum.setText(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getFansCnt() + "");
                    buynum.setText(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getBuyCnt() + "");
                    worknum.setText(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getTaskCnt() + "个任务待完成");
                    kaquannum.setText(otherInfoMoudle.getResult().getResultData().getUserInfo().get(0).getCouponCnt() + "");
                    // The balance comes from the saved "balancenum" string and not from this
                    // reply. If that value is missing or not numeric, the exception is caught
                    // here, and because this is the last step, the fields above are already
                    // filled.
                    starbnum.setText("余额:" + Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum"))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });


        // Asks for one fixed course package by its ctid. The first course type's payment flag sets
        // both the button label and buyOne.
        PostRequest postRequest = OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).
                upJson("{\"paramData\":{\"ctid\":\"66e038c1-6136-433d-9a07-e05f0e4fbd0f\"},\"asmName\":\"获取指定课程包\"}");
        postRequest.execute(new ResCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    CtidMoudle ctidMoudle = GsonUtils.fromJson(s, CtidMoudle.class);
                    // buyOne stays false until this reply arrives, so an earlier tap on qxcsz_rl
                    // or market takes the not-bought path.
                    if (ctidMoudle.getResult().getResultData().getCourseType().get(0).isIsPayment()) {
                        buyonetxt.setText("查看权益");
                        buyOne = true;
                    } else {
                        buyonetxt.setText("了解详情");
                        buyOne = false;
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

    /**
     * Set from the course-package reply; decides what the qxcsz_rl and market clicks open.
     */
    private boolean buyOne = false;
    private MineBannerMoudle mineBannerMoudle;
    private AgentWeb mAgentWeb;
    @BindView(R.id.ll_web)
    LinearLayout ll_web;


    @BindView(R.id.teacherchange)
    TextView teacherchange;
    @BindView(R.id.studentchange)
    TextView studentchange;
    @BindView(R.id.studentrl)
    RelativeLayout studentrl;
    @BindView(R.id.teacherrl)
    RelativeLayout teacherrl;
    @BindView(R.id.studentpart)
    LinearLayout studentpart;
    @BindView(R.id.teacherpart)
    LinearLayout teacherpart;



    /**
     * One handler for every clickable id. Paired student and teacher ids, such as seting and
     * tea_seting, share a branch so both cards behave the same.
     */
    @OnClick({R.id.studentchange, R.id.twdda, R.id.twdhd, R.id.teacherchange, R.id.wdwd, R.id.jyjl, R.id.kaquanll,
            R.id.sys, R.id.qxcsz_rl, R.id.msg_fl, R.id.tea_msg_fl, R.id.watchbook, R.id.customerservice,
            R.id.tea_customerservice, R.id.school_mine, R.id.market, R.id.fan_ll, R.id.buy_ll, R.id.attention_ll,
            R.id.edit, R.id.seting, R.id.tea_seting, R.id.rwzx, R.id.xbcz, R.id.wdzy, R.id.wdgd, R.id.lwwl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jyjl:
                Intent intent1 = new Intent(getActivity(), WebActivity.class);
                intent1.putExtra("webUrl", Api.FAPIAO);
                startActivity(intent1);
                break;
            case R.id.wdgd:
                startActivity(new Intent(getActivity(), MineWorksActivity.class));
                break;
            case R.id.watchbook://证书
                Intent intent2 = new Intent(getActivity(), WebActivity.class);
                intent2.putExtra("webUrl", Api.cert_hx);
                intent2.putExtra("NeedToken", true);
                startActivity(intent2);
                break;
            case R.id.lwwl:
                startActivity(new Intent(getActivity(), LwwlActivity.class));
                break;
            case R.id.seting:
            case R.id.tea_seting:
                startActivity(MySettingActivity.class);
                break;
            // studentchange brings the teacher card forward; teacherchange, further down, flips
            // back to the student card.
            case R.id.studentchange:
                flipCard();
                break;
            case R.id.xbcz:
                Intent intent3 = new Intent(getActivity(), WebActivity.class);
                intent3.putExtra("webUrl", Api.XBZH);
                intent3.putExtra("bgColor", "#ffffff");
                intent3.putExtra("backColorIsWrite", true);
                startActivity(intent3);
                break;
            case R.id.kaquanll:
                Intent intent4 = new Intent(getActivity(), WebActivity.class);
                intent4.putExtra("webUrl", Api.KAQUANLIST);
                startActivity(intent4);
                break;
            case R.id.wdzy:
                PersonalHomepageActivity.GoPerHomeActivity(activity, SaveUserInfo.getAccountId());
                break;
            case R.id.attention_ll:
                Intent intent = new Intent(getActivity(), WdgzAndFansActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.fan_ll:
                Intent intent5 = new Intent(getActivity(), WdgzAndFansActivity.class);
                intent5.putExtra("type", 1);
                startActivity(intent5);
                break;
            // When the package is not bought, this opens the course intro page. When it is bought,
            // it opens the modelType=12 page in a dialog, kept in viewDialog2 so that the
            // "close_dialog" event can dismiss it.
            case R.id.qxcsz_rl:
                if (!buyOne) {
                    Intent intent6 = new Intent(getActivity(), WebActivity.class);
                    intent6.putExtra("webUrl", Api.ONEKC);
                    startActivity(intent6);
                } else {
                    viewDialog2 = WebViewDialog2.newInstance(Api.url + "html/model.html?modelType=12", "");
                    viewDialog2.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            // Without the package, this opens the same intro page as qxcsz_rl. With it, it opens
            // the card index page.
            case R.id.market:
                if (!buyOne) {
                    Intent intent6 = new Intent(getActivity(), WebActivity.class);
                    intent6.putExtra("webUrl", Api.ONEKC);
                    startActivity(intent6);
                } else {
                    Intent intent7 = new Intent(getActivity(), WebActivity.class);
                    intent7.putExtra("webUrl", Api.card_index);
                    startActivity(intent7);
                }
                break;
            case R.id.customerservice:
            case R.id.tea_customerservice:
                Intent intent9 = new Intent(getActivity(), WebActivity.class);
                intent9.putExtra("webUrl", Api.PhoneSeivice);
                intent9.putExtra("NeedToken", false);
                startActivity(intent9);
                break;
            // Passes the text currently shown, not server data. If the profile request failed, the
            // editor receives whatever the layout already displays.
            case R.id.edit:
                Intent intent10 = new Intent(activity, EditActivity.class);
                intent10.putExtra("nickName", nickname.getText().toString());
                intent10.putExtra("jianjie", jianjie.getText().toString());
                intent10.putExtra("zsxm", SaveUserInfo.getAccountName());
                startActivity(intent10);
                break;
            // Opens the scanner only after the camera permission is granted. A partial grant (all
            // is false) and both kinds of denial all show the same failure toast.
            case R.id.sys:
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    startActivity(new Intent(getActivity(), SysEwmActivity.class));
                                } else {
                                    Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.msg_fl:
            case R.id.tea_msg_fl:
                startActivity(new Intent(getActivity(), MsgNoticeActivity.class));
                break;
            case R.id.wdwd:
                Intent intent_wdwd = new Intent(activity, WdwdActivity.class);
                intent_wdwd.putExtra("type", "ask");
                startActivity(intent_wdwd);
                break;

            case R.id.twdda:
                // Opens the teacher info screen with an empty string as its argument.
                TeacherInfoActivity.GoTeacherInfoActivity(activity, "");
                break;
            case R.id.twdhd:
                Intent intent_twdhd = new Intent(activity, WdwdActivity.class);
                intent_twdhd.putExtra("type", "answer");
                startActivity(intent_twdhd);
                break;
            case R.id.rwzx:
                Intent intent_rwzx = new Intent(getActivity(), WebActivity.class);
                intent_rwzx.putExtra("webUrl", Api.Work);
                intent_rwzx.putExtra("bgColor", "#ffffff");
                intent_rwzx.putExtra("backColorIsWrite", true);
                startActivity(intent_rwzx);
                break;
            case R.id.buy_ll:
                startActivity(new Intent(getActivity(), WdygActivity.class));
                break;
            case R.id.teacherchange:
                flipCard2();
                break;
            case R.id.school_mine:
                Intent intent_mine = new Intent(getActivity(), WebActivity.class);
                // Builds the evaluation URL by appending classType=1 and entryNo=appmine to
                // Api.CEPINGPAGE, so that base URL must already contain a query string.
                intent_mine.putExtra("webUrl", Api.CEPINGPAGE + "&classType=" + 1 + "&entryNo=" + "appmine");
                startActivity(intent_mine);
                break;
        }
    }

    /**
     * The tea_-prefixed views belong to the teacher card and mirror the student card's header,
     * resume and unread badge.
     */
    @BindView(R.id.tea_topparent)
    RelativeLayout tea_topparent;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.tea_jianjie)
    TextView tea_jianjie;
    @BindView(R.id.teachernum)
    TextView teachernum;
    @BindView(R.id.ckzs_rl)
    RelativeLayout ckzs_rl;
    @BindView(R.id.online_img)
    ImageView online_img;
    @BindView(R.id.unread_num)
    SuperTextView unread_num;
    @BindView(R.id.tea_unread_num)
    SuperTextView tea_unread_num;
    @BindView(R.id.attentionnum)
    TextView attentionnum;
    @BindView(R.id.fansnum)
    TextView fansnum;
    @BindView(R.id.buynum)
    TextView buynum;
    @BindView(R.id.buyonetxt)
    TextView buyonetxt;
    @BindView(R.id.worknum)
    TextView worknum;
    @BindView(R.id.kaquannum)
    TextView kaquannum;
    @BindView(R.id.starbnum)
    TextView starbnum;
    @BindView(R.id.market_ll)
    LinearLayout market_ll;

    //获取老师资料
    private void getTeacherInfo() {
        // Fills the teacher card with the avatar (circle and plain), name, resume ("暂无" when
        // empty) and teacher number.
        OkGo.get(Api.teacherInfo).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    GetTeacherInfoMoudle getTeacherInfoMoudle = GsonUtils.fromJson(s, GetTeacherInfoMoudle.class);
                    Glide.with(activity).load(getTeacherInfoMoudle.getData().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tea_tx);
                    Glide.with(activity).load(getTeacherInfoMoudle.getData().getAvatar()).into(tea_minebg);
                    tea_nickname.setText(getTeacherInfoMoudle.getData().getName());
                    // Each of the five known level strings selects a badge image. Any other level
                    // leaves teachlevel's current image, and a null level throws inside the try,
                    // after the avatar and name are already set.
                    switch (getTeacherInfoMoudle.getData().getLevel()) {
                        case "入驻师资":
                            teachlevel.setImageResource(R.mipmap.rzds_img);
                            break;
                        case "认证师资":
                            teachlevel.setImageResource(R.mipmap.dsrz_img);
                            break;
                        case "星选师资":
                            teachlevel.setImageResource(R.mipmap.xxds_img);
                            break;
                        case "金牌师资":
                            teachlevel.setImageResource(R.mipmap.jpds_rmg);
                            break;
                        case "钻石师资":
                            teachlevel.setImageResource(R.mipmap.zsds_img);
                            break;

                    }
                    if (StringUtils.isEmpty(getTeacherInfoMoudle.getData().getResume())) {
                        tea_jianjie.setText("暂无");
                    } else {
                        tea_jianjie.setText(getTeacherInfoMoudle.getData().getResume());
                    }
                    teachernum.setText(getTeacherInfoMoudle.getData().getTeacherNo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Shows the loading dialog, asks for a login URL and opens StarMarketActivity with it. The
     * dialog is hidden on success and on error; a reply that fails the success check or cannot be
     * parsed opens nothing.
     */
    private void getMarketUrl() {
        showDialog();
        PostRequest postRequest = OkGo.post(Api.yflogin).headers("Authorization", Api.getHeads());
        postRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideDialog();
                try {
                    YfLoginMoudle yfLoginMoudle = GsonUtils.fromJson(s, YfLoginMoudle.class);
                    if (yfLoginMoudle.isSuccess()) {
                        Intent intent = new Intent(getActivity(), StarMarketActivity.class);
                        intent.putExtra("webUrl", yfLoginMoudle.getData().getLoginUrl());
                        startActivity(intent);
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


    /**
     * 设置翻转动画
     */
    private void setAnimators() {
        // Both sets are cast to AnimatorSet, so the anim_out and anim_in resources must each have
        // a set as their root element.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.anim_in);
        // At the start of the out-animation, zongfl stops taking clicks and the outgoing card is
        // made visible. At the end it is hidden. With showTeacherPatt set to true, the outgoing
        // card is studentrl.
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                zongfl.setClickable(false);
                if (showTeacherPatt) {
                    studentrl.setVisibility(View.VISIBLE);
                } else {
                    teacherrl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (showTeacherPatt) {
                    studentrl.setVisibility(View.GONE);
                } else {
                    teacherrl.setVisibility(View.GONE);
                }
            }
        });
        // The in-animation shows the incoming card at both start and end. zongfl becomes clickable
        // again only when this set ends, so a second flip cannot begin mid-turn through it.
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (showTeacherPatt) {
                    teacherrl.setVisibility(View.VISIBLE);
                } else {
                    studentrl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                zongfl.setClickable(true);
                if (showTeacherPatt) {
                    teacherrl.setVisibility(View.VISIBLE);
                } else {
                    studentrl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置视角距离
     */
    private void setCameraDistance() {
        // The distance is scaled by screen density so the perspective looks the same on every
        // screen. For example, density 3 gives 16000 × 3 = 48000.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        studentrl.setCameraDistance(scale);
        teacherrl.setCameraDistance(scale);
    }

    /**
     * 翻转
     */
    public void flipCard() {
        // The flag must be set before start(), because the listeners read it in onAnimationStart.
        // Student leaves and teacher enters, and both sets run at the same time.
        showTeacherPatt = true;
        mRightOutSet.setTarget(studentrl);
        mLeftInSet.setTarget(teacherrl);
        mRightOutSet.start();
        mLeftInSet.start();
    }

    /**
     * 翻转
     */
    public void flipCard2() {
        // The mirror of flipCard: the flag is false, so the teacher card leaves and the student
        // card enters.
        showTeacherPatt = false;
        mRightOutSet.setTarget(teacherrl);
        mLeftInSet.setTarget(studentrl);
        mRightOutSet.start();
        mLeftInSet.start();
    }

    private void getMarektShow() {
    }

    @Override
    public void onDestroy() {
        // mAgentWeb exists only if the banner reply created it, so its web lifecycle is destroyed
        // only in that case, and before the fragment's own teardown.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Always returns true to the MyFragment status-bar hook.
        return true;
    }

}
