/*
 * Holds a response nested as result, resultData and a resultTable list; each row gives a songId
 * with xcxUrl, resultUrl and shareLink strings.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class AnonymousMoudle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Each level is a separate object that stays null if absent, so reading a row means null
     * checks on result, resultData and resultTable, in that order.
     */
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

            /**
             * All four fields are strings with no setters, so they stay null unless populated
             * reflectively.
             */
            public static class ResultTableBean {
                private String xcxUrl;
                private String resultUrl;
                private String songId;
                private String shareLink;

                public String getXcxUrl() {
                    return xcxUrl;
                }

                public String getResultUrl() {
                    return resultUrl;
                }

                public String getSongId() {
                    return songId;
                }

                public String getShareLink() {
                    return shareLink;
                }
            }
        }
    }
}
