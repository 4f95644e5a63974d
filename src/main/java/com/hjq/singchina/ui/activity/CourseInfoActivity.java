/*
 * Shows one course package: it fetches the package by the id in the launch intent, fills the
 * header, teacher and price views, and hosts an introduction tab and a chapter-list tab. Every
 * chapter is flattened into allList, and the index Mp3PlayPosition tracks the current chapter for
 * previous/next buttons and for chapters posted over EventBus by the list. Each chapter change
 * goes through IsBuy, which stops both players and sends a playable chapter either to the
 * StarrySky audio player or to an AliPlayer that renders into a TextureView. The buy dialog
 * requests an order from the server and hands it to PayUtil for payment type 3 or 4.
 */
package com.hjq.singchina.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.PayUtil;
import com.hjq.singchina.helper.Wan;
import com.hjq.singchina.http.model.CourseInfoMoudle;
import com.hjq.singchina.http.model.FoundListBean;
import com.hjq.singchina.http.model.MycustomerMoudle;
import com.hjq.singchina.http.model.OrderInfoMoudle;
import com.hjq.singchina.http.model.PayMoudle;
import com.hjq.singchina.http.model.WxCzMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.fragment.ClassIntroduceFragment;
import com.hjq.singchina.ui.fragment.CourseListFragment;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.lzy.okgo.OkGo;
import com.yhao.floatwindow.FloatWindow;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 课程详情和播放界面
 */
public class CourseInfoActivity extends MyActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.video_textureview)
    TextureView videoTextureview;
    @BindView(R.id.playnow)
    TextView playnow;
    @BindView(R.id.playtotal)
    TextView playtotal;
    @BindView(R.id.music_sb_range)
    RangeSeekBar music_sb_range;
    /**
     * Play overlay for video; shown by pausePlay and hidden by resumePlay, MP3show, and IsBuy when
     * a chapter cannot play.
     */
    @BindView(R.id.iv_play_icon)
    ImageView mPlayIcon;
    @BindView(R.id.shipinnowtime)
    TextView shipinnowtime;
    @BindView(R.id.shipintotaltime)
    TextView shipintotaltime;
    @BindView(R.id.sb_range)
    RangeSeekBar sbRange;
    @BindView(R.id.musicplayertitle)
    TextView musicplayertitle;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    /**
     * Cover image, shown in audio mode and before video starts; resumePlay and Videoshow hide it.
     */
    @BindView(R.id.nopeopleinmic)
    ImageView nopeopleinmic;
    @BindView(R.id.nusictop)
    LinearLayout nusictop;
    @BindView(R.id.nusicbtom)
    LinearLayout nusicbtom;
    @BindView(R.id.kcname)
    TextView kcname;
    @BindView(R.id.kcresume)
    TextView kcresume;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_gray)
    ImageView right_gray;
    @BindView(R.id.sendnames)
    TextView sendnames;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.orgprice)
    TextView orgprice;
    @BindView(R.id.sendtype)
    TextView sendtype;
    @BindView(R.id.fengmian)
    ImageView fengmian;
    @BindView(R.id.teachelevel)
    ImageView teachelevel;
    @BindView(R.id.resume)
    TextView resume;
    @BindView(R.id.parenttop)
    LinearLayout parenttop;
    @BindView(R.id.parentbottom)
    LinearLayout parentbottom;
    /**
     * Audio play/pause button; its icon is set by the playback-state observer in initMusic, and
     * its click is handled through songPlaying.
     */
    @BindView(R.id.playerstatus)
    ImageView playerstatus;
    /**
     * Tab titles. The tab count must match the two fragments added in inittabs, because a tab
     * index and a pager page index are used interchangeably.
     */
    private String[] mTitle = {"课程介绍", "课程目录"};
    /**
     * Shared by reference with MyViewPagerAdapter. The introduction fragment comes first and the
     * chapter list second, so getData's page 1 is the chapter list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerAdapter mPagerAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ClassIntroduceFragment classIntroduceFragment;
    private CourseListFragment courseListFragment;

    /**
     * Opens this screen with the package id under the "classId" extra that getData reads.
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context.
     */
    public static void GoCourseInfoActivity(Context context, String id) {
        Intent intent = new Intent(context, CourseInfoActivity.class);
        intent.putExtra("classId", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Creates both fragments and keeps references to them so the getData callback can push the
     * description and chapter list into them. Tab and pager listeners are wired before the adapter
     * is set.
     */
    private void inittabs() {
        classIntroduceFragment = ClassIntroduceFragment.newInstance();
        mFragments.add(classIntroduceFragment);
        courseListFragment = CourseListFragment.newInstance("");
        mFragments.add(courseListFragment);
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i], 0, 0));
        }
        initVp();
        mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, mFragments);
        viewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Read in getData and reused by startPay as the order's themeId.
     */
    private String classId;
    /**
     * Last parsed response, also read by click handlers for the full-screen title and the teacher
     * id. It stays null until the request succeeds.
     */
    private CourseInfoMoudle infoMoudle;

    /**
     * Posts a request that names the package by ctid and, on success, fills the page and starts
     * the first chapter. The callback calls get(0) on the course-type list, the course list and
     * the first course's chapters, so the response needs at least one of each. Otherwise it throws
     * before playback is set up.
     */
    private void getData() {
        classId = getIntent().getStringExtra("classId");
        showDialog();
        FoundListBean apprequest = new FoundListBean();
        apprequest.setAsmName("获取指定课程包");
        FoundListBean.ParamDataBean paramDataBean = new FoundListBean.ParamDataBean();
        paramDataBean.setCtid(classId);
        paramDataBean.setApp("1");
        apprequest.setParamData(paramDataBean);
        String json = GsonUtils.toJson(apprequest);
        OkGo.post(Api.startLive).
                headers("Authorization", Api.getHeads()).
                upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideDialog();
                infoMoudle = GsonUtils.fromJson(s, CourseInfoMoudle.class);
                //是否是付费
                Glide.with(CourseInfoActivity.this).load(infoMoudle.getResult().getResultData().getCourseType().get(0).getPicture()).into(nopeopleinmic);
                // For an already paid package: hides the bottom bar, resets the top block to
                // wrap-content size with zero margins, and jumps to page 1, the chapter list.
                if (infoMoudle.getResult().getResultData().getCourseType().get(0).isIsPayment()) {
                    parentbottom.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 0);
                    parenttop.setLayoutParams(layoutParams);
                    viewPager.setCurrentItem(1);
                }
                title.setText(infoMoudle.getResult().getResultData().getCourseType().get(0).getTypeName());
                kcname.setText(infoMoudle.getResult().getResultData().getCourseType().get(0).getTypeName());
                // An empty subtitle hides the view, but the next line still sets its text.
                if (StringUtils.isEmpty(infoMoudle.getResult().getResultData().getCourseType().get(0).getSubTitle())) {
                    kcresume.setVisibility(View.GONE);
                }
                kcresume.setText(infoMoudle.getResult().getResultData().getCourseType().get(0).getSubTitle());
                // Shows getPrice() divided by 100 and formatted by Wan.setTwovalue. The buy dialog
                // later reparses this same text as the amount.
                price.setText(Wan.setTwovalue(infoMoudle.getResult().getResultData().getCourseType().get(0).getPrice() / 100));
                //价格 设置
                if (infoMoudle.getResult().getResultData().getCourseType().get(0).getOrgPrice() == infoMoudle.getResult().getResultData().getCourseType().get(0).getPrice()) {
                    orgprice.setVisibility(View.GONE);
                }

                orgprice.setText("￥" + Wan.setTwovalue(infoMoudle.getResult().getResultData().getCourseType().get(0).getOrgPrice() / 100));
                // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags instead of
                // replacing them.
                orgprice.getPaint().setFlags(orgprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                //作者或者发布方
                if (StringUtils.isEmpty(infoMoudle.getResult().getResultData().getCourseType().get(0).getTeacherName())) {
                    sendtype.setText("发布方");
                    sendnames.setText("示例音乐课堂");
                    fengmian.setImageResource(R.mipmap.agologo);
                    resume.setText("《示例节目》旗下互联网平台示例音乐课堂");
                } else {
                    right_gray.setVisibility(View.VISIBLE);
                    sendtype.setText("授课老师");
                    sendnames.setText(infoMoudle.getResult().getResultData().getCourseType().get(0).getTeacherName());
                    // The avatar is loaded only when present, with all corners rounded by 10.
                    // Otherwise fengmian keeps whatever image the layout gave it.
                    if (!StringUtils.isEmpty(infoMoudle.getResult().getResultData().getCourseType().get(0).getAvatar())) {
                        Glide.with(CourseInfoActivity.this).load(infoMoudle.getResult().getResultData().getCourseType().get(0).getAvatar()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(CourseInfoActivity.this, 10, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
                    }
                    resume.setText(infoMoudle.getResult().getResultData().getCourseType().get(0).getResume());
                    //老师等级图标显示
                    switch (infoMoudle.getResult().getResultData().getCourseType().get(0).getLevel()) {
                        case "入驻师资":
                            teachelevel.setImageResource(R.mipmap.rzds_img);
                            break;
                        case "认证师资":
                            teachelevel.setImageResource(R.mipmap.dsrz_img);
                            break;
                        case "星选师资":
                            teachelevel.setImageResource(R.mipmap.xxds_img);
                            break;
                        case "金牌师资":
                            teachelevel.setImageResource(R.mipmap.jpds_rmg);
                            break;
                        case "钻石师资":
                            teachelevel.setImageResource(R.mipmap.zsds_img);
                            break;
                    }
                }
                //添加课程
                for (int i = 0; i < infoMoudle.getResult().getResultData().getAllCourses().size(); i++) {
                    for (int k = 0; k < infoMoudle.getResult().getResultData().getAllCourses().get(i).getChapters().size(); k++) {
                        allList.add(infoMoudle.getResult().getResultData().getAllCourses().get(i).getChapters().get(k));
                    }
                }
                //设置音频默认名字
                musicplayertitle.setText(infoMoudle.getResult().getResultData().getAllCourses().get(0).getChapters().get(0).getTitle());
                classIntroduceFragment.setRichText(infoMoudle.getResult().getResultData().getCourseType().get(0).getDescription());
                // Chooses whether the chapter list is marked unlocked. It is true when the first
                // chapter is public or its isPayment is 1, and false otherwise. Only the first
                // chapter is checked.
                if (infoMoudle.getResult().getResultData().getAllCourses().get(0).getChapters().get(0).isIsPublic()) {
                    courseListFragment.setAllList(infoMoudle.getResult().getResultData().getAllCourses(), true);
                } else {
                    if (infoMoudle.getResult().getResultData().getAllCourses().get(0).getChapters().get(0).getIsPayment() == 1) {
                        courseListFragment.setAllList(infoMoudle.getResult().getResultData().getAllCourses(), true);
                    } else {
                        courseListFragment.setAllList(infoMoudle.getResult().getResultData().getAllCourses(), false);
                    }
                }
                // Resets navigation to allList index 0, matching the chapter passed to
                // setTopVideo.
                Mp3PlayPosition = 0;
                setTopVideo(infoMoudle.getResult().getResultData().getAllCourses().get(0).getChapters().get(0));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }

    /**
     * Keeps tabs and pager in step both ways: tapping a tab sets the page, and swiping to a page
     * selects its tab.
     */
    private void initVp() {
        tabs.setTabData(mTabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Drives the periodic audio progress updates started in initMusic.
     */
    private TimerTaskManager timerTaskManager = new TimerTaskManager();
    /**
     * Mirrors the last audio stage seen by the observer; the playerstatus click uses it to choose
     * pause or restore.
     */
    private boolean songPlaying = false;
    /**
     * True while the audio seek bar is being dragged; the progress task skips updates so the thumb
     * is not pulled from under the finger.
     */
    private boolean isChanging = false;
    /**
     * Ensures the playback observer and the lifecycle binding in initMusic happen once, however
     * many audio chapters are played.
     */
    private boolean musicObserverBound = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_info;
    }

    /**
     * The order matters. The player must exist before getData's callback reaches IsBuy. inittabs
     * runs synchronously right after the request is sent, so the fragments exist by the time the
     * asynchronous response is handled.
     */
    @Override
    protected void initView() {
        registerEventBus();
        initVideo();
        getData();
        inittabs();
    }

    @Override
    protected void initData() {

    }

    /**
     * Pauses both video and audio whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        aliyunVodPlayer.pause();
        StarrySky.with().pauseMusic();
    }


    //阿里云播放器初始化
    private AliPlayer aliyunVodPlayer;
    private Surface mSurface;
    private UrlSource source;

    /**
     * Creates the video player with auto-play off, so Videoshow has to call start itself after
     * prepare. It also wires position updates, tap-to-toggle, surface handling and seeking.
     */
    private void initVideo() {
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        source = new UrlSource();
        aliyunVodPlayer.setAutoPlay(false);
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Fills the time labels and seek bar from the position in the info event. For
                // example, position 30000 of duration 120000 gives progress 30000 / 120000 * 100 =
                // 25. Nothing is updated while the user drags the bar, and any exception here is
                // swallowed.
                if (infoBean.getCode().getValue() == 2) {
                    //当前播放位置
                    try {
                        if (AliyunChanging) {
                            return;
                        }
                        shipintotaltime.setText(Wan.stringForTime((int) aliyunVodPlayer.getDuration()));
                        shipinnowtime.setText(Wan.stringForTime((int) infoBean.getExtraValue()));
                        sbRange.setProgress((float) infoBean.getExtraValue() / aliyunVodPlayer.getDuration() * 100);
                    } catch (Exception e) {

                    }
                }
            }
        });
        // onDown returns true so the detector keeps receiving the rest of the tap sequence. A
        // confirmed single tap toggles video pause only while no audio is playing.
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!StarrySky.with().isPlaying()) {
                    onPauseClick();
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        // The Surface built from the texture is given to the player and redrawn once available. On
        // destroy the player is detached first and then the Surface is released. Returning true
        // lets the texture itself be released.
        videoTextureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Surface videoSurface = new Surface(surface);
                mSurface = videoSurface;
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setSurface(videoSurface);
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
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        // Fills the view while keeping the aspect ratio, so edges of the video may be cropped.
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        sbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Blocks the info listener's updates for the length of the drag.
                AliyunChanging = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                AliyunChanging = false;
                // Converts the 0–100 progress back to a position. For example, progress 25 on a
                // duration of 120000 seeks to 30000, in accurate rather than keyframe mode.
                aliyunVodPlayer.seekTo((long) (view.getLeftSeekBar().getProgress() * aliyunVodPlayer.getDuration() / 100), IPlayer.SeekMode.Accurate);
            }
        });
    }

    /**
     * URL of the last prepared video, passed on to full-screen playback.
     */
    private String playerUrl;

    @OnClick({2131298206, 2131297407, 2131297646, 2131296497, 2131297744, 2131296569, 2131298024, 2131297628,
            2131297345, 2131296747})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens full screen with the URL, a start position derived from the seek bar the same
            // way a user seek is, and the package name. The position coming back is handled in
            // onActivityResult.
            case R.id.allscreen:
                FullVideoActivity.gotoFullVideoAct(CourseInfoActivity.this, playerUrl, (long) (aliyunVodPlayer.getDuration() * sbRange.getLeftSeekBar().getProgress() / 100), infoMoudle.getResult().getResultData().getCourseType().get(0).getTypeName());
                break;
            case R.id.back:
                // Stops audio explicitly before finishing; this view is the only way out, because
                // onKeyDown swallows the back key.
                StarrySky.with().stopMusic();
                finish();
                break;
            case R.id.playerstatus:
                // songPlaying, kept current by the playback-state observer, chooses between pause
                // and restore.
                if (songPlaying){
                    StarrySky.with().pauseMusic();
                }else {
                    StarrySky.with().restoreMusic();
                }
                break;
            case R.id.buy:
                showPayDialog(price.getText().toString());
                break;
            case R.id.mykefu:
                getCumtom();
                break;
            case R.id.iv_play_icon:
                resumePlay();
                break;
            case R.id.teacher_rl:
                // Pauses the video before opening the teacher page; nothing happens when the
                // teacher id is empty.
                if (!StringUtils.isEmpty(infoMoudle.getResult().getResultData().getCourseType().get(0).getTeacherId())){
                    aliyunVodPlayer.pause();
                    TeacherInfoActivity.GoTeacherInfoActivity(this,infoMoudle.getResult().getResultData().getCourseType().get(0).getTeacherId());
                }
                break;
            case R.id.lastclass:
                // Previous and next keep Mp3PlayPosition inside allList, highlight that chapter in
                // the list fragment, and then go through IsBuy like any other chapter change. With
                // 5 chapters, next at index 4 or previous at index 0 only shows a toast.
                if (Mp3PlayPosition == 0) {
                    toast("当前已经是第一节课~");
                    return;
                }
                Mp3PlayPosition--;
                courseListFragment.setclassplayingId(allList.get(Mp3PlayPosition).getChapterId());

                IsBuy(allList.get(Mp3PlayPosition));
                break;
            case R.id.nextclass:
                if (Mp3PlayPosition == allList.size() - 1) {
                    toast("当前已经是最后一节课~");
                    return;
                }
                Mp3PlayPosition++;
                courseListFragment.setclassplayingId(allList.get(Mp3PlayPosition).getChapterId());
                IsBuy(allList.get(Mp3PlayPosition));
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the service contact and shows its QR code on success, or toasts the
     * server message. Parse failures are swallowed silently.
     */
    private void getCumtom() {
        OkGo.get(Api.mycustomer)
                .headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            MycustomerMoudle mycustomerMoudle = GsonUtils.fromJson(s, MycustomerMoudle.class);
                            if (mycustomerMoudle.isSuccess()) {
                                showEwmDialog(mycustomerMoudle);
                            } else {
                                toast(mycustomerMoudle.getMessage());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * The save button's label doubles as its state. The first click downloads the QR image and
     * relabels the button only after the download reports success. Later clicks launch the
     * messaging app named by the explicit component in the intent. The key listener returns false,
     * so keys get default handling.
     */
    private void showEwmDialog(MycustomerMoudle mycustomerMoudle) {
        final BaseDialog.Builder dialog = new BaseDialog.Builder(getActivity());
        dialog.setContentView(R.layout.dialog_saveewm);
        TextView save = dialog.getContentView().findViewById(R.id.save);
        ImageView course_ewm = dialog.getContentView().findViewById(R.id.course_ewm);
        Glide.with(CourseInfoActivity.this).load(mycustomerMoudle.getData().getCustomQRCode()).into(course_ewm);
        dialog.setOnClickListener(R.id.save, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                if (save.getText().toString().equals("保存二维码图片")) {
                    DownloadImg.down(mycustomerMoudle.getData().getCustomQRCode(), CourseInfoActivity.this, new DownloadImg.downImg() {
                        @Override
                        public void Ok() {
                            toast("二维码保存成功");
                            // The relabel goes through runOnUiThread, so the view is touched on
                            // the main thread whichever thread calls Ok.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    save.setText("打开微信");
                                }
                            });
                        }
                    });
                } else {
                    Intent intentWx = new Intent();
                    intentWx.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                    intentWx.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                    intentWx.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentWx.setAction(Intent.ACTION_VIEW);
                    startActivity(intentWx);
                }
            }
        }).setOnClickListener(R.id.closedia_cir, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                dialog.dismiss();
            }
        }).setOnKeyListener((dialog1, event) -> {
            return false;
        }).show();
    }


    /**
     * True while the video seek bar is being dragged; the info listener leaves the bar and labels
     * alone until the drag ends.
     */
    private boolean AliyunChanging = false;

    /**
     * Serves the activity's fragment list by position, so both fragments must be in the list
     * before the adapter is set. getItem and getCount read the shared list directly.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        ArrayList<Fragment> mFragments;

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
        }

        public MyViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Consumes the back key, so the screen can only be left through the back view, which also
     * stops audio.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private GestureDetector gestureDetector;

    /**
     * isPause is the video state as set by pausePlay and resumePlay, not a value read back from
     * the player.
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
     * 暂停播放
     */
    private void pausePlay() {
        // Shows the play icon and bottom controls over the video, then pauses.
        isPause = true;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.VISIBLE);
        }
        aliyunVodPlayer.pause();
    }

    /**
     * 继续播放
     */
    private void resumePlay() {
        // Hides the overlays, including the cover image, then starts. Because auto-play is off,
        // this is also the first start after prepare in Videoshow.
        isPause = false;
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(View.GONE);
            bottom_ll.setVisibility(View.GONE);
            nopeopleinmic.setVisibility(View.GONE);
        }
        aliyunVodPlayer.start();
    }

    /**
     * Entry point for the first chapter after loading; it applies the same checks as any other
     * chapter change.
     */
    private void setTopVideo(CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean chaptersBean) {
        IsBuy(chaptersBean);
    }

    /**
     * Stops both players first, so at most one chapter plays. A chapter with an empty media URL
     * hides the play icon and plays nothing. A public chapter shows its cover and plays according
     * to its media type. A non-public chapter with isPayment 0 also plays nothing, and any other
     * isPayment value is treated like a public chapter. Only a media type exactly equal to "MP3"
     * goes to audio; anything else is treated as video.
     */
    private void IsBuy(CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean chaptersBean) {
        StarrySky.with().stopMusic();
        aliyunVodPlayer.stop();
        if (StringUtils.isEmpty(chaptersBean.getMediaUrl())) {
            mPlayIcon.setVisibility(View.GONE);
        } else {
            if (chaptersBean.isIsPublic()) {
                Glide.with(CourseInfoActivity.this).load(chaptersBean.getCover()).into(nopeopleinmic);
                if (chaptersBean.getMediaType().equals("MP3")) {
                    MP3show(chaptersBean);
                } else {
                    Videoshow(chaptersBean);
                }
            } else {
                if (chaptersBean.getIsPayment() == 0) {
                    mPlayIcon.setVisibility(View.GONE);
                } else {
                    Glide.with(CourseInfoActivity.this).load(chaptersBean.getCover()).into(nopeopleinmic);
                    if (chaptersBean.getMediaType().equals("MP3")) {
                        MP3show(chaptersBean);
                    } else {
                        Videoshow(chaptersBean);
                    }
                }
            }
        }
    }

    /**
     * Reuses the single UrlSource created in initVideo and records the URL for full-screen
     * playback.
     */
    private void playVideo(CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean chaptersBean) {
        playerUrl = chaptersBean.getMediaUrl();
        source.setUri(chaptersBean.getMediaUrl());
        aliyunVodPlayer.setDataSource(source);
        aliyunVodPlayer.prepare();
    }

    /**
     * Full screen returns its position under "closeMiao", with 0 when the extra is missing. A null
     * result skips the seek and leaves the video as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            aliyunVodPlayer.seekTo(data.getLongExtra("closeMiao", 0L), IPlayer.SeekMode.Accurate);
            resumePlay();
        }
    }

    /**
     * Builds a SongInfo from the chapter's id, title and URL and starts it. The playback observer
     * is registered once, with this activity as its lifecycle owner. While playing, it sets
     * songPlaying, the status icon and the total time, and hides the floating window "scv". STOP
     * or PAUSE clears songPlaying.
     */
    private void initMusic(CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean chaptersBean) {
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(chaptersBean.getId());
        songInfo.setSongName(chaptersBean.getTitle());
        songInfo.setSongUrl(chaptersBean.getMediaUrl());
        StarrySky.with().playMusicByInfo(songInfo);
        if (!musicObserverBound) {
        musicObserverBound = true;
        StarrySky.playbackState().observe(CourseInfoActivity.this, playbackStageIndex -> {
            if (playbackStageIndex.getStage().equals("PLAYING")) {
                songPlaying = true;
                playerstatus.setImageResource(R.mipmap.playering);
                FloatWindow.get("scv").hide();
                playtotal.setText(Wan.stringForTime((int) StarrySky.with().getDuration()));
            } else if (playbackStageIndex.getStage().equals("STOP") || playbackStageIndex.getStage().equals("PAUSE")) {
                songPlaying = false;
                playerstatus.setImageResource(R.mipmap.playerpause);
            }
        });
        timerTaskManager.bindLifecycle(getLifecycle());
        }
        // Each call restarts the progress timer and replaces its task with one for the current
        // song. For example, position 45000 of duration 180000 sets progress 25.
        timerTaskManager.startToUpdateProgress();
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                if (isChanging) {
                    return;
                }
                music_sb_range.setProgress((float) StarrySky.with().getPlayingPosition() / StarrySky.with().getDuration() * 100);
                playnow.setText(Wan.stringForTime((int) StarrySky.with().getPlayingPosition()));
            }
        });
        music_sb_range.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                isChanging = true;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Converts progress back to a position, e.g. 25 of 180000 seeks to 45000.
                // isChanging is cleared only after the seek, so the next tick reads the new
                // position.
                StarrySky.with().seekTo((long) (view.getLeftSeekBar().getProgress() * StarrySky.with().getDuration() / 100));
                isChanging = false;
            }
        });
    }

    /**
     * Flat chapter list built in getData. Mp3PlayPosition indexes the current chapter in it and is
     * kept in step by getData, the navigation buttons and changeVideo.
     */
    private List<CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean> allList = new ArrayList<>();
    private int Mp3PlayPosition = 0;

    /**
     * Receives a chapter posted on EventBus and runs on the main thread. It finds the chapter's
     * index by chapterId; if several match the last one wins, and if none match the index stays as
     * it was. Then it routes the chapter through IsBuy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeVideo(CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean bean) {
        for (int i = 0; i < allList.size(); i++) {
            if (bean.getChapterId().equals(allList.get(i).getChapterId())) {
                Mp3PlayPosition = i;
            }
        }
        IsBuy(bean);
    }

    /**
     * Unregisters first so no chapter event reaches the player after release. The player is
     * stopped, then released, and RichText state held for this activity is cleared.
     */
    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        RichText.clear(this);
        super.onDestroy();
    }

    /**
     * Resets paytype to 3 each time, so the dialog always opens with type 3 selected. The amount
     * is parsed with Double.valueOf, so a non-numeric price text throws before the dialog shows.
     * The two rows set paytype to 3 or 4 and swap the icons. Start dismisses the dialog and calls
     * startPay, and exceptions from either are swallowed.
     */
    private void showPayDialog(String money) {
        paytype = 3;
        final BaseDialog.Builder dialog = new BaseDialog.Builder(getActivity());
        dialog.setContentView(R.layout.dialog_paymode);
        TextView rmb = dialog.getContentView().findViewById(R.id.rmb);
        rmb.setText(Double.valueOf(money) + "");
        ImageView closedia = (ImageView) dialog.getContentView().findViewById(R.id.closedia);
        closedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView startpay = dialog.getContentView().findViewById(R.id.startpay);
        LinearLayout wxpayll = dialog.getContentView().findViewById(R.id.wxpayll);
        LinearLayout zfbll = dialog.getContentView().findViewById(R.id.zfbll);
        ImageView zfbpay = dialog.getContentView().findViewById(R.id.zfbpay);
        ImageView wxpay = dialog.getContentView().findViewById(R.id.wxpay);
        wxpayll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paytype = 3;
                wxpay.setImageResource(R.mipmap.pay_sele);
                zfbpay.setImageResource(R.mipmap.pay_unsele);
            }
        });
        zfbll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paytype = 4;
                zfbpay.setImageResource(R.mipmap.pay_sele);
                wxpay.setImageResource(R.mipmap.pay_unsele);
            }
        });
        startpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    startPay();
                } catch (Exception e) {

                }
            }
        });
        dialog.show();
    }

    /**
     * Payment type sent to the server: 3 or 4, as chosen in the pay dialog.
     */
    private int paytype = 3;

    /**
     * Picks the appId from paytype and sends classId as themeId. For type 3 the response holds the
     * order info as a JSON string, which is parsed again into OrderInfoMoudle and passed field by
     * field to PayUtil.wxpay with the tag "buyThisClass"; a parse failure shows a toast. Any other
     * type passes the order-info string to Alipay without that guard.
     */
    private void startPay() {
        String appId = "";
        if (paytype == 3) {
            appId = "YOUR_WECHAT_APP_ID";
        } else {
            appId = "YOUR_ALIPAY_APP_ID";
        }
        OkGo.get(Api.buys)
                .headers("Authorization", Api.getHeads())
                .params("themeId", classId)
                .params("payType", paytype)
                .params("appId", appId)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (paytype == 3) {
                            try {
                                WxCzMoudle wxczMoudle = GsonUtils.fromJson(s, WxCzMoudle.class);
                                OrderInfoMoudle orderInfoMoudle = GsonUtils.fromJson(wxczMoudle.getData().getPayData().getOrderInfo(), OrderInfoMoudle.class);
                                PayUtil.wxpay(CourseInfoActivity.this, orderInfoMoudle.getAppid(), orderInfoMoudle.getPartnerid(), orderInfoMoudle.getPrepayid(),
                                        orderInfoMoudle.getNoncestr(), orderInfoMoudle.getTimestamp(), orderInfoMoudle.getSign(), "buyThisClass");
                            } catch (Exception e) {
                                toast("支付信息获取失败");
                            }
                        } else {
                            PayMoudle wxczMoudle = GsonUtils.fromJson(s, PayMoudle.class);
                            Alipay(wxczMoudle.getData().getPayData().getOrderInfo());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * On success, posts the string "buyThisClass" on EventBus, the same tag handed to
     * PayUtil.wxpay. Failure and unconfirmed results are ignored.
     */
    public void Alipay(String orderInfo) {
        PayUtil.zfbpay(new PayUtil.codeResultClickInterface() {
            @Override
            public void ZFBSuccess(String result) {
                Log.i("qwer", "支付宝支付成功");
                EventBus.getDefault().post("buyThisClass");
            }

            @Override
            public void ZFBFail(String result) {

            }

            @Override
            public void ZFBResultQueRen(String result) {

            }
        }, getActivity(), orderInfo);
    }

    /**
     * Switches the top area to audio mode: hides the video, shows the cover and the music bars,
     * puts the chapter title in the audio title, and hides the course name and subtitle. Then it
     * starts the chapter through initMusic.
     */
    private void MP3show(CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean chaptersBean) {
        videoTextureview.setVisibility(View.GONE);
        nopeopleinmic.setVisibility(View.VISIBLE);
        musicplayertitle.setText(chaptersBean.getTitle());
        mPlayIcon.setVisibility(View.GONE);
        kcname.setVisibility(View.GONE);
        kcresume.setVisibility(View.GONE);
        nusicbtom.setVisibility(View.VISIBLE);
        nusictop.setVisibility(View.VISIBLE);
        musicplayertitle.setVisibility(View.VISIBLE);
        initMusic(chaptersBean);
    }

    /**
     * Switches to video mode: shows the texture, hides the cover and the music bars, and puts the
     * chapter title in kcname. The chapter text is shown only when it is non-empty. Then it
     * prepares the URL and starts playback through resumePlay.
     */
    private void Videoshow(CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean chaptersBean) {
        videoTextureview.setVisibility(View.VISIBLE);
        nopeopleinmic.setVisibility(View.GONE);
        kcname.setText(chaptersBean.getTitle());
        if (!StringUtils.isEmpty(chaptersBean.getChapterText())) {
            kcresume.setText(chaptersBean.getChapterText());
            kcresume.setVisibility(View.VISIBLE);
        } else {
            kcresume.setVisibility(View.GONE);
        }
        nusicbtom.setVisibility(View.GONE);
        nusictop.setVisibility(View.GONE);
        playVideo(chaptersBean);
        resumePlay();
        kcname.setVisibility(View.VISIBLE);
        musicplayertitle.setVisibility(View.GONE);
    }

}
