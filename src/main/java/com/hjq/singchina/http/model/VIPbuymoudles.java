/*
 * Describes the JSON reply to a purchase order as Gson parses it: a status code, success flag and
 * message at the top level, with the order itself under data. Every method only reads or writes
 * one field, and missing keys fall back to Java defaults.
 */
package com.hjq.singchina.http.model;

public class VIPbuymoudles {

    /**
     * Falls to 0 when the key is absent. Nothing links it to the success flag.
     */
    private int code;
    private DataBean data;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Order details. Most fields are typed Object, so their runtime type follows the JSON value,
     * or stays null when the key is missing.
     */
    public static class DataBean {

        private String orderNo;
        private Object productName;
        private Object desc;
        private Object paidByOther;
        /**
         * An int field, so a fractional JSON price such as 9.9 fails the whole parse.
         */
        private int price;
        private Object appleSKU;
        private Object payData;
        private Object payUrl;
        /**
         * Stays false when the key is absent. The getter is named isIsPaid.
         */
        private boolean isPaid;
        private Object payMessage;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public Object getDesc() {
            return desc;
        }

        public void setDesc(Object desc) {
            this.desc = desc;
        }

        public Object getPaidByOther() {
            return paidByOther;
        }

        public void setPaidByOther(Object paidByOther) {
            this.paidByOther = paidByOther;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public Object getAppleSKU() {
            return appleSKU;
        }

        public void setAppleSKU(Object appleSKU) {
            this.appleSKU = appleSKU;
        }

        public Object getPayData() {
            return payData;
        }

        public void setPayData(Object payData) {
            this.payData = payData;
        }

        public Object getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(Object payUrl) {
            this.payUrl = payUrl;
        }

        public boolean isIsPaid() {
            return isPaid;
        }

        public void setIsPaid(boolean isPaid) {
            this.isPaid = isPaid;
        }

        public Object getPayMessage() {
            return payMessage;
        }

        public void setPayMessage(Object payMessage) {
            this.payMessage = payMessage;
        }
    }
}
