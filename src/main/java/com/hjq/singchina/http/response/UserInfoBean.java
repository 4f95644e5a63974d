package com.hjq.singchina.http.response;

/**
 * Payload type of UserInfoCallback; the callback reads nothing from it.
 */
public class UserInfoBean {
}
