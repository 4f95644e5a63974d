/*
 * Shows the user's singer card: avatar, nickname and sex icon from local storage, plus four
 * highest-level texts and a title image from the singercard endpoint. initView wires the side
 * drawer, registers for EventBus, and either opens the sex picker popup or shows the stored sex
 * icon. initData then fetches the card into singerCardMoudle, which the click handler reads to
 * open level or score screens. The changeSex subscriber refreshes the sex icon when a "changeSex"
 * string event arrives. The detail button ycsj is made visible only when all four levels are above
 * zero.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.InitDrawle;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.SingerCardMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.MusicReportChooseLvActivity;
import com.hjq.singchina.ui.activity.MusicReportJiluActivity;
import com.hjq.singchina.ui.dialog.ChooseSexPopup;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiCpSingerFragment extends MyFragment {

    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.cehuamenu)
    RelativeLayout cehuamenu;
    @BindView(R.id.main_swipemenu)
    DrawerLayout main_swipemenu;
    @BindView(R.id.sex)
    ImageView sex;

    @BindView(R.id.yzdj)
    TextView yzdj;

    @BindView(R.id.jzdj)
    TextView jzdj;

    @BindView(R.id.qxdj)
    TextView qxdj;

    @BindView(R.id.gydj)
    TextView gydj;

    @BindView(R.id.mr_yiwen)
    ImageView mr_yiwen;

    @BindView(R.id.ycsj)
    TextView ycsj;

    @BindView(R.id.bqimg)
    ImageView bqimg;

    /**
     * Null until the singercard response has been parsed; the data-dependent click cases check for
     * that before reading it.
     */
    private SingerCardMoudle singerCardMoudle;


    public static AiCpSingerFragment newInstance() {
        return new AiCpSingerFragment();
    }


    /**
     * Receives every String event posted on the bus, but only "changeSex" acts. A stored SEX of 0
     * selects the woman icon and any other value selects the man icon. The icon is then made
     * visible, because initView hides it while SEX is still unset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSex(String msg) {
        if (msg.equals("changeSex")) {
             if (SPUtils.getInstance().getInt("SEX", -1) == 0) {
                sex.setImageResource(R.mipmap.sex_woman);
            } else {
                sex.setImageResource(R.mipmap.sex_man);
            }
            sex.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aicpsinger;
    }

    @Override
    protected void initView() {
        InitDrawle drawle = new InitDrawle();
        drawle.initView(cehuamenu, getActivity(), main_swipemenu);
        registerEventBus();
        GlideApp.with(this).load(SaveUserInfo.getUserImg()).circleCrop().into(tx);
        name.setText(SaveUserInfo.getNickName());
        // A SEX of -1 means no choice is stored yet, so the ChooseSexPopup is opened and the icon
        // is hidden until changeSex shows it.
        if (SPUtils.getInstance().getInt("SEX", -1) == -1) {
            new XPopup.Builder(getActivity()).isViewMode(true).asCustom(new ChooseSexPopup(getActivity())).show();
            sex.setVisibility(View.GONE);
        } else {
            if (SPUtils.getInstance().getInt("SEX", -1) == 0) {
                sex.setImageResource(R.mipmap.sex_woman);
            } else {
                sex.setImageResource(R.mipmap.sex_man);
            }
        }


    }

    @Override
    protected void initData() {
        OkGo.<String>post(Api.singercard)
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Each of the four levels shows "最高等级：Lv.N" when positive, and "最高等级：暂无等级"
                        // otherwise. For example, a getYinZhun of 3 gives "最高等级：Lv.3". Zero and
                        // negative values therefore look alike.
                        singerCardMoudle = GsonUtils.fromJson(s, SingerCardMoudle.class);
                        if (singerCardMoudle.isSuccess()) {
                            Glide.with(getActivity()).load(singerCardMoudle.getData().getTitleImg()).into(bqimg);
                            if (singerCardMoudle.getData().getYinZhun() > 0) {
                                yzdj.setText("最高等级：Lv." + singerCardMoudle.getData().getYinZhun());
                            } else {
                                yzdj.setText("最高等级：暂无等级");
                            }
                            if (singerCardMoudle.getData().getJieZou() > 0) {
                                jzdj.setText("最高等级：Lv." + singerCardMoudle.getData().getJieZou());
                            } else {
                                jzdj.setText("最高等级：暂无等级");
                            }
                            if (singerCardMoudle.getData().getQiXi() > 0) {
                                qxdj.setText("最高等级：Lv." + singerCardMoudle.getData().getQiXi());
                            } else {
                                qxdj.setText("最高等级：暂无等级");
                            }
                            if (singerCardMoudle.getData().getGaoYin() > 0) {
                                gydj.setText("最高等级：Lv." + singerCardMoudle.getData().getGaoYin());
                            } else {
                                gydj.setText("最高等级：暂无等级");
                            }
                            // Only when all four levels are above zero is ycsj shown and mr_yiwen
                            // hidden; otherwise neither view is touched here and both keep their
                            // layout state.
                            if(singerCardMoudle.getData().getGaoYin()>0&&singerCardMoudle.getData().getQiXi()>0&&singerCardMoudle.getData().getJieZou()>0&&singerCardMoudle.getData().getYinZhun()>0){
                                ycsj.setVisibility(View.VISIBLE);
                                mr_yiwen.setVisibility(View.GONE);
                            }

                        }
                        // Posted after the success branch, so it goes out whether or not isSuccess
                        // returned true, but not if parsing threw.
                        EventBus.getDefault().post("dismiss_gj");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * One switch on the clicked view's id covers the drawer icon, the sex icon, the four category
     * entries, the detail button and mr_yiwen.
     */
    @OnClick({R.id.ycsj, R.id.yzdrl, R.id.jzfl, R.id.qxfl, R.id.gyfl, R.id.cbl_icon, R.id.sex, R.id.mr_yiwen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbl_icon:
                main_swipemenu.openDrawer(Gravity.RIGHT);
                break;
            case R.id.sex:
                new XPopup.Builder(getActivity()).isViewMode(true).asCustom(new ChooseSexPopup(getActivity())).show();
                break;
            case R.id.yzdrl:
                // A click can arrive before the card request completes, so each data-dependent
                // case breaks out while the card or its data is null.
                if (singerCardMoudle == null || singerCardMoudle.getData() == null) break;
                // Category codes 0 to 3 pair with getYinZhun, getJieZou, getQiXi and getGaoYin
                // respectively, and each code is passed together with its current level.
                MusicReportChooseLvActivity.start(getActivity(),0,singerCardMoudle.getData().getYinZhun());
                break;
            case R.id.jzfl:
                if (singerCardMoudle == null || singerCardMoudle.getData() == null) break;
                MusicReportChooseLvActivity.start(getActivity(),1,singerCardMoudle.getData().getJieZou());
                break;
            case R.id.qxfl:
                if (singerCardMoudle == null || singerCardMoudle.getData() == null) break;
                MusicReportChooseLvActivity.start(getActivity(),2,singerCardMoudle.getData().getQiXi());
                break;
            case R.id.gyfl:
                if (singerCardMoudle == null || singerCardMoudle.getData() == null) break;
                MusicReportChooseLvActivity.start(getActivity(),3,singerCardMoudle.getData().getGaoYin());
                break;
            case R.id.ycsj:
                if (singerCardMoudle == null || singerCardMoudle.getData() == null) break;
                // Passes the four scores, in the same order as the category codes, instead of the
                // levels.
                MusicReportJiluActivity.start(getActivity(),singerCardMoudle.getData().getYinZhunScore(),singerCardMoudle.getData().getJieZouScore(),singerCardMoudle.getData().getQiXiScore(),singerCardMoudle.getData().getGaoYinScore());
                break;
            case R.id.mr_yiwen:
                // The dialog tells the user in Chinese that the four assessments must be completed
                // to unlock the detailed analysis. The cancel button is set to null and both
                // listener callbacks are empty.
                new MessageDialog.Builder(getActivity())
                        .setTitle("歌手卡解锁")
                        .setTitleSize(20)
                        .setMessage("完成音准、节奏、气息、音高四项\n测评后可解锁查看详细数据分析")
                        .setMessageSize(16)
                        // 确定按钮文本
                        .setConfirm("我知道了")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel(null)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }


}
