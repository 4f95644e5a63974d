/*
 * Share dialog that shows an optional image above a single-row grid of five targets: a download
 * entry with no platform, then WECHAT, CIRCLE, QQ and SINAS. Builder inflates the layout, fills
 * the grid through ShareAdapter and collects share fields into a UmengShare.ShareData, and
 * onItemClick routes by the tapped entry's Platform. The entry with no platform calls the download
 * callback, QQ and SINAS go through UmengClient with the image URL as link and thumbnail, and the
 * WeChat entries fetch bitmaps and post an image message through the WeChat SDK. The dialog
 * dismisses as soon as the share is dispatched.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyAdapter;
import com.hjq.singchina.helper.HttpCallBackListener;
import com.hjq.singchina.helper.Util;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 分享对话框
 */
public final class ShareTwoDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        /**
         * Holds the five ShareBeans in display order; onItemClick maps a tapped position back to
         * its platform through it.
         */
        private final ShareAdapter mAdapter;
        /** 友盟分享监听器 */
        private UmengShare.OnShareListener mListener;

        /**
         * Called when the entry without a platform is tapped.
         */
        private downloadInteface mclick;
        /** 分享数据 */
        private final UmengShare.ShareData mData;

        private ImageView img;//分享主图

        private TextView cancel;//取消

        private String CenterImg;//传入图片地址

        private IWXAPI api;//分享到微信

        private boolean showShareImg = true;//是否显示分享图

        private RelativeLayout parent;//取消对话框

        /**
         * Used as the title and both description fields for QQ and SINAS shares; it is null unless
         * setWeiboText is called.
         */
        private String WeiboText;//分享到微博的文字
        public Builder(Context context, String url,int type) {
            super(context);

            setContentView(R.layout.dialog_sharetwo);

            // WeChat SDK client, used only for the WECHAT and CIRCLE entries.
            api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);


            List<ShareBean> shareBeans = new ArrayList<>();

            // A null platform marks the download entry, which onItemClick sends to the
            // downloadInteface callback.
            shareBeans.add(new ShareBean(getDrawable(R.drawable.ic_share_download), getString(R.string.share_platform_down), null));
            shareBeans.add(new ShareBean(getDrawable(R.drawable.ic_share_friend), getString(R.string.share_platform_wechat), Platform.WECHAT));

            shareBeans.add(new ShareBean(getDrawable(R.drawable.ic_share_wechats), getString(R.string.share_platform_moment), Platform.CIRCLE));

            shareBeans.add(new ShareBean(getDrawable(R.drawable.ic_share_qqs), getString(R.string.share_platform_qq), Platform.QQ));

             shareBeans.add(new ShareBean(getDrawable(R.drawable.ic_share_wb), getString(R.string.share_platform_qzone), Platform.SINAS));

            mAdapter = new ShareAdapter(context);
            mAdapter.setData(shareBeans);
            mAdapter.setOnItemClickListener(this);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_share_list);

            img = (ImageView) findViewById(R.id.img);

            cancel = (TextView) findViewById(R.id.cancel);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            CenterImg = url;

            // An empty url hides the image view; otherwise Glide loads the url into it.
            if (!StringUtils.isEmpty(url)) {
                Glide.with(getActivity()).load(url).into(img);
            } else {
                img.setVisibility(View.GONE);
            }

            if (!showShareImg) {

                img.setVisibility(View.GONE);
            }


            parent = findViewById(R.id.parent);

            // Taps that reach the root layout dismiss the dialog.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dismiss();
                }
            });

            // The grid has one column per entry, so all five targets sit in a single row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, shareBeans.size());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mAdapter);

            // 说明：数据统一放在 ShareData 对象中
            mData = new UmengShare.ShareData(context);
        }

        public Builder setShareTitle(String title) {
            // Title, description and URL set through these setters are overwritten by onItemClick
            // for QQ and SINAS shares.
            mData.setShareTitle(title);
            return this;
        }

        public Builder setShareDescription(String description) {
            mData.setShareDescription(description);
            return this;
        }

        /**
         * 设置网络 Logo | 图标 地址
         */
        public Builder setShareLogo(String logo) {
            mData.setShareLogo(logo);
            return this;
        }

        public Builder setWeiboText(String text) {
            WeiboText=text;
            return this;
        }

        /**
         * 设置本地 Logo | 图标 图片id
         */
        public Builder setShareLogo(@DrawableRes int id) {
            mData.setShareLogo(id);
            return this;
        }

        public Builder setShareUrl(String url) {
            mData.setShareUrl(url);
            return this;
        }

        public Builder setwxTitle(String text) {

            return this;
        }


        public Builder setwxImg(String text) {

            return this;
        }
        public Builder setwxDesc(String text) {

            return this;
        }
        public Builder setwxUrl(String text) {

            return this;
        }

        public Builder setSongId(String text) {

            return this;
        }

        public Builder setCopyUrl(String text) {

            return this;
        }

        public Builder setLotteryId(String text) {

            return this;
        }

        public Builder setPYQText(String text) {

            return this;
        }


        public Builder setSmallTotle(String text) {

            return this;
        }
        public Builder setSmallText(String text) {

            return this;
        }

        public Builder setsmallwxshareUrl(String text) {

            return this;
        }


        public Builder setshowShareImg(boolean isShow) {
            // This setter can only hide the image: passing true leaves it as it is, so an image
            // hidden for an empty url stays hidden.
            if (!isShow) {

                img.setVisibility(View.GONE);
            }

            return this;
        }

        public Builder setWeiboLink(String text) {

            return this;
        }

        public Builder setWeiboImgUrl(String text) {

            return this;
        }

        public Builder setType(int text) {

            return this;
        }


        /**
         * 设置分享跳转小程序路径
         * @param url 路径
         */
        public Builder setSmallWxUrl(String url) {
            mData.setSmallWxUrl(url);
            return this;
        }

        /**
         * 设置分享监听
         */
        public Builder setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return this;
        }
        public Builder setDownloadClick(downloadInteface listener) {
            mclick = listener;
            return this;

        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            // The tapped bean's platform picks the route, and platforms are compared by their enum
            // name.
            Platform platform = mAdapter.getItem(position).getSharePlatform();


            if (platform!=null) {
                // QQ and SINAS share a link card: WeiboText fills the title and both description
                // fields, and the image url serves as both the link and the thumbnail.
                if (platform.name().equals("SINAS")||platform.name().equals("QQ")){
                    mData.setmShareDescription(this.WeiboText);
                    mData.setShareDescription(this.WeiboText);
                    mData.setShareTitle(this.WeiboText);
                    mData.setShareUrl(CenterImg);
                    mData.setShareThumImg(CenterImg);
                    UmengClient.shareUrl(getActivity(), platform, mData, mListener);
                }else {
                    // Other platforms fetch the image as a small and a large bitmap, and the
                    // WeChat request is built inside runOnUiThread once both arrive.
                    Util.getImage(this.CenterImg, new HttpCallBackListener() {
                        @Override
                        public void onFinish(final Bitmap bitmap, final Bitmap bigbitmap) {
                            ViewUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The large bitmap is the shared picture; the small one,
                                    // converted to bytes, becomes the thumbnail.
                                    WXImageObject imageObject = new WXImageObject(bigbitmap);
                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imageObject;
                                    msg.thumbData = Util.bmpToByteArray(bitmap, true);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    // CIRCLE posts to the timeline; any other platform on this
                                    // path goes to a chat session.
                                    if (platform.name().equals("CIRCLE")) {
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;

                                    } else {
                                        req.scene = SendMessageToWX.Req.WXSceneSession;

                                    }
                                    // The transaction tag is "img" followed by the current
                                    // millisecond count.
                                    req.transaction = buildTransaction("img");
                                    req.message = msg;
                                    api.sendReq(req);
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            // An image load failure is only logged, so nothing is sent, and the
                            // dialog has already been dismissed.
                            e.printStackTrace();
                        }
                    });
                }
            }else {
                mclick.click();
            }
            // Dismissal runs right after dispatch, before the WeChat image fetch finishes.
            dismiss();
        }
    }

    private static String buildTransaction(final String type) {
        // A null type yields just the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Binds each ShareBean to an item_share row showing its icon and name.
     */
    private static class ShareAdapter extends MyAdapter<ShareBean> {

        private ShareAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        final class ViewHolder extends MyAdapter.ViewHolder {

            private final ImageView mImageView;
            private final TextView mTextView;

            private ViewHolder() {
                super(R.layout.item_share);
                mImageView = findViewById(R.id.iv_share_image);
                mTextView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                ShareBean bean = getItem(position);
                mImageView.setImageDrawable(bean.getShareIcon());
                mTextView.setText(bean.getShareName());
            }
        }
    }

    /**
     * Immutable entry of the share grid; a null platform marks the download item.
     */
    private static class ShareBean {

        /** 分享图标 */
        private final Drawable mShareIcon;
        /** 分享名称 */
        private final String mShareName;
        /** 分享平台 */
        private final Platform mSharePlatform;

        private ShareBean(Drawable icon, String name, Platform platform) {
            mShareIcon = icon;
            mShareName = name;
            mSharePlatform = platform;
        }

        private Drawable getShareIcon() {
            return mShareIcon;
        }

        private String getShareName() {
            return mShareName;
        }

        private Platform getSharePlatform() {
            return mSharePlatform;
        }
    }

    /**
     * Callback for the download entry of the grid.
     */
    public interface downloadInteface {

        /**
         * 点击下载
         */
        void click();

    }
}
