/*
 * Holds a success flag and a data object with an int position, which reads 0 if absent.
 */
package com.hjq.singchina.http.model;

public class ApprovalMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int position;

        public int getPosition() {
            return position;
        }
    }
}
