/*
 * Holds one page of comments under data. Each row gives the comment id, its author's account, name
 * and avatar, the text, the time and its like state. Every field has a setter as well as a getter,
 * so a row can be built or edited locally.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** One page of a topic's comments. */
public class TopicCommentListMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String commentId;
        private String accountId;
        private String nickName;
        private String avatar;
        private String content;
        /**
         * createTime is a String and stays null when it is not set.
         */
        private String createTime;
        /**
         * likeCount and isLike are set separately. Flipping isLike through setIsLike leaves
         * likeCount unchanged, so a caller that toggles a like must also adjust the count, for
         * example from 5 to 6.
         */
        private int likeCount;
        private boolean isLike;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }
    }
}
