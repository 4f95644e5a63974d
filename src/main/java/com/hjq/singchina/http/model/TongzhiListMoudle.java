/*
 * Holds a success flag and one page of notices under result, resultData and the list resultTable.
 * Each row has an id, title, text, creation time and three address fields, all read through
 * getters only.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** One page of notices. */
public class TongzhiListMoudle {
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
             * May be null if it is never set, or empty, so check both cases before reading rows.
             */
            private List<ResultTableBean> resultTable;

            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            public static class ResultTableBean {
                private String messageId;
                private String title;
                private String content;
                /**
                 * createTime is a String, so sorting or formatting needs parsing first.
                 */
                private String createTime;
                private String noticeUrl;
                private String imgUrl;
                /**
                 * noticeUrl, imgUrl and noticeImageUrl are separate fields, and any of them may be
                 * null, so a reader choosing one must check it.
                 */
                private String noticeImageUrl;

                public String getMessageId() {
                    return messageId;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getNoticeUrl() {
                    return noticeUrl;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getNoticeImageUrl() {
                    return noticeImageUrl;
                }
            }
        }
    }
}
