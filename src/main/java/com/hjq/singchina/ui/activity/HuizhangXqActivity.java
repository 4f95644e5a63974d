/*
 * Shows the detail screen for one badge with three tiers (copper, silver, gold), built from a
 * parcelled badge bean, tier thresholds, a task template and the badge owner's account id, all
 * passed in the launching intent. initView compares the completed count with each tier threshold
 * to pick colored or locked icons for a display banner, fills a matching list of placeholder
 * pages, and sets the starting tier, getHzLevel. The placeholder banner is the one that can be
 * swiped: its page listener moves the display banner to the same page and rewrites the
 * description, date, progress bar and share button for that tier. The viewer's own badge shows
 * progress and a share button; another user's badge shows only the tiers that were earned. Sharing
 * posts the badge id, opens a share dialog with the returned links, and saving an image first
 * requests storage permission.
 */
package com.hjq.singchina.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.HzListMoudle;
import com.hjq.singchina.http.model.QaShareMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.adapter.EmptyImageAdapter;
import com.hjq.singchina.ui.adapter.ImageAdapter;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen that holds the badge state read in initView and reused by the page listener and the share
 * click, so those handlers always work on the same bean and account id.
 */
public class HuizhangXqActivity extends MyActivity {


    @BindView(R.id.sharehz)
    TextView sharehz;
    @BindView(R.id.mbanner)
    Banner mbanner;
    @BindView(R.id.emptyimg_banner)
    Banner emptyimg_banner;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.hzjieshao)
    TextView hzjieshao;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.mpb)
    MagicProgressBar mpb;
    @BindView(R.id.wcd)
    TextView wcd;
    @BindView(R.id.hzname)
    TextView hzname;

    /**
     * Read from the "moudle" extra; it supplies the completed count, the three thresholds, the
     * locked and colored icon URLs and the award time strings.
     */
    private HzListMoudle.DataBean dataBean;
    private String hznameStr;
    /**
     * Description template; every place that uses it replaces "{0}" with a tier threshold before
     * display.
     */
    private String task;
    private String accountId;

    /**
     * These intent thresholds feed only the description text in onPageSelected; the first
     * description and every progress value read the thresholds from dataBean.
     */
    private int CopperCount;//铜奖牌解锁区间
    private int SilverCount;//银奖牌解锁区间
    private int GoldCount;//金奖牌解锁区间

    /**
     * Icon URLs for the display banner and placeholder images for the swipe banner. Every add to
     * one list is paired with an add to the other, so both banners have the same page count and
     * shared positions.
     */
    private List<String> bannerList = new ArrayList<>();
    private List<Integer> emptyImgList = new ArrayList<>();

    /**
     * Starting page index, 0 to 2; it also picks which threshold goes into the first description.
     */
    private int getHzLevel = 0;//当前请求到的是哪个位置的奖牌

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huizhang_xq;
    }

    @Override
    protected void initView() {
        // The extras are read with no fallback, and accountId is dereferenced below, so the caller
        // must supply it.
        dataBean = getIntent().getParcelableExtra("moudle");

        CopperCount = getIntent().getIntExtra("CopperCount", 0);
        SilverCount = getIntent().getIntExtra("SilverCount", 0);
        GoldCount = getIntent().getIntExtra("GoldCount", 0);
        hznameStr = getIntent().getStringExtra("hznameStr");
        task = getIntent().getStringExtra("task");
        accountId = getIntent().getStringExtra("accountId");
        hzname.setText(hznameStr);

        // Own badge: progress and the share button may be shown. Anyone else: no progress and no
        // share.
        if (accountId.equals(SaveUserInfo.getAccountId())) {
            //是我自己的，需要设置进度条
            if (dataBean.getCompletedCount() < dataBean.getCopperCount()) {
                //一块都没达成
                mpb.setSmoothPercent((float) dataBean.getCompletedCount() / (float) dataBean.getCopperCount());
                wcd.setText("完成度  " + dataBean.getCompletedCount() + "/" + dataBean.getCopperCount());
                time.setText("暂未达到领取条件");
            } else {
                mpb.setVisibility(View.GONE);
                wcd.setVisibility(View.GONE);
                sharehz.setVisibility(View.VISIBLE);
                time.setText(dataBean.getCopperGotDate().substring(0, 10) + " 获得");
            }
            // Branches test the count against copper, then silver, then gold. With thresholds
            // 5/10/20 and 12 completed, the third branch runs: colored copper and silver, locked
            // gold, start at level 1.
            if (dataBean.getCompletedCount() < dataBean.getCopperCount()) {
                //全都是灰色
                if (!StringUtils.isEmpty(dataBean.getCopperIconLock())) {
                    bannerList.add(dataBean.getCopperIconLock());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                if (!StringUtils.isEmpty(dataBean.getSilverIconLock())) {
                    bannerList.add(dataBean.getSilverIconLock());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                if (!StringUtils.isEmpty(dataBean.getGoldIconLock())) {
                    bannerList.add(dataBean.getGoldIconLock());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                // Nothing is earned yet, so the screen starts on the locked copper page.
                getHzLevel = 0;
            } else if (dataBean.getCompletedCount() >= dataBean.getCopperCount() && dataBean.getCompletedCount() < dataBean.getSilverCount()) {
                //铜奖牌有颜色，其他是灰色
                if (!StringUtils.isEmpty(dataBean.getCopperIcon())) {
                    bannerList.add(dataBean.getCopperIcon());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                if (!StringUtils.isEmpty(dataBean.getSilverIconLock())) {
                    bannerList.add(dataBean.getSilverIconLock());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                if (!StringUtils.isEmpty(dataBean.getGoldIconLock())) {
                    bannerList.add(dataBean.getGoldIconLock());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                // Only copper is earned, so the screen starts on the copper page.
                getHzLevel = 0;
            } else if (dataBean.getCompletedCount() >= dataBean.getSilverCount() && dataBean.getCompletedCount() < dataBean.getGoldCount()) {
                //铜、银有颜色，金为灰
                if (!StringUtils.isEmpty(dataBean.getCopperIcon())) {
                    bannerList.add(dataBean.getCopperIcon());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                if (!StringUtils.isEmpty(dataBean.getSilverIcon())) {
                    bannerList.add(dataBean.getSilverIcon());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                if (!StringUtils.isEmpty(dataBean.getGoldIconLock())) {
                    bannerList.add(dataBean.getGoldIconLock());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                // Start on the silver page, the highest tier earned.
                getHzLevel = 1;
            } else {
                //全有颜色
                if (!StringUtils.isEmpty(dataBean.getCopperIcon())) {
                    bannerList.add(dataBean.getCopperIcon());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                if (!StringUtils.isEmpty(dataBean.getSilverIcon())) {
                    bannerList.add(dataBean.getSilverIcon());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                if (!StringUtils.isEmpty(dataBean.getGoldIcon())) {
                    bannerList.add(dataBean.getGoldIcon());
                    emptyImgList.add(R.mipmap.empty_img);
                }
                // Every tier is earned, so start on the gold page.
                getHzLevel = 2;
            }
        } else {
            //如果是其他人的，没有进度条，只显示已达成的奖牌
            if (dataBean.getCompletedCount() < dataBean.getCopperCount()) {
                //一块都没达成
                time.setText("暂未达到领取条件");
            } else {
                time.setText(dataBean.getCopperGotDate().substring(0, 10) + " 获得");
            }
            wcd.setVisibility(View.GONE);
            mpb.setVisibility(View.GONE);
            sharehz.setVisibility(View.GONE);
            // Earned icons only, except that a count below copper shows the locked copper icon.
            if (dataBean.getCompletedCount() < dataBean.getCopperCount()) {
                //一块都没达成
                bannerList.add(dataBean.getCopperIconLock());
                emptyImgList.add(R.mipmap.empty_img);
                // Unlike the own-badge path, these adds skip the empty-URL check. The page count
                // equals the number of earned tiers, or one locked copper page when none is
                // earned. For example, 12 completed with 5/10/20 gives two pages and level 1, the
                // last page.
                getHzLevel = 0;
            } else if (dataBean.getCompletedCount() >= dataBean.getCopperCount() && dataBean.getCompletedCount() < dataBean.getSilverCount()) {
                //只显示铜奖牌
                bannerList.add(dataBean.getCopperIcon());
                emptyImgList.add(R.mipmap.empty_img);
                getHzLevel = 0;
            } else if (dataBean.getCompletedCount() >= dataBean.getSilverCount() && dataBean.getCompletedCount() < dataBean.getGoldCount()) {
                //显示铜、银奖牌
                bannerList.add(dataBean.getCopperIcon());
                bannerList.add(dataBean.getSilverIcon());
                emptyImgList.add(R.mipmap.empty_img);
                emptyImgList.add(R.mipmap.empty_img);
                getHzLevel = 1;
            } else {
                //全部显示
                bannerList.add(dataBean.getCopperIcon());
                bannerList.add(dataBean.getSilverIcon());
                bannerList.add(dataBean.getGoldIcon());
                emptyImgList.add(R.mipmap.empty_img);
                emptyImgList.add(R.mipmap.empty_img);
                emptyImgList.add(R.mipmap.empty_img);
                getHzLevel = 2;
            }
        }

        // The indicator view sits in the layout, so the banner drives it without attaching it to
        // itself.
        mbanner.setIndicator(indicator, false);
        // This shared-element name links the enter transition with supportFinishAfterTransition on
        // back.
        mbanner.setTransitionName("huizhang");
        // Touch is disabled here. Swipes land on emptyimg_banner, whose listener forwards each
        // position, keeping both banners on one page.
        mbanner.setUserInputEnabled(false);
        mbanner.setAdapter(new ImageAdapter(bannerList, this));
        emptyimg_banner.setAdapter(new EmptyImageAdapter(emptyImgList, this));

        // Initial description uses the threshold of the starting tier, e.g. level 1 with silver at
        // 10 puts "10" in place of "{0}".
        if (getHzLevel == 0) {
            hzjieshao.setText(task.replace("{0}", "" + dataBean.getCopperCount()));
        } else if (getHzLevel == 1) {
            hzjieshao.setText(task.replace("{0}", "" + dataBean.getSilverCount()));
        } else {
            hzjieshao.setText(task.replace("{0}", "" + dataBean.getGoldCount()));
        }


        // Fires for each selected page of the swipe banner. Position 0 is copper, 1 is silver, and
        // any other position is treated as gold.
        emptyimg_banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mbanner.setCurrentItem(position);
                if (position == 0) {
                    hzjieshao.setText(task.replace("{0}", "" + CopperCount));
                    // An earned tier shows its award date and, for the owner, the share button.
                    // Otherwise it shows the "not yet met" text and progress toward that tier.
                    if (dataBean.getCompletedCount() >= dataBean.getCopperCount()) {
                        time.setText(dataBean.getCopperGotDate().substring(0, 10) + " 获得");
                        if (SaveUserInfo.getAccountId().equals(accountId)) {
                            sharehz.setVisibility(View.VISIBLE);
                            mpb.setVisibility(View.GONE);
                            wcd.setVisibility(View.GONE);
                        }
                    } else {
                        time.setText("暂未达到领取条件");
                        if (SaveUserInfo.getAccountId().equals(accountId)) {
                            sharehz.setVisibility(View.GONE);
                            mpb.setVisibility(View.VISIBLE);
                            wcd.setVisibility(View.VISIBLE);
                        }
                        // Values are set for every viewer, but the progress views only become
                        // visible through the owner check above. For another user they stay hidden
                        // from initView.
                        mpb.setSmoothPercent((float) dataBean.getCompletedCount() / (float) dataBean.getCopperCount());
                        wcd.setText("完成度  " + dataBean.getCompletedCount() + "/" + dataBean.getCopperCount());
                    }
                } else if (position == 1) {
                    hzjieshao.setText(task.replace("{0}", "" + SilverCount));
                    if (dataBean.getCompletedCount() >= dataBean.getSilverCount()) {
                        time.setText(dataBean.getSilverGotDate().substring(0, 10) + " 获得");
                        if (SaveUserInfo.getAccountId().equals(accountId)) {
                            sharehz.setVisibility(View.VISIBLE);
                            mpb.setVisibility(View.GONE);
                            wcd.setVisibility(View.GONE);
                        }
                    } else {
                        time.setText("暂未达到领取条件");
                        if (SaveUserInfo.getAccountId().equals(accountId)) {
                            sharehz.setVisibility(View.GONE);
                            mpb.setVisibility(View.VISIBLE);
                            wcd.setVisibility(View.VISIBLE);
                        }
                        // Example: 12 completed with silver at 20 gives 0.6 and "12/20".
                        mpb.setSmoothPercent((float) dataBean.getCompletedCount() / (float) dataBean.getSilverCount());
                        wcd.setText("完成度  " + dataBean.getCompletedCount() + "/" + dataBean.getSilverCount());
                    }

                } else {
                    hzjieshao.setText(task.replace("{0}", "" + GoldCount));
                    if (dataBean.getCompletedCount() >= dataBean.getGoldCount()) {
                        time.setText(dataBean.getGoldGotDate().substring(0, 10) + " 获得");
                        if (SaveUserInfo.getAccountId().equals(accountId)) {
                            sharehz.setVisibility(View.VISIBLE);
                            mpb.setVisibility(View.GONE);
                            wcd.setVisibility(View.GONE);
                        }
                    } else {
                        time.setText("暂未达到领取条件");
                        if (SaveUserInfo.getAccountId().equals(accountId)) {
                            sharehz.setVisibility(View.GONE);
                            mpb.setVisibility(View.VISIBLE);
                            wcd.setVisibility(View.VISIBLE);
                        }
                        // Progress toward gold, e.g. 12 completed with gold at 20 gives 0.6 and
                        // "12/20".
                        mpb.setSmoothPercent((float) dataBean.getCompletedCount() / (float) dataBean.getGoldCount());
                        wcd.setText("完成度  " + dataBean.getCompletedCount() + "/" + dataBean.getGoldCount());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //进入时做动画，这里旋转一圈
        mbanner.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mbanner.getViewTreeObserver().removeOnPreDrawListener(this);
                        runEnterAnimation();
                        return true;
                    }
                });
    }

    private void runEnterAnimation() {
        // Spins the banner one full turn around its vertical axis over 1000 ms.
        mbanner.animate()
                .setDuration(1000)
                .rotationYBy(360)
                .start();
    }


    /**
     * Uses getHzLevel, which initView sets. Both banners jump without animation, and the indicator
     * is set directly because the jump is not animated.
     */
    @Override
    protected void initData() {
        //初始滑到哪个奖牌
        mbanner.setCurrentItem(getHzLevel, false);
        emptyimg_banner.setCurrentItem(getHzLevel, false);
        indicator.getIndicatorConfig().setCurrentPosition(getHzLevel);
    }


    @Override
    @OnClick({R.id.back, R.id.sharehz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Finishing this way plays the shared-element transition back to the previous
                // screen.
                supportFinishAfterTransition();
                break;
            case R.id.sharehz:
                // The request body is built by hand as {"badgeId": "<id>"}.
                String shareHzString = "{\"badgeId\": \"" + dataBean.getBadgeId() + "\"}";
                // Authorized POST. On success the share payload is parsed and its fields are
                // passed by position to showShareDialog.
                OkGo.post(Api.badgesharebyId)
                        .headers("Authorization", Api.getHeads())
                        .upJson(shareHzString)
                        .execute(new ResCallback() {
                            @Override
                            public void onSuccess(String data, Call call, Response response) {
                                try {
                                    QaShareMoudle qaShareMoudle = GsonUtils.fromJson(data, QaShareMoudle.class);
                                    String smallWxUrl = qaShareMoudle.getData().getXcxPath();
                                    String smallText = qaShareMoudle.getData().getXcxText();
                                    String smallImgUrl = qaShareMoudle.getData().getXcxImg();
                                    String smallTitle = qaShareMoudle.getData().getXcxText();
                                    String shareImgUrl = qaShareMoudle.getData().getWeiboImgUrl();
                                    // The mapping is positional, and the parameter names differ
                                    // from the fields: the Weibo image URL becomes both title and
                                    // mWeiboImgUrl, xcxText fills both smalltitle and text,
                                    // xcxPath becomes smallwxshareUrl, xcxImg becomes smallwxurl,
                                    // and shareLink becomes weiboUrl.
                                    showShareDialog(HuizhangXqActivity.this, shareImgUrl, smallWxUrl,
                                            smallTitle, smallText, qaShareMoudle.getData().getShareId(),
                                            smallImgUrl, qaShareMoudle.getData().getShareLink(),
                                            qaShareMoudle.getData().getWeiboImgUrl(), qaShareMoudle.getData().getWeiboText(), qaShareMoudle.getData().getWeiboLink(),
                                            qaShareMoudle.getData().getPyqText(),qaShareMoudle.getData().getWxTitle(),qaShareMoudle.getData().getWxDesc()
                                            ,qaShareMoudle.getData().getWxImg(),qaShareMoudle.getData().getWxUrl()
                                    );
                                } catch (Exception e) {

                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Error handling is left to ResCallback's default behavior.
                                super.onError(call, response, e);
                            }
                        });
                break;
        }
    }


    /**
     * The title parameter carries an image URL. It goes to the builder, to setShareUrl and to the
     * download action below.
     */
    private void showShareDialog(Context context, String title, String smallwxshareUrl, String smalltitle, String text, String songId, String smallwxurl, String weiboUrl, String mWeiboImgUrl, String WeiboText, String WeiboLink, String PYQText,String wxTitle,String wxDesc,String wxImg,String wxUrl) {
        // The numeric arguments and setType(1081) are passed to ShareDialog unchanged.
        ShareDialog.Builder mShareDialog = new ShareDialog.Builder(context,
                title, 0, 111).setSmallTotle(smalltitle)
                .setSmallText(text).setSongId(songId)
                .setType(1081).setSmallWxUrl(smallwxurl).setsmallwxshareUrl(smallwxshareUrl).setCopyUrl(weiboUrl).setWeiboImgUrl(mWeiboImgUrl).setWeiboText(WeiboText).setWeiboLink(WeiboLink)
                .setshowShareImg(false).setPYQText(PYQText).setShareUrl(title)
                .setwxDesc(wxDesc)
                .setwxImg(wxImg)
                .setwxTitle(wxTitle)
                .setwxUrl(wxUrl)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                @Override
                public void click() {
                    // The context is cast to Activity, so callers must pass an Activity; this
                    // screen passes itself.
                    XXPermissions.with((Activity) context)
                            // 申请存储权限
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {

                                    // Downloads the image at the title URL. The Ok callback then
                                    // shows the "saved to album" toast.
                                    DownloadImg.down(title, context, new DownloadImg.downImg() {
                                        @Override
                                        public void Ok() {
                                            ToastUtil.toastShortMessage("保存到相册");
                                        }
                                    });
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // The failure toast is the same whether or not the permission
                                    // was denied for good.
                                    if (never) {
                                        ToastUtil.toastShortMessage("获取权限失败");
                                    } else {
                                        ToastUtil.toastShortMessage("获取权限失败");
                                    }
                                }
                            });
                }
            }).setListener(new UmengShare.OnShareListener() {
                // Share results are not acted on in any of the three callbacks.
                @Override
                public void onSucceed(Platform platform) {

                }

                @Override
                public void onCancel(Platform platform) {
                }

                @Override
                public void onError(Platform platform, Throwable t) {

                }
            });
        // The dialog opens only after the share request succeeds, because this method is called
        // only from onSuccess.
        mShareDialog.show();
    }
}
