/*
 * Builds a request body in two layers: an asmName string at the top, and a ParamDataBean holding
 * the account name and ID card number. There are only setters and no constructor arguments, so
 * callers fill each field before the body is sent.
 */
package com.hjq.singchina.http.model;

/** Request body for real-name verification. */
public class RealManBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private String accountName;
        private String IDCard;

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }
    }
}
