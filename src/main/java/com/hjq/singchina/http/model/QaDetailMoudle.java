/*
 * Carries one topic under data. It holds the poster's account, avatar and name, the title, content
 * and media, a like count with the viewer's like state, the answering teacher in qaTeacherInfo,
 * and the thread in qaList. Topic media is a cover, audio or video string with an audio duration
 * and a video size, while each QaListBean entry has its own message type and media. likeCount and
 * isLike have setters, so a like can be shown in place after loading. QaListBean has setters on
 * most fields, so entries can be built in code as well as loaded.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** One Q&A topic with its answer thread and answering teacher. */
public class QaDetailMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String topicId;
        private String accountId;
        private String avatar;
        private String nickName;
        private String createTime;
        private String title;
        private String content;
        /**
         * topicType is a string; no set of allowed values is checked here.
         */
        private String topicType;
        private String cover;
        private String audio;
        private String video;
        /**
         * audioDuration is a double and reads 0 when unset; the video size ints below also read 0.
         */
        private double audioDuration;
        private int videoWidth;
        private int videoHeight;
        /**
         * likeCount and isLike are separate: setting one does not update the other, so a like
         * toggle has to set both.
         */
        private int likeCount;
        private boolean isLike;
        private QaTeacherInfoBean qaTeacherInfo;
        /**
         * qaList is returned as stored; it may be null or empty, and its entries stay in the order
         * given.
         */
        private List<QaListBean> qaList;

        public String getTopicId() {
            return topicId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTopicType() {
            return topicType;
        }

        public String getCover() {
            return cover;
        }

        public String getAudio() {
            return audio;
        }

        public String getVideo() {
            return video;
        }

        public double getAudioDuration() {
            return audioDuration;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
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

        public QaTeacherInfoBean getQaTeacherInfo() {
            return qaTeacherInfo;
        }

        public List<QaListBean> getQaList() {
            return qaList;
        }

        /**
         * qaTeacherInfo is null when the data holds no teacher; getQaTeacherInfo does not create
         * one.
         */
        public static class QaTeacherInfoBean {
            private String teacherId;
            private String name;
            private String avatar;
            private String resume;
            /**
             * level is a string, so it is shown or compared as text.
             */
            private String level;

            public String getTeacherId() {
                return teacherId;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getResume() {
                return resume;
            }

            public String getLevel() {
                return level;
            }
        }

        /**
         * msgType is stored as a string beside content and the three media fields; nothing here
         * ties them together.
         */
        public static class QaListBean {
            private String accountId;
            private String avatar;
            private String nickName;
            private String content;
            private String createTime;
            private String msgType;
            private String audio;
            private String pic;
            private String video;
            private double audioDuration;
            /**
             * videoWidth and videoHeight have getters but no setters, so entries built in code
             * keep 0 for both.
             */
            private int videoWidth;
            private int videoHeight;
            private boolean isLike;

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public double getAudioDuration() {
                return audioDuration;
            }

            public void setAudioDuration(double audioDuration) {
                this.audioDuration = audioDuration;
            }

            public int getVideoWidth() {
                return videoWidth;
            }

            public int getVideoHeight() {
                return videoHeight;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }
        }
    }
}
