/*
 * Holds the message page nested as result, resultData and resultTable. Each row carries an event
 * id, sender avatar and nick name, an image, the message content and target content, a send time
 * and a read flag. With no success flag and no initialised fields, each level has to be
 * null-checked in turn. Every field is private and has only a getter, so a read state cannot be
 * changed on this object.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** One page of system messages. */
public class MsgListMoudle {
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
                private String eventId;
                private String senderAvatar;
                private String senderNickName;
                private String msgImg;
                private String msgContent;
                private String msgTargetContent;
                private String sendTime;
                /**
                 * isRead defaults to false when absent, so a missing flag shows as unread.
                 */
                private boolean isRead;

                public String getEventId() {
                    return eventId;
                }

                public String getSenderAvatar() {
                    return senderAvatar;
                }

                public String getSenderNickName() {
                    return senderNickName;
                }

                public String getMsgImg() {
                    return msgImg;
                }

                public String getMsgContent() {
                    return msgContent;
                }

                public String getMsgTargetContent() {
                    return msgTargetContent;
                }

                public String getSendTime() {
                    return sendTime;
                }

                public boolean isIsRead() {
                    return isRead;
                }
            }
        }
    }
}
