package com.hjq.singchina.http.model;

import java.io.Serializable;

/** Reply to a verification-code request; data.token goes with the code when it is checked. */
public class SendCodeMoudle implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
