/*
 * Shows the user's singer card: avatar, nickname and sex icon from locally saved data, plus the
 * highest level reached in each of four categories, loaded from the server. initData posts to the
 * singer-card endpoint, fills the title image and four level labels, and makes the ycsj entry
 * visible and hides mr_yiwen only when all four levels are positive. Clicks on category rows open
 * MusicReportChooseLvActivity with a category index and the current level; ycsj opens
 * MusicReportJiluActivity with the four scores; mr_yiwen explains how to unlock the card.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.glide.GlideApp;
import com.hjq.singchina.http.model.SingerCardMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.dialog.ChooseSexPopup;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

//歌手卡
public class MusicReportSingerActivity extends MyActivity {


    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.bqimg)
    ImageView bqimg;
    @BindView(R.id.yzdj)
    TextView yzdj;
    @BindView(R.id.jzdj)
    TextView jzdj;
    @BindView(R.id.qxdj)
    TextView qxdj;
    @BindView(R.id.gydj)
    TextView gydj;
    @BindView(R.id.ycsj)
    TextView ycsj;
    @BindView(R.id.mr_yiwen)
    ImageView mr_yiwen;

    /**
     * Stays null until the singer-card request succeeds in parsing; the click handler checks it
     * before using category data.
     */
    private SingerCardMoudle singerCardMoudle;


    public static void start(Context context) {
        Intent intent = new Intent(context, MusicReportSingerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_report_singer;
    }

    @Override
    protected void initView() {
        GlideApp.with(MusicReportSingerActivity.this).load(SaveUserInfo.getUserImg()).circleCrop().into(tx);
        name.setText(SaveUserInfo.getNickName());

        // -1 means no SEX value is stored: the sex-choice popup opens and the icon is hidden; 0
        // shows the woman icon and any other stored value shows the man icon.
        if (SPUtils.getInstance().getInt("SEX", -1) == -1) {
            new XPopup.Builder(this)
                    .isViewMode(true)
                    .asCustom(new ChooseSexPopup(this))
                    .show();
            sex.setVisibility(View.GONE);
        } else if (SPUtils.getInstance().getInt("SEX", -1) == 0) {
            sex.setImageResource(R.mipmap.sex_woman);
        } else {
            sex.setImageResource(R.mipmap.sex_man);
        }
    }

    @Override
    protected void initData() {
        OkGo.<String>post(Api.singercard)
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        singerCardMoudle = GsonUtils.fromJson(s, SingerCardMoudle.class);
                        // When isSuccess is false nothing on screen changes, and the labels keep
                        // what the layout gives them.
                        if (singerCardMoudle.isSuccess()) {
                            Glide.with(MusicReportSingerActivity.this).load(singerCardMoudle.getData().getTitleImg()).into(bqimg);

                            // A level above 0 shows as "最高等级：Lv.N", for example 3 gives
                            // "最高等级：Lv.3"; 0 or below shows "暂无等级". The same rule repeats for the
                            // other three categories.
                            if (singerCardMoudle.getData().getYinZhun() > 0) {
                                yzdj.setText("最高等级：" + "Lv." + singerCardMoudle.getData().getYinZhun());
                            } else {
                                yzdj.setText("最高等级：" + "暂无等级");
                            }

                            if (singerCardMoudle.getData().getJieZou() > 0) {
                                jzdj.setText("最高等级：" + "Lv." + singerCardMoudle.getData().getJieZou());
                            } else {
                                jzdj.setText("最高等级：" + "暂无等级");
                            }

                            if (singerCardMoudle.getData().getQiXi() > 0) {
                                qxdj.setText("最高等级：" + "Lv." + singerCardMoudle.getData().getQiXi());
                            } else {
                                qxdj.setText("最高等级：" + "暂无等级");
                            }

                            if (singerCardMoudle.getData().getGaoYin() > 0) {
                                gydj.setText("最高等级：" + "Lv." + singerCardMoudle.getData().getGaoYin());
                            } else {
                                gydj.setText("最高等级：" + "暂无等级");
                            }

                            // All four levels must be positive. With levels 2, 1, 0, 4 this block
                            // is skipped, so ycsj and mr_yiwen keep their layout visibility.
                            if (singerCardMoudle.getData().getGaoYin() > 0 &&
                                    singerCardMoudle.getData().getQiXi() > 0 &&
                                    singerCardMoudle.getData().getJieZou() > 0 &&
                                    singerCardMoudle.getData().getYinZhun() > 0
                                    ) {
                                ycsj.setVisibility(View.VISIBLE);
                                mr_yiwen.setVisibility(View.GONE);
                            }

                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    @OnClick({R.id.back, R.id.yzdrl, R.id.ycsj, R.id.mr_yiwen, R.id.jzfl, R.id.gyfl, R.id.qxfl})
    public void onViewClicked(View view) {
        // Only the four category rows are blocked until the card data has loaded; back, ycsj and
        // mr_yiwen pass through this check.
        if ((view.getId() == R.id.yzdrl || view.getId() == R.id.jzfl || view.getId() == R.id.qxfl || view.getId() == R.id.gyfl)
                && (singerCardMoudle == null || singerCardMoudle.getData() == null)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ycsj:
                // Passes the four score fields, not the levels, in the parameter order of
                // MusicReportJiluActivity.start: yinZhun, jieZou, qiXi, gaoYin.
                MusicReportJiluActivity.start(MusicReportSingerActivity.this, singerCardMoudle.getData().getYinZhunScore(), singerCardMoudle.getData().getJieZouScore(), singerCardMoudle.getData().getQiXiScore(), singerCardMoudle.getData().getGaoYinScore());
                break;
            case R.id.yzdrl:
                // 0音准  1节奏   2气息    3高音
                MusicReportChooseLvActivity.start(MusicReportSingerActivity.this, 0, singerCardMoudle.getData().getYinZhun());
                break;
            case R.id.jzfl:
                MusicReportChooseLvActivity.start(MusicReportSingerActivity.this, 1, singerCardMoudle.getData().getJieZou());
                break;
            case R.id.qxfl:
                MusicReportChooseLvActivity.start(MusicReportSingerActivity.this, 2, singerCardMoudle.getData().getQiXi());
                break;
            case R.id.gyfl:
                MusicReportChooseLvActivity.start(MusicReportSingerActivity.this, 3, singerCardMoudle.getData().getGaoYin());
                break;
            case R.id.mr_yiwen:
                // Shows an explanation that the card unlocks after all four evaluations. Passing
                // null to setCancel sets no cancel text, and both listener methods are empty, so
                // no further action follows either button.
                new MessageDialog.Builder(getActivity())
                        .setTitle("歌手卡解锁")
                        .setTitleSize(20)
                        .setMessage("完成音准、节奏、气息、音高四项\n测评后可解锁查看详细数据分析")
                        .setMessageSize(16)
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
        }
    }


}
