/*
 * Read-only response model with a success flag and a data object holding an evaResult string and a
 * logId string.
 */
package com.hjq.singchina.http.model;

public class EvaResultFileMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String evaResult;
        /**
         * EvaUpMoudle's DataBean also carries a string logId of the same shape.
         */
        private String logId;

        public String getEvaResult() {
            return evaResult;
        }

        public String getLogId() {
            return logId;
        }
    }
}
