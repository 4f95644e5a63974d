/*
 * Builds a comment on topicId. content carries the text, and audio, video and pic carry media
 * references as strings, each with its own duration or size fields. There are only setters, so the
 * caller sets what applies and leaves the rest at null, 0 or false.
 */
package com.hjq.singchina.http.model;

/** Request body for a comment or answer on a Q&A topic. */
public class QaCommentBean {
    private String topicId;
    /**
     * isQA is set through setIsQA and stays false unless that is called.
     */
    private boolean isQA;
    private String content;
    private String audio;
    private String video;
    private String pic;
    /**
     * Durations are doubles and sizes are ints; any left unset stay 0.
     */
    private double audioDuration;
    private double videoDuration;
    private int videoWidth;
    private int videoHeight;
    private int picWidth;
    private int picHeight;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setIsQA(boolean isQA) {
        this.isQA = isQA;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setAudioDuration(double audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }
}
