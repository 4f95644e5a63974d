/*
 * Shows the result of a pitch-accuracy test from Intent extras: a score table, the correct count
 * and the list of recorded answers. A SongInfo list is built from the recordings in the same
 * order, so tapping a grid cell plays the recording at that position through StarrySky. CheckDta
 * records whether saveResult has succeeded. Until it is true, sharing is refused and retesting
 * first asks for confirmation. The leave, share and submit buttons stop playback first.
 */
package com.hjq.singchina.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.CepingSaveBean;
import com.hjq.singchina.http.model.CepingShareBean;
import com.hjq.singchina.http.model.SaveYinzhunBean;
import com.hjq.singchina.http.model.YinZhunFinishMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.umeng.UmengTongji;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 评测结果
 */
public class YinZhunFinishActivity extends MyActivity {
    @BindView(R.id.pingceres)
    ImageView pingceres;
    @BindView(R.id.rightnum)
    TextView rightnum;
    @BindView(R.id.dbyh)
    TextView dbyh;
    @BindView(R.id.soundrl)
    RecyclerView soundrl;
    @BindView(R.id.tiptext)
    TextView tiptext;
    /**
     * Read from the "correct" extra, defaulting to 0, and shown over a fixed total of 8.
     */
    private int correct;
    private MyQuickAdapter<SaveYinzhunBean> adapter;
    /**
     * Replaced in initView by the "saveList" extra, so this empty list is only a placeholder until
     * then.
     */
    private List<SaveYinzhunBean> mlist = new ArrayList<>();
    /**
     * Built index-for-index from mlist, so an adapter position is also a valid index here.
     */
    private List<SongInfo> mSongList = new ArrayList<>();
    /**
     * Supplies the score, level letter, advice text and win value for both display and saveResult.
     */
    private YinZhunFinishMoudle.ResultBean.ResultDataBean.ResultTableBean yinZhunFinishMoudle;
    /**
     * Set to true only in saveResult's onSuccess; it controls both the share button and whether
     * retesting needs confirmation.
     */
    private boolean CheckDta=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_yin_zhun_finish;
    }

    @Override
    protected void initView() {
        // The following lines dereference both the result table and saveList directly, so the
        // starting Intent has to supply both extras.
        yinZhunFinishMoudle = (YinZhunFinishMoudle.ResultBean.ResultDataBean.ResultTableBean) getIntent().getSerializableExtra("yinZhunFinishMoudle");
        correct = getIntent().getIntExtra("correct", 0);
        mlist = (List<SaveYinzhunBean>) getIntent().getSerializableExtra("saveList");
        for (int i = 0; i < mlist.size(); i++) {
            SongInfo songInfo = new SongInfo();
            // The recording path serves as both the song id and the playback URL.
            songInfo.setSongId(mlist.get(i).getPath());
            songInfo.setSongUrl(mlist.get(i).getPath());
            mSongList.add(songInfo);
        }
        // Only levels S, A, B, C and D map to an image; any other letter leaves pingceres with its
        // layout default.
        switch (yinZhunFinishMoudle.getScoreLevel()) {
            case "S":
                pingceres.setImageResource(R.mipmap.pingce_s);
                break;
            case "A":
                pingceres.setImageResource(R.mipmap.pingce_a);
                break;
            case "B":
                pingceres.setImageResource(R.mipmap.pingce_b);
                break;
            case "C":
                pingceres.setImageResource(R.mipmap.pingce_c);
                break;
            case "D":
                pingceres.setImageResource(R.mipmap.pingce_d);
                break;
        }
        // For example, correct = 5 shows "(5/8)".
        rightnum.setText("(" + correct + "/8)");
        dbyh.setText(yinZhunFinishMoudle.getBetterText());
        tiptext.setText("你的音准测试得分为：" + yinZhunFinishMoudle.getScore() + "分");
        initAd();
    }

    private void initAd() {

        // Four columns, so eight answers lay out as two rows.
        soundrl.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MyQuickAdapter<SaveYinzhunBean>(R.layout.yinzhunrl_item, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SaveYinzhunBean saveYinzhunBean) {
                super.convert(baseViewHolder, saveYinzhunBean);
                // Numbers cells from 1 by adding one to the zero-based adapter position.
                baseViewHolder.setText(R.id.num, "" + (baseViewHolder.getAdapterPosition() + 1));
                TextView numTv = baseViewHolder.getView(R.id.num);
                TextView keyTv = baseViewHolder.getView(R.id.keyvalue);

                keyTv.setText(saveYinzhunBean.getKey());

                FrameLayout frameLayout = baseViewHolder.getView(R.id.smallbg);
                FrameLayout centerrl = baseViewHolder.getView(R.id.center_bg);

                // A correct answer gets the green background, circle and #12BD38 text, and a wrong
                // one gets the red set with #FF0000 text.
                if (saveYinzhunBean.isRight()) {
                    centerrl.setBackgroundResource(R.mipmap.yinzhun_right_bg);
                    frameLayout.setBackgroundResource(R.drawable.green_circural);
                    numTv.setTextColor(Color.parseColor("#12BD38"));
                    keyTv.setTextColor(Color.parseColor("#12BD38"));
                } else {
                    centerrl.setBackgroundResource(R.mipmap.yinzhun_wrong_bg);
                    frameLayout.setBackgroundResource(R.drawable.reddan_circural);
                    numTv.setTextColor(Color.parseColor("#FF0000"));
                    keyTv.setTextColor(Color.parseColor("#FF0000"));
                }

                // The position is read when the cell is tapped, and the whole list is queued
                // starting there; e.g. tapping the third cell plays mSongList index 2.
                centerrl.setOnClickListener(v ->
                        StarrySky.with().playMusic(mSongList, baseViewHolder.getAdapterPosition())
                );
            }
        };
        soundrl.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @OnClick({R.id.again, R.id.back, R.id.share, R.id.tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again:
                // Once the result is saved, retesting starts at once with argument 1; otherwise a
                // dialog warns that the result is unsubmitted and restarts only on confirm.
                if (CheckDta) {
                    //重新测评
                    YinZhunTestActivity.goYinZhunTestActivity(this, 1);
                    finish();
                    return;
                }
                new MessageDialog.Builder(getActivity())
                        .setMessage("测评结果尚未提交，确定要重测吗？")
                        .setMessageSize(16)
                        // 确定按钮文本
                        .setConfirm("重新测评")
                        .setConfirmTextColor(Color.parseColor("#576B95"))
                        .setConfirmTextSize(18)
                        .setCancel("我再想想").setCancelTextColor(Color.parseColor("#000000"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {

                                //重新测评
                                YinZhunTestActivity.goYinZhunTestActivity(YinZhunFinishActivity.this, 1);
                                finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.back:
                // Stops any recording still playing so audio does not continue after the screen
                // closes.
                StarrySky.with().stopMusic();
                finish();
                break;
            case R.id.share:
                UmengTongji.pointAdd(this,"num_evaluation_tapshare");
                StarrySky.with().stopMusic();
                // Sharing needs a saved result; the request JSON carries the current user id and
                // test type "Accuracy".
                if (CheckDta) {
                    CepingShareBean cepingShareBean = new CepingShareBean();
                    CepingShareBean.ParamData paramData = new CepingShareBean.ParamData();
                    paramData.setUserId(SaveUserInfo.getUserId());
                    paramData.setTestType("Accuracy");
                    cepingShareBean.setParamDataBean(paramData);
                    cepingShareBean.setAsmName("评测分享");
                    String json = GsonUtils.toJson(cepingShareBean);
                    CommonShareUtil.getCommonShareUtil().startShare(this, json);
                }else {
                    toast("请先保存测评结果,再来分享呀~");
                }
                break;
            case R.id.tijiao:
                StarrySky.with().stopMusic();
                // Each tap sends a new save request, whether or not an earlier one succeeded.
                saveResult();
                break;
        }
    }

    private void saveResult() {
        // The dialog is hidden in both onSuccess and onError.
        showDialog();
        CepingSaveBean cepingSaveBean = new CepingSaveBean();
        CepingSaveBean.ParamData paramData = new CepingSaveBean.ParamData();
        paramData.setAbilityType("Accuracy");
        // Win, level and score are copied from the score table passed in, and the request is
        // labelled with ability type "Accuracy".
        paramData.setWin(yinZhunFinishMoudle.getWin());
        paramData.setScoreLevel(yinZhunFinishMoudle.getScoreLevel());
        paramData.setScore(yinZhunFinishMoudle.getScore());
        cepingSaveBean.setParamDataBean(paramData);
        cepingSaveBean.setAsmName("保存测评结果");
        String json = GsonUtils.toJson(cepingSaveBean);
        // Posted with the same Authorization header scheme as the other requests.
        OkGo.<String>post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        try {
                            // Marking the result as saved enables sharing and confirmation-free
                            // retesting.
                            CheckDta=true;
                            toast("结果保存成功~");
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure CheckDta stays false and only the dialog is dismissed, so the
                        // user can tap submit again.
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });

    }
}
