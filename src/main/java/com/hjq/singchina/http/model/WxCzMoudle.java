/*
 * Read-only reply whose one value sits at data.payData.orderInfo. Either data or payData can be
 * null, so check both before reading it.
 */
package com.hjq.singchina.http.model;

/** WeChat Pay order; payData.orderInfo holds the pay parameters as JSON. */
public class WxCzMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PayDataBean payData;

        public PayDataBean getPayData() {
            return payData;
        }

        public static class PayDataBean {
            /**
             * Kept as an unparsed string, so the caller does the JSON parsing.
             */
            private String orderInfo;

            public String getOrderInfo() {
                return orderInfo;
            }
        }
    }
}
