package com.hjq.singchina.http.model;

/** Reply to a file upload; data is the uploaded file's URL. */
public class UploadModule {
    private boolean success;
    private String message;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
