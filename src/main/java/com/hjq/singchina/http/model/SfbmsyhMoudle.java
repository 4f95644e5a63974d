/*
 * Wraps one flag in three levels: result, resultData and the list RESULTS. Callers read the flag
 * from a row of that list, which may be empty, or null if it is never set.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Whether the user has entered the singing contest. */
public class SfbmsyhMoudle {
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
            private List<RESULTSBean> RESULTS;

            public List<RESULTSBean> getRESULTS() {
                return RESULTS;
            }

            public static class RESULTSBean {
                /**
                 * Defaults to false when it is not set, so a missing value reads as not entered.
                 */
                private boolean isEnrollSYH;

                public boolean isIsEnrollSYH() {
                    return isEnrollSYH;
                }
            }
        }
    }
}
