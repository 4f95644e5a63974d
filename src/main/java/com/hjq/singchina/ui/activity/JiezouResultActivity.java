/*
 * Shows the result of one stage of a four-stage rhythm test, built from the Intent that opened it:
 * the pass/fail flag, the stage number, the rhythm string `Std` and the recording path `filePath`.
 * initView turns `Std` into two horizontal strips of per-character cells and sets the result
 * texts, buttons and the step indicator. Pressing play starts the recording through StarrySky and
 * a Handler loop that scrolls both strips in step. When the player reports the "IDEA" stage, the
 * loop stops and the strips rewind. The buttons can retest the stage, go on to the next one, or
 * post a finish request and open JiezouFinishActivity with the first returned result.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.JieZouFinishMoudle;
import com.hjq.singchina.http.model.JiezouResultBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Call;
import okhttp3.Response;

public class JiezouResultActivity extends MyActivity {
    @BindView(R.id.wancheng)
    SuperTextView wancheng;
    @BindView(R.id.next)
    SuperTextView next;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.rl_lv)
    RecyclerView rl_lv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.step_view)
    HorizontalStepView stepView;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.tiptxt)
    TextView tiptxt;
    @BindView(R.id.status_img)
    ImageView statusImg;

    @BindView(R.id.tiptextsmall)
    TextView tiptextsmall;

    /**
     * Current stage, 1 to 4. It picks the step-indicator layout and the stage to open from the
     * next button.
     */
    private int step = 1;
    /**
     * One entry per character of Std plus one trailing blank cell; rl renders it.
     */
    private List<String> jzlist = new ArrayList<>();
    private MyQuickAdapter<String> adapter, lvadapter;
    private LinearLayoutManager layoutManager, lvlayoutManager;
    private int isSucc;//1成功，其他为未通过

    /**
     * Std holds the rhythm pattern, one character per cell, and each character is mapped by
     * setViewShow. filePath is the recording used both as song id and URL.
     */
    private String Std, filePath;
    private List<String> lvlist = new ArrayList<>();
    private SongInfo songInfo;
    private StepBean stepBean0;
    private StepBean stepBean1;
    private StepBean stepBean2;
    private StepBean stepBean3;
    /**
     * Drawable used as the step indicator's "attention" icon, so the current stage shows a pass or
     * fail mark.
     */
    private int succlogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiezou_result;
    }

    @Override
    protected void initView() {
        // Missing extras default to a pass (1) and stage 1.
        isSucc = getIntent().getIntExtra("jiezouRes", 1);
        Std = getIntent().getStringExtra("Std");
        filePath = getIntent().getStringExtra("filePath");
        step = getIntent().getIntExtra("step", 1);
        initplayer();

        Integer iniStep = 0;
        // Each pass rebuilds both lists from the whole of Std, so the result is one
        // single-character string per character. For example, Std "QOH" gives ["Q","O","H"]. An
        // empty Std skips the loop and leaves both lists empty.
        for (int i = 0; i < Std.length(); i++) {
            jzlist = Stream.iterate(iniStep, n -> n + 1)
                    .limit(Std.length()).map(n -> Std.charAt(n) + "")
                    .collect(Collectors.toList());

            lvlist = Stream.iterate(iniStep, n -> n + 1)
                    .limit(Std.length()).map(n -> Std.charAt(n) + "")
                    .collect(Collectors.toList());
        }
        // Padding cells are added after the split. For "QOH", jzlist becomes ["Q","O","H",""] and
        // lvlist becomes ["","Q","O","H",""]. The adapters treat these end positions as spacers,
        // not notes.
        jzlist.add("");
        lvlist.add(0, "");
        lvlist.add("");
        // The adapters are given these exact list objects, so the lists must be complete before
        // this call.
        initAdapter();

        // On a pass at stage 4 only the finish button remains. On a pass at stages 1–3 only next
        // remains. On a fail both stay visible, and next is relabelled as a retest.
        if (isSucc == 1) {
            statusImg.setImageResource(R.mipmap.jiezou_suc);
            tiptxt.setText("好厉害！");
            tiptextsmall.setText("您顺利通过了本阶段的节奏测评");
            if (step == 4) {
                next.setVisibility(View.GONE);
            } else {
                wancheng.setVisibility(View.GONE);
            }
        } else {
            statusImg.setImageResource(R.mipmap.jiezou_fail);
            tiptxt.setText("未通过");
            tiptextsmall.setText("您没能通过本阶段的节奏测评,再试试吧");
            next.setText("重测");
        }
        initStep();

    }

    /**
     * Builds four stage labels with states 1 (done, complete icon), 0 (current, attention icon =
     * succlogo) and -1 (not started, default icon). For step 3 that gives 1, 1, 0, -1.
     */
    private void initStep() {
        List<StepBean> stepBeanList = new ArrayList<>();
        if (isSucc == 1) {
            succlogo = R.mipmap.jiezou_finish;
        } else {
            succlogo = R.mipmap.jiezoufail;
        }
        // Only steps 1 to 4 assign the four beans. Any other value leaves them at their previous
        // values, which are null on the first call.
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

        stepBeanList.add(stepBean0);
        stepBeanList.add(stepBean1);
        stepBeanList.add(stepBean2);
        stepBeanList.add(stepBean3);


        stepView.setStepViewTexts(stepBeanList)
                .setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(Color.parseColor("#2ED573"))
                .setStepsViewIndicatorUnCompletedLineColor(Color.parseColor("#1A2ED573"))
                .setStepViewComplectedTextColor(Color.parseColor("#807C7C"))
                .setStepViewUnComplectedTextColor(Color.parseColor("#807C7C"))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.jiezou_finish))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.jiezou_nostart))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getActivity(), succlogo));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }


    /**
     * Registers the single recording as the playlist and observes playback for the whole activity
     * lifecycle. It must run before any play click, because the click plays mSongList from index
     * 0.
     */
    private void initplayer() {
        songInfo = new SongInfo();
        songInfo.setSongId(filePath);
        songInfo.setSongUrl(filePath);
        mSongList.add(songInfo);
        StarrySky.with().setRepeatMode(200, false);
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                // 播放结束后显示重播按钮并让两条节奏条回到开头
                if (!playbackStage.getStage().equals("PLAYING") && !playbackStage.getStage().equals("STOP")
                        && playbackStage.getStage().equals("IDEA")) {
                    play.setVisibility(View.VISIBLE);
                    play.setImageResource(R.mipmap.jiezou_replay);
                    rl.scrollToPosition(0);
                    rl_lv.scrollToPosition(0);
                    // Stops the 10 ms scroll loop started by the play button, so the rewound
                    // strips stay at the start.
                    mHandler.removeCallbacks(scrollRunnable);
                }
            }
        });
    }

    private Handler mHandler = new Handler();
    private List<SongInfo> mSongList = new ArrayList<>();

    /**
     * Sets up two horizontal lists: rl with jzlist and rl_lv with lvlist. They scroll together
     * through scrollRunnable.
     */
    private void initAdapter() {
        layoutManager = (new LinearLayoutManager(this));
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl.setLayoutManager(layoutManager);

        lvlayoutManager = (new LinearLayoutManager(this));
        lvlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_lv.setLayoutManager(lvlayoutManager);
        adapter = new MyQuickAdapter<String>(R.layout.jiezou_rl_item, jzlist) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                super.convert(helper, item);
                View lastview = helper.getView(R.id.lastview);
                View vis20 = helper.getView(R.id.vis20);
                View vis40 = helper.getView(R.id.vis40);
                View vis60 = helper.getView(R.id.vis60);
                View vis80 = helper.getView(R.id.vis80);
                LinearLayout.LayoutParams lastparams = (LinearLayout.LayoutParams) lastview.getLayoutParams();
                // The spacer cell is one screen wide. This leaves a screen of empty space after
                // the last note, so the strip can scroll all notes out of view.
                lastparams.width = BaseDialogFragment.getScreenWidth(JiezouResultActivity.this);
                lastview.setLayoutParams(lastparams);
                // The last adapter position is the trailing "" added in initView. It shows only
                // the spacer, and every other position shows the note shape for its character.
                if (helper.getAdapterPosition() == jzlist.size() - 1) {
                    setViewGone(vis20, vis40, vis60, vis80);
                    lastview.setVisibility(View.VISIBLE);
                } else {
                    setViewShow(vis20, vis40, vis60, vis80, item);
                    lastview.setVisibility(View.GONE);
                }
            }
        };
        rl.setAdapter(adapter);

        lvadapter = new MyQuickAdapter<String>(R.layout.jiezou_rl_item_lv, lvlist) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                super.convert(helper, item);
                View headvis = helper.getView(R.id.headvis);
                View vis20 = helper.getView(R.id.vis20);
                View vis40 = helper.getView(R.id.vis40);
                View vis60 = helper.getView(R.id.vis60);
                View vis80 = helper.getView(R.id.vis80);
                View lastview = helper.getView(R.id.lastview);
                RelativeLayout.LayoutParams lastparams = (RelativeLayout.LayoutParams) lastview.getLayoutParams();
                lastparams.width = BaseDialogFragment.getScreenWidth(JiezouResultActivity.this);
                lastview.setLayoutParams(lastparams);
                // The lower strip's note blocks are red for a failed test and green-background
                // (lv_bg) for a pass. This is set on every bind because views are recycled.
                if (isSucc != 1) {
                    vis20.setBackgroundResource(R.drawable.red_bg);
                    vis40.setBackgroundResource(R.drawable.red_bg);
                    vis60.setBackgroundResource(R.drawable.red_bg);
                    vis80.setBackgroundResource(R.drawable.red_bg);
                } else {
                    vis20.setBackgroundResource(R.drawable.lv_bg);
                    vis40.setBackgroundResource(R.drawable.lv_bg);
                    vis60.setBackgroundResource(R.drawable.lv_bg);
                    vis80.setBackgroundResource(R.drawable.lv_bg);
                }

                // Position 0 is the leading "" pad, shown as the head view. The last position is
                // the trailing pad, shown as the screen-wide spacer. Positions in between are
                // notes.
                if (helper.getAdapterPosition() == 0) {
                    headvis.setVisibility(View.VISIBLE);
                    setViewGone(vis20, vis40, vis60, vis80);
                    lastview.setVisibility(View.GONE);
                } else if (helper.getAdapterPosition() == lvlist.size() - 1) {
                    setViewGone(vis20, vis40, vis60, vis80);
                    lastview.setVisibility(View.VISIBLE);
                    headvis.setVisibility(View.GONE);
                } else {
                    headvis.setVisibility(View.GONE);
                    lastview.setVisibility(View.GONE);
                    setViewShow(vis20, vis40, vis60, vis80, item);
                }

            }
        };
        rl_lv.setAdapter(lvadapter);
    }

    @OnClick({2131297736, 2131296569, 2131298549, 2131297645, 2131298568})
    public void onViewClicked(View view) {
        // Every branch except play stops playback first, so audio does not keep running after this
        // screen finishes.
        switch (view.getId()) {
            case R.id.back:
                StarrySky.with().stopMusic();
                finish();
                break;
            case R.id.next:
                StarrySky.with().stopMusic();
                // A pass below stage 4 opens the next stage. A fail reopens the same stage. A pass
                // at stage 4 never gets here, because next is hidden then.
                if (isSucc == 1 && step < 4) {
                    JiezouTestActivity.goJiezouTestActivity(this, step + 1);
                    finish();
                } else {
                    JiezouTestActivity.goJiezouTestActivity(this, step);
                    finish();
                }
                break;
            case R.id.play:
                // The play button is hidden while playing, so the scroll loop cannot be posted
                // twice. The observer shows it again when playback reaches "IDEA".
                play.setVisibility(View.GONE);
                StarrySky.with().playMusic(mSongList, 0);
                mHandler.postDelayed(scrollRunnable, 10);
                break;
            case R.id.wancheng:
                StarrySky.with().stopMusic();
                showDialog();
                // The request body carries the current stage number as a string in the rhythm
                // field, together with a fixed assessment name. It is posted as JSON with the
                // Authorization header from Api.getHeads().
                JiezouResultBean bean = new JiezouResultBean();
                JiezouResultBean.ParamData data = new JiezouResultBean.ParamData();
                data.setRhythm("" + step);
                bean.setParamDataBean(data);
                bean.setAsmName("节奏评分");
                String json = GsonUtils.toJson(bean);
                OkGo.<String>post(Api.startLive)
                        .headers("Authorization", Api.getHeads())
                        .upJson(json)
                        .execute(new ResCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                hideDialog();
                                try {
                                    JieZouFinishMoudle finishMoudle = GsonUtils.fromJson(s, JieZouFinishMoudle.class);
                                    // The screen moves on only when the response reports success
                                    // and has at least one result. Otherwise the dialog is closed
                                    // and the user stays here.
                                    if (finishMoudle.isSuccess() && finishMoudle.getResult().getResultData().getResults() != null && finishMoudle.getResult().getResultData().getResults().size() > 0) {
                                        Intent intent = new Intent(JiezouResultActivity.this, JiezouFinishActivity.class);
                                        intent.putExtra("finishMoudle", (Serializable) finishMoudle.getResult().getResultData().getResults().get(0));
                                        intent.putExtra("jiezouRes", isSucc);
                                        intent.putExtra("step", step);
                                        startActivity(intent);
                                        finish();
                                    }
                                } catch (Exception e) {
                                    toast("提交失败，请重试");
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The dialog must be hidden here as well, or the loading dialog
                                // would stay up after a network failure.
                                super.onError(call, response, e);
                                hideDialog();
                            }
                        });


                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the scroll loop when the screen is no longer visible. Otherwise it keeps
        // re-posting itself every 10 ms.
        mHandler.removeCallbacks(scrollRunnable);
    }

    /**
     * Moves both strips 3 px right every 10 ms, about 300 px per second. It re-posts itself until
     * removed on stop or when playback reaches "IDEA".
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            rl.scrollBy(3, 0);
            rl_lv.scrollBy(3, 0);
            mHandler.postDelayed(this, 10);
        }
    };

    private void setViewGone(View vis20, View vis40, View vis60, View vis80) {
        vis20.setVisibility(View.GONE);
        vis40.setVisibility(View.GONE);
        vis60.setVisibility(View.GONE);
        vis80.setVisibility(View.GONE);
    }

    /**
     * Maps a note character to the one cell view it shows: H shows vis20, O shows vis40, Q shows
     * vis60 and P shows vis80. Any other character, such as the "" pads, changes nothing.
     */
    private void setViewShow(View vis20, View vis40, View vis60, View vis80, String item) {
        switch (item) {
            case "Q":
                vis60.setVisibility(View.VISIBLE);
                vis20.setVisibility(View.GONE);
                vis40.setVisibility(View.GONE);
                vis80.setVisibility(View.GONE);
                break;
            case "O":
                vis60.setVisibility(View.GONE);
                vis20.setVisibility(View.GONE);
                vis40.setVisibility(View.VISIBLE);
                vis80.setVisibility(View.GONE);
                break;
            case "H":
                vis60.setVisibility(View.GONE);
                vis20.setVisibility(View.VISIBLE);
                vis40.setVisibility(View.GONE);
                vis80.setVisibility(View.GONE);
                break;
            case "P":
                vis60.setVisibility(View.GONE);
                vis20.setVisibility(View.GONE);
                vis40.setVisibility(View.GONE);
                vis80.setVisibility(View.VISIBLE);
                break;
        }
    }
}
