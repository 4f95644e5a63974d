/*
 * Holds a share result nested as result, resultData and a resultTable list; each row carries
 * resultUrl, xcxCoverImg, shareLink and shareId strings.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class AnonymousNewMoudle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * A missing level leaves its field null, so callers walk result, then resultData, then
     * resultTable, with a null check at each step.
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
             * Rows expose only getters. With an empty list there is no row to read, so index
             * access must check the size first.
             */
            public static class ResultTableBean {
                private String resultUrl;
                private String xcxCoverImg;
                private String shareLink;
                private String shareId;

                public String getResultUrl() {
                    return resultUrl;
                }

                public String getXcxCoverImg() {
                    return xcxCoverImg;
                }

                public String getShareLink() {
                    return shareLink;
                }

                public String getShareId() {
                    return shareId;
                }
            }
        }
    }
}
