/*
 * Builds the home screen: a tab strip kept in step with a ViewPager of four child pages, a plus
 * button that opens a creation menu, a search button, and a banner image whose tap target is set
 * from outside through setWebImg. On a fresh install a consent dialog comes first, and the notice
 * banner is fetched only after the user agrees; later launches fetch it directly. The plus menu
 * leads through preference flags, a network entry check and permission requests to recording,
 * importing from the album, or starting a live broadcast. EventBus messages can dismiss a web
 * dialog or switch pages, so the fragment registers itself when its view is built.
 */
package com.hjq.singchina.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.ConstantUtil;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.IsEnterGameMoudle;
import com.hjq.singchina.http.model.JumpHomeTabEvent;
import com.hjq.singchina.http.model.NoticemsgMoudle;
import com.hjq.singchina.http.model.SongInfoMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livewidget.LiveUtils;
import com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.hjq.singchina.other.HomeTabEntity;
import com.hjq.singchina.ui.activity.EditActivity;
import com.hjq.singchina.ui.activity.FullVideoActivity;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.hjq.singchina.ui.activity.PersonalHomepageActivity;
import com.hjq.singchina.ui.activity.SearchActivity;
import com.hjq.singchina.ui.activity.ShortVideoListActivity;
import com.hjq.singchina.ui.activity.WebActivity;
import com.hjq.singchina.ui.dialog.MenuDialog;
import com.hjq.singchina.widget.BannerDialog;
import com.hjq.singchina.widget.MenuStartPop;
import com.hjq.singchina.widget.WebViewDialog2;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 主页界面
 */
public class MainFragment extends MyFragment<HomeActivity>  {

    @BindView(R.id.fragment_main_tabLayout)
    SlidingTabLayout fragmentMainTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.goweb)
    ImageView goweb;
    /**
     * Tab titles. Their order must match the order in which initTab adds the fragments, because
     * the tab strip and the pager use the same indices, and jumpHomeTab expects index 2 to be the
     * web page.
     */
    private final String[] tabNameArr = {"推荐", "梦响强音", "2020中国好声音", "星选好歌"};
    /**
     * Passed to MyViewPagerAdapter by reference, so the adapter and this fragment read the same
     * list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyViewPagerAdapter pagerAdapter;
    /**
     * Kept as a field so jumpHomeTab can change the URL of the third page after the pager is
     * built.
     */
    private DongtaiWebViewFragment challgeWebViewFragment;
    private WebViewDialog2 viewDialog2;

    public static MainFragment newInstance() {
        return new MainFragment();
    }
    /**
     * Shows the banner image and stores its tap target. Type selects the branch in onViewClicked,
     * action carries the id, URL or path, and ActionTarget is read only for the mini-program case.
     * goweb is used directly, so call this only after the view is bound.
     */
    public void setWebImg(String img, String Type, String action, String ActionTarget) {
        goweb.setVisibility(View.VISIBLE);
        this.Action = action;
        this.ActionType = Type;
        this.ActionTarget = ActionTarget;
        // Both listener methods return false, so Glide still handles the result itself and puts
        // the loaded image or the failure into goweb.
        Glide.with(MainFragment.this).load(img).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(goweb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }


    @Override
    protected void initView() {
        // Registered first so that Back and jumpHomeTab can receive events from the moment the
        // view is built.
        registerEventBus();
        // The flag defaults to true, so a fresh install shows the consent dialog, and the notice
        // request waits until the user taps agree.
        if (SPUtils.getInstance().getBoolean("NeedDialog",true)){
            showNeedDialog();
        }else {
            initWebDialog();
        }


        // Runs in both branches, because showing the consent dialog does not block this method.
        initTab();
    }

    /**
     * Asks for the first page of at most five notices and shows a BannerDialog only when the item
     * list is non-empty. Any parse or display failure is caught and ignored, so a bad response
     * shows nothing.
     */
    private void initWebDialog() {
        OkGo.<String>post(Api.noticemsg).headers("Authorization", Api.getHeads()).upJson("{\"page\": 1,\"limit\": 5}").execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BannerDialog bannerDialog = null;
                try {
                    if (GsonUtils.fromJson(s, NoticemsgMoudle.class).getData().getItems().size()>0) {
                        // The raw response string is handed over, and BannerDialog receives the
                        // whole JSON rather than the parsed items.
                        bannerDialog = BannerDialog.newInstance(s);
                        // If the fragment is detached when the response arrives, getActivity
                        // returns null and the catch block absorbs the failure.
                        bannerDialog.show(getActivity().getSupportFragmentManager(), "");
                    }
                }catch (Exception e){}

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void showNeedDialog() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String content = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议和隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        sb.append(content);
        BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());
        builder.setContentView(R.layout.dialog_need);
        TextView tx=(TextView) builder.findViewById(R.id.text);

        // The clickable range runs from offset 111 up to, but not including, 122 of content. These
        // offsets are fixed, so any edit to the text must move them as well. Tapping the range
        // opens WebActivity on Api.YSXY.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webUrl", Api.YSXY);
                startActivity(intent);
            }
        }, 111, 122, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tx.setText(sb);
        // The blue color covers the same offsets as the clickable span so that the link looks
        // tappable.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),111, 122, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tx.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        // The text is set again after the color span and LinkMovementMethod are added, so the
        // displayed text carries both spans and responds to taps.
        tx.setText(sb);

        // Agreeing fetches the notices and saves the flag as false, so the dialog is skipped on
        // every later launch.
        builder.setOnClickListener(R.id.agree, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                initWebDialog();
                SPUtils.getInstance().put("NeedDialog",false);
                dialog.dismiss();
            }
        }).setOnClickListener(R.id.not, (dialog, view) -> {
            getActivity().finish();
        }).setOnKeyListener((dialog, event) -> {
            return false;
        }).show();
    }

    /**
     * Adds one tab entity per title and four pages in the same order. The third page is a web
     * fragment that starts on Api.MainGame.
     */
    private void initTab() {
        for (int i = 0; i < tabNameArr.length; i++) {
            mTabEntities.add(new HomeTabEntity(tabNameArr[i], 0, 0));
        }
        mFragments.add(TuijianFragment.newInstance());
        mFragments.add(MxqyFragment.newInstance());
         challgeWebViewFragment = DongtaiWebViewFragment.newInstance(Api.MainGame);
        challgeWebViewFragment.setWebUrl(Api.MainGame);
        mFragments.add(challgeWebViewFragment);
        mFragments.add(FoundHaogeFragment.newInstance());
        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), this.getActivity(), mFragments);
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, because initVp binds the tab strip to the pager that now has its
        // adapter.
        initVp();
    }
    /**
     * Receives plain string events on the main thread. "close_dialog" dismisses viewDialog2 when
     * one exists, "gotoEvaluation" selects the first page, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Back(String back) {
        if(back.equals("close_dialog")){
            if (viewDialog2 != null) {
                viewDialog2.dismiss();
            }
        }else if(back.equals("gotoEvaluation")){
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Loads the event's URL into the web page and then selects that page. This works only while
     * index 2 holds challgeWebViewFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpHomeTab(JumpHomeTabEvent jumpHomeTabEvent) {
        challgeWebViewFragment.setWebUrl(jumpHomeTabEvent.getUrl());
        viewPager.setCurrentItem(2);

    }

    @Override
    protected void initData() {
    }

    /**
     * Keeps the tab strip and the pager in step in both directions: a tab tap selects its page,
     * and a page change restyles and selects its tab.
     */
    private void initVp() {
        //绑定
        fragmentMainTabLayout.setViewPager(viewPager, tabNameArr);
        fragmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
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
                // Restyling is done here because a tab tap also changes the page, so this one
                // callback covers both swipes and taps.
                updateTabTextSize(position);
                fragmentMainTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab 0 is styled by hand because no page change fires for the page shown first. With
        // lastSelectPosition still at -1, only tab 0 is enlarged and nothing is reset.
        updateTabTextSize(0);
        fragmentMainTabLayout.setCurrentTab(0);
        viewPager.setCurrentItem(0);



    }
    /**
     * -1 means no tab has been styled yet, and updateTabTextSize skips resetting a previous title
     * while it holds this value.
     */
    private int lastSelectPosition = -1;

    @OnClick({R.id.add, R.id.goweb,R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.add:

                // LiveUtils.OnlyquitGroup is called with the saved RoomId before any dialog or
                // menu appears.
                LiveUtils.OnlyquitGroup(SPUtils.getInstance().getString("RoomId"));

                // getBoolean defaults to false, so when the key has never been saved the menu
                // opens directly. Only a stored true shows the notice dialog first.
                if (SPUtils.getInstance().getBoolean(ConstantUtil.SHOORT_VIDEO_NEED_KNOW)){
                    showVideoShootNeedKnowDialog();
                }else {
                    showMenudia();
                }


                break;
            case R.id.goweb:

                // A switch on a null String throws, so a goweb tap depends on setWebImg having set
                // ActionType. Types that are not listed here do nothing.
                switch (ActionType) {
                    case "user"://跳转个人主页
                        PersonalHomepageActivity.GoPerHomeActivity(getActivity(), Action);
                        break;
                    case "song"://跳转到点歌详情
                        getSongInfo("song", Action);
                        break;
                    case "url"://跳转外部链接
                        Intent intent1 = new Intent(getActivity(), WebActivity.class);
                        intent1.putExtra("webUrl", Action);
                        startActivity(intent1);
                        break;
                    case "sv"://视频详情
                        Intent intent = new Intent(getActivity(), ShortVideoListActivity.class);
                        intent.putExtra("songId", Action);
                        getActivity().startActivity(intent);
                        break;
                    case "mv"://MV详情
                        getSongInfo("mv", Action);
                        break;

                    case "miniProgram"://跳转小程序

                        // Launches the release build of the mini program whose id is in
                        // ActionTarget, opening the page path held in Action.
                        IWXAPI iwxapi= WXAPIFactory.createWXAPI(getActivity(),"YOUR_WECHAT_APP_ID"); //自己的appid
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = ActionTarget; // 小程序原始id
                        req.path = Action;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        iwxapi.sendReq(req);
                        break;
                }

                break;
            case R.id.search:
                startActivity(new Intent(getActivity(),SearchActivity.class));
                break;

        }
    }
    /**
     * setWebImg sets these three together, and they are read only when goweb is tapped.
     */
    private String ActionType;
    private String Action;
    private String ActionTarget;

    /**
     * Enlarges the newly selected title to size 20 in bold, then returns the previous title to
     * size 15 in normal weight. For example, moving from page 0 to page 2 enlarges tab 2, resets
     * tab 0, and records 2 for the next change.
     */
    private void updateTabTextSize(int i) {
        TextView titleView = fragmentMainTabLayout.getTitleView(i);
        titleView.setTextSize(20);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        titleView.setTypeface(typeface);

        if (lastSelectPosition != -1) {
            TextView lastTitleView = fragmentMainTabLayout.getTitleView(lastSelectPosition);
            lastTitleView.setTextSize(15);
            Typeface lastTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            lastTitleView.setTypeface(lastTypeface);
        }
        lastSelectPosition = i;
    }

    /**
     * Returning false asks for light status-bar content over this page.
     */
    @Override
    protected boolean statusBarDarkFont() {
        return false;
    }
    /**
     * The saved value is the inverse of the checkbox. Checked stores false, so the notice is
     * skipped next time. Unchecked stores true, so the notice shows again. The menu opens after
     * either choice.
     */
    private void showVideoShootNeedKnowDialog() {

        BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());

        builder.setContentView(R.layout.dialog_videoshoot_needknow);
        CheckBox ck = (CheckBox) builder.findViewById(R.id.cb);
        builder.setOnClickListener(R.id.know, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                dialog.dismiss();
                if (ck.isChecked()){
                    SPUtils.getInstance().put(ConstantUtil.SHOORT_VIDEO_NEED_KNOW,false);
                }else {
                    SPUtils.getInstance().put(ConstantUtil.SHOORT_VIDEO_NEED_KNOW,true);
                }
                showMenudia();
            }}).setOnKeyListener((dialog, event) -> {
            return false;
        })
                .show();



    }

    /**
     * Shows the start menu below add, shifted by add's left edge. Item 0 runs the network entry
     * check, item 1 opens the shoot menu with the game flag cleared, and item 2 starts a live
     * broadcast.
     */
    private void showMenudia() {
        new MenuStartPop.Builder(getActivity()).setXOffset(add.getLeft()).setListener(new MenuStartPop.seleinterface() {
            @Override
            public void selectItem(int position) {
                switch (position){
                    case 0:
                        getIsEnterGame();
                        break;
                    case 1:
                        // Set to false here and to true only in showSureInforDialog, so the stored
                        // value records which path opened the shoot menu.
                        SPUtils.getInstance().put("ISENTERGAMEVIDEO",false);
                        showShootMenu();
                        break;
                    case 2:
                       startLive();
                        break;
                }
            }
        }).showAsDropDown(add);
    }


    /**
     * Shows a loading dialog and posts an entry-check request with empty paramData. The loading
     * dialog is hidden on both success and error. An isregist of 1 leads to the
     * confirm-information dialog, and any other value leads to the sign-up dialog. A failed result
     * shows the server's message as a toast.
     */
    private void getIsEnterGame() {
        showDialog();
        OkGo.<String>post(Api.startLive).headers("Authorization",Api.getHeads()).upJson("{\"paramData\": {},\"asmName\": \"海选入口判断\"}").execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideDialog();
                try {
                    IsEnterGameMoudle isEnterGameMoudle = GsonUtils.fromJson(s, IsEnterGameMoudle.class);
                    if (isEnterGameMoudle.isSuccess()){
                        IsEnterGameMoudle.ResultBean result = isEnterGameMoudle.getResult();
                        List<IsEnterGameMoudle.ResultBean.ResultDataBean.RESULTSBean> results = result.getResultData().getRESULTS();
                        // Only the first result is read. An empty list throws here, and a toast
                        // is shown instead of either dialog.
                        IsEnterGameMoudle.ResultBean.ResultDataBean.RESULTSBean firstResult = results.get(0);
                        int regist = firstResult.getIsregist();
                        if (regist==1){
                            showSureInforDialog();
                        }else {
                            showEnterGameDialog();
                        }
                    }else {
                        toast(isEnterGameMoudle.getMessage());
                    }
                }catch (Exception e){
                    toast("获取数据失败");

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
     * Shows the user's avatar, cropped to a circle, and the account name from SaveUserInfo. xgyx
     * opens EditActivity prefilled with the nickname, resume and account name. qrsy sets
     * ISENTERGAMEVIDEO to true and opens the shoot menu.
     */
    private void showSureInforDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());
        builder.setContentView(R.layout.dialog_showinformation);
        ImageView tx = builder.getContentView().findViewById(R.id.tx);
        Glide.with(this).load(SaveUserInfo.getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(tx);

        TextView tv=builder.getContentView().findViewById(R.id.name);
        tv.setText(SaveUserInfo.getAccountName());
        builder.setOnClickListener(R.id.xgyx, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                Intent intent=new Intent(getActivity(),EditActivity.class);
                intent.putExtra("nickName",SaveUserInfo.getNickName());
                intent.putExtra("jianjie",SaveUserInfo.getResume());
                intent.putExtra("zsxm",SaveUserInfo.getAccountName());
                getActivity().startActivity(intent);
                dialog.dismiss();
            }
        }).setOnClickListener(R.id.qrsy, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View view) {
                SPUtils.getInstance().put("ISENTERGAMEVIDEO",true);
                showShootMenu();
                dialog.dismiss();
            }
        }).setOnKeyListener((dialog, event) -> {
            return false;
        })
                .show();
    }

    /**
     * close only dismisses the dialog. baoming opens the sign-up page in WebActivity and then
     * dismisses the dialog.
     */
    private void showEnterGameDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(getActivity());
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
                // scfrom=android is appended with "?", which assumes Api.entergame has no query
                // string of its own.
                intent.putExtra("webUrl", Api.entergame + "?scfrom=android");
                getActivity().startActivity(intent);
                dialog.dismiss();
            }
        }).setOnKeyListener((dialog, event) -> {
            return false;
        })
                .show();
    }
    /**
     * Clears the saved competition id before starting the recorder with default parameters and
     * request code 0.
     */
    public void startRecord() {
        SPUtils.getInstance().put("KEY_PARAM_VIDEO_CompetitionId", "");
        AlivcRecordInputParam param = new AlivcRecordInputParam.Builder().build();
        AlivcSvideoRecordActivity.startRecord(getActivity(), param, 0);
    }


    /**
     * Requests storage management, camera and microphone together. Only when all three are granted
     * does getUserInfo decide whether the anchor screen opens. A partial grant or any denial shows
     * the same failure toast.
     */
    public void startLive() {

        XXPermissions.with(getActivity())
                // 申请多个权限
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            getUserInfo();
                        }

                        else {
                            Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();;
                        } else {
                            Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();;
                        }
                    }
                });






    }
    /**
     * Resets ISJOINACT to an empty string, then offers two choices: shoot, or pick from the album.
     */
    private void showShootMenu() {
        SPUtils.getInstance().put("ISJOINACT","");
        List<String> menuList = new ArrayList<>();
        menuList.add("拍摄");
        menuList.add("从手机相册选择");
        new MenuDialog.Builder(getActivity())
                .setList(menuList)
                .setListener( new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String text) {
                        if (position==0) {
                            // JELLY_BEAN_MR2 is API 18, so older devices get a toast instead of
                            // the recorder.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                startRecord();
                            } else {
                                ToastUtils.show("手机版本过低，暂不支持录制");
                            }
                        }else  if (position==1) {
                            // Importing asks for storage management and camera first. It then
                            // opens the media import editor with default parameters, but only when
                            // both permissions are granted on API 18 or newer.
                            XXPermissions.with(getActivity())
                                    // 申请多个权限
                                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

                                    .permission(Manifest.permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                                    AlivcEditInputParam mEditParam = new AlivcEditInputParam.Builder().build();
                                                    EditorMediaActivity.startImport(getActivity(), mEditParam);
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

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();

    }
    /**
     * The decision rests only on the IsAnchor preference, which defaults to false. No network call
     * is made, and non-anchors get a toast telling them to sign up on the recruitment page.
     */
    private void getUserInfo() {
        if (SPUtils.getInstance().getBoolean("IsAnchor",false)){
            Intent intent = new Intent(getActivity(), TCCameraAnchorActivity.class);
            startActivity(intent);


        }
        else {
            toast("对不起，你没有直播权限，请到招募页报名");

        }

    }
    private void getSongInfo(String type, String songId) {
        // Called from goweb taps for both "song" and "mv", with Action passed as the songId
        // parameter.
        OkGo.<String>get(Api.songget).headers("Authorization", Api.getHeads()).params("songId",songId).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    SongInfoMoudle songInfoMoudle = GsonUtils.fromJson(s, SongInfoMoudle.class);
                    // "mv" opens the full-screen player with the song URL. Any other type opens
                    // the music player with the song id. Failures show a toast.
                    if (type.equals("mv")) {
                        FullVideoActivity.gotoFullVideoAct(getActivity(), songInfoMoudle.getData().getSongUrl());
                    } else {
                        MusicPlayerActivity.GoMusicPlayerActivity(getActivity(), songInfoMoudle.getData().getSongId());
                    }
                }catch (Exception e){
                    toast("获取数据失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    /**
     * Serves pages from the list it is given. Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
     * only the visible page is resumed and the others stop at started.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments;
        Context mContext;

        public MyViewPagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<Fragment> mFragments) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mContext = context;
            this.mFragments = mFragments;
        }


        /**
         * Empties the shared list, which is the outer fragment's mFragments as well, and tells the
         * pager that the count is now zero.
         */
        public void setClearData() {
            if (null != mFragments) {
                mFragments.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, so the index stays within the
            // list.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
