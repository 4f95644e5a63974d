/*
 * Parsed list of favourite albums: success, then result → resultData → resultTable, one
 * ResultTableBean per album. The fields are read-only and filled reflectively. Any nested object
 * or the list may be null when the reply omits it, and success then reads false.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** The user's favourite albums. */
public class ZjscListMoudle {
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
                private String id;
                private String name;
                /**
                 * The field is spelled corver and read through getCorver. Renaming it would stop
                 * it matching its key and leave it null.
                 */
                private String corver;
                private String singerName;
                private String category;
                /**
                 * The mixed case of publishComPany must stay exactly as it is, for the same
                 * reason.
                 */
                private String publishComPany;
                /**
                 * publishTime and createTime are plain strings, and no date parsing or format
                 * check happens here.
                 */
                private String publishTime;
                private String description;
                private String createTime;
                /**
                 * This int count reads 0 when the key is missing, so 0 cannot tell an empty album
                 * apart from absent data.
                 */
                private int songcount;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCorver() {
                    return corver;
                }

                public String getSingerName() {
                    return singerName;
                }

                public String getCategory() {
                    return category;
                }

                public String getPublishComPany() {
                    return publishComPany;
                }

                public String getPublishTime() {
                    return publishTime;
                }

                public String getDescription() {
                    return description;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getSongcount() {
                    return songcount;
                }
            }
        }
    }
}
