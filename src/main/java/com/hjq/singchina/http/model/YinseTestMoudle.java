package com.hjq.singchina.http.model;

import java.util.List;

/** Reply to a timbre test recording; an empty table means no voice was found. */
public class YinseTestMoudle {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean {
            private List<Object> resultTable;

            public List<Object> getResultTable() {
                return resultTable;
            }
        }
    }
}
