/*
 * Carries conversation rows at result.resultData.resultTable. Each row holds the other party's
 * account id, nickname and avatar, a message, its send time as text and a cnt count. success flags
 * the call.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** A page of private-message conversations. */
public class PrivateTalkListMoudle {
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
                private String accountId;
                private String nickName;
                private String avatar;
                private String message;
                /**
                 * sendTime is a string, so sorting by it compares text unless it is parsed first.
                 */
                private String sendTime;
                /**
                 * cnt is the only field with a setter, so code can change it in place after
                 * loading while every other field stays as loaded.
                 */
                private int cnt;

                public String getAccountId() {
                    return accountId;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getMessage() {
                    return message;
                }

                public String getSendTime() {
                    return sendTime;
                }

                public int getCnt() {
                    return cnt;
                }

                public void setCnt(int cnt) {
                    this.cnt = cnt;
                }
            }
        }
    }
}
