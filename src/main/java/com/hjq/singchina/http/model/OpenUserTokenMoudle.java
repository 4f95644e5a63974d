package com.hjq.singchina.http.model;

/** App token returned for a third-party login. */
public class OpenUserTokenMoudle {
    private String access;

    public String getAccess() {
        return access;
    }
}
