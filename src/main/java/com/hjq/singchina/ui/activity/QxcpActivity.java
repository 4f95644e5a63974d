/*
 * Shows the explanation page for one evaluation item, then launches its test. The item model and a
 * type string come from the launching intent. getBaseInfo fills the texts and icon from the model,
 * then builds the video player and then the two lists, because both read fields it sets. The video
 * is prepared without autoplay on a TextureView surface, and resumePlay and pausePlay play or
 * pause it while keeping isPause in step with the overlay views. The all button requests storage
 * and recording permissions and, when every one is granted, opens the test screen that matches the
 * type.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.model.CepingNeibuMoudle;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

public class QxcpActivity extends MyActivity {
    @BindView(R.id.nopeopleinmic)
    ImageView nopeopleinmic;
    @BindView(R.id.nametitle)
    TextView nametitle;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.cpmbrl)
    RecyclerView cpmbrl;
    @BindView(R.id.tiprl)
    RecyclerView tiprl;
    /**
     * Read from the intent extra. Its title drives the icon choice here and in both list adapters.
     */
    private CepingNeibuMoudle cepingNeibuMoudle;
    /**
     * Test kind taken from the intent. It picks the screen to launch and, when it equals TimBre,
     * turns off the playback controls.
     */
    private String type;
    private MyQuickAdapter<CepingNeibuMoudle.TargertBean> cpmbAdapter;
    private MyQuickAdapter<CepingNeibuMoudle.TipsBean> tipAdapter;
    private List<CepingNeibuMoudle.TargertBean> cpmbList = new ArrayList<>();
    private List<CepingNeibuMoudle.TipsBean> tipList = new ArrayList<>();
    @BindView(R.id.sb_range)
    RangeSeekBar seekbar;
    @BindView(R.id.title_tip)
    TextView title_tip;
    @BindView(R.id.tipimg)
    ImageView tipimg;
    @BindView(R.id.video_textureview)
    TextureView videoTextureview;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.iv_play_icon)
    ImageView mPlayIcon;

    private AliPlayer aliyunVodPlayer;
    private Surface videoSurface;
    /**
     * Video URL from the model. It must be set before initVideo builds the source.
     */
    private String PlayStreamUrl;
    private GestureDetector gestureDetector;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qxcp;
    }

    @Override
    protected void initView() {
        // Both extras must be present, because getBaseInfo dereferences them right away.
        type = getIntent().getStringExtra("type");
        cepingNeibuMoudle = (CepingNeibuMoudle) getIntent().getSerializableExtra("cepingNeibuMoudle");
        getBaseInfo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates and prepares the player and feeds its progress into the seek bar. It also wires tap
     * handling on the frame and binds the player to the texture surface.
     */
    private void initVideo() {
        seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(PlayStreamUrl);
        aliyunVodPlayer.setDataSource(urlSource);
        // Prepared but left paused; playback begins only through resumePlay.
        aliyunVodPlayer.setAutoPlay(false);
        aliyunVodPlayer.prepare();
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // For info events whose code value is 2, the extra value becomes a percentage of
                // the duration: 30000 out of 120000 sets the progress to 25. Any exception here is
                // swallowed and the seek bar stays as it was.
                if (infoBean.getCode().getValue() == 2) {
                    try {
                        seekbar.setProgress(((float) infoBean.getExtraValue() / (float) aliyunVodPlayer.getDuration()) * 100);
                    } catch (Exception e) {

                    }
                }
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
            }
        });
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            // Returning true on the down event lets the detector keep receiving the gesture.
            // Without it the single-tap callback would not fire.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Fires only after a double tap has been ruled out. It toggles the play state for
            // every type except TimBre.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!type.equals("TimBre"))
                    onPauseClick();
                return true;
            }
        });

        framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        videoTextureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Wraps the new texture in a Surface and keeps it so it can be released later. If
                // the player already exists it is pointed at the surface and redrawn.
                Surface surf = new Surface(surface);
                videoSurface = surf;
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setSurface(surf);
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player is detached before the Surface it renders to is released. Returning
                // true lets the TextureView release the SurfaceTexture itself.
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setSurface(null);
                }
                if (videoSurface != null) {
                    videoSurface.release();
                    videoSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Fills the view while keeping the aspect ratio, cropping any overflow.
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
    }

    private void getBaseInfo() {
        // For TimBre the play icon is hidden and taps are ignored, so none of the handlers here
        // start playback for that type.
        if (type.equals("TimBre"))
            mPlayIcon.setVisibility(View.GONE);

        PlayStreamUrl = cepingNeibuMoudle.getVideo().getSrc();
        Glide.with(this).load(cepingNeibuMoudle.getVideo().getImage()).into(nopeopleinmic);
        nametitle.setText(cepingNeibuMoudle.getTitle() + "说明");
        title_tip.setText(cepingNeibuMoudle.getTitle());
        // The keywords are checked in order and the first one found wins; a title with none of
        // them gets the last icon. The adapters below use the same order for their bullet images.
        if (cepingNeibuMoudle.getTitle().contains("气息")) {
            tipimg.setImageResource(R.mipmap.qixi_icon);
        } else if (cepingNeibuMoudle.getTitle().contains("音准")) {
            tipimg.setImageResource(R.mipmap.yinzhun_icon);
        } else if (cepingNeibuMoudle.getTitle().contains("音域")) {
            tipimg.setImageResource(R.mipmap.yinyu_icon);
        } else {
            tipimg.setImageResource(R.mipmap.jiezou_icon);
        }

        tip.setText(cepingNeibuMoudle.getDesc());
        // The model's lists replace the empty ones. The adapters are built on these references, so
        // this must come before initRecycler.
        cpmbList = cepingNeibuMoudle.getTargert();
        tipList = cepingNeibuMoudle.getTips();
        PlayStreamUrl = cepingNeibuMoudle.getVideo().getSrc();
        initVideo();
        initRecycler();
    }

    /**
     * Builds two vertical lists with the same row layout, one for targets and one for tips. Each
     * row colours its bullet by the title keyword and shows the item's text.
     */
    private void initRecycler() {
        cpmbrl.setLayoutManager(new LinearLayoutManager(this));
        tiprl.setLayoutManager(new LinearLayoutManager(this));

        cpmbAdapter = new MyQuickAdapter<CepingNeibuMoudle.TargertBean>(R.layout.cprl_item, cpmbList) {
            @Override
            protected void convert(BaseViewHolder helper, CepingNeibuMoudle.TargertBean item) {
                super.convert(helper, item);
                ImageView imageView = helper.getView(R.id.yuan);
                if (cepingNeibuMoudle.getTitle().contains("气息")) {
                    imageView.setImageResource(R.mipmap.hong);
                } else if (cepingNeibuMoudle.getTitle().contains("音准")) {
                    imageView.setImageResource(R.mipmap.huang);
                } else if (cepingNeibuMoudle.getTitle().contains("音域")) {
                    imageView.setImageResource(R.mipmap.zi);
                } else {
                    imageView.setImageResource(R.mipmap.lv);
                }
                helper.setText(R.id.tip, item.getTargertvalue());
            }
        };
        cpmbrl.setAdapter(cpmbAdapter);

        tipAdapter = new MyQuickAdapter<CepingNeibuMoudle.TipsBean>(R.layout.cprl_item, tipList) {
            @Override
            protected void convert(BaseViewHolder helper, CepingNeibuMoudle.TipsBean item) {
                super.convert(helper, item);
                ImageView imageView = helper.getView(R.id.yuan);
                if (cepingNeibuMoudle.getTitle().contains("气息")) {
                    imageView.setImageResource(R.mipmap.hong);
                } else if (cepingNeibuMoudle.getTitle().contains("音准")) {
                    imageView.setImageResource(R.mipmap.huang);
                } else if (cepingNeibuMoudle.getTitle().contains("音域")) {
                    imageView.setImageResource(R.mipmap.zi);
                } else {
                    imageView.setImageResource(R.mipmap.lv);
                }
                helper.setText(R.id.tip, item.getTip());
            }
        };
        tiprl.setAdapter(tipAdapter);
    }


    /**
     * True while the video is not playing. It starts true because the player is prepared without
     * autoplay.
     */
    private boolean isPause = true;
    /**
     * Set when onPause interrupts playback, so that onResume restarts it once.
     */
    private boolean resumeOnReturn = false;

    @OnClick({R.id.all, R.id.back, R.id.iv_play_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Both the storage group and audio recording must be granted. A partial grant
                // shows the same failure toast as a denial.
                XXPermissions.with(this)
                        .permission(Permission.Group.STORAGE)
                        .permission(Permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    switch (type) {
                                        case "Rhythm":
                                            JiezouTestActivity.goJiezouTestActivity(QxcpActivity.this, 1);
                                            break;
                                        case "Breath":
                                            startActivity(new Intent(QxcpActivity.this, QixiTestActivity.class));
                                            break;
                                        case "Accuracy":
                                            YinZhunTestActivity.goYinZhunTestActivity(QxcpActivity.this, 1);
                                            break;
                                        case "TimBre":
                                            startActivity(new Intent(QxcpActivity.this, YinseChooseSongActivity.class));
                                            break;
                                        case "VocalRange":
                                            // The stored range values are reset to 0 and to empty
                                            // text before the range test opens.
                                            SPUtils.getInstance().put("LowKey", 0f);
                                            SPUtils.getInstance().put("TopKey", 0f);
                                            SPUtils.getInstance().put("LowKeyTXT", "");
                                            SPUtils.getInstance().put("TopKeyTXT", "");
                                            YinyueMainActivity.goYinyueMainActivity(QxcpActivity.this, 1);
                                            break;
                                    }


                                } else {
                                    Toast.makeText(QxcpActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Permanent and temporary denial show the same toast, and there is no
                            // redirect to settings.
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    Toast.makeText(QxcpActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(QxcpActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_play_icon:
                resumePlay();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if the video is playing, and records that so the return can resume it; a
        // video the user paused stays paused.
        if (!isPause) {
            pausePlay();
            resumeOnReturn = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeOnReturn) {
            resumeOnReturn = false;
            resumePlay();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is created along initView, getBaseInfo, initVideo, so it is expected to exist
        // by now.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        super.onDestroy();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Switches between playing and paused according to isPause.
     */
    public void onPauseClick() {
        if (isPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * Hides the play icon, bottom bar and cover image before starting. The view changes are
     * skipped when mPlayIcon is null.
     */
    private void resumePlay() {
        isPause = false;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.GONE);
            bottom_ll.setVisibility(View.GONE);
            nopeopleinmic.setVisibility(View.GONE);
        }
        aliyunVodPlayer.start();
    }

    /**
     * Shows the play icon and bottom bar again but leaves the cover hidden, so the paused frame
     * stays visible.
     */
    private void pausePlay() {
        isPause = true;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.VISIBLE);
        }
        aliyunVodPlayer.pause();
    }

}
