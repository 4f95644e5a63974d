/*
 * Read-only response model with a success flag and a result whose resultData holds a resultTable
 * list. Each row carries a linkAddress, a picture, a title and a pushTime, all as strings.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class JiemudanListMoudle {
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
                 * linkAddress and picture are plain strings, and nothing here checks their format.
                 */
                private String linkAddress;
                private String picture;
                private String title;
                /**
                 * pushTime is kept as an unparsed string.
                 */
                private String pushTime;

                public String getLinkAddress() {
                    return linkAddress;
                }

                public String getPicture() {
                    return picture;
                }

                public String getTitle() {
                    return title;
                }

                public String getPushTime() {
                    return pushTime;
                }
            }
        }
    }
}
