/*
 * Collects the phone number, password and app schema through setters only. With no getters, the
 * private fields can be read back only through reflection, such as a JSON serializer.
 */
package com.hjq.singchina.http.model;

/** Request body for password login. */
public class PwdLoginBean {
    private String mobilePhone;
    private String password;
    private String appSchema;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAppSchema(String appSchema) {
        this.appSchema = appSchema;
    }
}
