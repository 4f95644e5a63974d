package com.hjq.singchina.http.model;

/** One entry of the batch-delete request body: the id of a song to delete. */
public class DelMutilBean {
    private String songId;

    public DelMutilBean(String songId) {
        this.songId = songId;
    }
}
