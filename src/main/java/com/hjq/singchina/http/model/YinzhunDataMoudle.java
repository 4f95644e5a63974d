/*
 * Read-only reply listing the test notes at result.resultData.resultTable. Each row has a name, an
 * audio address and an accuracy id. Each level may be null, so check it before reading a row.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** The notes of the pitch test. */
public class YinzhunDataMoudle {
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
            private List<ResultTableBean> resultTable;

            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            public static class ResultTableBean {
                /**
                 * name and url are strings that stay null when absent. accuracyId is an int that
                 * defaults to 0.
                 */
                private String name;
                private String url;
                private int accuracyId;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                public int getAccuracyId() {
                    return accuracyId;
                }
            }
        }
    }
}
