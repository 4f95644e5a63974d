/*
 * Holds the reply to adding a comment: a success flag, a message, and the stored comment with its
 * id and time plus the author's avatar, nickname, level and avatar border.
 */
package com.hjq.singchina.http.model;

public class CommentAddSucMoudle {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every field except level is a string that stays null when absent; level reads 0.
         */
        private String commentId;
        private String createTime;
        private String comment;
        private String avatar;
        private String nickName;
        private int level;
        private String avatarBorder;

        public String getCommentId() {
            return commentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getComment() {
            return comment;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public int getLevel() {
            return level;
        }

        public String getAvatarBorder() {
            return avatarBorder;
        }
    }
}
