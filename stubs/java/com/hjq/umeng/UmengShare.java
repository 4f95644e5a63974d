/* Stand-in for the template's umeng module (com.hjq.umeng; not served by any registry here): share, social log-in and
 * statistics are cloud services that can't be had here, so log-in and share always report an error, never success. */
package com.hjq.umeng;

import android.content.Context;

import java.io.File;

/** Share types. */
public final class UmengShare {

    /** What to share: title, description, link, logo, thumbnail, mini-program link or a local image. */
    public static class ShareData {

        private String mTitle;
        private String mDescription;
        private String mUrl;
        private Object mLogo;
        private String mThumbImage;
        private String mSmallWxUrl;
        private File mLocalFile;

        public ShareData(Context context) {
        }

        public void setShareTitle(String title) {
            mTitle = title;
        }

        public void setShareDescription(String description) {
            mDescription = description;
        }

        /** Same as setShareDescription. */
        public void setmShareDescription(String description) {
            mDescription = description;
        }

        public void setShareUrl(String url) {
            mUrl = url;
        }

        /** A logo by URL. */
        public void setShareLogo(String logoUrl) {
            mLogo = logoUrl;
        }

        /** A logo by drawable id. */
        public void setShareLogo(int logoId) {
            mLogo = logoId;
        }

        public void setShareThumImg(String imageUrl) {
            mThumbImage = imageUrl;
        }

        public void setSmallWxUrl(String url) {
            mSmallWxUrl = url;
        }

        /** A local image file to share. */
        public void setMbendifile(File file) {
            mLocalFile = file;
        }
    }

    public interface OnShareListener {

        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable t);

        default void onCancel(Platform platform) {
        }
    }
}
