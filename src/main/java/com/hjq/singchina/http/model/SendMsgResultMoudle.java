/*
 * Carries the nested reply to sending a private message, reached as result, then resultData, then
 * the list resultTable of rows holding a success flag and a message. The classes have getters
 * only.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Reply to sending a private message; success 1 means it was sent. */
public class SendMsgResultMoudle {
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
                /**
                 * Holds 0 when it is not set, so only an explicit 1 reads as sent.
                 */
                private int success;
                private String message;

                public int getSuccess() {
                    return success;
                }

                public String getMessage() {
                    return message;
                }
            }
        }
    }
}
