/*
 * Shows the result screen for a breath test: it takes a recorded audio path from the launching
 * intent, posts it to the server for scoring and for a waveform, and lets the user replay the
 * recording while two waveform strips scroll. initView sets up playback observation and then
 * starts both requests. The score callback fills the rings, the labels and a grade image. The
 * waveform callback fills two lists and only then builds their adapters, while the scroll
 * runnable, the playback observer and onStop share mHandler to start and stop scrolling. A
 * successful save sets resultSaved, which gates sharing and the restart that skips the
 * confirmation prompt.
 */
package com.hjq.singchina.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.base.BaseDialogFragment;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.BoxingMoudle;
import com.hjq.singchina.http.model.CepingSaveBean;
import com.hjq.singchina.http.model.CepingShareBean;
import com.hjq.singchina.http.model.QixiBoxingBean;
import com.hjq.singchina.http.model.QxJgResultMoudle;
import com.hjq.singchina.http.model.YinzhunBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.QixiTestActivity;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.hjq.umeng.UmengTongji;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QixiFinishActivity extends MyActivity {

    /**
     * Ring that shows VolumnStableScore as a fraction, next to the gywdscore label that shows the
     * same value as text.
     */
    @BindView(R.id.mpcle)
    MagicProgressCircle mpcle;
    @BindView(R.id.yzwdscore)
    TextView yzwdscore;
    @BindView(R.id.yzwdcle)
    MagicProgressCircle yzwdcle;
    @BindView(R.id.gywdscore)
    TextView gywdscore;
    @BindView(R.id.qxscscore)
    TextView qxscscore;
    @BindView(R.id.qxsccle)
    MagicProgressCircle qxsccle;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.rl_lv)
    RecyclerView rl_lv;
    @BindView(R.id.play)
    ImageView play;

    private LinearLayoutManager boxingLayoutManager;
    private LinearLayoutManager redBoxingLayoutManager;
    /**
     * Null until the score response parses; saveResult reads its first table row, so it refuses to
     * save while this is null or not successful.
     */
    private QxJgResultMoudle qxJgResultmoudle;
    /**
     * Bars for the plain strip: one entry per TC item plus one trailing empty pad, filled once by
     * the waveform callback.
     */
    private List<BoxingMoudle.ResultBean.ResultDataBean.TCBean> boxinglist = new ArrayList<>();
    /**
     * Holds the same TC objects as boxinglist, not copies, plus a leading pad, so a value written
     * into an item by one adapter is seen by the other.
     */
    private List<BoxingMoudle.ResultBean.ResultDataBean.TCBean> redboxinglist = new ArrayList<>();
    @BindView(R.id.pingceres)
    ImageView pingceres;
    private String filePath;
    private MyQuickAdapter<BoxingMoudle.ResultBean.ResultDataBean.TCBean> boxingAdapter;
    private MyQuickAdapter<BoxingMoudle.ResultBean.ResultDataBean.TCBean> redBoxingAdapter;
    /**
     * Every start and stop of scrolling goes through this one handler, so removeCallbacks on it
     * cancels the pending step.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds only the recording, so playMusic can be given this list with index 0.
     */
    private List<SongInfo> mSongList = new ArrayList<>();
    /**
     * Set only by a successful save response and never reset; gates sharing and the restart
     * without a prompt.
     */
    private boolean resultSaved=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qixi_finish;
    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the extra is absent, and that value is passed on as is to
        // the player and both requests.
        filePath = getIntent().getStringExtra("filePath");
        // initplayer reads the filePath field, so the field has to be set before this call.
        initplayer();
        // Sends the score and waveform requests together; their responses can arrive in either
        // order.
        getQixiResult(filePath);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    private void initplayer() {
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(filePath);
        songInfo.setSongUrl(filePath);
        mSongList.add(songInfo);

        StarrySky.with().setRepeatMode(200, false);
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage stage) {
                // Only the IDEA stage changes the UI; the PLAYING and STOP branches do nothing.
                if (stage.getStage().equals("PLAYING")) {

                } else if (stage.getStage().equals("STOP")) {


                } else if (stage.getStage().equals("IDEA")) {
                    // Shows the replay icon, resets both strips to their start and cancels the
                    // pending scroll step, so the next play starts from the first bar.
                    play.setVisibility(View.VISIBLE);
                    play.setImageResource(R.mipmap.jiezou_replay);
                    rl.scrollToPosition(0);
                    rl_lv.scrollToPosition(0);
                    mHandler.removeCallbacks(scrollRunnable);
                }
            }
        });
    }

    /**
     * Must run after both lists are filled, because the adapters get the list references and no
     * notify call follows in this code.
     */
    private void initAdapter() {
        boxingLayoutManager = new LinearLayoutManager(this);
        boxingLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl.setLayoutManager(boxingLayoutManager);
        redBoxingLayoutManager = new LinearLayoutManager(this);
        redBoxingLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_lv.setLayoutManager(redBoxingLayoutManager);
        // Each bar's height comes from the item's left plus right channel volume, and the last
        // position draws a screen-wide spacer instead of a bar.
        boxingAdapter = new MyQuickAdapter<BoxingMoudle.ResultBean.ResultDataBean.TCBean>(R.layout.boxing_item_zhengchang, boxinglist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, BoxingMoudle.ResultBean.ResultDataBean.TCBean dataBean) {
                super.convert(baseViewHolder, dataBean);
                View view = baseViewHolder.getView(R.id.view);
                View lastview = baseViewHolder.getView(R.id.lastview);
                //超出距离
                LinearLayout.LayoutParams lastviewLayoutParams = (LinearLayout.LayoutParams) lastview.getLayoutParams();
                // A screen-wide trailing spacer lets the strip keep scrolling a full screen past
                // the final bar.
                lastviewLayoutParams.width = BaseDialogFragment.getScreenWidth(QixiFinishActivity.this);
                lastview.setLayoutParams(lastviewLayoutParams);
                // Empty or null volumes become "0.00" and are written back into the shared item,
                // so the pad items get height zero instead of failing to parse.
                if (StringUtils.isEmpty(dataBean.getLSound())) {
                    dataBean.setLSound("0.00");
                }
                if (StringUtils.isEmpty(dataBean.getRSound())) {
                    dataBean.setRSound("0.00");
                }
                //根据左右声道音量设置波形高度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Height in pixels is (right + left) * 100, truncated to int; for L "0.25" and R
                // "0.50" the bar is 75 px, and a non-numeric string makes Double.valueOf throw
                // here.
                layoutParams.height = (int) ((Double.valueOf(dataBean.getRSound()) + Double.valueOf(dataBean.getLSound())) * 100);
                view.setLayoutParams(layoutParams);
                // Compares against the list size at bind time, so only the trailing pad added in
                // the callback becomes the spacer.
                if (baseViewHolder.getAdapterPosition()==boxinglist.size()-1){
                    lastview.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                }else {
                    lastview.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
            }


        };
        rl.setAdapter(boxingAdapter);
        //设置动态长度
        redBoxingAdapter = new MyQuickAdapter<BoxingMoudle.ResultBean.ResultDataBean.TCBean>(R.layout.boxing_item_red, redboxinglist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, BoxingMoudle.ResultBean.ResultDataBean.TCBean dataBean) {
                super.convert(baseViewHolder, dataBean);
                View view = baseViewHolder.getView(R.id.view);
                View lastview = baseViewHolder.getView(R.id.lastview);
                View headvis = baseViewHolder.getView(R.id.headvis);
                //超出距离
                LinearLayout.LayoutParams lastviewLayoutParams = (LinearLayout.LayoutParams) lastview.getLayoutParams();
                lastviewLayoutParams.width = BaseDialogFragment.getScreenWidth(QixiFinishActivity.this);
                lastview.setLayoutParams(lastviewLayoutParams);
                if (StringUtils.isEmpty(dataBean.getLSound())) {
                    dataBean.setLSound("0.00");
                }
                if (StringUtils.isEmpty(dataBean.getRSound())) {
                    dataBean.setRSound("0.00");
                }
                //根据左右声道音量设置波形高度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = (int) ((Double.valueOf(dataBean.getRSound()) + Double.valueOf(dataBean.getLSound())) * 100);
                view.setLayoutParams(layoutParams);
                // When TC is empty the red list holds just the two pads: position 0 shows the head
                // spacer and position 1 the tail spacer.
                if (baseViewHolder.getAdapterPosition()==0){
                    view.setVisibility(View.GONE);
                    headvis.setVisibility(View.VISIBLE);
                    lastview.setVisibility(View.GONE);
                }else {
                    if (baseViewHolder.getAdapterPosition()==redboxinglist.size()-1){
                        lastview.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                        headvis.setVisibility(View.GONE);
                    }else {
                        lastview.setVisibility(View.GONE);
                        view.setVisibility(View.VISIBLE);
                        headvis.setVisibility(View.GONE);
                    }
                }
            }



        };
        rl_lv.setAdapter(redBoxingAdapter);


    }

    /**
     * Sends two independent POSTs to the same endpoint, told apart only by asmName: one for
     * scores, one for the waveform.
     */
    private void getQixiResult(String filePath) {

        YinzhunBean yinzhunBean = new YinzhunBean();
        YinzhunBean.ParamData yinzhunParamData = new YinzhunBean.ParamData();
        yinzhunParamData.setMP3Url(filePath);
        yinzhunBean.setParamDataBean(yinzhunParamData);
        yinzhunBean.setAsmName("气息结果计算");
        String json = GsonUtils.toJson(yinzhunBean);
        {
            PostRequest Request = OkGo.post(Api.startLive);
            Request.headers("Authorization", Api.getHeads());


            Request.upJson(json).execute(new ResCallback() {
                @Override
                public void onSuccess(final String body, Call call, Response response) {
                    // Only this callback hides the dialog; the waveform callbacks never call
                    // hideDialog.
                    hideDialog();

                    try {
                        qxJgResultmoudle = GsonUtils.fromJson(body, QxJgResultMoudle.class);
                        // Read before the success check, so a response without a first table row
                        // throws and falls into the catch, which shows the retry toast.
                        String scoreLevel = qxJgResultmoudle.getResult().getResultData().getTable().get(0).getScoreLevel();
                        // A grade outside S to D keeps whatever image the view already had, while
                        // a null grade throws NullPointerException in the switch and also ends in
                        // the catch.
                        switch (scoreLevel) {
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
                        // Scores are shown only when the call succeeded and ResultTable_data has
                        // at least one row; otherwise the user is told to close the page and
                        // retest.
                        if (qxJgResultmoudle.isSuccess() && qxJgResultmoudle.getResult().getResultData().getResultTable_data() != null && qxJgResultmoudle.getResult().getResultData().getResultTable_data().size() > 0) {
                            gywdscore.setText(qxJgResultmoudle.getResult().getResultData().getTable().get(0).getVolumnStableScore() + "");
                            // Rings take a fraction, so a score of 85 becomes 0.85.
                            mpcle.setSmoothPercent(Float.valueOf(qxJgResultmoudle.getResult().getResultData().getTable().get(0).getVolumnStableScore()) / 100);
                            yzwdscore.setText(qxJgResultmoudle.getResult().getResultData().getTable().get(0).getFreqStableScore() + "");
                            yzwdcle.setSmoothPercent(Float.valueOf(qxJgResultmoudle.getResult().getResultData().getTable().get(0).getFreqStableScore()) / 100);
                            // Duration comes from ResultTable_data, not Table, and is scaled by
                            // the same 100, so a duration of 20 fills a fifth of the ring.
                            qxscscore.setText(qxJgResultmoudle.getResult().getResultData().getResultTable_data().get(0).getDuration() + "");
                            qxsccle.setSmoothPercent(Float.valueOf(qxJgResultmoudle.getResult().getResultData().getResultTable_data().get(0).getDuration()) / 100);
                        } else {
                            toast("没检测到录音呀~请关闭当前页面重新测试");

                        }
                    } catch (Exception ignored) {
                        // Any parse or lookup failure lands here and shows the same toast as the
                        // empty case.
                        toast("没检测到录音呀~请关闭当前页面重新测试");
                    }

                }


                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    hideDialog();
                }
            });
        }

        {
            QixiBoxingBean boxingBean = new QixiBoxingBean();
            QixiBoxingBean.ParamData paramDataBean = new QixiBoxingBean.ParamData();
            paramDataBean.setInterval("200");
            paramDataBean.setUrl(filePath);
            // Asks only for the TC table, which is the part of the response the loop below reads.
            paramDataBean.setOutputTables("TC");
            boxingBean.setParamDataBean(paramDataBean);
            boxingBean.setAsmName("测试波形");
            String boxingJson = GsonUtils.toJson(boxingBean);
            PostRequest Request = OkGo.post(Api.startLive);
            Request.headers("Authorization", Api.getHeads());
            Request.upJson(boxingJson).execute(new ResCallback() {
                @Override
                public void onSuccess(final String body, Call call, Response response) {

                    try {
                        BoxingMoudle boxingMoudle = GsonUtils.fromJson(body, BoxingMoudle.class);
                        // A missing TC list returns before initAdapter, so both strips stay
                        // without adapters and show nothing.
                        if (boxingMoudle.getResult().getResultData().getTC() == null) {
                            return;
                        }

                        // Each item is added to both lists as the same object.
                        for (int i = 0; i < boxingMoudle.getResult().getResultData().getTC().size(); i++) {
                            boxinglist.add(boxingMoudle.getResult().getResultData().getTC().get(i));
                            redboxinglist.add(boxingMoudle.getResult().getResultData().getTC().get(i));
                        }
                        // 首尾补空项，用于显示波形前后的留白
                        boxinglist.add(new BoxingMoudle.ResultBean.ResultDataBean.TCBean());
                        redboxinglist.add(new BoxingMoudle.ResultBean.ResultDataBean.TCBean());
                        // Only the red list gets this leading empty item, so it is one item longer
                        // than boxinglist and the same data bar sits one position later in it.
                        // redBoxingAdapter relies on position 0 being this pad to show the head spacer.
                        redboxinglist.add(0,new BoxingMoudle.ResultBean.ResultDataBean.TCBean());
                        // The catch below is silent, so any exception before this line leaves both
                        // strips empty with no message.
                        initAdapter();

                    } catch (Exception ignored) {
                    }
                }


                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Nothing runs here beyond the base handling, and the strips stay empty.
                    super.onError(call, response, e);

                }
            });
        }


    }

    @OnClick({R.id.back, R.id.share, R.id.tijiao, R.id.again, R.id.qxscscore, R.id.play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                StarrySky.with().stopMusic();
                finish();
                break;

            case R.id.share:
                // The analytics event is recorded on every tap, even when sharing is refused.
                UmengTongji.pointAdd(this, "num_evaluation_tapshare");
                if (resultSaved) {
                    // The share payload carries only the user id and the test type, so it relies
                    // on a save having reached the server first.
                    CepingShareBean cepingShareBean = new CepingShareBean();
                    CepingShareBean.ParamData paramDataBean = new CepingShareBean.ParamData();
                    paramDataBean.setUserId(SaveUserInfo.getUserId());
                    paramDataBean.setTestType("Breath");
                    cepingShareBean.setParamDataBean(paramDataBean);
                    cepingShareBean.setAsmName("评测分享");
                    String json = GsonUtils.toJson(cepingShareBean);
                    CommonShareUtil.getCommonShareUtil().startShare(QixiFinishActivity.this, json);
                }else {
                    toast("请先保存测评结果,再来分享呀~");
                }
                break;
            case R.id.again:
                // Once saved, restarting needs no confirmation; otherwise the dialog asks first,
                // and only its confirm stops playback and opens a new test.
                if (resultSaved){
                    StarrySky.with().stopMusic();
                    startActivity(new Intent(this, QixiTestActivity.class));
                    finish();
                }else {
                    new MessageDialog.Builder(getActivity())

                            // 消息内容
                            .setMessage("测评结果尚未提交，确定要重测吗？")

                            .setMessageSize(16)
                            // 确定按钮文本
                            .setConfirm("重新测评")
                            .setConfirmTextColor(Color.parseColor("#576B95"))
                            .setConfirmTextSize(18)

                            .setCancel("我再想想")
                            .setCancelTextColor(Color.parseColor("#000000"))
                            .setCancelTextSize(18)
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    StarrySky.with().stopMusic();
                                    startActivity(new Intent(QixiFinishActivity.this, QixiTestActivity.class));
                                    finish();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }

                break;
            case R.id.tijiao:
                // Playback stops before the save is attempted, even when saveResult then refuses
                // to save.
                StarrySky.with().stopMusic();
                saveResult();
                break;
            case R.id.play:
                // The button stays hidden until the player reaches IDEA, which shows it again;
                // this also keeps a second tap from posting a second scroll loop.
                play.setVisibility(View.GONE);
                StarrySky.with().playMusic(mSongList, 0);
                // Starts the scroll loop after 10 ms; it runs until the IDEA observer or onStop
                // cancels it.
                mHandler.postDelayed(scrollRunnable, 10);
                break;


        }
    }

    private void saveResult() {
        // Guards the table reads below; a missing or failed score result stops here with a toast
        // and no dialog.
        if (qxJgResultmoudle == null || !qxJgResultmoudle.isSuccess()) {
            toast("测评结果还未获取到，请稍后再试~");
            return;
        }
        showDialog();
        CepingSaveBean cepingSaveBean = new CepingSaveBean();
        CepingSaveBean.ParamData paramDataBean = new CepingSaveBean.ParamData();
        paramDataBean.setAbilityType("Breath");
        // Win and score are both sent the same BreathScore value from the first table row.
        paramDataBean.setWin(qxJgResultmoudle.getResult().getResultData().getTable().get(0).getBreathScore());
        paramDataBean.setScoreLevel(qxJgResultmoudle.getResult().getResultData().getTable().get(0).getScoreLevel());
        paramDataBean.setScore(qxJgResultmoudle.getResult().getResultData().getTable().get(0).getBreathScore());
        cepingSaveBean.setParamDataBean(paramDataBean);
        cepingSaveBean.setAsmName("保存测评结果");
        String json = GsonUtils.toJson(cepingSaveBean);
        {
            PostRequest Request = OkGo.post(Api.startLive);
            Request.headers("Authorization", Api.getHeads());

            Request.upJson(json).execute(new ResCallback() {
                @Override
                public void onSuccess(final String body, Call call, Response response) {
                    hideDialog();
                    try {
                        // The flag is set on any onSuccess call without reading the body.
                        resultSaved=true;
                        toast("结果保存成功~");

                    } catch (Exception ignored) {
                    }

                }


                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // On failure resultSaved stays false, so share and restart still ask for a
                    // save first.
                    hideDialog();
                }
            });
        }
    }

    // 播放时同步滚动两条波形
    Runnable scrollRunnable = new Runnable() {

        @Override
        public void run() {
            // Both strips move 2 px per step, which with the 10 ms repost gives at most about 200
            // px per second.
            rl.scrollBy(2, 0);
            rl_lv.scrollBy(2, 0);
            // Reposts itself, so the loop ends only through removeCallbacks in the IDEA observer
            // or in onStop.
            mHandler.postDelayed(scrollRunnable, 10);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Only the scroll loop is cancelled here; the player is not told to stop.
        mHandler.removeCallbacks(scrollRunnable);
    }
}
