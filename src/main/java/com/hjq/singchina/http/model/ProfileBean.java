package com.hjq.singchina.http.model;

/** Request body for updating nickname and avatar. */
public class ProfileBean {
    private String nickName;
    private String avatar;

    public ProfileBean(String nickName, String avatar) {
        this.nickName = nickName;
        this.avatar = avatar;
    }
}
