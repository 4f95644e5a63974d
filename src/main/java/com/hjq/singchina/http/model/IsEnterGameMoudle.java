/*
 * Read-only response model with a success flag, a message and a result whose resultData list is
 * named RESULTS, each row holding an integer isregist.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class IsEnterGameMoudle {
    private boolean success;
    private ResultBean result;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean {
            /**
             * The field and getter use the upper-case name RESULTS, unlike the resultTable or
             * results lists elsewhere in this package.
             */
            private List<RESULTSBean> RESULTS;

            public List<RESULTSBean> getRESULTS() {
                return RESULTS;
            }

            public static class RESULTSBean {
                /**
                 * isregist is an int, not a boolean.
                 */
                private int isregist;

                public int getIsregist() {
                    return isregist;
                }
            }
        }
    }
}
