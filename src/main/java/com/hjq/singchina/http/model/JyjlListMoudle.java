/*
 * Holds a paged response: a success flag beside a data object that wraps a list of order-like
 * items with fee, time, pay type, order ids and invoice details. Reading goes in order: isSuccess,
 * then getData, then getItems. No field is initialised, so data and items are null when they are
 * not supplied. There is no constructor or setter, so only reflection can fill these fields.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class JyjlListMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String summary;
            /**
             * totalFee is a whole int with no unit stated; when absent it reads 0, the same as a
             * real zero fee.
             */
            private int totalFee;
            private String orderTime;
            private String payTypeString;
            private String orderNo;
            /**
             * invoiceStatus is an int code whose values are not defined here; when absent it reads
             * 0.
             */
            private int invoiceStatus;
            private String orderId;
            private String invoiceYear;
            private String invoiceMonth;

            public String getSummary() {
                return summary;
            }

            public int getTotalFee() {
                return totalFee;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getPayTypeString() {
                return payTypeString;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getInvoiceStatus() {
                return invoiceStatus;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getInvoiceYear() {
                return invoiceYear;
            }

            public String getInvoiceMonth() {
                return invoiceMonth;
            }
        }
    }
}
