package com.hjq.singchina.http.model;

/**
 * EasyHttp answer wrapper: status code, message and the payload.
 */
public class HttpData<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
