/*
 * Holds a response with a code, a message and a phone number nested two levels deep under data and
 * getMobileResultDTO. Callers must null-check both levels before reading the mobile number.
 */
package com.hjq.singchina.http.model;

public class AligetPhoneMoudle {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private GetMobileResultDTOBean getMobileResultDTO;

        public GetMobileResultDTOBean getGetMobileResultDTO() {
            return getMobileResultDTO;
        }

        public static class GetMobileResultDTOBean {
            private String mobile;

            public String getMobile() {
                return mobile;
            }
        }
    }
}
