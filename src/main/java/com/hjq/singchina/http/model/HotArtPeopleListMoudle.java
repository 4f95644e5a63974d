/*
 * Response model for a list of account rows reached through result, resultData and resultTable.
 * Each row holds avatar, nickName and accountId strings and a boolean isFollow, which is the only
 * field with a setter, so a row's follow state can be changed in place after it is read.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class HotArtPeopleListMoudle {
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
                private String avatar;
                private String nickName;
                private boolean isFollow;
                private String accountId;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickName() {
                    return nickName;
                }

                /**
                 * The getter is named isIsFollow because the field itself begins with "is".
                 */
                public boolean isIsFollow() {
                    return isFollow;
                }

                public void setIsFollow(boolean isFollow) {
                    this.isFollow = isFollow;
                }

                public String getAccountId() {
                    return accountId;
                }
            }
        }
    }
}
