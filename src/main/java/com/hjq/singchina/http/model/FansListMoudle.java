/*
 * Read-only response model for a list of account entries, reached through result, resultData and
 * resultTable. Each row holds avatar, createTime, nickName and accountId as strings, plus an
 * integer isFollow.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class FansListMoudle {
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
                 * isFollow is an int here, whereas HotArtPeopleListMoudle holds its isFollow as a
                 * boolean, so code reading one cannot be shared with the other.
                 */
                private int isFollow;
                private String avatar;
                /**
                 * createTime is kept as an unparsed string.
                 */
                private String createTime;
                private String nickName;
                private String accountId;

                public int getIsFollow() {
                    return isFollow;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getAccountId() {
                    return accountId;
                }
            }
        }
    }
}
