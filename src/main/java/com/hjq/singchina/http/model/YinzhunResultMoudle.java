/*
 * Holds the parsed reply to a pitch test: a success flag, then result → resultData →
 * resultTable_data, one row per note compared. The fields have no setters, so only reflection
 * fills them. Any nested object or the list is null when its key is absent, and success then reads
 * false.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Analysis of one pitch-test recording; result "1" means the note was hit. */
public class YinzhunResultMoudle {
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
             * This field is matched by its exact name, underscore included, so renaming it to the
             * usual camel case would leave the list null.
             */
            private List<ResultTableDataBean> resultTable_data;

            public List<ResultTableDataBean> getResultTable_data() {
                return resultTable_data;
            }

            public static class ResultTableDataBean {
                private String result;
                private String noteApx;
                private String noteStd;
                /**
                 * yourPos and stdPos are ints, so a missing key reads as 0 rather than as absent.
                 */
                private int yourPos;
                private int stdPos;

                public String getResult() {
                    return result;
                }

                public String getNoteApx() {
                    return noteApx;
                }

                public String getNoteStd() {
                    return noteStd;
                }

                public int getYourPos() {
                    return yourPos;
                }

                public int getStdPos() {
                    return stdPos;
                }
            }
        }
    }
}
