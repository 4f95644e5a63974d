/*
 * Holds a list of message rows nested as result, resultData and resultTable. Each row gives a
 * sender account, nickname, avatar, image, text, send time and read flag.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class AttentionListMoudle {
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
                 * isRead is an int rather than a boolean, so a missing value reads as 0 and
                 * callers compare numbers.
                 */
                private int isRead;
                private String avatar;
                private String imgUrl;
                private String accountId;
                /**
                 * The capital P in the field name carries through to the getter getPText, so the
                 * field and the getter must be renamed together.
                 */
                private String PText;
                /**
                 * The send time is kept as a raw string, so any sorting or formatting must parse
                 * it first.
                 */
                private String sendTime;
                private String nickName;

                public int getIsRead() {
                    return isRead;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getAccountId() {
                    return accountId;
                }

                public String getPText() {
                    return PText;
                }

                public String getSendTime() {
                    return sendTime;
                }

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}
