/*
 * Unwraps a success flag and a result chain, result then resultData, down to a RES list. Each
 * RESBean holds an account id, nickname and avatar, and each level may read null.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Popular singers list. */
public class RqxlListMoudle {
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
             * The upper-case name RES is used as it stands, in both this field and getRES.
             */
            private List<RESBean> RES;

            public List<RESBean> getRES() {
                return RES;
            }

            public static class RESBean {
                private String accountId;
                /**
                 * This field is spelled nickname in lower case here, while other beans in this
                 * package use nickName.
                 */
                private String nickname;
                private String avatar;

                public String getAccountId() {
                    return accountId;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
