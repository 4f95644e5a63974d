/*
 * Hosts a three-page ViewPager of child fragments kept in step with a CommonTabLayout, under a top
 * title bar whose background alpha follows the scroll distance reported by the first page. Each
 * page's fade ratio is saved in SPUtils under its own key so that tab and page switches can
 * reapply it. initView registers for EventBus messages, builds the tabs and pages, fetches an app
 * config into SPUtils, and hooks the right-side drawer. A banner image set through setWebImg sends
 * taps by action type to an activity, a song lookup or a WeChat mini program. The kan_jia button
 * opens a popup that leads to an enrollment check before shooting, a shoot or import menu, or a
 * permission-gated live start.
 */
package com.hjq.singchina.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.editor.EditorMediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.ConstantUtil;
import com.hjq.singchina.helper.InitDrawle;
import com.hjq.singchina.http.model.OtherInfoBean;
import com.hjq.singchina.http.model.SfbmsyhMoudle;
import com.hjq.singchina.http.model.SongInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livewidget.LiveUtils;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.ZhuboRtcLiveActivity;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.dialog.MenuDialog;
import com.hjq.singchina.widget.MenuStartPop;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodMusicFragment extends MyFragment<HomeActivity> {
  /**
   * Tab clicks drive viewPager and page changes drive this tab layout; both listeners are wired in
   * initVp, so the two stay linked by index.
   */
  @BindView(R.id.fragment_main_tabLayout)
    CommonTabLayout fragmentMainTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
/**
 * Read from toptitle's measured height the first time a scroll callback sees it as 0; the fade
 * range is this height plus 100 px.
 */
private int titleHeight;
  /**
   * Hidden when the EventBus message "dismiss_gj" arrives in updata.
   */
  @BindView(R.id.gjt)
    ImageView gjt;
    /**
     * 页卡内容
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Built in initTab over the same mFragments list object, so clearing that list changes what
     * the adapter reports.
     */
    private MyViewPagerAdapter pagerAdapter;
    private AiCpSingerFragment cpSingerFragment;
    /**
     * Tab titles; their order must match the order pages are added in initTab, because tab i and
     * page i are tied only by index.
     */
    private final String[] tabNameArr = {"节目", "纯享", "粉丝秀"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * -1 means no tab has been enlarged yet, so updateTabTextSize has no previous title to shrink
     * back.
     */
    private int lastSelectPosition = -1;

    public static GoodMusicFragment newInstance() {
        return new GoodMusicFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goodmusic;
    }

    @Override
    protected boolean statusBarDarkFont() {
        return false;
    }

    @Override
    protected void initView() {
        // Registration is needed before updata can receive the string messages that switch tabs or
        // hide gjt.
        registerEventBus();
        initTab();
        // The config request runs without waiting; its result is only stored, not applied here.
        getAppConfig();
        // Only onDrawerOpened does work, so the drawer content in cehuamenu is filled again each
        // time the drawer opens rather than once up front.
        main_swipemenu.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                new InitDrawle().initView(cehuamenu, getActivity(),main_swipemenu);

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        SPUtils.getInstance().getBoolean("OPENCPGUIDE");
    }

    /**
     * Set by setWebImg and read when goweb is tapped; they stay null until setWebImg has been
     * called.
     */
    private String ActionType, Action, ActionTarget;
    @BindView(R.id.goweb)
    ImageView goweb;
    @BindView(R.id.cehuamenu)
    RelativeLayout cehuamenu;
    @BindView(R.id.main_swipemenu)
    DrawerLayout main_swipemenu;
    @BindView(R.id.toptitle)
    LinearLayout toptitle;
    @BindView(R.id.search_icon)
    ImageView search_icon;
    @BindView(R.id.kan_jia)
    ImageView kan_jia;
    /**
     * Stores the action fields before the null check on goweb, so the click handler sees them even
     * if the view is not bound yet. Both Glide listener methods return false, which lets Glide go
     * on with its own handling of the loaded or failed image on goweb.
     */
    public void setWebImg(String imgurl, String ActionType, String Action, String ActionTarget) {
        this.Action=Action;
        this.ActionType=ActionType;
        this.ActionTarget=ActionTarget;
        if (null != goweb) {
            goweb.setVisibility(View.VISIBLE);
            Glide.with(this).load(imgurl).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(goweb);

        }
    }
    /**
     * Serializes a bean with asmName "APPCONFIG" and an empty paramData, posts it as JSON with the
     * auth header, and keeps the raw response body in SPUtils under "BTNSETTING"; errors go only
     * to the ResCallback default handling.
     */
    private void getAppConfig() {
        OtherInfoBean bean=new OtherInfoBean();
        bean.setAsmName("APPCONFIG");
        OtherInfoBean.ParamDataBean paramData=new OtherInfoBean.ParamDataBean();
        bean.setParamData(paramData);
        String json= GsonUtils.toJson(bean);
        PostRequest request = OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json);
        request.execute(new ResCallback() {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                try {
                    SPUtils.getInstance().put("BTNSETTING", responseData);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 初始化填充tab
     */
    private void initTab() {
        // Clearing both lists first means a second call rebuilds the tabs and pages instead of
        // appending duplicates.
        mFragments.clear();
        mTabEntities.clear();

        // 添加tab文字
        for (int i = 0; i < tabNameArr.length; i++) {
            // One tab entry per title, in the same order as tabNameArr.
            mTabEntities.add(new HomeTabEntity(tabNameArr[i], 0, 0));
        }
        jiemuFragment = JiemuFragment.newInstance();
        // JiemuFragment reports a scroll length; its negation is the distance used for the fade.
        // Example: titleHeight 200 gives a range of 300, length -150 gives distance 150, scale 0.5
        // and alpha 127 after the int cast. Beyond 300 the bar is fully opaque and the ratio
        // stored is 1.
        jiemuFragment.setScroolLengthIntener(new JiemuFragment.ScroolLengthIntener() {
            @Override
            public void scrool(int length) {
                int distance = 0;
               if(titleHeight==0){

                   // The measured height is 0 until toptitle has been laid out, so this check
                   // retries on every callback until a real height is cached.
                   titleHeight=toptitle.getMeasuredHeight();
               }
                distance = 0-length;
                if (distance <= titleHeight +100) {
                    float scale = (float) distance / (float) (titleHeight +100);        //算出比例
                    float alpha = (255 * scale);        //算出透明度
                    // Setting the color first gives toptitle a fresh background drawable, so the
                    // alpha below acts on it and not on whatever background was left by another
                    // tab.
                    toptitle.setBackgroundColor(Color.parseColor("#1A1919"));
                    try {
                        toptitle.getBackground().setAlpha((int) alpha);                    //drawable 设置透明值
                    } catch (Exception e) {

                    }
                    // The ratio is persisted so that switching back to this tab can restore the
                    // same alpha without waiting for a new scroll event.
                    SPUtils.getInstance().put("JIEMUTITLERate",scale);

                } else {
                    toptitle.setBackgroundColor(Color.parseColor("#1A1919"));        // 超出范围时标题栏完全不透明
                    SPUtils.getInstance().put("JIEMUTITLERate",1f);

                }

            }
        });
        mFragments.add(jiemuFragment);
        ChunxiangFragment chunxiangFragment = ChunxiangFragment.newInstance();
        mFragments.add(chunxiangFragment);
        TuijianFragment tuijianFragment = TuijianFragment.newInstance();
        mFragments.add(tuijianFragment);
        // The child fragment manager is used because the pages are nested inside this fragment;
        // the adapter and this fragment share mFragments.
        pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), getActivity(), mFragments);
        viewPager.setAdapter(pagerAdapter);

        // Must run after the adapter is set, since it moves viewPager and reads title views from
        // the tab layout.
        initVp();
    }

    private JiemuFragment jiemuFragment;

    /**
     * 初始化vp
     */
    private void initVp() {
        // setTabData creates the title views that updateTabTextSize later fetches by position.
        fragmentMainTabLayout.setTabData(mTabEntities);
        // viewPager.setCurrentItem runs onPageSelected when the page changes, so the code below
        // runs after that update. Page 0 uses JIEMUTITLERate, page 1 uses HUODONGTITLERate, and
        // any other page gets a transparent bar.
        fragmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                if (position == 0) {
                    // A missing key reads as -1 here and then as 0 below, so before any scroll has
                    // been stored the bar gets alpha 0, which means fully transparent.
                    if (SPUtils.getInstance().getFloat("JIEMUTITLERate") < 1f) {
                        try {
                            toptitle.getBackground().setAlpha((int) (SPUtils.getInstance().getFloat("JIEMUTITLERate", 0) * 255));
                        } catch (Exception e) {

                        }
                    } else {
                        toptitle.setBackgroundColor(Color.parseColor("#1a1919"));
                    }
                } else if (position == 1) {
                    if (SPUtils.getInstance().getFloat("HUODONGTITLERate") < 1f) {
                        try {
                            toptitle.getBackground().setAlpha((int) (SPUtils.getInstance().getFloat("HUODONGTITLERate", 0) * 255));
                        } catch (Exception e) {

                        }
                    } else {
                        toptitle.setBackgroundColor(Color.parseColor("#1a1919"));
                    }
                }else{
                    toptitle.setBackgroundColor(Color.parseColor("#00000000"));

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Keeps the tab in step with swipes, restyles the titles, and shows search_icon and
        // kan_jia only on the third page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                fragmentMainTabLayout.setCurrentTab(position);
                updateTabTextSize(position);
                if (position == 0) {
                    if (SPUtils.getInstance().getFloat("JIEMUTITLERate") < 1f) {
                        // The color is reset before the alpha is applied, because coming from page
                        // 2 leaves a transparent color whose drawable would otherwise be the one
                        // faded.
                        toptitle.setBackgroundColor(Color.parseColor("#1A1919"));
                        try {
                            toptitle.getBackground().setAlpha((int) (SPUtils.getInstance().getFloat("JIEMUTITLERate", 0) * 255));
                        } catch (Exception e) {

                        }
                    } else {
                        toptitle.setBackgroundColor(Color.parseColor("#1a1919"));
                    }
                    search_icon.setVisibility(View.GONE);
                    kan_jia.setVisibility(View.GONE);
                } else if (position == 1) {
                    if (SPUtils.getInstance().getFloat("HUODONGTITLERate") < 1f) {
                        toptitle.setBackgroundColor(Color.parseColor("#1A1919"));
                        try {
                            toptitle.getBackground().setAlpha((int) (SPUtils.getInstance().getFloat("HUODONGTITLERate", 0) * 255));
                        } catch (Exception e) {

                        }
                    } else {
                        toptitle.setBackgroundColor(Color.parseColor("#1a1919"));
                    }
                    search_icon.setVisibility(View.GONE);
                    kan_jia.setVisibility(View.GONE);
                }else{
                    // A fully transparent bar on the third page, whatever ratio is stored.
                    toptitle.setBackgroundColor(Color.parseColor("#00000000"));
                    search_icon.setVisibility(View.VISIBLE);
                    kan_jia.setVisibility(View.VISIBLE);

                }
            }
        });
        // On a fresh pager already at item 0, setCurrentItem(0) does not fire onPageSelected, so
        // the first tab must be styled here by hand. For any other stored index, the call below
        // fires onPageSelected, which does the styling.
        if(SPUtils.getInstance().getInt("GOODMUSICSELE", 0)==0){
            updateTabTextSize(SPUtils.getInstance().getInt("GOODMUSICSELE", 0));
        }

        // Restores the page last saved under "GOODMUSICSELE".
        viewPager.setCurrentItem(SPUtils.getInstance().getInt("GOODMUSICSELE"));
        // With three pages a limit of 3 keeps every page alive, so the pages are not destroyed and
        // rebuilt when switching, and JiemuFragment stays attached to report scrolls.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Enlarges the current title to 20sp and puts the previous one back to 16sp. Both keep the
     * bold face and the same shadow, so only the size tells them apart. lastSelectPosition is
     * updated last so the next call knows which title to shrink.
     */
    private void updateTabTextSize(int currentPosition) {
        TextView currentTab = fragmentMainTabLayout.getTitleView(currentPosition);
        currentTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        currentTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        currentTab.setShadowLayer(3f, 0f, 0f, Color.parseColor("#99000000"));
        if (lastSelectPosition != -1) {
            TextView lastTab = fragmentMainTabLayout.getTitleView(lastSelectPosition);
            lastTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            lastTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lastTab.setShadowLayer(3f, 0f, 0f, Color.parseColor("#99000000"));
        }
        lastSelectPosition = currentPosition;
    }

    /**
     * getItemPosition returns POSITION_NONE, so notifyDataSetChanged drops and re-adds every page.
     * getItemId uses the fragment's hashCode, so a new instance at the same position gets a new
     * tag instead of reusing a cached fragment.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        Context mContext;
        ArrayList<Fragment> mFragments;

        /**
         * Empties the list it shares with the outer fragment and notifies, so the pager reports
         * zero pages afterwards.
         */
        public void setClearData() {
            if (mFragments != null) {
                mFragments.clear();
                notifyDataSetChanged();

            }

        }

        public MyViewPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments) {
            // With this behavior only the visible page is resumed; the others are held at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mContext = context;
            mFragments = fragments;
        }

        //得到每个page
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();

        }

        @Override
        public long getItemId(int position) {
            return mFragments.get(position).hashCode();
        }


        @Override
        public int getItemPosition(Object object){
            return POSITION_NONE;
        }

    }

    @OnClick({R.id.search_icon, R.id.kan_jia, R.id.goweb, R.id.cbl_icon})
    public void onViewClicked(View view) {
        // Dispatches on the view id; ids not listed in the switch do nothing.
        switch (view.getId()) {
            case R.id.cbl_icon:
                // Opens the drawer at the right edge, where onDrawerOpened then fills cehuamenu.
                main_swipemenu.openDrawer(Gravity.RIGHT);
                break;
            case R.id.goweb:
                // The tap's target depends on ActionType as set by setWebImg; an unknown type does
                // nothing.
                switch (ActionType){
                    case"mv":
                        getSongInfo("mv",Action);

                        break;

                    case"sv":
                        Intent intent=new Intent(getActivity(), ShortVideoListActivity.class);
                        intent.putExtra("songId",Action);
                        getActivity().startActivity(intent);
                        break;
                    case"url":
                        Intent intent2=new Intent(getActivity(), WebActivity.class);
                        intent2.putExtra("webUrl",Action);
                        startActivity(intent2);

                        break;
                    case"song":
                        getSongInfo("song",Action);

                        break;
                    case"user":
                        PersonalHomepageActivity.GoPerHomeActivity(getActivity(), Action);
                        break;
                    case"miniProgram":

                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                        // ActionTarget names the mini program and Action is its path; the release
                        // type is always requested.
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = ActionTarget;
                        req.path = Action;
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        api.sendReq(req);
                        break;

                }
                break;
            case R.id.search_icon:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.kan_jia:
                // Calls LiveUtils.OnlyquitGroup with the stored "RoomId" before any menu. Then,
                // while SHOORT_VIDEO_NEED_KNOW is true, the notice dialog comes first and leads on
                // to the same menu.
                LiveUtils.OnlyquitGroup(SPUtils.getInstance().getString("RoomId"));
                if (SPUtils.getInstance().getBoolean(ConstantUtil.SHOORT_VIDEO_NEED_KNOW)) {
                    showVideoShootNeedKnowDialog();
                } else {
                    showMenudia();
                }
                break;
        }
    }

    /**
     * GETs the song by id with the auth header. For "mv" it opens the full video player with the
     * song URL; any other type opens the music player with the song id. Parse failures are
     * swallowed, so nothing opens and no message is shown.
     */
    private void getSongInfo(String type, String songId) {
        GetRequest request = OkGo.get(Api.songget)
                .headers("Authorization", Api.getHeads())
                .params("songId", songId);
        request.execute(new ResCallback() {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                try {
                    SongInfoMoudle data= GsonUtils.fromJson(responseData,SongInfoMoudle.class);
                    if(type.equals("mv")){
                        FullVideoActivity.gotoFullVideoAct(getActivity(),data.getData().getSongUrl());
                    }else{
                        MusicPlayerActivity.GoMusicPlayerActivity(getActivity(),data.getData().getSongId());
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
     * Runs on the main thread for string events; only three messages act and any other is ignored.
     * "gotoEvaluation" moves to tab 0 and "AICP" to tab 2; both the tab layout and the pager are
     * set so they cannot disagree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(String msg) {
        if (msg.equals("dismiss_gj")) {
            gjt.setVisibility(View.GONE);
        } else if (msg.equals("gotoEvaluation")) {
            fragmentMainTabLayout.setCurrentTab(0);
            viewPager.setCurrentItem(0);
        } else if (msg.equals("AICP")) {
            fragmentMainTabLayout.setCurrentTab(2);
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * 显示短视频拍摄需知
     */
    private void showVideoShootNeedKnowDialog() {
        // Ticking the checkbox stores false, so later taps on kan_jia skip this dialog; leaving it
        // unticked keeps it showing. Either way the dialog closes and the menu opens.
        BaseDialog.Builder builder = new BaseDialog.Builder<>(getActivity());
        builder.setContentView(R.layout.dialog_videoshoot_needknow);
        CheckBox ck = (CheckBox) builder.findViewById(R.id.cb);
        builder.setOnClickListener(R.id.know, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                dialog.dismiss();
                if (ck.isChecked()) {
                    SPUtils.getInstance().put(ConstantUtil.SHOORT_VIDEO_NEED_KNOW, false);
                } else {
                    SPUtils.getInstance().put(ConstantUtil.SHOORT_VIDEO_NEED_KNOW, true);
                }
                showMenudia();
            }
        }).setOnKeyListener(new BaseDialog.OnKeyListener() {
            @Override
            public boolean onKey(BaseDialog dialog, KeyEvent event) {
                // Returning false leaves key events, such as back, to the dialog's default
                // handling.
                return false;// 返回true拦截事件
            }
        }).show();
    }

    /**
     * The popup drops down under kan_jia, shifted by kan_jia's left position. Item 0 checks
     * enrollment first, item 1 clears "ISENTERGAMEVIDEO" and goes straight to the shoot menu, and
     * item 2 starts the live flow.
     */
    private void showMenudia() {
        new MenuStartPop.Builder(getActivity())
                .setXOffset(kan_jia.getLeft())
                .setListener(new MenuStartPop.seleinterface() {
                    @Override
                    public void selectItem(int select) {
                        switch (select) {
                            case 0:
                                getIsEnterGame();
                                break;
                            case 1:
                                SPUtils.getInstance().put("ISENTERGAMEVIDEO", false);
                                showShootMenu();
                                break;
                            case 2:
                                startLive();
                                break;

                        }
                    }
                })
                .showAsDropDown(kan_jia);

    }

    private void getUserInfo() {
        // Opens the anchor live activity directly; it is reached only after startLive's
        // permissions are all granted.
        startActivity(new Intent(getActivity(), ZhuboRtcLiveActivity.class));

    }


    /**
     * Asks for camera and microphone together. The live screen opens only when every permission is
     * granted; a partial grant or any denial shows the same failure toast.
     */
    public void startLive() {
        XXPermissions.with(getActivity())
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            getUserInfo();

                        } else {
                            Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getIsEnterGame() {
        // The loading dialog shown here is hidden in both onSuccess and onError, so it cannot stay
        // up after the request ends.
        showDialog();
        PostRequest request = OkGo.post(Api.startLive)
                .headers("Authorization", Api.getHeads())
                .upJson("{\"paramData\": {},\"asmName\": \"是否报名试音会\"}");
        request.execute(new ResCallback() {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                // The loading dialog is hidden before parsing, so it goes away even if the
                // response cannot be parsed or RESULTS is empty. Those failures show a toast.
                hideDialog();
                try {
                    SfbmsyhMoudle data = GsonUtils.fromJson(responseData, SfbmsyhMoudle.class);
                    // Only the first entry of RESULTS is checked. A null anywhere along this chain
                    // also ends in the catch.
                    SfbmsyhMoudle.ResultBean.ResultDataBean.RESULTSBean firstResult = data.getResult().getResultData().getRESULTS().get(0);
                    // An enrolled user gets "ISENTERGAMEVIDEO" set true and "ActName" set before
                    // the shoot menu, while item 1 of the popup sets the flag false. This lets the
                    // later recording steps tell the two paths apart.
                    if (firstResult.isIsEnrollSYH()) {
                        SPUtils.getInstance().put("ISENTERGAMEVIDEO", true);
                        SPUtils.getInstance().put("ActName", "shiyinhui");
                        showShootMenu();
                    } else {
                        showEnterGameDialog();
                    }
                } catch (Exception e) {
                    ToastUtils.show("获取报名信息失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }

        });

    }

    /**
     * 开始录制
     */
    public void startRecord() {
        // 设置大赛id
        SPUtils.getInstance().put("KEY_PARAM_VIDEO_CompetitionId", "");
        // 设置录制界面配置，使用默认设置
        AlivcRecordInputParam recordParam = new AlivcRecordInputParam.Builder()
                .build();

        // Storing an empty competition id first means a recording started here carries none,
        // overwriting any earlier value under that key. The record settings are the builder
        // defaults, and the trailing 0 is passed through as given.
        AlivcSvideoRecordActivity.startRecord(getActivity(), recordParam, 0);
    }

    /**
     * Close only dismisses the dialog. The other button opens WebActivity on Api.auditsign and
     * then dismisses.
     */
    private void showEnterGameDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder<>(getActivity());
        builder.setContentView(R.layout.dialog_entergame);
        builder.setOnClickListener(R.id.close, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                dialog.dismiss();
            }
        }).setOnClickListener(R.id.baoming, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webUrl", Api.auditsign);
                getActivity().startActivity(intent);
                dialog.dismiss();
            }
        }).setOnKeyListener(new BaseDialog.OnKeyListener() {
            @Override
            public boolean onKey(BaseDialog dialog, KeyEvent event) {
                return false;// 返回true拦截事件
            }
        }).show();
    }

    private void showShootMenu() {
        // "ISJOINACT" is reset on every opening of the menu, before either choice is made.
        SPUtils.getInstance().put("ISJOINACT", "");
        List<String> data = new ArrayList<>();
        data.add("拍摄");
        data.add("从手机相册选择");
        new MenuDialog.Builder(getActivity())
                .setList(data)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String data) {
                        // Position 0 records directly without asking for permissions. Recording
                        // needs API 18 (JELLY_BEAN_MR2) or higher; older devices get a toast
                        // instead.
                        if (position == 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                startRecord();
                            } else {
                                ToastUtils.show("手机版本过低，暂不支持录制");
                            }

                        } else if (position == 1) {
                            // Import needs both permissions. Only a full grant on API 18 or higher
                            // opens the media importer with default edit settings; a partial
                            // grant, a denial or a permanent denial each get their own toast.
                            XXPermissions.with(getActivity()).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                                    AlivcEditInputParam editParam = new AlivcEditInputParam.Builder()
                                                            .build();
                                                            EditorMediaActivity.startImport(getActivity(), editParam);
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
                    }

                    // Cancelling the menu does nothing, so "ISJOINACT" stays at the value it was
                    // reset to.
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }
}
