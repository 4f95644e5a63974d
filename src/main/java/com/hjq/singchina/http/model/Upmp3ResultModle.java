package com.hjq.singchina.http.model;

/** Reply to uploading a recording for evaluation; data.reportId fetches the report. */
public class Upmp3ResultModle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String reportId;

        public String getReportId() {
            return reportId;
        }
    }
}
