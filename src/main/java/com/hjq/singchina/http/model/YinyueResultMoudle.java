/*
 * Read-only reply holding pitch rows at result.resultData.DT. Each row has a numeric offset and a
 * note string. Every level may be null.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Pitch found in a vocal-range recording. */
public class YinyueResultMoudle {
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
             * The upper-case name DT carries into its getter as getDT.
             */
            private List<DTBean> DT;

            public List<DTBean> getDT() {
                return DT;
            }

            public static class DTBean {
                /**
                 * offset is a double and noteApx a string, and the class does not convert between
                 * them.
                 */
                private double offset;
                private String noteApx;

                public double getOffset() {
                    return offset;
                }

                public String getNoteApx() {
                    return noteApx;
                }
            }
        }
    }
}
