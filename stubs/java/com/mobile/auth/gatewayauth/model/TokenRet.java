/* Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth; a vendor SDK of a carrier service
 * not served by any registry here): one-tap log-in can't be had, so it never yields a token. */
package com.mobile.auth.gatewayauth.model;

/** The JSON handed to TokenResultListener: {"code": ..., "msg": ..., "token": ...}; a bean for JSON parsers. */
public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
