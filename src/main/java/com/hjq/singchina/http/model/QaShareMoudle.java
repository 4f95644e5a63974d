/*
 * Holds one DataBean of share material for a topic, with the fields grouped by prefix: xcx fields,
 * weibo fields, pyq text and wx fields, plus a share id and a general link. Every field is a
 * string with only a getter, so any value the reply omits reads back as null.
 */
package com.hjq.singchina.http.model;

/** Share texts, images and links for a Q&A topic. */
public class QaShareMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shareId;
        private String shareLink;
        /**
         * The xcx group is a path, a text and an image, kept apart from the plain shareLink.
         */
        private String xcxPath;
        private String xcxText;
        private String xcxImg;
        private String weiboImgUrl;
        private String weiboText;
        private String weiboLink;
        private String pyqText;
        /**
         * The wx group carries its own title, description, image and url instead of reusing
         * shareLink.
         */
        private String wxTitle;
        private String wxDesc;
        private String wxImg;
        private String wxUrl;

        public String getShareId() {
            return shareId;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getXcxPath() {
            return xcxPath;
        }

        public String getXcxText() {
            return xcxText;
        }

        public String getXcxImg() {
            return xcxImg;
        }

        public String getWeiboImgUrl() {
            return weiboImgUrl;
        }

        public String getWeiboText() {
            return weiboText;
        }

        public String getWeiboLink() {
            return weiboLink;
        }

        public String getPyqText() {
            return pyqText;
        }

        public String getWxTitle() {
            return wxTitle;
        }

        public String getWxDesc() {
            return wxDesc;
        }

        public String getWxImg() {
            return wxImg;
        }

        public String getWxUrl() {
            return wxUrl;
        }
    }
}
