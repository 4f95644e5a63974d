/*
 * Collects a third-party login profile for the token request. The caller sets each field through
 * its setter. There are no getters, so the private values can be read back only through
 * reflection, such as a serializer.
 */
package com.hjq.singchina.http.model;

/** Request body exchanging a third-party login profile for an app token. */
public class OpenUserTokenBean {
    private String appId;
    /**
     * gender is a String, so it is passed on as supplied, without any check.
     */
    private String gender;
    private String iconurl;
    private String name;
    private String uid;
    private String platform;
    private String appSchema;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppSchema(String appSchema) {
        this.appSchema = appSchema;
    }
}
