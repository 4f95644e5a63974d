/*
 * Holds a song list nested as result, resultData and resultTable, where each row carries a cover
 * image, name, author, sing count and song id. Check isSuccess, then null-check each level,
 * because no level is initialised. Its row shape matches ResultTable2Bean in
 * KsongSearchListMoudle, but the two are separate types and cannot be swapped.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class KgejxListMoudle {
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
                private String songCoverImage;
                private String songName;
                private String author;
                /**
                 * singCount is a String, not a number, so any arithmetic on it needs a parse
                 * first.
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
        }
    }
}
