/*
 * Holds a success flag and, under result and resultData, two lists: resultTable with the messages
 * of the conversation and blackTable with the block state. The message rows have setters as well
 * as getters, so they can also be built or edited locally. The block rows can only be read.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** A private conversation with one user and whether that user is blocked. */
public class TalkOtherMsgMoudle {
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
             * Both lists stay null when they are never set, and either may be empty, so callers
             * check both before reading the first block row.
             */
            private List<ResultTableBean> resultTable;
            private List<BlackTableBean> blackTable;

            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            public List<BlackTableBean> getBlackTable() {
                return blackTable;
            }

            public static class ResultTableBean {
                private String senderAccountId;
                private String senderAvatar;
                private String message;
                /**
                 * sendTime is kept as a String, so any ordering or formatting of messages has to
                 * parse it first.
                 */
                private String sendTime;

                public String getSenderAccountId() {
                    return senderAccountId;
                }

                public void setSenderAccountId(String senderAccountId) {
                    this.senderAccountId = senderAccountId;
                }

                public String getSenderAvatar() {
                    return senderAvatar;
                }

                public void setSenderAvatar(String senderAvatar) {
                    this.senderAvatar = senderAvatar;
                }

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public String getSendTime() {
                    return sendTime;
                }

                public void setSendTime(String sendTime) {
                    this.sendTime = sendTime;
                }
            }

            public static class BlackTableBean {
                /**
                 * An int holding 0 when not set. The meaning of nonzero values is decided by the
                 * code that reads it.
                 */
                private int isBlack;

                public int getIsBlack() {
                    return isBlack;
                }
            }
        }
    }
}
