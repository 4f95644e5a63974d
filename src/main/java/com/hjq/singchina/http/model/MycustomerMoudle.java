package com.hjq.singchina.http.model;

/** Customer-service contact for a course; data carries its QR code image. */
public class MycustomerMoudle {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String customQRCode;

        public String getCustomQRCode() {
            return customQRCode;
        }
    }
}
