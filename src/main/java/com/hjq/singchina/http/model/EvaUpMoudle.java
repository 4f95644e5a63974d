/*
 * Read-only response model whose data object carries only a logId string; data is null if never
 * assigned.
 */
package com.hjq.singchina.http.model;

public class EvaUpMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String logId;

        public String getLogId() {
            return logId;
        }
    }
}
