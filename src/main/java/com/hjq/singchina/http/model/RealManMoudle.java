/*
 * Reads the verification status through three wrapper levels: result, then resultData, then a
 * resultTable list whose entries each hold an isAuth number. Each getter returns its field as is,
 * so a missing level comes back null, and reaching the flag means checking every step.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Real-name status of the user; isAuth 1 means verified. */
public class RealManMoudle {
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
                private int isAuth;

                public int getIsAuth() {
                    return isAuth;
                }
            }
        }
    }
}
