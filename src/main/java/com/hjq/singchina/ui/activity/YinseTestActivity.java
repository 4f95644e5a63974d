/*
 * Plays the chorus of the song chosen on the list screen, counts the user in, records their voice
 * and submits it. The submit button starts playback at ChrousStart. A periodic progress task reads
 * the position, greys five countdown images one step at a time, starts recording 6000 past
 * ChrousStart and stops the music at ChrousEnd. When playback reaches STOP the recorder stops, and
 * its result listener uploads the WAV file. The returned url is then posted with the song id, and
 * a non-empty result table opens YinseFinishActivity. startSing and isJumpFinish link the playback
 * observer, the recorder listeners and the click handler.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.media.AudioFormat;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.UploadModule;
import com.hjq.singchina.http.model.YinseSongListMoudle;
import com.hjq.singchina.http.model.YinseTestMoudle;
import com.hjq.singchina.http.model.YinzhunBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.playback.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.lzy.okgo.OkGo;
import com.yhao.floatwindow.FloatWindow;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.wcy.lrcview.LrcView;

import okhttp3.Call;
import okhttp3.Response;

public class YinseTestActivity extends MyActivity {

    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.singer)
    TextView singer;
    @BindView(R.id.yf1)
    ImageView yf1;
    @BindView(R.id.yf2)
    ImageView yf2;
    @BindView(R.id.yf3)
    ImageView yf3;
    @BindView(R.id.yf4)
    ImageView yf4;
    @BindView(R.id.yf5)
    ImageView yf5;
    @BindView(R.id.tijiao)
    TextView tijiao;
    @BindView(R.id.yfll)
    LinearLayout yfll;
    @BindView(R.id.songci_tv)
    LrcView songciTv;


    /**
     * Taken from the intent in initView. The song id, backing track, lyrics and both chorus bounds
     * all come from it, so every later method depends on it being present.
     */
    private YinseSongListMoudle.ResultBean.ResultDataBean.ResultTableBean resultTableBean;
    /**
     * Holds the single entry built in initView; playMusic starts at index 0 of it.
     */
    private List<SongInfo> mSongList = new ArrayList<>();
    private TimerTaskManager timerTaskManager = new TimerTaskManager();

    private final RecordManager recordManager = RecordManager.getInstance();

    /**
     * Written by the progress task each tick, in the same units as ChrousStart and ChrousEnd, and
     * read by initMusicDjs.
     */
    private long playPosition = 0;
    /**
     * Set true when playback enters PLAYING, and set false again once the recorder reports
     * RECORDING. So recordManager.start is called on ticks only until recording has begun, not on
     * every tick after it.
     */
    private boolean startSing = false;
    /**
     * Cleared by the back button, so an upload that finishes after leaving does not go on to
     * request a result.
     */
    private boolean isJumpFinish = true;
    private SongInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinse_test;
    }

    @Override
    protected void initView() {
        // Cast from the extra put by YinseChooseSongActivity. If the extra is missing, this is
        // null and the getters below throw.
        resultTableBean = (YinseSongListMoudle.ResultBean.ResultDataBean.ResultTableBean) getIntent().getSerializableExtra("songBean");
        songname.setText(resultTableBean.getDGSongName());
        singer.setText(resultTableBean.getSinger());
        info = new SongInfo();
        info.setSongId(resultTableBean.getDGSongId());
        info.setSongName(resultTableBean.getDGSongName());
        info.setSongUrl(resultTableBean.getBGMusic());
        mSongList.add(info);
        songciTv.loadLrc(resultTableBean.getLyric());
        initRecord();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed here. The screen can only be left through the on-screen back
        // button, which also stops playback and recording.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initRecord() {
        // Records WAV at 44100 sample rate with 8-bit PCM encoding, into a Record folder on
        // external storage. All of these settings go to the RecordManager instance.
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        String rootPath = String.format(Locale.getDefault(), "%s/Record/com.zlw.main/", Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(rootPath);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                if (state == RecordHelper.RecordState.RECORDING) {
                    startSing = false;
                }
            }

            @Override
            public void onError(String error) {

            }
        });
        // Called with the finished file after recordManager.stop. That happens when playback
        // reaches STOP or when back is pressed.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                UpMp3(result);
            }
        });
    }

    private void UpMp3(File file) {
        showDialog();
        // The file is sent as a form field named file. On success the dialog stays up until
        // getYinseResult's callback hides it; on failure it is hidden here.
        OkGo.<String>post(Api.uploadfile).headers("Authorization", Api.getHeads()).params("file", file).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UploadModule mData = GsonUtils.fromJson(s, UploadModule.class);
                if (mData.isSuccess()) {
                    if (isJumpFinish) {
                        getYinseResult(mData.getData());
                    }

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

    private void  getYinseResult(String url){
        // Builds the body from YinzhunBean and serialises it with Gson. This puts the url and song
        // id under paramData, next to asmName.
        YinzhunBean yinzhunBean = new YinzhunBean();
        YinzhunBean.ParamData paramData = new YinzhunBean.ParamData();
        paramData.setUrl(url);
        paramData.setSongid(resultTableBean.getDGSongId());
        yinzhunBean.setParamDataBean(paramData);
        yinzhunBean.setAsmName("音色相似度_结果提交");
        String mJson = GsonUtils.toJson(yinzhunBean);
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(mJson).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("qwer",s);
                hideDialog();
                try {
                    YinseTestMoudle mData = GsonUtils.fromJson(s, YinseTestMoudle.class);
                    // Only a successful reply with at least one row moves on. The intent carries
                    // no data because YinseFinishActivity fetches the result itself. finish
                    // removes this screen, so going back from the result skips the test.
                    if (mData.isSuccess()&& mData.getResult().getResultData().getResultTable()!=null && mData.getResult().getResultData().getResultTable().size() > 0){
                        Intent intent = new Intent(YinseTestActivity.this,YinseFinishActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        toast("未检测到声音,请您在尝试一次");
                    }
                }catch (Exception e){
                    toast("未检测到声音,请您在尝试一次");
                }



            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

    private void initStarrySky() {
        // The timer is tied to this activity's lifecycle and started here. Its task is only
        // assigned at the end of this method.
        timerTaskManager.bindLifecycle(getLifecycle());
        timerTaskManager.startToUpdateProgress();
        StarrySky.with().playMusic(mSongList, 0);
        // Seeks straight to the chorus start, so the countdown begins as soon as playback does.
        StarrySky.with().seekTo(resultTableBean.getChrousStart());
        StarrySky.with().setRepeatMode(200, false);
        StarrySky.playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                // PLAYING arms recording and hides the float window named scv. STOP stops the
                // recorder, whose result listener then uploads the file.
                if (playbackStage.getStage().equals("PLAYING")) {
                    startSing = true;
                    FloatWindow.get("scv").hide();
                } else if (playbackStage.getStage().equals("STOP")) {
                    recordManager.stop();

                } else if (playbackStage.getStage().equals("IDEA")) {
                }
            }
        });
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                playPosition = StarrySky.with().getPlayingPosition();
                // Stopping the music at ChrousEnd drives the observer to STOP, which ends the
                // recording.
                if (playPosition >= resultTableBean.getChrousEnd()) {
                    StarrySky.with().stopMusic();
                }
                initMusicDjs();

                // The lyric view starts following playback only once the position passes 1000.
                if (playPosition > 1000) {
                    songciTv.updateTime(playPosition);
                }
            }
        });
    }

    private void initMusicDjs() {
        // Worked example with ChrousStart 30000: yf5 greys at 31000, then yf4, yf3 and yf2 at
        // 32000 to 34000, and yf1 at 35000. Every check runs again on each later tick, so these
        // calls repeat.
        if (playPosition >= resultTableBean.getChrousStart() + 1000) {
            yf5.setImageResource(R.mipmap.yf_hui);
            singer.setText("即将开始演唱");
        }
        if (playPosition >= resultTableBean.getChrousStart() + 2000) {
            yf4.setImageResource(R.mipmap.yf_hui);
        }
        if (playPosition >= resultTableBean.getChrousStart() + 3000) {
            yf3.setImageResource(R.mipmap.yf_hui);
        }
        if (playPosition >= resultTableBean.getChrousStart() + 4000) {
            yf2.setImageResource(R.mipmap.yf_hui);
        }
        if (playPosition >= resultTableBean.getChrousStart() + 5000) {
            yf1.setImageResource(R.mipmap.yf_hui);
        }
        // From 36000 in that example, recording starts while startSing is true. The label then
        // shows elapsed time (playPosition − ChrousStart) against the chorus length (ChrousEnd −
        // ChrousStart), e.g. 6000 of 30000 for a 30000–60000 chorus, both formatted by
        // Wan.stringForTime.
        if (playPosition >= resultTableBean.getChrousStart() + 6000) {
            if (startSing) {
                recordManager.start();
            }
            singer.setText("正在录制 " + Wan.stringForTime((int) (playPosition - resultTableBean.getChrousStart())) +
                    "/" + Wan.stringForTime(resultTableBean.getChrousEnd() - resultTableBean.getChrousStart()));
            yfll.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.back, R.id.tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // isJumpFinish is cleared before recordManager.stop. The upload that the stop can
                // trigger then skips the result request.
                isJumpFinish = false;
                StarrySky.with().stopMusic();
                recordManager.stop();
                finish();
                break;
            case R.id.tijiao:
                // The button hides itself, so initStarrySky runs only once per visit to this
                // screen.
                tijiao.setVisibility(View.GONE);
                singer.setText("即将开始演唱");
                yfll.setVisibility(View.VISIBLE);
                initStarrySky();
                break;
        }
    }

}
