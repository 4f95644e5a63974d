/*
 * Response holder with an int code, a message, a success flag, a count and a list of DataBean
 * items. Each item holds ids, a title, a cover, media and original-video URLs, a creation time, an
 * author, an int Duration, lyrics text and an int countdownStart. Every class is a plain field
 * holder, and nothing is computed.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class BanzouMoudle {

    /**
     * Reads 0 when unset, so an absent code looks the same as a code of 0.
     */
    private int code;
    private String message;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean success;
    /**
     * Not checked against data's size; for example, a count of 5 with three items is accepted.
     */
    private int count;
    /**
     * Null, not empty, until set, so null-check before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String ClassicId;
        private String CompetitionId;
        private String Title;
        private String Cover;
        private String MediaUrl;
        private String OriVideo;
        private String CreateTime;
        private String Author;
        /**
         * An int that reads 0 when unset; no unit is fixed by this class.
         */
        private int Duration;
        /**
         * Lyrics is held as a single String; nothing here splits or times it.
         */
        private String Lyrics;
        /**
         * Lower-case unlike its sibling fields, so any name-based mapping uses this exact
         * spelling; it reads 0 when unset.
         */
        private int countdownStart;

        public int getCountdownStart() {
            return countdownStart;
        }

        public void setCountdownStart(int countdownStart) {
            this.countdownStart = countdownStart;
        }

        public String getLyrics() {
            return Lyrics;
        }

        /**
         * The parameter lyrics differs only in case from the field Lyrics, so the bare assignment
         * reaches the field. Renaming the parameter to Lyrics would turn the line into a
         * self-assignment and leave the field unchanged.
         */
        public void setLyrics(String lyrics) {
            Lyrics = lyrics;
        }

        public String getClassicId() {
            return ClassicId;
        }

        public void setClassicId(String ClassicId) {
            this.ClassicId = ClassicId;
        }

        public String getCompetitionId() {
            return CompetitionId;
        }

        public void setCompetitionId(String CompetitionId) {
            this.CompetitionId = CompetitionId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public void setMediaUrl(String MediaUrl) {
            this.MediaUrl = MediaUrl;
        }

        public String getOriVideo() {
            return OriVideo;
        }

        public void setOriVideo(String OriVideo) {
            this.OriVideo = OriVideo;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }
    }
}
