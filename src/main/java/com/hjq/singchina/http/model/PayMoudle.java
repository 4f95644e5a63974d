/*
 * Wraps an order number and its payment payload under data. The payload is reached as
 * getData().getPayData().getOrderInfo(), and each level can be null if absent.
 */
package com.hjq.singchina.http.model;

/** Alipay order for a purchase; payData.orderInfo is handed to the Alipay SDK. */
public class PayMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * orderNo identifies the order separately from the payload string.
         */
        private String orderNo;
        private PayDataBean payData;

        public String getOrderNo() {
            return orderNo;
        }

        public PayDataBean getPayData() {
            return payData;
        }

        public static class PayDataBean {
            private String orderInfo;

            public String getOrderInfo() {
                return orderInfo;
            }
        }
    }
}
