/*
 * Builds a share sheet that lists share targets in a one-row grid and sends the chosen one through
 * UmengClient. A constructor inflates the layout, fills a fixed-order list of ShareBean rows
 * (moments, WeChat, Weibo, copy link and, optionally, download), binds it to ShareAdapter and may
 * load a preview image with Glide. Chained setters then fill a shared UmengShare.ShareData and
 * builder fields. When a row is tapped, onItemClick reads those fields and the numeric type to
 * pick the Umeng call, the clipboard copy or the download callback, then closes the dialog.
 * Setters must run before the tap, because the state is read at click time.
 */
package com.hjq.singchina.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyAdapter;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengShare;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ShareDialog {

    /**
     * Callback for the download row; onItemClick invokes click() only when the type is 0 or 1081.
     */
    public interface downloadInteface{
        void click();
    }
    /**
     * Keeps the Umeng payload and per-platform override fields, and registers itself with the
     * adapter so row taps come back to onItemClick.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {

        private final ShareAdapter mAdapter;
        /**
         * Shared payload that the setters fill; the Weibo, moments and type 1081 fallback paths
         * overwrite parts of it again at click time before it is passed to UmengClient.
         */
        private final UmengShare.ShareData mData;

        /**
         * Always adds the download row, giving five rows. With type 0 the preview loads from url,
         * but an empty url hides it; any other type hides it.
         */
        public Builder(Context context,String url,int type,int xcxType) {
            super(context);
            setContentView(R.layout.dialog_share);
            this.xcxType=xcxType;
            // Row order matters: onItemClick finds the WeChat row by position 1 and the download
            // row by position 4, and rows with a null platform are the local actions.
            List<ShareBean> data = new ArrayList<>();
            data.add(new ShareBean(getDrawable(R.drawable.ic_share_wechats), getString(R.string.share_platform_moment), Platform.CIRCLE));
            data.add(new ShareBean(getDrawable(R.drawable.ic_share_friend), getString(R.string.share_platform_wechat), Platform.WECHAT));
            data.add(new ShareBean(getDrawable(R.drawable.ic_share_wb), getString(R.string.share_platform_qzone), Platform.SINAS));
            data.add(new ShareBean(getDrawable(R.drawable.ic_share_copyurl), getString(R.string.share_platform_link), null));
                data.add(new ShareBean(getDrawable(R.drawable.ic_share_download), getString(R.string.share_platform_down), null));

            mAdapter = new ShareAdapter(context);
            mAdapter.setData(data);
            mAdapter.setOnItemClickListener(this);

            RecyclerView listView = findViewById(R.id.rv_share_list);
            img=findViewById(R.id.img);

            cancel=findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if(type==0){
                if(!StringUtils.isEmpty(url)){
                    Glide.with(getActivity()).load(url).into(img);
                }else{
                    img.setVisibility(View.GONE);
                }

            }else{
                img.setVisibility(View.GONE);
            }
            if(!showShareImg){
                img.setVisibility(View.GONE);
            }
            // Tapping the outer parent layout closes the dialog as well.
            parent=findViewById(R.id.parent);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // One column per item keeps every row on a single line: five columns with the download
            // row, four without.
            listView.setLayoutManager(new GridLayoutManager(context, data.size()));
            listView.setAdapter(mAdapter);

            // Every setter that writes to mData relies on this object, so those setters work only
            // after construction.
            mData = new UmengShare.ShareData(context);
        }

        /**
         * hasdown 1 adds the download row. The favourite state and author id are for the favourite
         * row of the dialog the caller was written for; this dialog has none (the caller's page
         * has its own favourite button).
         */
        public Builder(Context context, String url, int type, int xcxType, int hasdown, boolean isFavorite, String authorId) {
            this(context, url, type, xcxType, hasdown == 1);
        }

        /**
         * Builds the same sheet as the four-argument constructor, except that the download row is
         * added only when hasdown is true, and with type 0 Glide is asked to load url even when it
         * is empty.
         */
        public Builder(Context context,String url,int type,int xcxType,boolean hasdown) {
            super(context);
            setContentView(R.layout.dialog_share);
            this.xcxType=xcxType;
            List<ShareBean> data = new ArrayList<>();
            data.add(new ShareBean(getDrawable(R.drawable.ic_share_wechats), getString(R.string.share_platform_moment), Platform.CIRCLE));
            data.add(new ShareBean(getDrawable(R.drawable.ic_share_friend), getString(R.string.share_platform_wechat), Platform.WECHAT));
            data.add(new ShareBean(getDrawable(R.drawable.ic_share_wb), getString(R.string.share_platform_qzone), Platform.SINAS));
            data.add(new ShareBean(getDrawable(R.drawable.ic_share_copyurl), getString(R.string.share_platform_link), null));
            // Without this row the list has four items, so position 4 never occurs and the
            // download branch in onItemClick cannot run.
            if (hasdown){
                data.add(new ShareBean(getDrawable(R.drawable.ic_share_download), getString(R.string.share_platform_down), null));
            }
            mAdapter = new ShareAdapter(context);
            mAdapter.setData(data);
            mAdapter.setOnItemClickListener(this);

            RecyclerView listView = findViewById(R.id.rv_share_list);
            img=findViewById(R.id.img);

            cancel=findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if(type==0){
                Glide.with(getActivity()).load(url).into(img);
            }else{
                img.setVisibility(View.GONE);
            }
            if(!showShareImg){
                img.setVisibility(View.GONE);
            }
            parent=findViewById(R.id.parent);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            listView.setLayoutManager(new GridLayoutManager(context, data.size()));
            listView.setAdapter(mAdapter);

            mData = new UmengShare.ShareData(context);
        }
//传入分享标题
        public Builder setShareTitle(String title) {
            mData.setShareTitle(title);
            return this;
        }

//传入分享内容
        public Builder setShareDescription(String description) {
            mData.setShareDescription(description);
            return this;
        }

        public Builder setShareLogo(String icon) {
            mData.setShareLogo(icon);
            return this;
        }

        /**
         * A non-empty value makes type 1081 WeChat taps share a mini-program with this url instead
         * of the wx* web-page fields.
         */
        public Builder setsmallwxshareUrl(String url) {
            smallwxshareUrl = url;
            return this;
        }
        /**
         * A non-empty value makes the Weibo and moments custom paths send this image as the
         * thumbnail through shareUrl; otherwise shareFile is sent through shareBendiImgUrl.
         */
        public Builder setWeiboImgUrl(String icon) {
            WeiboImgUrl = icon;
            return this;
        }

        public Builder setshareFile(File icon) {
            shareFile = icon;
            return this;
        }

        /**
         * On a Weibo tap with WeiboLink set, this text is copied into the description,
         * mShareDescription and the title.
         */
        public Builder setWeiboText(String text) {
            WeiboText = text;
            return this;
        }

        /**
         * Used as the moments title, but only on the WeiboLink path.
         */
        public Builder setPYQText(String text) {
            PYQText = text;
            return this;
        }

        /**
         * A non-empty link switches both the Weibo and moments taps to the custom path in
         * onItemClick; an empty one leaves them on the generic share.
         */
        public Builder setWeiboLink(String link) {
            WeiboLink = link;
            return this;
        }
        /**
         * The wx* values go into mData only in the type 1081 fallback, when no mini-program url is
         * set.
         */
        public Builder setwxTitle(String title) {
            wxTitle = title;
            return this;
        }
        public Builder setwxDesc(String desc) {
            wxDesc = desc;
            return this;
        }
        public Builder setwxImg(String img) {
            wxImg = img;
            return this;
        }
        public Builder setwxUrl(String url) {
            wxUrl = url;
            return this;
        }

        /**
         * The title and text are passed to the mini-program shares for types 0, 4, 5 and 1081;
         * type 6 passes only the text.
         */
        public Builder setSmallTotle(String title){
            this.title=title;
            return this;
        }
        public Builder setSmallText(String text){
            this.text =text;
            return this;
        }
        /**
         * Selects the WeChat route in onItemClick: 0 sends a mini-program with xcxType, 1 sends a
         * web url, 4, 5 and 6 send mini-program variants with LotteryId, and 1081 sends a
         * mini-program or a web fallback. Types 0 and 1081 also enable the download row.
         */
        public Builder setType(int type) {
            this.type=type;
            return this;
        }
        /**
         * Replaces the value given to the constructor; only the type 0 WeChat share reads it.
         */
        public Builder setXcxType(int type) {
            this.xcxType=type;
            return this;
        }
        /** The id the missing favourite row would favourite; see the 7-argument constructor. */
        public Builder setShoucangId(String id) {
            return this;
        }

        /**
         * shareId is passed only to the type 0 and type 4 mini-program shares.
         */
        public Builder setSongId(String songId) {
            this.shareId=songId;
            return this;
        }

    /**
     * Read by the type 4, 5 and 6 WeChat shares.
     */
    public Builder setLotteryId(String lotteryId) {
        this.LotteryId = lotteryId;
        return this;
    }

    /**
     * The copy-link row puts this on the clipboard, and the moments custom path uses it as the
     * share url.
     */
    public Builder setCopyUrl(String url) {
            this.copyUrl=url;
            return this;
        }

        public Builder setShareLogo(int icon) {
            mData.setShareLogo(icon);
            return this;
        }

        /**
         * Sets the default url in mData; the Weibo and moments custom paths and the 1081 fallback
         * replace it at click time.
         */
        public Builder setShareUrl(String url) {
            mData.setShareUrl(url);
            return this;
        }

        /**
         * false hides the preview at once; true changes nothing, so it cannot bring back an image
         * the constructor already hid.
         */
        public Builder setshowShareImg(boolean isShow){
            if(!isShow){
                img.setVisibility(View.GONE);
            }
            return this;
        }


        public Builder setSmallWxUrl(String url) {
            mData.setSmallWxUrl(url);
            return this;
        }

        private UmengShare.OnShareListener mListener;

        public Builder setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Must be set before the download row is tapped on a type 0 or 1081 dialog, because
         * onItemClick calls it directly.
         */
        public Builder setDownloadClick(downloadInteface listener) {
            mclick = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, final int position) {

            // A null platform marks the copy-link and download rows.
            Platform type = mAdapter.getItem(position).getSharePlatform();
            if (type != null) {
                Log.i("qwer","朋友圈类型=="+type.name());
                // Example: with WeiboLink set, tapping moments (position 0) or Weibo (position 2)
                // takes this branch, while WeChat (position 1) skips it. With WeiboLink empty, all
                // three rows fall through.
                if (!type.name().equals("WECHAT")&& !StringUtils.isEmpty(WeiboLink)){
                    // Dismissed here because this branch returns before the dismiss at the end.
                    dismiss();
                    if(type.name().equals("SINAS")){
                        mData.setmShareDescription(WeiboText);
                        mData.setShareDescription(WeiboText);
                        mData.setShareTitle(WeiboText);

                        mData.setShareUrl(WeiboLink);
                    }else if(type.name().equals("CIRCLE")){
                        mData.setShareTitle(PYQText);
                        mData.setShareTitle(PYQText);
                        mData.setShareUrl(copyUrl);
                    }
                    if(WeiboImgUrl!=null && !WeiboImgUrl.isEmpty()){
                        mData.setShareThumImg(WeiboImgUrl);
                        UmengClient.shareUrl(getActivity(),type, mData, mListener);
                    }else{
                        mData.setMbendifile(shareFile);
                        UmengClient.shareBendiImgUrl(getActivity(),type, mData, mListener);
                    }
                    return;
                }else if (position == 1){
                    // Type 1 shares the web url here and matches no case in the chain below, so it
                    // is sent once.
                    if(this.type==1){
                        UmengClient.shareUrl(getActivity(),type, mData, mListener);
                    }
                    if(this.type==0){//分享歌曲
                        UmengClient.shareWxSmall(getActivity(),xcxType,mData,title,text,shareId,mListener);
                    }else if (this.type == 4) {
                        UmengClient.shareWxSmall(getActivity(),LotteryId,mData,title,text,shareId,mListener);
                    }
                    else if (this.type == 5) {
                        UmengClient.shareWxSmall(getActivity(),LotteryId,mData,title,text,mListener);
                    }
                    else if (this.type == 6) {
                        UmengClient.shareWxSmall(getActivity(),LotteryId,mData,text,mListener);
                    }else if(this.type==1081){
                        // A mini-program url takes precedence; without one, the wx* fields are
                        // copied into mData and sent as an ordinary url share.
                        if(smallwxshareUrl!=null&&smallwxshareUrl.length()>0){
                            UmengClient.shareWxSmall(getActivity(),1081,smallwxshareUrl,mData,title,text,mListener);
                        }else{
                            mData.setmShareDescription(wxDesc);
                            mData.setShareDescription(wxDesc);
                            mData.setShareUrl(wxUrl);
                            mData.setShareThumImg(wxImg);
                            mData.setShareTitle(wxTitle);
                            UmengClient.shareUrl(getActivity(),type, mData, mListener);
                        }

                    }

                } else if( this.type==1){
                    UmengClient.shareUrl(getActivity(),type, mData, mListener);
                }
                else{
                    UmengClient.share(getActivity(), type, mData, mListener);
                }

            } else {
                // Index 4 is the download row; index 3, the copy-link row, goes to the else
                // branch.
                if(position==4){//下载资源
                    if(this.type==0 || this.type==1081){
                        mclick.click();
                    }else{
                        ToastUtil.toastShortMessage("这里暂时不支持保存图片呀~");
                    }
                }else{
                    // Copies copyUrl as plain text under the clip label url, then shows a hint
                    // toast.
                    getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("url", copyUrl));
                    ToastUtils.show(R.string.share_platform_copy_hint);
                }

            }
            // Closes the dialog after every branch that does not return early, including the
            // unsupported-download toast.
            dismiss();
        }
        /**
         * Defaults to 0, so without setType the WeChat row sends the mini-program share and the
         * download row is active.
         */
        private int type=0;
        private int xcxType=1;
        private String shareId;
        private String LotteryId;
        private String title;
        private String text;
        private String copyUrl;
        private String WeiboText;
        private String PYQText;
        private String WeiboLink;
        private String WeiboImgUrl;
        private String wxTitle;
        private String wxDesc;
        private String wxImg;
        private String wxUrl;
        private String smallwxshareUrl;
        private File shareFile;
        private ImageView img;
        private TextView cancel;
        private RelativeLayout parent;
        private boolean showShareImg=true;

        private downloadInteface mclick;//下载单条资源


    }


    /**
     * Fixed row model; a null platform means a local action rather than a Umeng share.
     */
    private static class ShareBean {

        private final Drawable mShareIcon;

        private final String mShareName;

        private final Platform mSharePlatform;

        private ShareBean(Drawable drawable, String name, Platform type) {
            mShareIcon = drawable;
            mShareName = name;
            mSharePlatform = type;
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
     * Binds each ShareBean's icon and name into the item_share views; taps reach the Builder
     * through the listener set in its constructor.
     */
    private static class ShareAdapter extends MyAdapter<ShareBean> {

        private ShareAdapter(Context context) {
            super(context);
        }

        @Override
        public ShareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShareAdapter.ViewHolder();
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
                ShareBean item = getItem(position);
                mImageView.setImageDrawable(item.getShareIcon());
                mTextView.setText(item.getShareName());
            }
        }
    }
}
