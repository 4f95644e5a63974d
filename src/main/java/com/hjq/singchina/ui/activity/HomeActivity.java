/*
 * Runs the app's main screen: a five-page ViewPager under a custom bottom bar of icon and text
 * pairs, plus first-run guide overlays. Setup is split between initView (preferences, a web view
 * loaded into parent, EventBus registration, and background requests whose results mostly land in
 * SPUtils) and initData (token check, version check, pager setup). Tabs change through bar clicks,
 * swipes, new intents and EventBus events, and each path repaints all five icons and calls
 * setTextSelect itself, so the page indexes 0 to 4 used throughout must match the order in which
 * initData adds fragments. CheckToken keeps the user record in moudle, which getUserInfo reads
 * when live streaming starts. About a second after each resume, onResume checks paste()'s text for
 * an "__action=" marker and hands it to JumpAct.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.editor.EditorMediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.ActivityStackManager;
import com.hjq.singchina.helper.ConfigUtil;
import com.hjq.singchina.helper.DoubleClickHelper;
import com.hjq.singchina.helper.LiveShareUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.ActionGetMoudle;
import com.hjq.singchina.http.model.AllUnReadMsgCutMoudle;
import com.hjq.singchina.http.model.ApiTMSignMoudle;
import com.hjq.singchina.http.model.AppConfigMoudle;
import com.hjq.singchina.http.model.BalanceMoudle;
import com.hjq.singchina.http.model.CheckVersionMoudle;
import com.hjq.singchina.http.model.HideBottomMenuEbMoudle;
import com.hjq.singchina.http.model.JumpHomeTabEvent;
import com.hjq.singchina.http.model.JumpRankTabEvent;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.SongInfoMoudle;
import com.hjq.singchina.http.model.UserInfoMoudle;
import com.hjq.singchina.http.model.XtxxNumEvent;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.hjq.singchina.other.AppConfig;
import com.hjq.singchina.other.KeyboardWatcher;
import com.hjq.singchina.ui.dialog.UpdateDialog;
import com.hjq.singchina.ui.fragment.ChallgeWebViewFragment;
import com.hjq.singchina.ui.fragment.FoundFragment;
import com.hjq.singchina.ui.fragment.MainFragment;
import com.hjq.singchina.ui.fragment.New3DMineFragment;
import com.hjq.singchina.ui.fragment.RankWebViewFragment;
import com.hjq.singchina.widget.ShootVideoBottomDialog;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.XcxEvent;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.UrlLoaderImpl;
import com.lzx.starrysky.StarrySky;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.yhao.floatwindow.FloatWindow;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HomeActivity extends MyActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Container that initWebParent fills with an AgentWeb view showing Api.YHXY.
     */
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * Copied from the launching intent's openBrowser extra in initView; onResume checks a
     * preference of the same name instead, not this field.
     */
    private boolean openBrowser = false;
    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    @BindView(R.id.bv_home_navigation)
    RelativeLayout mBottomNavigationView;
    /**
     * Placeholder shown and hidden together with the bottom bar, both by the keyboard callbacks
     * and by HideMenu.
     */
    @BindView(R.id.zhanwei)
    View zhanwei;

    /**
     * 首页的 Fragment
     */
    private BaseFragmentAdapter<MyFragment> mPagerAdapter;
    /**
     * Main page at index 0; getAppConfig hands it the first floating-button config entry.
     */
    private MainFragment mainFragment;
    /**
     * Mine page at index 4; GetUnRedMsgCut passes it the unread total.
     */
    private New3DMineFragment mineFragment;
    /**
     * Assigned by initMenuDialog.
     */
    private ShootVideoBottomDialog mMenuDialog;
    /**
     * Rank web page at index 2.
     */
    private RankWebViewFragment rankWebViewFragment;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Set in onNewIntent; 1000 is the default when the extra is missing, and only the values 1 and
     * 2 switch tabs.
     */
    private int adJumpType;

    @BindView(R.id.home_text)
    TextView home_text;
    @BindView(R.id.home_ll)
    LinearLayout home_ll;
    @BindView(R.id.rank_rl)
    RelativeLayout rank_rl;

    @BindView(R.id.home_img)
    ImageView home_img;
    @BindView(R.id.rank_img)
    ImageView rank_img;
    @BindView(R.id.dongtai_img)
    ImageView dongtai_img;
    @BindView(R.id.school_img)
    ImageView school_img;
    @BindView(R.id.mine_img)
    ImageView mine_img;
    @BindView(R.id.rank_text)
    TextView rank_text;
    @BindView(R.id.dongtai_text)
    TextView dongtai_text;
    @BindView(R.id.school_text)
    TextView school_text;
    @BindView(R.id.mine_text)
    TextView mine_text;
    /**
     * Unread dot on the bottom bar, shown when GetUnRedMsgCut or CheckUnRed computes a count above
     * zero.
     */
    @BindView(R.id.redpoint)
    ImageView redpoint;
    /**
     * First-run guide overlay, stepped from component1 through component3 by ClickComponent.
     */
    @BindView(R.id.component)
    ImageView component;
    /**
     * Rank-tab guide overlay, shown on rank clicks while firstClickRank is true and stepped by
     * rankClickComponent.
     */
    @BindView(R.id.ranlcomponent)
    ImageView ranlcomponent;
    /**
     * Hidden on pages 0 and 4 and shown on pages 1 to 3 by onPageSelected; HideMenu and JumpOne
     * also set it.
     */
    @BindView(R.id.v)
    View v;

    /**
     * Handed to the challenge page in initData through setTitleTv.
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * Clicking it posts the String "back" on the default EventBus.
     */
    @BindView(R.id.back)
    ImageView back;
    /**
     * Starts at 0; GetUnRedMsgCut adds each returned row's count to whatever it already holds.
     */
    private int unReadMsgNum = 0;

    private String mConfigPath;

    /**
     * Both this and the next field are filled by initPath: the timestamped file name, and that
     * name joined to the directory Constants returns.
     */
    private String mComposeFileName = "";
    private String mComposeOutputPath = "";
    private String CompetitionId = "";

    /**
     * Guide step counter, 1 before any tap; each tap on component adds one and ClickComponent
     * picks the image from the new value.
     */
    private int ComponentNum = 1;
    /**
     * Same counter for the rank guide, read by rankClickComponent.
     */
    private int rankComponentNum = 1;

    /**
     * 拍摄视频配置相关变量
     */
    private String mVideoDesc;
    private String mThumbnailPath;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    /**
     * Lets an already running instance switch tabs: adJumpType 1 selects page 1 and 2 selects page
     * 3, each repainting icons and texts for that tab. The default 1000 and the value 3 are
     * skipped, and any other value matches neither branch, so the current page stays.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        adJumpType = intent.getIntExtra("adJumpType", 1000);
        if (adJumpType != 1000&&adJumpType!=3) {
            if (adJumpType == 1) {
                home_img.setImageResource(R.mipmap.home_unsele);
                dongtai_img.setImageResource(R.mipmap.dongtai_sele);
                school_img.setImageResource(R.mipmap.school_unsele);
                mine_img.setImageResource(R.mipmap.mine_unsele);
                rank_img.setImageResource(R.mipmap.bangdan_unsele);

                setTextSelect(dongtai_text, home_text, school_text, mine_text, rank_text);
                mViewPager.setCurrentItem(1);
            } else if (adJumpType == 2) {
                home_img.setImageResource(R.mipmap.home_unsele);
                dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
                school_img.setImageResource(R.mipmap.school_sele);
                mine_img.setImageResource(R.mipmap.mine_unsele);
                rank_img.setImageResource(R.mipmap.bangdan_unsele);
                setTextSelect(school_text, dongtai_text, home_text, mine_text, rank_text);
                mViewPager.setCurrentItem(3);
            }
        }
        // Runs in every case, as initView does for the launching intent, so OpenInstall sees
        // wake-up data on both first launch and relaunch.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    /**
     * Records the current version code, loads the agreement page, resets the stored tab index to
     * 0, then fires the background requests whose callbacks fill preferences, the red dot and the
     * fragments.
     */
    @Override
    protected void initView() {
        SPUtils.getInstance().put("HOMEVERSIONCODE", AppConfig.getVersionCode());//上次打开版本号
        initWebParent();//协议
        // The tab click handlers later write 1 to 4 here; the event-driven tab switches leave it
        // untouched.
        SPUtils.getInstance().put("HOMEACTSELECTWHATTAB", 0);
        openBrowser = getIntent().getBooleanExtra("openBrowser", false);
        Log.i("qwer", "openBrowser==" + openBrowser);
        if (openBrowser) {
            // The url extra is opened in a browser only when the launching intent set openBrowser.
            LiveShareUtil.openBrowser(HomeActivity.this, getIntent().getStringExtra("url"));
        }
        // The guide keeps showing on each launch until ClickComponent's third tap stores
        // IsFirstEnterApp as false.
        if (SPUtils.getInstance().getBoolean("IsFirstEnterApp", true)) {
            initComponent();
        }
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        registerEventBus();//注册eventbus
        GetGiftMoudle();//获取礼物接口
        GetBalance();//获取余额接口
        GetUnRedMsgCut();//获取未读消息数量
        getAppConfig();//首页右下角配置
        // 设置键盘监听回调
        KeyboardWatcher.with(HomeActivity.this).setListener(this);
    }

    /**
     * Resolves an action link from paste()'s text: the part after the first "__action=" is the id,
     * so "xyz__action=42" splits into "xyz" and "42" and requests Api.action_get + "42". Text
     * without the marker, or ending with it, splits into one piece and nothing is sent. With two
     * markers, only the text between them is used as the id.
     */
    private void JumpAct() {
        String copyContent = paste();
        if (copyContent.split("__action=").length <= 1) {
            return;
        } else {
            String id = copyContent.split("__action=")[1];
            OkGo.<String>get(Api.action_get + id).headers("Authorization", Api.getHeads())
                    .execute(new ResCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            // Called before parsing, so it runs even when the body fails to parse
                            // or its type matches no case below.
                            clearClipboard();
                            try {
                                ActionGetMoudle moudle = GsonUtils.fromJson(body, ActionGetMoudle.class);
                                // url, user, sv, mv and song each open a different screen, with mv
                                // and song first fetching the song; any other type does nothing,
                                // and parse errors are swallowed by the empty catch.
                                switch (moudle.getData().getActionType()) {
                                    case "url":
                                        Intent intent = new Intent(getActivity(), WebActivity.class);
                                        intent.putExtra("webUrl", moudle.getData().getActionId());
                                        startActivity(intent);
                                        break;
                                    case "user":
                                        PersonalHomepageActivity.GoPerHomeActivity(HomeActivity.this, moudle.getData().getActionId());
                                        break;
                                    case "sv":
                                        // The action id is passed to the short-video list under
                                        // the extra name songId.
                                        Intent videoListIntent = new Intent(HomeActivity.this, ShortVideoListActivity.class);
                                        videoListIntent.putExtra("songId", moudle.getData().getActionId());
                                        startActivity(videoListIntent);
                                        break;
                                    case "mv":
                                        getSongInfo("mv",moudle.getData().getActionId());
                                        break;
                                    case "song":
                                        getSongInfo("song",moudle.getData().getActionId());
                                        break;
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
    }

    /**
     * Fetches the song by id and opens it: type "mv" plays getSongUrl() in FullVideoActivity, any
     * other type opens MusicPlayerActivity with the returned song id. Parse or launch errors are
     * swallowed, so a bad response leaves the user on the current screen.
     */
    private void getSongInfo(String type,String id) {
        OkGo.<String>get(Api.songget).headers("Authorization", Api.getHeads())
                .params("songId", id)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            SongInfoMoudle moudle = GsonUtils.fromJson(body, SongInfoMoudle.class);
                            if (type.equals("mv")) {
                                FullVideoActivity.gotoFullVideoAct(HomeActivity.this, moudle.getData().getSongUrl());
                            } else {
                                MusicPlayerActivity.GoMusicPlayerActivity(HomeActivity.this, moudle.getData().getSongId());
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
     * Builds an AgentWeb view filling parent, with the default progress indicator, and loads
     * Api.YHXY into it.
     */
    private void initWebParent() {
        AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(Api.YHXY);
    }

    /**
     * Posts to Api.startLive with the operation named by asmName, as getAppConfig does, then adds
     * every row's cnt to unReadMsgNum, forwards the total to mineFragment and toggles redpoint.
     * For rows with counts 2, 0 and 3 the total is 5 and the dot shows.
     */
    private void GetUnRedMsgCut() {
        OtherInfoBean bean = new OtherInfoBean();
        bean.setAsmName("消息通知_查看所有通知未读数量");
        bean.setParamData(new OtherInfoBean.ParamDataBean());
        String info = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(info)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            AllUnReadMsgCutMoudle moudle = GsonUtils.fromJson(body, AllUnReadMsgCutMoudle.class);
                            for (int i = 0; i < moudle.getResult().getResultData().getResultTable().size(); i++) {
                                unReadMsgNum = unReadMsgNum + moudle.getResult().getResultData().getResultTable().get(i).getCnt();
                            }
                            mineFragment.setUnRedNum(unReadMsgNum);
                            if (unReadMsgNum>0){
                                redpoint.setVisibility(View.VISIBLE);
                            }else {
                                redpoint.setVisibility(View.GONE);
                            }
                            // Row index 5 is stored separately, so a table with fewer than six
                            // rows throws here; the catch swallows it after the dot has already
                            // been updated.
                            SPUtils.getInstance().put("MSGPRIVATE_LETTER", moudle.getResult().getResultData().getResultTable().get(5).getCnt()); //私信消息未读总数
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
     * Requests APPCONFIG and stores the raw body under BTNSETTING before any check, so the stored
     * copy changes even when the result reports failure.
     */
    private void getAppConfig() {
        OtherInfoBean bean = new OtherInfoBean();
        bean.setAsmName("APPCONFIG");
        bean.setParamData(new OtherInfoBean.ParamDataBean());
        final String info = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.startLive).headers("Authorization", Api.getHeads()).upJson(info)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            AppConfigMoudle moudle = GsonUtils.fromJson(body, AppConfigMoudle.class);
                            //按钮设置
                            SPUtils.getInstance().put("BTNSETTING", body);

                            // Only a successful result with at least one FAB entry reaches the
                            // main page; the first entry's image, action type, action and target
                            // are passed and later entries are ignored.
                            if (moudle.isSuccess()&&moudle.getResult().getResultData().getFAB()!=null&&moudle.getResult().getResultData().getFAB().size()>0) {
                                mainFragment.setWebImg(
                                        moudle.getResult().getResultData().getFAB().get(0).getImgUrlAd(),
                                        moudle.getResult().getResultData().getFAB().get(0).getActionType(),
                                        moudle.getResult().getResultData().getFAB().get(0).getAction(),
                                        moudle.getResult().getResultData().getFAB().get(0).getActionTarget()
                                       );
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
     * Shows the guide with its first image; the following steps come from taps handled in
     * ClickComponent.
     */
    private void initComponent() {
        component.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.mipmap.component1).into(component);
    }

    /**
     * Saves the raw balance response first, then parses it and stores vot and balancenum; if
     * parsing fails, only the raw copy is updated.
     */
    private void GetBalance() {
        OkGo.<String>get(Api.balance).headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        SPUtils.getInstance().put("balance", body);
                        try {
                            BalanceMoudle moudle = GsonUtils.fromJson(body, BalanceMoudle.class);
                            SPUtils.getInstance().put("vot", moudle.getData().getVot());
                            SPUtils.getInstance().put("balancenum", moudle.getData().getBalance());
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
     * Sends two independent requests to Api.songgift: without parameters the body is stored as
     * songgift, with type=live as livesonggift. They may finish in either order, and a failed one
     * leaves its previously stored value in place.
     */
    private void GetGiftMoudle() {
        OkGo.<String>get(Api.songgift).headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        SPUtils.getInstance().put("songgift", body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

        OkGo.<String>get(Api.songgift).headers("Authorization", Api.getHeads())
                .params("type", "live")
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        SPUtils.getInstance().put("livesonggift", body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Checks login, then builds the five pages. Their add order fixes the indexes every tab
     * handler here hard-codes: 0 main, 1 challenge web page, 2 rank web page, 3 FoundFragment, 4
     * mine.
     */
    @Override
    protected void initData() {
        // The stored phone number becomes the push alias by way of mHandler.
        setAlias(SaveUserInfo.getphoneNum());
        // With no stored token the login screen opens and this activity finishes; finish() does
        // not return, so the pager setup below still runs.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(LocalLoginActivity.class);
            finish();
        } else {
            // Token validation, and with it the user record in moudle, is skipped when the stored
            // token equals Api.TestToken().
            if (!SPUtils.getInstance().getString("token").equals(Api.TestToken())) {
                CheckToken();
            }
        }

        CheckVersion();
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        // 首页
        mainFragment = MainFragment.newInstance();
        mPagerAdapter.addFragment(mainFragment);
        // 大赛
        ChallgeWebViewFragment challgeWebViewFragment = ChallgeWebViewFragment.newInstance(Api.MainAudition);
        challgeWebViewFragment.setTitleTv(title);
        mPagerAdapter.addFragment(challgeWebViewFragment);
        // 榜单
        rankWebViewFragment = RankWebViewFragment.newInstance(Api.MainRank);
        mPagerAdapter.addFragment(rankWebViewFragment);
        // 发现
        FoundFragment zxFrgment = FoundFragment.newInstance();
        mPagerAdapter.addFragment(zxFrgment);
        // 我的
        mineFragment = New3DMineFragment.newInstance();
        mPagerAdapter.addFragment(mineFragment);

        mViewPager.setAdapter(mPagerAdapter);
        // Fires on swipes and also when setCurrentItem moves to a different page, so the click and
        // event handlers' repaints are repeated here.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 4 hide v and pages 1 to 3 show it.
                if (position == 4 || position == 0) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
                // Returning to the main page also hides the "scv" float window and stops music
                // playback.
                if (position == 0) {
                    FloatWindow.get("scv").hide();
                    StarrySky.with().stopMusic();
                    home_img.setImageResource(R.mipmap.home_sele);
                    rank_img.setImageResource(R.mipmap.bangdan_unsele);
                    dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
                    school_img.setImageResource(R.mipmap.school_unsele);
                    mine_img.setImageResource(R.mipmap.mine_unsele);
                    setTextSelect(home_text, dongtai_text, rank_text, school_text, mine_text);

                } else if (position == 1) {
                    // Page 1 lights the dongtai icon and page 3 the school icon, matching the
                    // challenge page and FoundFragment added at those indexes.
                    home_img.setImageResource(R.mipmap.home_unsele);
                    rank_img.setImageResource(R.mipmap.bangdan_unsele);
                    dongtai_img.setImageResource(R.mipmap.dongtai_sele);
                    school_img.setImageResource(R.mipmap.school_unsele);
                    mine_img.setImageResource(R.mipmap.mine_unsele);
                    setTextSelect(dongtai_text, home_text, rank_text, school_text, mine_text);
                } else if (position == 2) {
                    home_img.setImageResource(R.mipmap.home_unsele);
                    rank_img.setImageResource(R.mipmap.bangdan_sele);
                    dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
                    school_img.setImageResource(R.mipmap.school_unsele);
                    mine_img.setImageResource(R.mipmap.mine_unsele);
                    setTextSelect(rank_text, home_text, dongtai_text, school_text, mine_text);
                } else if (position == 3) {
                    home_img.setImageResource(R.mipmap.home_unsele);
                    rank_img.setImageResource(R.mipmap.bangdan_unsele);
                    dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
                    school_img.setImageResource(R.mipmap.school_sele);
                    mine_img.setImageResource(R.mipmap.mine_unsele);
                    setTextSelect(school_text, home_text, dongtai_text, rank_text, mine_text);
                } else if (position == 4) {
                    home_img.setImageResource(R.mipmap.home_unsele);
                    rank_img.setImageResource(R.mipmap.bangdan_unsele);
                    dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
                    school_img.setImageResource(R.mipmap.school_unsele);
                    mine_img.setImageResource(R.mipmap.mine_sele);
                    setTextSelect(mine_text, home_text, dongtai_text, rank_text, school_text);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // 不限制 ViewPager 的缓存视图
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());

    }

    /**
     * User record from the last CheckToken response; getUserInfo reads it, so it stays null until
     * that request has returned.
     */
    private UserInfoMoudle moudle;

    /**
     * Posts a hand-built JSON body carrying the local version code to Api.Anonymous, without an
     * Authorization header. When the first RES entry's patch code is greater, e.g. 120 against a
     * local 118, storage permission is requested; an equal or lower code does nothing, and parse
     * errors are swallowed.
     */
    private void CheckVersion() {
        String raw = "{\"paramData\": {\"PATCHCODE \": \"" + AppConfig.getVersionCode() + "\"},\"asmName\": \"获取最新安卓版本\"}";
        OkGo.<String>post(Api.Anonymous).upJson(raw)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            CheckVersionMoudle ckmoudle = GsonUtils.fromJson(body, CheckVersionMoudle.class);
                            if (ckmoudle.getResult().getResultData().getRES().get(0).getPatchCode() > AppConfig.getVersionCode()) {
                                // Only a full grant shows the UpdateDialog with the entry's
                                // version, notes and file url; partial grants and denials show a
                                // failure toast instead.
                                XXPermissions.with(HomeActivity.this)
                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {

                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    // FORCEUPDATE equal to 1 makes the update forced,
                                                    // any other value leaves it optional.
                                                    new UpdateDialog.Builder(HomeActivity.this)
                                                            .setVersionName(ckmoudle.getResult().getResultData().getRES().get(0).getVersion())
                                                            .setForceUpdate(ckmoudle.getResult().getResultData().getRES().get(0).getFORCEUPDATE() == 1)
                                                            .setUpdateLog(ckmoudle.getResult().getResultData().getRES().get(0).getPatchNote())
                                                            .setDownloadUrl(ckmoudle.getResult().getResultData().getRES().get(0).getFileUrl())
                                                            .show();
                                                } else {
                                                    Toast.makeText(HomeActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                if (never) {
                                                    Toast.makeText(HomeActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(HomeActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error on the version check is only passed to the base callback;
                        // the user stays on the home screen.
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * The bar and its placeholder are hidden together while the keyboard is open;
     * onSoftKeyboardClosed shows both again.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        mBottomNavigationView.setVisibility(View.GONE);
        zhanwei.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        mBottomNavigationView.setVisibility(View.VISIBLE);
        zhanwei.setVisibility(View.VISIBLE);
    }

    /**
     * The current page gets the key first; only when it returns false does the activity's default
     * handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mPagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSwipeEnable() {
        // 不使用侧滑功能
        return false;
    }

    /**
     * A single press only shows the exit hint; a press that DoubleClickHelper reports as a double
     * click sends the task to the background and, 300 ms later, calls ActivityStackManager's
     * finishAllActivities.
     */
    @Override
    public void onBackPressed() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(() -> {
                // 销毁掉所有的界面
                ActivityStackManager.getInstance().finishAllActivities();
            }, 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    /**
     * Recomputes the dot from the nine counts carried by the event, e.g. 1 comment plus 2 likes
     * gives 3 and shows it, while all zeros hide it. Unlike GetUnRedMsgCut it neither changes
     * unReadMsgNum nor updates the mine page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckUnRed(XtxxNumEvent event) {
        int unreadMsgNum = event.getGuanzhu() + event.getPinglun() + event.getDianzan() + event.getZhuanshen() + event.getFensi()
                + event.getXingxing() + event.getLiwu() + event.getTongzhi() + event.getSixin();

        if (unreadMsgNum > 0) {
            redpoint.setVisibility(View.VISIBLE);
        } else {
            redpoint.setVisibility(View.GONE);
        }
    }

    /**
     * num 1 shows the bar and placeholder, with v hidden only on page 0; any other num hides bar,
     * placeholder and v. This differs from onPageSelected, which also hides v on page 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideMenu(HideBottomMenuEbMoudle moudle) {
        if (moudle.getNum() == 1) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
            zhanwei.setVisibility(View.VISIBLE);
            if (mViewPager.getCurrentItem() == 0) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            mBottomNavigationView.setVisibility(View.GONE);
            zhanwei.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the rank page and repaints the bar; the stored tab index and the rank guide stay
     * as they are, unlike a click on rank_rl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpRankTab(JumpRankTabEvent event) {
        mViewPager.setCurrentItem(2);
        home_img.setImageResource(R.mipmap.home_unsele);
        rank_img.setImageResource(R.mipmap.bangdan_sele);
        dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
        school_img.setImageResource(R.mipmap.school_unsele);
        mine_img.setImageResource(R.mipmap.mine_unsele);
        setTextSelect(rank_text, dongtai_text, home_text, school_text, mine_text);
    }

    /**
     * Switches to the main page; the stored tab index and status bar font are not touched here,
     * unlike a click on home_ll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpHomeTab(JumpHomeTabEvent event) {
        mViewPager.setCurrentItem(0);
        home_img.setImageResource(R.mipmap.home_sele);
        dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
        rank_img.setImageResource(R.mipmap.bangdan_unsele);
        school_img.setImageResource(R.mipmap.school_unsele);
        mine_img.setImageResource(R.mipmap.mine_unsele);
        setTextSelect(home_text, dongtai_text, school_text, mine_text, rank_text);
    }

    /**
     * Only logs the event's JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void XcxDta(XcxEvent event) {
        Log.i("qwer", "dddd=" + event.getJson());
    }

    /**
     * Receives every String posted on the default EventBus, including the "back" posted by
     * onViewClicked, which matches no branch. mineuserStar and pause_shortvideo replay a bar click
     * so that handler's side effects also happen; gotoEvaluation, seleDongtai and seleFound switch
     * pages directly and leave HOMEACTSELECTWHATTAB unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpOne(String str) {
        if (str.equals("mineuserStar")) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
            home_ll.performClick();
        } else if (str.equals("gotoEvaluation")) {
            // Turns off the dark status bar font before moving to the main page, as a home_ll
            // click does.
            getStatusBarConfig().statusBarDarkFont(false).init();
            mViewPager.setCurrentItem(0);
            v.setVisibility(View.GONE);
            home_img.setImageResource(R.mipmap.home_sele);
            dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
            school_img.setImageResource(R.mipmap.school_unsele);
            mine_img.setImageResource(R.mipmap.mine_unsele);
            rank_img.setImageResource(R.mipmap.bangdan_unsele);
            setTextSelect(home_text, dongtai_text, school_text, mine_text, rank_text);
        } else if (str.equals("pause_shortvideo")) {
            // Replaying the rank click also brings up the rank guide while firstClickRank is still
            // true.
            rank_rl.performClick();
        } else if (str.equals("seleDongtai")) {
            getStatusBarConfig().statusBarDarkFont(false).init();
            mViewPager.setCurrentItem(1);
            v.setVisibility(View.GONE);
            home_img.setImageResource(R.mipmap.home_unsele);
            dongtai_img.setImageResource(R.mipmap.dongtai_sele);
            school_img.setImageResource(R.mipmap.school_unsele);
            mine_img.setImageResource(R.mipmap.mine_unsele);
            rank_img.setImageResource(R.mipmap.bangdan_unsele);
            setTextSelect(dongtai_text, home_text, school_text, mine_text, rank_text);
        } else if (str.equals("seleFound")) {
            getStatusBarConfig().statusBarDarkFont(false).init();
            mViewPager.setCurrentItem(3);
            v.setVisibility(View.GONE);
            home_img.setImageResource(R.mipmap.home_unsele);
            dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
            school_img.setImageResource(R.mipmap.school_sele);
            mine_img.setImageResource(R.mipmap.mine_unsele);
            rank_img.setImageResource(R.mipmap.bangdan_unsele);
            setTextSelect(school_text, home_text, dongtai_text, mine_text, rank_text);
        }

    }


    /**
     * Each tab case stores its page index in HOMEACTSELECTWHATTAB, switches the pager and repaints
     * all five icons and texts; when the page actually changes, onPageSelected repaints them again
     * and sets v.
     */
    @OnClick({R.id.rank_rl, R.id.home_ll, R.id.school_ll, R.id.mine_ll, R.id.dongtai_ll, R.id.component,
            R.id.ranlcomponent, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // A plain String post reaches every String subscriber on the default bus, JumpOne
                // included.
                EventBus.getDefault().post("back");
                break;
            case R.id.dongtai_ll:
                SPUtils.getInstance().put("HOMEACTSELECTWHATTAB", 1);
                mViewPager.setCurrentItem(1);
                home_img.setImageResource(R.mipmap.home_unsele);
                dongtai_img.setImageResource(R.mipmap.dongtai_sele);
                rank_img.setImageResource(R.mipmap.bangdan_unsele);
                school_img.setImageResource(R.mipmap.school_unsele);
                mine_img.setImageResource(R.mipmap.mine_unsele);
                setTextSelect(dongtai_text, home_text, school_text, mine_text, rank_text);
                break;
            case R.id.home_ll:
                SPUtils.getInstance().put("HOMEACTSELECTWHATTAB", 0);
                getStatusBarConfig().statusBarDarkFont(false).init();
                mViewPager.setCurrentItem(0);
                home_img.setImageResource(R.mipmap.home_sele);
                dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
                rank_img.setImageResource(R.mipmap.bangdan_unsele);
                school_img.setImageResource(R.mipmap.school_unsele);
                mine_img.setImageResource(R.mipmap.mine_unsele);
                setTextSelect(home_text, dongtai_text, school_text, mine_text, rank_text);
                break;
            case R.id.rank_rl:
                SPUtils.getInstance().put("HOMEACTSELECTWHATTAB", 2);
                mViewPager.setCurrentItem(2);
                home_img.setImageResource(R.mipmap.home_unsele);
                rank_img.setImageResource(R.mipmap.bangdan_sele);
                dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
                school_img.setImageResource(R.mipmap.school_unsele);
                mine_img.setImageResource(R.mipmap.mine_unsele);
                setTextSelect(rank_text, dongtai_text, home_text, school_text, mine_text);
                // The rank guide reappears on every rank click until rankClickComponent's third
                // tap stores firstClickRank as false.
                if (SPUtils.getInstance().getBoolean("firstClickRank", true)) {
                    ranlcomponent.setVisibility(View.VISIBLE);
                    ranlcomponent.setImageResource(R.mipmap.component4);
                }
                break;
            case R.id.school_ll:
                if (getStatusBarConfig() != null) {
                    getStatusBarConfig().statusBarDarkFont(false).init();
                }
                SPUtils.getInstance().put("HOMEACTSELECTWHATTAB", 3);
                mViewPager.setCurrentItem(3);
                home_img.setImageResource(R.mipmap.home_unsele);
                dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
                school_img.setImageResource(R.mipmap.school_sele);
                mine_img.setImageResource(R.mipmap.mine_unsele);
                rank_img.setImageResource(R.mipmap.bangdan_unsele);
                setTextSelect(school_text, dongtai_text, home_text, mine_text, rank_text);
                break;
            case R.id.mine_ll:
                if (getStatusBarConfig() != null) {
                    getStatusBarConfig().statusBarDarkFont(false).init();
                }
                SPUtils.getInstance().put("HOMEACTSELECTWHATTAB", 4);
                mViewPager.setCurrentItem(4);
                home_img.setImageResource(R.mipmap.home_unsele);
                dongtai_img.setImageResource(R.mipmap.dongtai_unsele);
                school_img.setImageResource(R.mipmap.school_unsele);
                rank_img.setImageResource(R.mipmap.bangdan_unsele);
                mine_img.setImageResource(R.mipmap.mine_sele);
                setTextSelect(mine_text, home_text, dongtai_text, school_text, rank_text);
                break;
            case R.id.component:
                ClickComponent();
                break;
            case R.id.ranlcomponent:
                rankClickComponent();
                break;

        }
    }

    /**
     * The counter starts at 1, so the first tap loads component2, the second component3, and the
     * third stores IsFirstEnterApp as false and hides the overlay, which keeps initView from
     * showing it on later launches.
     */
    private void ClickComponent() {
        ComponentNum = ComponentNum + 1;
        if (ComponentNum == 2) {
            Glide.with(this).load(R.mipmap.component2).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The cast expects the image to decode as an animated WebP, and a loop count
                    // of 1 plays it once; returning false lets Glide still put the drawable into
                    // component.
                    WebpDrawable webpDrawable = (WebpDrawable) resource;
                    webpDrawable.setLoopCount(1);
                    return false;
                }
            }).into(component);
        } else if (ComponentNum == 3) {
            Glide.with(this).load(R.mipmap.component3).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    WebpDrawable webpDrawable = (WebpDrawable) resource;
                    webpDrawable.setLoopCount(1);
                    return false;
                }
            }).into(component);
        } else {
            SPUtils.getInstance().put("IsFirstEnterApp", false);
            component.setVisibility(View.GONE);
        }
    }

    /**
     * Same three-tap sequence for the rank guide: component5, then component6, then the overlay is
     * hidden and firstClickRank stored as false.
     */
    private void rankClickComponent() {
        rankComponentNum = rankComponentNum + 1;
        if (rankComponentNum == 2) {
            ranlcomponent.setImageResource(R.mipmap.component5);
        } else if (rankComponentNum == 3) {
            ranlcomponent.setImageResource(R.mipmap.component6);
        } else {
            SPUtils.getInstance().put("firstClickRank", false);
            ranlcomponent.setVisibility(View.GONE);
        }
    }

    /**
     * The first view gets the selected colour and the other four the unselected one, so callers
     * pass the active tab's text first; the order of the remaining four does not matter.
     */
    private void setTextSelect(TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        textView.setTextColor(getResources().getColor(R.color.home_sele_color));
        textView2.setTextColor(getResources().getColor(R.color.home_unsele_color));
        textView3.setTextColor(getResources().getColor(R.color.home_unsele_color));
        textView4.setTextColor(getResources().getColor(R.color.home_unsele_color));
        textView5.setTextColor(getResources().getColor(R.color.home_unsele_color));
    }


    /**
     * Creates the shoot dialog and wires its three items: the editor needs read and write storage
     * plus camera granted and API 18 or later, the recorder checks only API 18, and live goes
     * through startLive's own permission request.
     */
    private void initMenuDialog() {
        mMenuDialog = ShootVideoBottomDialog.newInstance();
        mMenuDialog.setMenulistener(new ShootVideoBottomDialog.OnMenuItemClickListener() {
            @Override
            public void onEditroClick() {
                XXPermissions.with(HomeActivity.this)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        // 申请存储权限
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        // 申请相机权限
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant only shows a toast; the editor import starts
                                // only when every requested permission is granted.
                                if (all) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        AlivcEditInputParam param = new AlivcEditInputParam.Builder()
                                                .build();
                                        EditorMediaActivity.startImport(HomeActivity.this, param);
                                    } else {
                                        ToastUtils.show("手机版本过低，暂不支持编辑");
                                    }
                                } else {
                                    toast("请授予我部分权限呀");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    toast("被永久拒绝授权，请手动授予权限");
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });

            }

            @Override
            public void onRecorderClick() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    startRecord();
                } else {
                    ToastUtils.show("手机版本过低，暂不支持录制");

                }
            }

            @Override
            public void onStartLiveClick() {
                startLive();
            }
        });
    }

    /**
     * Builds a unique output name from the current time in milliseconds, shaped like
     * <millis>_output_compose_video.mp4, and appends it to the directory
     * Constants.SDCardConstants.getDir returns.
     */
    private void initPath() {
        mComposeFileName = System.currentTimeMillis() + "_" + "output_compose_video.mp4";
        mComposeOutputPath = Constants.SDCardConstants.getDir(this) + mComposeFileName;
    }

    /**
     * 开始录制短视频
     */
    public void startRecord() {
        // Blanks the stored competition id so any earlier value is replaced before the recorder
        // starts.
        SPUtils.getInstance().put("KEY_PARAM_VIDEO_CompetitionId", "");
        AlivcSvideoRecordActivity.startRecord(this, new AlivcRecordInputParam.Builder()
                .build(), 0);
    }

    /**
     * Loads the user record and spreads its fields into preferences. A failed request sends the
     * user to the login screen and finishes this activity; a response with null data only shows
     * its message and stores nothing.
     */
    private void CheckToken() {
        OkGo.<String>get(Api.userinfo).headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        moudle = GsonUtils.fromJson(body, UserInfoMoudle.class);
                        if (moudle.getData() == null) {
                            toast(moudle.getMessage());
                            return;
                        }
                        // The XSC| flag is true when funList lacks "XSC|"; when funList has it,
                        // the flag follows whether testRoles has it too.
                        if (moudle.getData().getFunList().contains("XSC|")) {
                            if (moudle.getData().getTestRoles().contains("XSC|")) {
                                SPUtils.getInstance().put("XSC|", true);
                            } else {
                                SPUtils.getInstance().put("XSC|", false);
                            }
                        } else {
                            SPUtils.getInstance().put("XSC|", true);
                        }
                        SPUtils.getInstance().put("isTeacher", moudle.getData().isIsTeacher());
                        SPUtils.getInstance().put("TeacherID", moudle.getData().getTeacherId());
                        SPUtils.getInstance().put("rtcRole", moudle.getData().getRtcRole());
                        SPUtils.getInstance().put("tyHome2021", moudle.getData().getTyHome2021());
                        // Role 0 or 4 requests the IM signature with the user id, any other role
                        // with the room id, dashes removed in both cases, e.g. "ab-cd-12" becomes
                        // "abcd12".
                        if (SaveUserInfo.getRtcRole()==0||SaveUserInfo.getRtcRole()==4){
                            getImSignById(moudle.getData().getUserId().replaceAll("-",""));
                        }else {
                            getImSignById(moudle.getData().getRoomId().replaceAll("-",""));
                        }
                        SPUtils.getInstance().put("roomId", moudle.getData().getRoomId());
                        SPUtils.getInstance().put("AccountId", moudle.getData().getAccountId());
                        SPUtils.getInstance().put("IsAnchor", moudle.getData().isIsAnchor());

                        // The fields above are stored whatever isSuccess reports; only UserId,
                        // resume and account name wait for success.
                        if (moudle.isSuccess()) {
                            SPUtils.getInstance().put("UserId", moudle.getData().getUserId());
                            SaveUserInfo.setResume(moudle.getData().getResume());
                            SaveUserInfo.setAccountName(moudle.getData().getAccountName());
                        } else {
                            toast(moudle.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        startActivity(LocalLoginActivity.class);
                        finish();
                    }
                });

    }

    /**
     * EventBus throws when the same subscriber registers twice, so the check turns repeated calls
     * into no-ops.
     */
    @Override
    public void registerEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            return;
        EventBus.getDefault().register(this);
    }


    @Override
    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Message code that mHandler maps to the JPush alias call.
     */
    private final int MSG_SET_ALIAS = 1001;
    /**
     * Goes through mHandler so the alias call runs in handleMessage on the handler's looper
     * instead of directly in the caller.
     */
    public void setAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Created in a field initializer with the no-argument constructor, so it binds to the looper
     * of the thread constructing the activity; unknown message codes are only logged.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("qwer", "Set alias in handler.");
                    JPushInterface.setAlias(HomeActivity.this, ConfigUtil.sequence, (String) msg.obj);
                    break;
                default:
                    Log.i(UrlLoaderImpl.TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    //获取到唤醒数据时获取到App之间传递的数据,来自安装渠道-动态参数
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            // Logs the whole wake-up payload before reading its channel and custom data.
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            //获取渠道数据
            String channelCode = appData.getChannel();
            //获取自定义数据
            String bindData = appData.getData();
        }
    };

    /**
     * Requests storage, camera and microphone; only a full grant continues to getUserInfo, and
     * every other outcome shows the same failure toast.
     */
    public void startLive() {
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            getUserInfo();
                        } else {
                            Toast.makeText(HomeActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toast.makeText(HomeActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HomeActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Relies on moudle having been filled by CheckToken. A successful record with the anchor flag
     * opens the camera anchor screen, a successful one without it shows a no-permission toast, and
     * a failed record shows its message.
     */
    private void getUserInfo() {
        if (moudle.isSuccess()) {
            if (moudle.getData().isIsAnchor()) {
                startActivity(new Intent(HomeActivity.this, TCCameraAnchorActivity.class));
            } else {
                toast("对不起，你没有直播权限，请到招募页报名");
            }
        } else {
            toast(moudle.getMessage());
        }
    }

    /**
     * Fetches the signature from Api.url + "api/TM/" + id + "/sign", so id "abcd12" gives
     * .../api/TM/abcd12/sign, and stores the response's data under IMSign; errors are logged with
     * the raw response.
     */
    public void getImSignById(String id) {
        OkGo.<String>get(Api.url+"api/TM/"+id+"/sign").headers("Authorization", Api.getHeads())
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        ApiTMSignMoudle moudle = GsonUtils.fromJson(body, ApiTMSignMoudle.class);
                        SPUtils.getInstance().put("IMSign", moudle.getData());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i("qwer", "err==" + response);

                    }
                });
    }

    /**
     * Unregisters from EventBus before super.onDestroy so no more events reach this activity, and
     * detaches the adapter from the pager.
     */
    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        mViewPager.setAdapter(null);
        super.onDestroy();
        wakeUpAdapter=null;
    }

    /**
     * Each resume waits one second, then passes paste()'s text to JumpAct when it contains
     * "__action=", and JumpAct calls clearClipboard() once a request succeeds. The url extra is
     * reopened in a browser on every resume while the openBrowser preference is true, a different
     * source from the intent extra initView reads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paste().contains("__action=")){
                    JumpAct();
                }
                if (SPUtils.getInstance().getBoolean("openBrowser", false)) {
                    if (!StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
                        LiveShareUtil.openBrowser(HomeActivity.this, getIntent().getStringExtra("url"));
                    }
                }
            }
        }, 1000);
    }
}
