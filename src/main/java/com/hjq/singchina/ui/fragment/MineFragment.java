package com.hjq.singchina.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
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
import com.hjq.singchina.ui.activity.MineWorksActivity;
import com.hjq.singchina.ui.activity.MsgNoticeActivity;
import com.hjq.singchina.ui.activity.MySettingActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.StarMarketActivity;
import com.hjq.singchina.ui.activity.SysEwmActivity;
import com.hjq.singchina.ui.activity.TeacherInfoActivity;
import com.hjq.singchina.ui.activity.WdwdActivity;
import com.hjq.singchina.ui.activity.WdygActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.singchina.widget.WebViewDialog2;
import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MyFragment<HomeActivity> {
    private MineBannerMoudle mineBannerMoudle;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @BindView(R.id.ll_web)
    LinearLayout ll_web;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.attentionnum)
    TextView attentionnum;
    @BindView(R.id.fansnum)
    TextView fansnum;
    @BindView(R.id.buynum)
    TextView buynum;
    @BindView(R.id.worknum)
    TextView worknum;
    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.minebg)
    ImageView minebg;
    @BindView(R.id.topparent)
    RelativeLayout topparent;
    @BindView(R.id.scroll)
    ScrollView scroll;

    @BindView(R.id.starbnum)
    TextView starbnum;
    @BindView(R.id.kaquannum)
    TextView kaquannum;
    @BindView(R.id.unread_num)
    SuperTextView unread_num;
    @BindView(R.id.buyonetxt)
    TextView buyonetxt;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.ckzs_rl)
    RelativeLayout ckzs_rl;

    @BindView(R.id.studentpart)
    LinearLayout studentpart;
    @BindView(R.id.teacherpart)
    LinearLayout teacherpart;
    @BindView(R.id.teacherchange)
    TextView teacherchange;
    @BindView(R.id.teachernum)
    TextView teachernum;
    @BindView(R.id.teachlevel)
    ImageView teachlevel;
    @BindView(R.id.online_img)
    ImageView online_img;
    @BindView(R.id.market_ll)
    LinearLayout market_ll;
    @BindView(R.id.level_tx)
    ImageView level_tx;
    @BindView(R.id.moudle_rl)
    RecyclerView moudle_rl;

    private Activity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    private List<MineBtnMoudle> moudleList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private OtherInfoMoudle moudle;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {
        if (unReadMsgNum == 0) {
            unread_num.setVisibility(View.GONE);

        } else if (unReadMsgNum < 100) {
            unread_num.setText(unReadMsgNum + "");

        } else {
            unread_num.setText("99+");

        }
        registerEventBus();
        initMuRl();
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= 70) {
                    topparent.setBackgroundColor(Color.parseColor("#1A1919"));
                } else {
                    topparent.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        if (!SPUtils.getInstance().getBoolean("isTeacher")) {
            teacherchange.setVisibility(View.GONE);

        }


    }

    private void initMuRl() {
        AppConfigMoudle appConfigMoudle = GsonUtils.fromJson(SPUtils.getInstance().getString("BTNSETTING"), AppConfigMoudle.class);
        MineBtnMoudle first = new MineBtnMoudle();
        first.setItemType(1);
        AppConfigMoudle.ResultBean.ResultDataBean.MINEBTNSBean MINEBTNSBeanfirst = new AppConfigMoudle.ResultBean.ResultDataBean.MINEBTNSBean();
        MINEBTNSBeanfirst.setBtnIcon2x("first");
        MINEBTNSBeanfirst.setBtnBgColor("26FEFFFE");
        MINEBTNSBeanfirst.setBtnTitle("任务中心");
        if (moudle != null) {
            MINEBTNSBeanfirst.setBtnDesc("" + moudle.getResult().getResultData().getUserInfo().get(0).getTaskCnt() + "个任务待完成");
        }
        for (int i = 0; i < appConfigMoudle.getResult().getResultData().getMINEBTNS().size(); i++) {
            moudleList.add(new MineBtnMoudle(appConfigMoudle.getResult().getResultData().getMINEBTNS().get(i).getBtnWidth(), appConfigMoudle.getResult().getResultData().getMINEBTNS().get(i)));
        }
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(getContext(), moudleList);
        moudle_rl.setLayoutManager(new GridLayoutManager(getContext(), 2));
        multipleItemQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int spanSize = 0;
                int dataType = moudleList.get(position).getItemType();
                switch (dataType) {
                    case 1:
                        // 占两列中的一列
                        spanSize = 1;
                        break;
                    case 2:
                        // 占满一行
                        spanSize = 2;
                        break;
                }
                return spanSize;
            }
        });
        moudle_rl.setAdapter(multipleItemQuickAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckUnRed(XtxxNumEvent xtxxNumEvent) {
        int unreadyMsg = xtxxNumEvent.getGuanzhu() + xtxxNumEvent.getPinglun() + xtxxNumEvent.getDianzan() + xtxxNumEvent.getZhuanshen() + xtxxNumEvent.getFensi() + xtxxNumEvent.getXingxing() + xtxxNumEvent.getLiwu() + xtxxNumEvent.getTongzhi() + xtxxNumEvent.getSixin();
        if (unreadyMsg == 0) {
            unread_num.setVisibility(View.GONE);

        } else if (unreadyMsg < 100) {
            unread_num.setVisibility(View.VISIBLE);
            unread_num.setText(unreadyMsg + "");

        } else {
            unread_num.setVisibility(View.VISIBLE);
            unread_num.setText("99+");

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(NikenameAndResumeBean nikenameAndResumeBean) {
        jianjie.setText(nikenameAndResumeBean.getResume());
        nickname.setText(nikenameAndResumeBean.getNickName());
    }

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


    private AgentWeb mAgentWeb;
    private int unReadMsgNum = 0;
    private WebViewDialog2 viewDialog2;
    private boolean buyOne = false;

    @Override
    protected void initData() {
        getMarektShow();
        getData();
        getWeb();
    }

    private void getWeb() {
        GetRequest get = OkGo.get(Api.mineBanner);
        get.headers("Authorization", Api.getHeads());
        get.execute(new ResCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    mineBannerMoudle = GsonUtils.fromJson(s, MineBannerMoudle.class);
                    if (mineBannerMoudle.isSuccess() && !StringUtils.isEmpty(mineBannerMoudle.getData().getUrl())) {
                        ll_web.setVisibility(View.VISIBLE);
                        SPUtils.getInstance().put("LotteryId", mineBannerMoudle.getData().getLotteryId());
                        mAgentWeb = AgentWeb.with(activity)//传入Activity or Fragment
                                .setAgentWebParent(ll_web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                                .closeIndicator()
                                .createAgentWeb()
                                .ready()
                                .go(mineBannerMoudle.getData().getUrl() + "&token=" + SPUtils.getInstance().getString("token"));
                        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(), SPUtils.getInstance().getString("token")));
                        WebView webView = mAgentWeb.getWebCreator().getWebView();
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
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

    private void getData() {
        PostRequest ismine = OkGo.post(Api.startLive);
        ismine.headers("Authorization", Api.getHeads());
        ismine.upJson("{\"paramData\": {},\"asmName\": \"海选入口判断\"}");
        ismine.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideDialog();
                try {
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
        OtherInfoBean otherInfoBean = new OtherInfoBean();

        OtherInfoBean.ParamDataBean par = new OtherInfoBean.ParamDataBean();
        par.setActId(SaveUserInfo.getAccountId());
        otherInfoBean.setParamData(par);
        otherInfoBean.setAsmName("查看他人主页");
        String toJson = GsonUtils.toJson(otherInfoBean);
        PostRequest otherinfo = OkGo.post(Api.startLive);
        otherinfo.headers("Authorization", Api.getHeads());
        otherinfo.upJson(toJson);
        otherinfo.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    moudle = GsonUtils.fromJson(s, OtherInfoMoudle.class);
                    if (moudle.getResult().getResultData().getUserInfo().get(0).getLevel() > 0) {
                        Glide.with(activity).load(moudle.getResult().getResultData().getUserInfo().get(0).getAvatarBorder()).into(level_tx);
                    }
                    Glide.with(activity).load(moudle.getResult().getResultData().getUserInfo().get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
                    Glide.with(activity).load(moudle.getResult().getResultData().getUserInfo().get(0).getAvatar()).into(minebg);
                    nickname.setText(moudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                    if (StringUtils.isEmpty(moudle.getResult().getResultData().getUserInfo().get(0).getResume())) {
                        jianjie.setText("暂无");
                    } else {
                        jianjie.setText(moudle.getResult().getResultData().getUserInfo().get(0).getResume());

                    }
                    attentionnum.setText("" + moudle.getResult().getResultData().getUserInfo().get(0).getFollowCnt());
                    fansnum.setText(moudle.getResult().getResultData().getUserInfo().get(0).getFansCnt() + "");
                    buynum.setText(moudle.getResult().getResultData().getUserInfo().get(0).getBuyCnt() + "");
                    worknum.setText(moudle.getResult().getResultData().getUserInfo().get(0).getTaskCnt() + "个任务待完成");
                    kaquannum.setText(moudle.getResult().getResultData().getUserInfo().get(0).getCouponCnt() + "");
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
        PostRequest getCtid = OkGo.post(Api.startLive);
        getCtid.headers("Authorization", Api.getHeads());
        getCtid.upJson("{\"paramData\":{\"ctid\":\"66e038c1-6136-433d-9a07-e05f0e4fbd0f\"},\"asmName\":\"获取指定课程包\"}");
        getCtid.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    CtidMoudle ctidMoudle = GsonUtils.fromJson(s, CtidMoudle.class);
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


    private boolean studentPart = true;

    @OnClick({R.id.attention_ll, R.id.fan_ll, R.id.wdgd, R.id.edit, R.id.jyjl, R.id.wdwd, R.id.seting, R.id.school_mine, R.id.wdzy, R.id.kaquanll, R.id.watchbook, R.id.lwwl, R.id.xbcz, R.id.buy_ll, R.id.twdhd, R.id.twdda, R.id.customerservice, R.id.rwzx, R.id.market, R.id.qxcsz_rl, R.id.teacherchange, R.id.sys, R.id.msg_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attention_ll:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webUrl", Api.myFollow);
                startActivity(intent);
                break;
            case R.id.fan_ll:
                Intent intent1 = new Intent(getActivity(), WebActivity.class);
                intent1.putExtra("webUrl", Api.myFans);
                startActivity(intent1);
                break;
            case R.id.kaquanll:
                Intent intent3 = new Intent(getActivity(), WebActivity.class);
                intent3.putExtra("webUrl", Api.KAQUANLIST);
                startActivity(intent3);
                break;
            case R.id.buy_ll:
                startActivity(new Intent(getActivity(), WdygActivity.class));
                break;
            case R.id.market:
                if (!buyOne) {
                    Intent vip = new Intent(getActivity(), WebActivity.class);
                    vip.putExtra("webUrl", Api.ONEKC);
                    startActivity(vip);
                } else {
                    Intent market = new Intent(getActivity(), WebActivity.class);
                    market.putExtra("webUrl", Api.card_index);
                    startActivity(market);
                }

                break;
            case R.id.jyjl:
                Intent intent4 = new Intent(getActivity(), WebActivity.class);
                intent4.putExtra("webUrl", Api.FAPIAO);
                startActivity(intent4);
                break;
            case R.id.wdwd:
                Intent intent5 = new Intent(activity, WdwdActivity.class);
                intent5.putExtra("type", "ask");
                startActivity(intent5);
                break;
            case R.id.edit:
                Intent intent7 = new Intent(activity, EditActivity.class);
                intent7.putExtra("nickName", nickname.getText().toString());
                intent7.putExtra("jianjie", jianjie.getText().toString());
                intent7.putExtra("zsxm", SaveUserInfo.getAccountName());
                startActivity(intent7);
                break;
            case R.id.qxcsz_rl:
                if (!buyOne) {
                    Intent vip = new Intent(getActivity(), WebActivity.class);
                    vip.putExtra("webUrl", Api.ONEKC);
                    startActivity(vip);
                } else {
                    viewDialog2 = WebViewDialog2.newInstance(Api.url + "html/model.html?modelType=12", "");

                    viewDialog2.show(getActivity().getSupportFragmentManager(), "");
                }

                break;
            case R.id.wdgd:
                Intent intent2 = new Intent(getActivity(), MineWorksActivity.class);
                startActivity(intent2);
                break;

            case R.id.school_mine:
                Intent intent6 = new Intent(getActivity(), WebActivity.class);
                intent6.putExtra("webUrl", Api.CEPINGPAGE + "&classType=1&entryNo=appmine");
                startActivity(intent6);
                break;

            case R.id.twdhd:
                Intent intent8 = new Intent(activity, WdwdActivity.class);
                intent8.putExtra("type", "answer");
                startActivity(intent8);
                break;
            case R.id.twdda:
                TeacherInfoActivity.GoTeacherInfoActivity(activity, "");
                break;
            case R.id.customerservice:
                Intent lxkf = new Intent(getActivity(), WebActivity.class);
                lxkf.putExtra("webUrl", Api.PhoneSeivice);
                lxkf.putExtra("NeedToken", false);
                startActivity(lxkf);
                break;
            case R.id.rwzx:
                Intent rwzx = new Intent(getActivity(), WebActivity.class);
                rwzx.putExtra("webUrl", Api.Work);
                rwzx.putExtra("bgColor", "#ffffff");
                rwzx.putExtra("backColorIsWrite", true);
                startActivity(rwzx);
                break;
            case R.id.xbcz:
                Intent intent10 = new Intent(getActivity(), WebActivity.class);
                intent10.putExtra("webUrl", Api.XBZH);
                intent10.putExtra("bgColor", "#ffffff");
                intent10.putExtra("backColorIsWrite", true);
                startActivity(intent10);
                break;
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
            case R.id.wdzy:
                PersonalHomepageActivity.GoPerHomeActivity(activity, SaveUserInfo.getAccountId());
                break;
            case R.id.lwwl:
                Intent lwwl = new Intent(getActivity(), WebActivity.class);
                lwwl.putExtra("webUrl", Api.giftdetail);
                startActivity(lwwl);
                break;
            case R.id.seting:
                startActivity(MySettingActivity.class);
                break;
            case R.id.teacherchange:
                if (studentPart) {
                    getTeacherInfo();
                    teacherchange.setText("切换为学员");
                    studentPart = false;
                    teacherpart.setVisibility(View.VISIBLE);
                    studentpart.setVisibility(View.GONE);
                    edit.setVisibility(View.GONE);

                } else {
                    showStudentPart();
                }

                break;
            case R.id.watchbook:
                Intent wath = new Intent(getActivity(), WebActivity.class);
                wath.putExtra("webUrl", Api.cert_hx);
                wath.putExtra("NeedToken", true);
                startActivity(wath);
                break;
            case R.id.msg_fl:
                startActivity(new Intent(getActivity(), MsgNoticeActivity.class));
                break;
        }
    }

    /** Back to the student view, as the switch button's second tap does, and reloads its data. */
    private void showStudentPart() {
        getData();
        studentPart = true;
        teacherchange.setText("切换为导师");
        teacherpart.setVisibility(View.GONE);
        studentpart.setVisibility(View.VISIBLE);
        edit.setVisibility(View.VISIBLE);
    }

    private void getTeacherInfo() {
        GetRequest head = OkGo.get(Api.teacherInfo).headers("Authorization", Api.getHeads());
        head.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    GetTeacherInfoMoudle getTeacherInfoMoudle = GsonUtils.fromJson(s, GetTeacherInfoMoudle.class);
                    Glide.with(activity).load(getTeacherInfoMoudle.getData().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);
                    Glide.with(activity).load(getTeacherInfoMoudle.getData().getAvatar()).into(minebg);
                    nickname.setText(getTeacherInfoMoudle.getData().getName());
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
                        jianjie.setText("暂无");
                    } else {
                        jianjie.setText(getTeacherInfoMoudle.getData().getResume());

                    }
                    teachernum.setText(getTeacherInfoMoudle.getData().getTeacherNo());
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("获取导师信息失败");
                    showStudentPart();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    private void getMarektShow() {
    }

    private void getMarketUrl() {
        showDialog();
        PostRequest yflogin = OkGo.post(Api.yflogin);
        yflogin.headers("Authorization", Api.getHeads());
        yflogin.execute(new ResCallback() {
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

    public void setUnRedNum(int num) {
        unReadMsgNum = num;
    }


}
