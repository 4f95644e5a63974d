/*
 * Full-screen video player built on AliPlayer drawing into a TextureView. Static gotoFullVideoAct
 * overloads put extras into an Intent, and initView reads them once: it picks the orientation,
 * takes the stream URL either directly or from a song JSON, wires the player listeners and
 * prepares with autoplay. While playing, info events drive the time labels and seek bar, dragging
 * the bar seeks, and a single tap toggles pause. When playback completes the activity reports a
 * listening task to the server and then closes or offers a ranking dialog. The on-screen back
 * button returns the last position to the caller.
 */
package com.hjq.singchina.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.JumpRankTabEvent;
import com.hjq.singchina.http.model.ShotVideoBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public  class FullVideoActivity extends MyActivity  {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_play_icon)
    ImageView mPlayIcon;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.sb_range)
    RangeSeekBar seekbar;
    @BindView(R.id.shipinnowtime)
    TextView shipinnowtime;
    @BindView(R.id.shipintotaltime)
    TextView shipintotaltime;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.songll)
    LinearLayout songll;
    @BindView(R.id.singer)
    TextView singer;
    @BindView(R.id.video_textureview)
    TextureView videoTextureview;
    @BindView(R.id.nopeopleinmic)
    ImageView nopeopleinmic;

    /**
     * Stream address given to the player; it comes from the PlayStreamUrl extra or from the song
     * JSON.
     */
    private String PlayStreamUrl = "";
    private AliPlayer aliyunVodPlayer;
    /**
     * Holds the last position reported by the player's info events and is returned as closeMiao
     * when the back button is pressed; it stays 0 if no position was reported.
     */
    private long closeMiao;
    /**
     * canJumptask decides whether a completed plain play shows the ranking-task dialog; isTaxxAct
     * marks song mode, set when a song JSON was supplied, and selects which completion report is
     * sent.
     */
    private boolean canJumptask=false;
    private boolean isTaxxAct=false;
    /**
     * 0, also the default when the extra is missing, forces landscape; any other value forces
     * portrait.
     */
    private int Landscape = 0;
    private String songjson="";
    private String titletxt;
    /**
     * Start position in milliseconds handed to seekTo in initView; 0 means play from the start.
     */
    private long seektoMiao = 0;
    /**
     * Keeps the Surface wrapped around the TextureView so it can be detached and released when the
     * texture is destroyed.
     */
    private Surface mSurface;


    /**
     * Only this overload starts the activity for a result, with request code 109, so only its
     * caller receives closeMiao back.
     */
    public static void gotoFullVideoAct(Activity activity, String PlayStreamUrl,long seektoMiao,String titletxt) {
        Intent intent = new Intent(activity, FullVideoActivity.class);
        intent.putExtra("PlayStreamUrl", PlayStreamUrl);
        intent.putExtra("seektoMiao", seektoMiao);
        intent.putExtra("titletxt", titletxt);
        activity.startActivityForResult(intent,109);

    }

    /**
     * From a programme list: plays the given link (JiemuListActivity already chose the VIP or the
     * trial link) from seektoMiao. The VIP tag, cover, full-link flag, danmaku switch and programme
     * id feed a VIP prompt and danmaku that this full-screen player does not have.
     */
    public static void gotoFullVideoAct(Activity activity, String PlayStreamUrl, long seektoMiao, String titletxt,
                                        int isVip, String cover, boolean fullLink, boolean openDm, String jiemuId) {
        gotoFullVideoAct(activity, PlayStreamUrl, seektoMiao, titletxt);
    }

    /**
     * URL only: orientation falls back to landscape, with no seek, no title and no ranking dialog.
     */
    public static void gotoFullVideoAct(Context context, String PlayStreamUrl) {
        Intent intent = new Intent(context, FullVideoActivity.class);
        intent.putExtra("PlayStreamUrl", PlayStreamUrl);
        context.startActivity(intent);

    }

    public static void gotoFullVideoAct(Context context, String PlayStreamUrl, String titletxt, int landscape) {
        Intent intent = new Intent(context, FullVideoActivity.class);
        intent.putExtra("PlayStreamUrl", PlayStreamUrl);
        intent.putExtra("Landscape", landscape);
        intent.putExtra("titletxt", titletxt);
        context.startActivity(intent);
    }

    /**
     * Song mode: no URL extra is set; initView takes the URL from the song JSON, and completion
     * reports the song listen task.
     */
    public static void gotoFullVideoAct(Context context,String songjson, int landscape) {
        Intent intent = new Intent(context, FullVideoActivity.class);
        intent.putExtra("Landscape", landscape);
        intent.putExtra("songjson", songjson);
        context.startActivity(intent);

    }

    /**
     * canJumptask true makes a finished play show the ranking-task dialog instead of closing at
     * once.
     */
    public static void gotoFullVideoAct(Context context, String PlayStreamUrl, boolean canJumptask) {
        Intent intent = new Intent(context, FullVideoActivity.class);
        intent.putExtra("PlayStreamUrl", PlayStreamUrl);
        intent.putExtra("canJumptask", canJumptask);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The loading dialog stays up until the first frame renders or a loading phase ends.
        showDialog();
        seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // While the thumb is dragged the info listener stops moving the bar, so position
                // updates do not pull it away from the finger.
                AliyunChanging = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                AliyunChanging = false;
                // Progress is a percentage of the duration: progress 40 on a 200000 ms video seeks
                // to 40 * 200000 / 100 = 80000 ms.
                SeekBar sb = view.getLeftSeekBar();
                aliyunVodPlayer.seekTo((long) (((sb.getProgress() * aliyunVodPlayer.getDuration()) / 100)), IPlayer.SeekMode.Accurate);

            }
        });
        Landscape = getIntent().getIntExtra("Landscape", 0);
        seektoMiao = getIntent().getLongExtra("seektoMiao", 0);
        if (Landscape == 0) {
            ScreenUtils.setLandscape(this);
        } else {
            ScreenUtils.setPortrait(this);
        }
        songjson = getIntent().getStringExtra("songjson");
        titletxt = getIntent().getStringExtra("titletxt");
        // With no song JSON the URL extra is used as is; otherwise the parsed song bean supplies
        // the URL, song mode is switched on and the singer strip is filled.
        if (StringUtils.isEmpty(songjson)) {
            PlayStreamUrl = getIntent().getStringExtra("PlayStreamUrl");
        } else {
            svbean = GsonUtils.fromJson(songjson, ShotVideoBean.class);
            PlayStreamUrl = svbean.getSongUrl();
            isTaxxAct = true;
            initTaxx();
        }
        canJumptask = getIntent().getBooleanExtra("canJumptask", false);
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Song mode reports the song listen task with the song id; otherwise the generic
                // completion with the LISTEN code is sent.
                if (isTaxxAct) {
                    taxxWatchFinish();
                } else {
                    playFinsih();
                }
            }
        });
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(PlayStreamUrl);
        aliyunVodPlayer.setDataSource(urlSource);
        if (seektoMiao !=0){
            aliyunVodPlayer.seekTo(seektoMiao, IPlayer.SeekMode.Accurate);
        }
        title.setText(titletxt);
        aliyunVodPlayer.setAutoPlay(true);
        aliyunVodPlayer.prepare();
        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                hideDialog();
            }
        });
        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                showDialog();
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
                hideDialog();
            }
        });
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only info events whose code value is 2 are handled, and their extra value is
                // used as the current position. For example, 30000 of 120000 ms sets both labels
                // and puts the bar at 30000 / 120000 * 100 = 25. Updates are skipped during a
                // drag, and any exception while updating is dropped.
                if (infoBean.getCode().getValue() == 2) {
                    try {
                        if (AliyunChanging) {
                            return;
                        }
                        closeMiao = infoBean.getExtraValue();
                        shipintotaltime.setText(Wan.stringForTime((int) aliyunVodPlayer.getDuration()));
                        shipinnowtime.setText(Wan.stringForTime((int) infoBean.getExtraValue()));
                        seekbar.setProgress((float) infoBean.getExtraValue() / (float) aliyunVodPlayer.getDuration() * 100);
                    } catch (Exception e) {
                    }
                }
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Once the source is prepared the placeholder image is hidden.
                nopeopleinmic.setVisibility(View.GONE);
            }
        });
        // onDown must return true or the detector never receives the rest of the gesture and
        // cannot confirm a tap; onSingleTapConfirmed fires only after the double-tap timeout, so
        // the pause toggle follows the touch with a short delay.
        GestureDetector gestureDetector = new GestureDetector(getActivity(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        onPauseClick();
                        return true;
                    }

                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }
                });
        framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Each new texture is wrapped in a Surface, handed to the player and repainted with
        // redraw. On destroy the player is detached before the Surface is released, and returning
        // true lets the TextureView release the SurfaceTexture itself.
        videoTextureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                Surface surface = new Surface(surfaceTexture);
                mSurface = surface;
                if (aliyunVodPlayer != null){
                    aliyunVodPlayer.setSurface(surface);
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int w, int h) {
                if (null != aliyunVodPlayer) {
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (aliyunVodPlayer != null){
                    aliyunVodPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        // Aspect fill scales the video to cover the whole view, cropping what overflows instead of
        // leaving bars.
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
    }

    /**
     * Reports the finished song by id, and the activity closes whether the request succeeds or
     * fails, without setting a result.
     */
    private void taxxWatchFinish() {
        OkGo.<String>post(Api.tasklisten)
                .headers("Authorization", Api.getHeads())
                .params("songId", svbean.getSongId())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finish();
                    }
                });
    }

    /**
     * Fills the singer avatar, singer name and song name from the parsed song bean; it is called
     * only in song mode, after svbean is set.
     */
    private void initTaxx() {
        if (isTaxxAct) {
            songll.setVisibility(View.VISIBLE);
        } else {
            songll.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(svbean.getAvatar())
                .into(head);
        singer.setText(svbean.getNickName());
        songname.setText(svbean.getSongName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_video;
    }

    @Override
    protected void initData() {
    }

    /**
     * On success canJumptask chooses between closing at once and showing the reward dialog, whose
     * two buttons both dismiss it and close the screen, one of them first asking for the ranking
     * tab. On error the activity closes.
     */
    private void playFinsih() {
        OkGo.<String>post(Api.taskcompleted + "?Code=LISTEN")
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (canJumptask) {
                            new BaseDialog.Builder<>(getActivity())
                                    .setContentView(R.layout.dialog_startranktask)
                                    .setText(R.id.heartnum, "比心+8")
                                    .setOnClickListener(R.id.startranktask_dialog_btn, (dialog, view) -> gotoStartRank(dialog))
                                    .setOnClickListener(R.id.close, (dialog, view) -> finishAct(dialog))
                                    .setOnKeyListener((dialog, event) -> false)
                                    .show();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finish();
                    }
                });
    }

    /**
     * The JumpRankTabEvent is posted before finishing, for the subscriber that switches to the
     * ranking tab.
     */
    private void gotoStartRank(BaseDialog dialog) {
        JumpRankTabEvent event=new JumpRankTabEvent();
        EventBus.getDefault().post(event);
        dialog.dismiss();
        finish();
    }

    private void finishAct(BaseDialog dialog) {
        dialog.dismiss();
        finish();
    }

    /**
     * The player is stopped and then released.
     */
    @Override
    protected void onDestroy() {
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        super.onDestroy();
    }

    /**
     * The hardware back key is consumed and does nothing, so the screen is left through the back
     * button, which sets the result, or through completion.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * If the final info event reported 45000, the caller gets RESULT_OK with closeMiao 45000 and
     * can resume from there.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("closeMiao", closeMiao);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shared between the seek bar listener, which sets it during a drag, and the info listener,
     * which skips updates while it is true.
     */
    private boolean AliyunChanging = false;
    private ShotVideoBean svbean;

    /**
     * isPause decides the direction: a paused player resumes, a playing one pauses.
     */
    public void onPauseClick() {
        if (isPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    private boolean isPause = false;

    /**
     * Hides the play icon and bottom bar and restarts playback; the null check on mPlayIcon also
     * guards the bottom bar.
     */
    private void resumePlay() {
        isPause = false;
        if (null != mPlayIcon) {
            mPlayIcon.setVisibility(View.GONE);
            bottom_ll.setVisibility(View.GONE);
        }

        aliyunVodPlayer.start();
    }

    /**
     * 暂停播放
     */
    private void pausePlay() {
        // The play icon and bottom bar reappear while paused.
        isPause = true;
        if (null != mPlayIcon) {
            mPlayIcon.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.VISIBLE);
        }

        aliyunVodPlayer.pause();
    }
}
