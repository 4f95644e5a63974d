/*
 * Collects the fields of a question post: text, tag, a cover and optional audio or video with
 * their sizes and durations. Each field has only a setter, so the values leave this object only
 * through reflective field access such as serialization.
 */
package com.hjq.singchina.http.model;

public class AddQuestionBean {
    private String title;
    private String tag;
    private String content;
    private String cover;
    private String audio;
    private String video;
    /**
     * Durations and dimensions are strings, not numbers, so callers must format them first; any
     * left unset stay null rather than zero.
     */
    private String audioDuration;
    private String videoDuration;
    private String videoWidth;
    private String videoHeight;
    private String picWidth;
    private String picHeight;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setPicWidth(String picWidth) {
        this.picWidth = picWidth;
    }

    public void setPicHeight(String picHeight) {
        this.picHeight = picHeight;
    }
}
