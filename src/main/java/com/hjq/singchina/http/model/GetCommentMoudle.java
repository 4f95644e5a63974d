/*
 * Response model pairing a success flag with a list of comment records. Unlike most response
 * models here, each DataBean has setters as well as getters, so a record can be changed in place
 * after it is read, for example to update liked and likedCount together.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class GetCommentMoudle {
    private List<DataBean> data;
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {
        /**
         * level is an int, and its setter enforces no range.
         */
        private int level;
        private String avatarBorder;
        private String avatar;
        private String nickName;
        private String comment;
        private String createTime;
        /**
         * liked and likedCount are separate fields and no method keeps them in step, so a caller
         * that sets one must update the other itself. For example, turning liked from false to
         * true on a record with likedCount 4 should also set likedCount to 5.
         */
        private boolean liked;
        private int likedCount;
        /**
         * commentId is a string identifier, so compare it with equals.
         */
        private String commentId;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getAvatarBorder() {
            return avatarBorder;
        }

        public void setAvatarBorder(String avatarBorder) {
            this.avatarBorder = avatarBorder;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public int getLikedCount() {
            return likedCount;
        }

        public void setLikedCount(int likedCount) {
            this.likedCount = likedCount;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }
    }
}
