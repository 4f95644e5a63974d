/*
 * Holds a detail response nested as result, resultData and resultTable, with a title, author,
 * frequency data, KRC, acc and song URL in each row. There is no success flag, so a failed call
 * shows only as a null result or an empty or null table. Each level may be null and has to be
 * checked before the next one is read.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class KsongXqMoudle {
    private ResultBean result;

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
                private String title;
                private String author;
                /**
                 * minFreq is an int while baseFreqs is a single String, so the two arrive in
                 * different forms and baseFreqs has to be parsed to be used as numbers.
                 */
                private int minFreq;
                private String baseFreqs;
                private String KRC;
                private String acc;
                private String songUrl;

                public String getTitle() {
                    return title;
                }

                public String getAuthor() {
                    return author;
                }

                public int getMinFreq() {
                    return minFreq;
                }

                public String getBaseFreqs() {
                    return baseFreqs;
                }

                public String getKRC() {
                    return KRC;
                }

                public String getAcc() {
                    return acc;
                }

                public String getSongUrl() {
                    return songUrl;
                }
            }
        }
    }
}
