package com.hjq.singchina.http.model;

/** Reply to uploading a file. */
public class UpFileResultMoult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
