/*
 * Holds a list of question entries from a response, each with an author, a text preview, media
 * info and a like state. Only likeCount and isLike have setters, so those two are the only fields
 * a caller can change after loading.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class AskListMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickName;
        private String createTime;
        private String title;
        private String partContent;
        private boolean answer;
        private String topicType;
        private String cover;
        /**
         * Audio duration is a double, unlike the other numbers here, and reads 0.0 when absent.
         */
        private double audioDuration;
        private int likeCount;
        private boolean isLike;
        private String topicId;
        private String avatar;

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getPartContent() {
            return partContent;
        }

        public boolean isAnswer() {
            return answer;
        }

        public String getTopicType() {
            return topicType;
        }

        public String getCover() {
            return cover;
        }

        public double getAudioDuration() {
            return audioDuration;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Setting the count does not touch isLike, so callers keep the two in step themselves; for
         * example, isLike true with likeCount 4 becomes false with 3.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
