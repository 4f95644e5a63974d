/*
 * Builds the side drawer for the signed-in user. initView looks up each view in the given layout
 * and attaches click handlers, most of which start another activity. It also fills a grid of
 * configurable buttons and shows membership state from stored preferences. It then posts a request
 * whose response fills the profile counters. Stored values come from SPUtils and SaveUserInfo. The
 * network result is kept in the moudle field, which the edit handler reads later.
 */
package com.hjq.singchina.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.AppConfigMoudle;
import com.hjq.singchina.http.model.MineBtnMoudle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.OtherInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.EditActivity;
import com.hjq.singchina.ui.activity.JiaoyijiluActivity;
import com.hjq.singchina.ui.activity.KidStyleActivity;
import com.hjq.singchina.ui.activity.LwwlActivity;
import com.hjq.singchina.ui.activity.MineFavoruteActivity;
import com.hjq.singchina.ui.activity.MineWorksActivity;
import com.hjq.singchina.ui.activity.MsgNoticeActivity;
import com.hjq.singchina.ui.activity.MySettingActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.SysEwmActivity;
import com.hjq.singchina.ui.activity.VipCenterActivity;
import com.hjq.singchina.ui.activity.WdgzAndFansActivity;
import com.hjq.singchina.ui.activity.WdwdActivity;
import com.hjq.singchina.ui.activity.WdygActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 侧拉初始化
 */

public class InitDrawle {


    //我的作品
    private TextView cb_wdzp;
    /**
     * Two-column grid that shows the configurable buttons built in initMuRl.
     */
    private RecyclerView moudle_rl;
    /**
     * Backing list shared by the adapter and the span lookup. It is only appended to and never
     * cleared, so calling initMuRl again would add every button a second time.
     */
    private List<MineBtnMoudle> moudleList=new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    //扫一扫
    private TextView sys;
    private TextView cb_xxzx;
    private RelativeLayout xbcz;
    //任务中心
    private RelativeLayout rwzx;
    //卡券
    private LinearLayout kaquanll;
    private TextView kaquannum;
    //已购
    private LinearLayout buy_ll;
    private TextView buynum;
    //我的关注和粉丝
    private LinearLayout fan_ll,attention_ll;
    private TextView fansnum,attentionnum;
    //设置
    private LinearLayout seting;
    //个人信息
    private CircularImageView tx;
    private TextView nickname,username,edit,ljkt,vip_txt;
    private RelativeLayout vipstatus;
    private TextView worknum;
    private TextView starbnum;
    private DrawerLayout mDrawer;
    //客服
    private LinearLayout kefu;

    /**
     * Parsed profile response. It stays null until the request started in initView succeeds.
     */
    private OtherInfoMoudle moudle;
    private ImageView vip_zs_icon;
    //侧拉菜单项
    private TextView cb_qsnms, cb_wdwd, cb_wdzy, cb_wdjy, cb_wdsc,cb_lwwl;

    /**
     * Must be called with the inflated drawer layout. Views are looked up in the order used below,
     * so each handler's view exists before its listener is set. The network request is fired
     * before nickname is looked up at the end.
     */
    public void initView(View view, Context context, DrawerLayout mDrawer) {
        this.mDrawer=mDrawer;
        sys = view.findViewById(R.id.sys);
        sys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission is requested on every tap. The scanner opens only when all
                // requested permissions are granted.
                XXPermissions.with(context)
                        .permission("android.permission.CAMERA")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only some permissions were granted, so a
                                // partial grant is treated as a failure.
                                if (all) {
                                    context.startActivity(new Intent(context, SysEwmActivity.class));
                                } else {
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Both branches show the same toast, whether or not the user chose
                                // never to be asked again.
                                if (never) {
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        xbcz = view.findViewById(R.id.xbcz);
        xbcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web screen with a white background and backColorIsWrite set to true.
                // The same extras are used for the task centre below.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webUrl", Api.XBZH);
                intent.putExtra("bgColor", "#ffffff");
                intent.putExtra("backColorIsWrite", true);
                context.startActivity(intent);
            }
        });
        rwzx = view.findViewById(R.id.rwzx);
        rwzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webUrl", Api.Work);
                intent.putExtra("bgColor", "#ffffff");
                intent.putExtra("backColorIsWrite", true);
                context.startActivity(intent);
            }
        });
        kaquanll = view.findViewById(R.id.kaquanll);
        kaquanll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                // Unlike the two web launches above, only the URL is passed here.
                intent.putExtra("webUrl", Api.KAQUANLIST);
                context.startActivity(intent);
            }
        });
        buy_ll = view.findViewById(R.id.buy_ll);
        buy_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WdygActivity.class);
                context.startActivity(intent);
            }
        });
        fan_ll = view.findViewById(R.id.fan_ll);
        fan_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WdgzAndFansActivity.class);
                // The same activity serves both lists: this row passes type 1 and the attention
                // row passes type 0.
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
        attention_ll = view.findViewById(R.id.attention_ll);
        attention_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only handler here that closes the drawer before navigating.
                mDrawer.closeDrawers();
                Intent intent = new Intent(context, WdgzAndFansActivity.class);
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }
        });
        moudle_rl=view.findViewById(R.id.moudle_rl);
        // This layout manager is replaced by the one set in initMuRl.
        moudle_rl.setLayoutManager(new GridLayoutManager(context, 2));
        seting = view.findViewById(R.id.seting);
        seting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MySettingActivity.class));

            }
        });
        kefu = view.findViewById(R.id.kefu);
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webUrl", Api.PhoneSeivice);
                // This is the only web launch here that passes NeedToken, set to false.
                intent.putExtra("NeedToken",false);
                context.startActivity(intent);

            }
        });
        cb_qsnms = view.findViewById(R.id.cb_qsnms);
        cb_qsnms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KidStyleActivity.go(context);
            }
        });
        cb_lwwl=view.findViewById(R.id.cb_lwwl);
        cb_lwwl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,LwwlActivity.class);
                context.startActivity(intent);
            }
        });
        cb_xxzx = view.findViewById(R.id.cb_xxzx);
        cb_xxzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MsgNoticeActivity.class);
                context.startActivity(intent);
            }
        });
        cb_wdwd = view.findViewById(R.id.cb_wdwd);
        cb_wdwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WdwdActivity.class);
                intent.putExtra("type", "ask");
                context.startActivity(intent);
            }
        });
        cb_wdjy = view.findViewById(R.id.cb_wdjy);
        cb_wdjy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JiaoyijiluActivity.start(context, 2);
            }
        });
        cb_wdsc = view.findViewById(R.id.cb_wdsc);
        cb_wdsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MineFavoruteActivity.class);
                context.startActivity(intent);
            }
        });
        cb_wdzp = view.findViewById(R.id.cb_wdzp);
        cb_wdzp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MineWorksActivity.class);
                context.startActivity(intent);
            }
        });
        cb_wdzy = view.findViewById(R.id.cb_wdzy);
        cb_wdzy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the personal homepage for the account id held in SaveUserInfo.
                PersonalHomepageActivity.GoPerHomeActivity(context, SaveUserInfo.getAccountId());
            }
        });
        ljkt = view.findViewById(R.id.ljkt);
        ljkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipCenterActivity.start(context);
            }
        });
        vip_txt = view.findViewById(R.id.vip_txt);
        vip_zs_icon = view.findViewById(R.id.vip_zs_icon);
        username = view.findViewById(R.id.username);
        vipstatus = view.findViewById(R.id.vipstatus);
        attentionnum = view.findViewById(R.id.attentionnum);
        fansnum = view.findViewById(R.id.fansnum);
        buynum = view.findViewById(R.id.buynum);
        kaquannum = view.findViewById(R.id.kaquannum);
        worknum = view.findViewById(R.id.worknum);
        starbnum = view.findViewById(R.id.starbnum);
        tx=view.findViewById(R.id.circularImageView);
        // Avatar URL comes from SaveUserInfo, not from the profile response.
        Glide.with(context).load(SaveUserInfo.getUserImg()).into(tx);
        // Needs moudle_rl, which was looked up earlier in this method, and the stored BTNSETTING
        // JSON.
        initMuRl(context);




        // ISVIP 0 means not subscribed and 2 means expired. Any other value is shown as active,
        // with the expiry date, the badge icon and the renew label.
        if(SPUtils.getInstance().getInt("ISVIP") == 0) {
            vip_txt.setText("暂未开通会员");
        }else if(SPUtils.getInstance().getInt("ISVIP") == 2){
            vip_txt.setText("会员已过期");
        }else{
            vipstatus.setBackgroundResource(R.mipmap.vip_ok_icon);
            // Shows only the first ten characters of the stored VIPexpire string. A shorter string
            // makes substring throw StringIndexOutOfBoundsException.
            vip_txt.setText("有效期至: " +SPUtils.getInstance().getString("VIPexpire").substring(0,10));
            vip_zs_icon.setVisibility(View.VISIBLE);
            ljkt.setText("续费会员");
        }

        // The request body carries the current account id as actId. This fetches the user's own
        // counters through the other-user homepage call.
        OtherInfoBean bean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean resultBean = new OtherInfoBean.ParamDataBean();
        resultBean.setActId(SaveUserInfo.getAccountId());
        bean.setParamData(resultBean);
        bean.setAsmName("查看他人主页");
        String jsonString = GsonUtils.toJson(bean);

        // The Authorization header comes from Api.getHeads() and the body is the JSON built above.
        OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(jsonString)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // Any exception stops the remaining updates without notice. Examples are
                        // an empty user info list or a balance string that Double.valueOf cannot
                        // parse. Fields set before the failure keep their new values.
                        try {
                            moudle = GsonUtils.fromJson(body, OtherInfoMoudle.class);
                            // Every counter reads from the first user info entry. nickname is
                            // assigned at the end of initView, before this response is handled.
                            nickname.setText(moudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                            attentionnum.setText(moudle.getResult().getResultData().getUserInfo().get(0).getFollowCnt() + "");
                            fansnum.setText(moudle.getResult().getResultData().getUserInfo().get(0).getFansCnt() + "");
                            buynum.setText(moudle.getResult().getResultData().getUserInfo().get(0).getBuyCnt() + "");
                            worknum.setText(moudle.getResult().getResultData().getUserInfo().get(0).getTaskCnt() + "个任务待完成");
                            kaquannum.setText(moudle.getResult().getResultData().getUserInfo().get(0).getCouponCnt() + "");
                            // The balance comes from the stored balancenum preference, not from
                            // the response, and is formatted with Wan.setTwovalue.
                            starbnum.setText("余额:"+ Wan.setTwovalue(Double.valueOf(SPUtils.getInstance().getString("balancenum"))));
                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors are only passed to ResCallback; the drawer keeps whatever it
                        // showed before.
                        super.onError(call, response, e);
                    }
                });

        edit = view.findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(context, EditActivity.class);
                // moudle is assigned only when the profile request succeeds. Until that response
                // has arrived, the screen opens without the profile extras.
                if (moudle != null) {
                    intent.putExtra("nickName", moudle.getResult().getResultData().getUserInfo().get(0).getNickName());
                    intent.putExtra("jianjie", moudle.getResult().getResultData().getUserInfo().get(0).getResume());
                    intent.putExtra("tximg", moudle.getResult().getResultData().getUserInfo().get(0).getAvatar());
                }
                // The account name is always passed, even when moudle is still null.
                intent.putExtra("zsxm", SaveUserInfo.getAccountName());
                context.startActivity(intent);

            }
        });
      // Looked up last, after the request was started. The success callback that writes nickname
      // depends on this lookup.
      nickname  = view.findViewById(R.id.nickname);

    }

    /**
     * Turns the stored MINEBTNS config into grid items, using the button's btnWidth to build each
     * entry.
     */
    private void initMuRl(Context context) {

        // Reads the BTNSETTING JSON saved in preferences. It must hold a result with resultData
        // and a MINEBTNS list, or the loop below cannot run.
        AppConfigMoudle moudle = GsonUtils.fromJson(SPUtils.getInstance().getString("BTNSETTING"), AppConfigMoudle.class);
        for (int i=0;i<moudle.getResult().getResultData().getMINEBTNS().size();i++){
            moudleList.add(new MineBtnMoudle(moudle.getResult().getResultData().getMINEBTNS().get(i).getBtnWidth(),
                    moudle.getResult().getResultData().getMINEBTNS().get(i)));

        }
        // The adapter gets the same list instance, so later edits to moudleList show up through
        // this adapter.
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(context, moudleList);
        moudle_rl.setLayoutManager(new GridLayoutManager(context,2));
        // The lookup is set before setAdapter, so the first layout already uses these span sizes.
        multipleItemQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // With two columns, type 1 takes one column (half the width) and type 2 takes both
                // (a full row).
                int type=moudleList.get(position).getItemType();
                switch (type){
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    default:
                        return 0;
                }
            }
        });

        moudle_rl.setAdapter(multipleItemQuickAdapter);
    }
}
