/*
 * Read-only reply nesting the matched singer rows as result.resultData.resultTable. Each level may
 * be null, so check it before reading a row.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Result of the timbre test: the matching singer. */
public class YinseFinshMoudle {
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
            /**
             * The reply holds a list, so callers pick which row to show. The class does not choose
             * one.
             */
            private List<ResultTableBean> resultTable;

            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            public static class ResultTableBean {
                private String singerName;
                private String tips;
                /**
                 * Each row is three strings: singer name, tips and a big image address, each null
                 * when absent.
                 */
                private String bigImage;

                public String getSingerName() {
                    return singerName;
                }

                public String getTips() {
                    return tips;
                }

                public String getBigImage() {
                    return bigImage;
                }
            }
        }
    }
}
