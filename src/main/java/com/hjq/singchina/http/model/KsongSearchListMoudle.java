/*
 * Holds a search response whose resultData carries two lists side by side. resultTable2 rows
 * describe songs, with cover, name, author, sing count and id, while resultTable rows carry album,
 * corver and publish time. Check isSuccess, then step through result and resultData, null-checking
 * each. Nothing here links a row in one list to a row in the other, so the two lists may differ in
 * length and are read independently.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class KsongSearchListMoudle {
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
            /**
             * Each list stays null, not empty, when it is missing, so a loop over either one needs
             * a null check first.
             */
            private List<ResultTable2Bean> resultTable2;
            private List<ResultTableBean> resultTable;

            public List<ResultTable2Bean> getResultTable2() {
                return resultTable2;
            }

            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            public static class ResultTable2Bean {
                private String songCoverImage;
                private String songName;
                private String author;
                /**
                 * singCount is kept as a String here, as in the other song rows.
                 */
                private String singCount;
                private String songId;

                public String getSongCoverImage() {
                    return songCoverImage;
                }

                public String getSongName() {
                    return songName;
                }

                public String getAuthor() {
                    return author;
                }

                public String getSingCount() {
                    return singCount;
                }

                public String getSongId() {
                    return songId;
                }
            }

            public static class ResultTableBean {
                private String album;
                private String corver;
                private String publishTime;

                public String getAlbum() {
                    return album;
                }

                public String getCorver() {
                    return corver;
                }

                public String getPublishTime() {
                    return publishTime;
                }
            }
        }
    }
}
