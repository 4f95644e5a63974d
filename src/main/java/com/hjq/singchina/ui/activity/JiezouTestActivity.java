/*
 * Runs one stage of a rhythm practice: it fetches the stage's data, plays three cue sounds in
 * order, then records the user for nine seconds while two note strips scroll, uploads the WAV file
 * and asks the server to score it. initView sets up the recorder first, then sends the request
 * that fills the sound URLs, Bpm, Std and both note lists, then builds the stage indicator.
 * Tapping start plays the cue list. The playback observer steps through it and, once the third cue
 * ends, starts the countdown, the recorder and the scrolling runnable together. When the countdown
 * finishes the recorder stops, its result listener uploads the file, and the scoring request opens
 * the result screen with the score, stage number and recorded path.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.base.BaseDialogFragment;
import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.JiezouTestMoudle;
import com.hjq.singchina.http.model.JiezouTestResMoudle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.UploadModule;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzy.okgo.OkGo;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The hardware back key is swallowed, so the on-screen back control is the only way out, and it is
 * the only path that sets isJumpFinish to false.
 */
public  class JiezouTestActivity extends MyActivity {

    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.timeing)
    TextView timeing;
    @BindView(R.id.rl_lv)
    RecyclerView rl_lv;
    @BindView(R.id.redpoint)
    ImageView redpoint;
    @BindView(R.id.jzimg)
    ImageView jzimg;
    @BindView(R.id.tipll)
    LinearLayout tipll;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    /**
     * Note strips built from Std, one character per item. jzlist gets one trailing blank item and
     * lvlist gets a blank at both ends, so both adapters pick their special layouts by first and
     * last position.
     */
    private List<String> jzlist = new ArrayList<>();
    private List<String> lvlist = new ArrayList<>();
    private LinearLayoutManager layoutManager, lvlayoutManager;
    private MyQuickAdapter<String> adapter, lvadapter;

    @BindView(R.id.start)
    TextView start;

    /**
     * Parsed response of the data request, kept in a field so the stream lambdas below can reach
     * row step - 1.
     */
    private JiezouTestMoudle moudle;
    /**
     * Cue sound URLs for the current row, named for their play order: first is the guide, two the
     * standard, three the preparation cue.
     */
    private String twoTipSound, firstTipSound, threeTipSound;
    private Handler mHandler = new Handler();
    /**
     * Stage number from 1 to 4 as passed by the launcher; it selects row step - 1 of the fetched
     * table and the indicator states in initStep.
     */
    private int step = 1;

    /**
     * Filled in the order first, two, three by initSongList; the playback observer relies on the
     * third entry to know when to start recording.
     */
    private List<SongInfo> mSongList = new ArrayList<>();


    /**
     * Path of the last recorded file, passed on to the result screen.
     */
    private String filePath;

    /**
     * Shared recorder instance, configured in initRecord and started only by the playback
     * observer.
     */
    private final RecordManager recordManager = RecordManager.getInstance();
    private MyCountDownTimer mCountDownTimer;

    //倒计时时间 毫秒单位
    private int djsTime = 9 * 1000;

    /**
     * Bpm and Std of the current row, sent back unchanged in the scoring request.
     */
    private String Bpm;
    private String Std;

    /**
     * Cleared only by the back control, so a recording that ends while the screen is being left is
     * not uploaded.
     */
    private boolean isJumpFinish = true;

    /**
     * Starts this screen for a stage; step should be 1 to 4 to match the table rows and the cases
     * of initStep.
     */
    public static void goJiezouTestActivity(Context context, int step) {
        Intent intent = new Intent(context, JiezouTestActivity.class);
        intent.putExtra("step", step);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key stops the user leaving mid-recording except through the on-screen
        // back control, which stops playback first.
        if (keyCode == KeyEvent.KEYCODE_BACK)//拦截返回键
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_jiezou_test;
    }

    @Override
    protected void initView() {

        // Both listener methods return false, so Glide handles failure and success itself and puts
        // the image into redpoint as usual.
        Glide.with(getActivity())
                .load(R.drawable.redorwrite)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(redpoint);

        // A missing extra falls back to stage 1.
        step = getIntent().getIntExtra("step", 1);

        // The recorder and countdown timer must exist before the fetched data registers the
        // playback observer that starts them.
        initRecord();
        initJiezouData();
        initStep();
    }

    private void initJiezouData() {

        // The request names its server routine through the asm name and sends empty parameters.
        OtherInfoBean otherInfoBean = new OtherInfoBean();
        otherInfoBean.setAsmName("获取节奏练习数据");
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        otherInfoBean.setParamData(paramDataBean);
        String json = GsonUtils.toJson(otherInfoBean);
        OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            moudle = GsonUtils.fromJson(s, JiezouTestMoudle.class);
                            // Row step - 1 must exist. A shorter table throws here, the catch
                            // below shows a toast, and the screen stays without sounds or lists.
                            if (moudle.getResult().getResultData().getResultTable() != null && moudle.getResult().getResultData().getResultTable().size() > 0) {
                                Glide.with(JiezouTestActivity.this)
                                        .load(moudle.getResult().getResultData().getResultTable().get(step - 1).getImg())
                                        .into(jzimg);
                                // The ISMAN preference, true when unset, picks the male or female
                                // recordings for all three cues.
                                if (SPUtils.getInstance().getBoolean("ISMAN", true)) {
                                    twoTipSound = moudle.getResult().getResultData().getResultTable().get(step - 1).getMaleStd();
                                    firstTipSound = moudle.getResult().getResultData().getResultTable().get(step - 1).getMaleGuide();
                                    threeTipSound = moudle.getResult().getResultData().getResultTable().get(step - 1).getMalePre();
                                } else {
                                    twoTipSound = moudle.getResult().getResultData().getResultTable().get(step - 1).getFemaleStd();
                                    firstTipSound = moudle.getResult().getResultData().getResultTable().get(step - 1).getFemaleGuide();
                                    threeTipSound = moudle.getResult().getResultData().getResultTable().get(step - 1).getFeMalePre();
                                }
                                // Must run after the three URLs above are set, since it copies
                                // them into the playlist.
                                initSongList();
                                // Concatenation turns the numeric tempo into a string for the
                                // scoring request.
                                Bpm = "" + moudle.getResult().getResultData().getResultTable().get(step - 1).getBpm();
                                Std = moudle.getResult().getResultData().getResultTable().get(step - 1).getStd();
                                // Each character of Std becomes one list item; for Std "QOHP" both
                                // lists become [Q, O, H, P] before padding. An empty Std skips the
                                // loop and leaves both lists empty.
                                for (int i = 0; i < moudle.getResult().getResultData().getResultTable().get(step - 1).getStd().length(); i++) {
                                    jzlist = Stream.iterate(0, x -> x + 1)
                                            .limit(moudle.getResult().getResultData().getResultTable().get(step - 1).getStd().length())
                                            .map(x -> moudle.getResult().getResultData().getResultTable().get(step - 1).getStd().charAt(x) + "")
                                            .collect(Collectors.toList());
                                    lvlist = Stream.iterate(0, x -> x + 1)
                                            .limit(moudle.getResult().getResultData().getResultTable().get(step - 1).getStd().length())
                                            .map(x -> moudle.getResult().getResultData().getResultTable().get(step - 1).getStd().charAt(x) + "")
                                            .collect(Collectors.toList());
                                }
                                // After padding, "QOHP" gives jzlist [Q, O, H, P, ""] and lvlist
                                // ["", Q, O, H, P, ""]; the adapters draw the blank ends as
                                // spacers, not notes.
                                jzlist.add("");
                                lvlist.add(0, "");
                                lvlist.add("");
                                initAdapter();
                            }
                        } catch (Exception e) {
                            toast("获取数据失败,请稍后再试~");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Song id and URL are both the sound URL, so the observer can compare getNowPlayingSongId with
     * threeTipSound to spot the last cue.
     */
    private void initSongList() {
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(firstTipSound);
        songInfo.setSongUrl(firstTipSound);
        mSongList.add(songInfo);
        SongInfo songInfo1 = new SongInfo();
        songInfo1.setSongId(twoTipSound);
        songInfo1.setSongUrl(twoTipSound);
        mSongList.add(songInfo1);
        SongInfo songInfo2 = new SongInfo();
        songInfo2.setSongId(threeTipSound);
        songInfo2.setSongUrl(threeTipSound);
        mSongList.add(songInfo2);
        StarrySky.with().setRepeatMode(0, false);
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(@Nullable PlaybackStage playbackStage) {
                // Only the "IDEA" stage acts: after the first and second cues the player skips to
                // the next entry, and after the third it stops so the timed take begins right as
                // the preparation cue ends.
                if (!playbackStage.getStage().equals("PLAYING")) {
                    if (playbackStage.getStage().equals("IDEA")) {
                        if (StarrySky.with().getNowPlayingSongId().equals(threeTipSound)) {
                            StarrySky.with().stopMusic();
                            //开始录制
                            mCountDownTimer.start();
                            // Recorder and scroll loop start right after the countdown, so the
                            // note strips move during the nine-second take.
                            recordManager.start();
                            mHandler.postDelayed(scrollRunnable, 10);
                            // The timer text turns red and the tip row appears for the length of
                            // the take.
                            timeing.setTextColor(Color.parseColor("#FF5140"));
                            tipll.setVisibility(View.VISIBLE);
                        } else {
                            StarrySky.with().skipToNext();
                        }
                    }
                }

            }
        });

    }


    @Override
    protected void initData() {
    }

    /**
     * Cancelling the timer keeps onFinish from firing after the screen is gone; stopping the
     * recorder ends any take in progress, and isJumpFinish decides whether its result is uploaded.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        recordManager.stop();
        super.onDestroy();
    }

    /**
     * Both strips scroll horizontally and receive identical scroll steps from scrollRunnable, so
     * they stay in step as long as their item widths match.
     */
    private void initAdapter() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rl.setLayoutManager(layoutManager);
        lvlayoutManager = new LinearLayoutManager(this);
        lvlayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rl_lv.setLayoutManager(lvlayoutManager);
        adapter = new MyQuickAdapter<String>(R.layout.jiezou_rl_item, jzlist) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                super.convert(helper, item);
                View lastview = helper.getView(R.id.lastview);
                View item20 = helper.getView(R.id.vis20);
                View item40 = helper.getView(R.id.vis40);
                View item60 = helper.getView(R.id.vis60);
                View item80 = helper.getView(R.id.vis80);
                // The trailing blank item is stretched to one screen width, giving the strip room
                // to scroll the last note fully past.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lastview.getLayoutParams();
                param.width = BaseDialogFragment.getScreenWidth(JiezouTestActivity.this);
                lastview.setLayoutParams(param);
                // Only the final position is the blank spacer; every other position draws the bar
                // for its character.
                if (helper.getAdapterPosition() == jzlist.size() - 1) {
                    setViewGone(item20, item40, item60, item80);
                    lastview.setVisibility(View.VISIBLE);
                } else {
                    setViewShow(item20, item40, item60, item80, item);
                    lastview.setVisibility(View.GONE);
                }

            }
        };

        rl.setAdapter(adapter);
        lvadapter = new MyQuickAdapter<String>(R.layout.jiezou_rl_item_lv, lvlist) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                super.convert(holder, item);
                View headvis = holder.getView(R.id.headvis);
                View item20 = holder.getView(R.id.vis20);
                View item40 = holder.getView(R.id.vis40);
                View item60 = holder.getView(R.id.vis60);
                View item80 = holder.getView(R.id.vis80);
                View lastview = holder.getView(R.id.lastview);
                // lastview sits in a RelativeLayout in this item, unlike the LinearLayout in the
                // upper strip's item, so the cast differs.
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) lastview.getLayoutParams();
                param.width = BaseDialogFragment.getScreenWidth(JiezouTestActivity.this);
                lastview.setLayoutParams(param);
                // Position 0 is the leading blank from lvlist, drawn as headvis; the last position
                // is the screen-wide trailing spacer; the rest map characters to bars.
                if (holder.getAdapterPosition() == 0) {
                    headvis.setVisibility(View.VISIBLE);
                    setViewGone(item20, item40, item60, item80);
                    lastview.setVisibility(View.GONE);
                } else if (holder.getAdapterPosition() == lvlist.size() - 1) {
                    setViewGone(item20, item40, item60, item80);
                    lastview.setVisibility(View.VISIBLE);
                    headvis.setVisibility(View.GONE);
                } else {
                    headvis.setVisibility(View.GONE);
                    lastview.setVisibility(View.GONE);
                    setViewShow(item20, item40, item60, item80, item);

                }


            }
        };
        rl_lv.setAdapter(lvadapter);
    }

    private StepBean stepBean0;
    private StepBean stepBean1;
    private StepBean stepBean2;
    private StepBean stepBean3;

    /**
     * Stages before step get state 1, the current one 0 and later ones -1, so step 3 yields 1, 1,
     * 0, -1; the icon setters below supply finished, in-progress and not-started images. A step
     * outside 1 to 4 leaves the four fields unset.
     */
    private void initStep() {
        List<StepBean> stepBeans = new ArrayList<>();
        switch (step) {
            case 1:
                stepBean0 = new StepBean("阶段1", 0);
                stepBean1 = new StepBean("阶段2", -1);
                stepBean2 = new StepBean("阶段3", -1);
                stepBean3 = new StepBean("阶段4", -1);
                break;
            case 2:
                stepBean0 = new StepBean("阶段1", 1);
                stepBean1 = new StepBean("阶段2", 0);
                stepBean2 = new StepBean("阶段3", -1);
                stepBean3 = new StepBean("阶段4", -1);
                break;
            case 3:
                stepBean0 = new StepBean("阶段1", 1);
                stepBean1 = new StepBean("阶段2", 1);
                stepBean2 = new StepBean("阶段3", 0);
                stepBean3 = new StepBean("阶段4", -1);
                break;
            case 4:
                stepBean0 = new StepBean("阶段1", 1);
                stepBean1 = new StepBean("阶段2", 1);
                stepBean2 = new StepBean("阶段3", 1);
                stepBean3 = new StepBean("阶段4", 0);
                break;
        }


        stepBeans.add(stepBean0);
        stepBeans.add(stepBean1);
        stepBeans.add(stepBean2);
        stepBeans.add(stepBean3);

        stepView.setStepViewTexts(stepBeans)
                .setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(Color.parseColor("#2ED573"))
                .setStepsViewIndicatorUnCompletedLineColor(Color.parseColor("#1A2ED573"))
                .setStepViewComplectedTextColor(Color.parseColor("#807C7C"))
                .setStepViewUnComplectedTextColor(Color.parseColor("#807C7C"))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.jiezou_finish))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.jiezou_nostart))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.jiezou_ing));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the runnable keeps it from reposting every 10 ms while hidden; only the
        // playback observer starts it again.
        mHandler.removeCallbacks(scrollRunnable);
    }

    /**
     * Moves both strips 3 px every 10 ms, about 300 px per second, and reposts itself until
     * removed in onStop.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            rl.scrollBy(3, 0);
            rl_lv.scrollBy(3, 0);
            mHandler.postDelayed(scrollRunnable, 10);
        }
    };

    @OnClick({R.id.start, R.id.back, R.id.step_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Clearing isJumpFinish before finish means the take stopped in onDestroy is not
                // uploaded.
                isJumpFinish = false;
                StarrySky.with().stopMusic();
                finish();
                break;
            case R.id.start:
                // Plays the three cues from index 0 and hides start so the sequence cannot be
                // tapped off a second time.
                StarrySky.with().playMusic(mSongList, 0);
                start.setVisibility(View.GONE);
                break;
            case R.id.step_view:
                break;
        }
    }


    private void setViewGone(View item20, View item40, View item60, View item80) {
        item20.setVisibility(View.GONE);
        item40.setVisibility(View.GONE);
        item60.setVisibility(View.GONE);
        item80.setVisibility(View.GONE);
    }

    /**
     * Each note letter shows exactly one of the four bars: Q shows vis80, P vis60, O vis40 and H
     * vis20. Any other string, including "", changes nothing, so a recycled view keeps its earlier
     * bars.
     */
    private void setViewShow(View item20, View item40, View item60, View item80, String nowStr) {
        switch (nowStr) {
            case "Q":
                item80.setVisibility(View.VISIBLE);
                item20.setVisibility(View.GONE);
                item40.setVisibility(View.GONE);
                item60.setVisibility(View.GONE);
                break;
            case "O":
                item40.setVisibility(View.VISIBLE);
                item20.setVisibility(View.GONE);
                item60.setVisibility(View.GONE);
                item80.setVisibility(View.GONE);
                break;
            case "H":
                item60.setVisibility(View.GONE);
                item40.setVisibility(View.GONE);
                item20.setVisibility(View.VISIBLE);
                item80.setVisibility(View.GONE);
                break;
            case "P":
                item60.setVisibility(View.VISIBLE);
                item40.setVisibility(View.GONE);
                item20.setVisibility(View.GONE);
                item80.setVisibility(View.GONE);
                break;
        }

    }

    private void initRecord() {
        // The countdown lasts djsTime, 9000 ms, and ticks once a second. The recorder writes WAV
        // at 44100 Hz with 8-bit PCM into a Record/com.zlw.main folder on external storage.
        mCountDownTimer = new MyCountDownTimer(djsTime, 1000);
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        String recordDir = String.format(Locale.getDefault(),
                "%s/Record/com.zlw.main/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(recordDir);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));

        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                if (state == RecordHelper.RecordState.RECORDING) {

                }
            }

            @Override
            public void onError(String error) {

            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
                // Only logs the size of each FFT frame.
                Log.i("qwer", "onFftData==" + data.length);
            }
        });

        // Runs when a take is stopped, by the timer or by onDestroy; it keeps the path, shows the
        // full nine seconds and uploads only while isJumpFinish is true.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                filePath = result.getPath();
                timeing.setText("00:09");
                if (isJumpFinish) {
                    UpMp3(result);
                }
            }
        });
    }

    /**
     * Uploads the file as a multipart form field; the dialog shown here stays up through
     * getJiezouResult on success and is hidden on any upload failure.
     */
    private void UpMp3(File file) {
        showDialog();
        OkGo.post(Api.uploadfile).headers("Authorization", Api.getHeads())
                .params("file", file)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UploadModule uploadModule = GsonUtils.fromJson(s, UploadModule.class);
                        if (uploadModule.isSuccess()) {
                            getJiezouResult(uploadModule.getData());
                        } else {
                            hideDialog();
                            toast("上传失败,请稍后再试~");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                        toast("上传失败,请稍后再试~");
                    }
                });
    }

    /**
     * Sends the uploaded URL with this stage's Bpm and Std to the scoring routine; on success the
     * result screen receives the score, Std, local file path and step, and this screen finishes.
     */
    private void getJiezouResult(String mp3url) {

        OtherInfoBean otherInfoBean = new OtherInfoBean();
        OtherInfoBean.ParamDataBean paramDataBean = new OtherInfoBean.ParamDataBean();
        paramDataBean.setMP3Url(mp3url);
        paramDataBean.setBpm(Bpm);
        paramDataBean.setStd(Std);
        otherInfoBean.setParamData(paramDataBean);
        otherInfoBean.setAsmName("节奏结果计算");
        String json = GsonUtils.toJson(otherInfoBean);
        OkGo.post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideDialog();
                        try {
                            JiezouTestResMoudle moudle = GsonUtils.fromJson(s, JiezouTestResMoudle.class);
                            Intent intent = new Intent(JiezouTestActivity.this, JiezouResultActivity.class);
                            // An empty table or a missing field throws here. The catch shows a
                            // toast, and the screen stays open with the dialog already hidden.
                            intent.putExtra("jiezouRes", moudle.getResult().getResultData().getTable().get(0).getResult());
                            intent.putExtra("Std", Std);
                            intent.putExtra("filePath", filePath);
                            intent.putExtra("step", step);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            toast("获取结果失败,请稍后再试~");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure only hides the dialog, leaving the user on this screen
                        // without a message.
                        hideDialog();
                    }
                });
    }


    /**
     * Drives the nine-second take: ticks update the elapsed time text and onFinish stops the
     * recorder, which hands the file to the result listener.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以「 毫秒 」为单位倒计时的总数
         *                          <p>
         *                          例如 millisInFuture = 1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          <p>
         *                          例如: countDownInterval = 1000 ; 表示每 1000 毫秒调用一次 onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 倒计时完成时被调用
        @Override
        public void onFinish() {
            //停止录音
            recordManager.stop();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time is djsTime minus the remaining time, shown once at least a second has
            // passed. With 6990 ms left, 9000 - 6990 = 2010, and integer division gives 2, so the
            // text reads "00:02"; the result listener sets the final "00:09".
            if (millisUntilFinished < djsTime) {
                if (djsTime - millisUntilFinished >= 1000) {
                    timeing.setText("00:0" + (djsTime - millisUntilFinished) / 1000);
                }

            }
        }
    }
}
