/*
 * Holds a reply whose data is a list of topic summaries. Each DataBean carries one topic's id,
 * title, partial text, creation time and answered flag, and each of these is read-only through a
 * getter.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** The user's own Q&A topics. */
public class QaMainMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String topicId;
        private String title;
        private String partContent;
        private String createTime;
        private boolean isAnswer;

        public String getTopicId() {
            return topicId;
        }

        public String getTitle() {
            return title;
        }

        public String getPartContent() {
            return partContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * This returns false when the reply leaves the flag out, because a boolean field starts as
         * false.
         */
        public boolean isIsAnswer() {
            return isAnswer;
        }
    }
}
