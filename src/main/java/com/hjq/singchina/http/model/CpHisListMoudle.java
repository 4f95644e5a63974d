/*
 * Holds a list of past records, each with a poster, name, singer, creation time, type, level,
 * score and record id.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class CpHisListMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every field is a string, including level and score, so comparing them as numbers needs
         * parsing first; as text, "9" sorts after "10".
         */
        private String poster;
        private String name;
        private String singer;
        private String createTime;
        private String cptype;
        private String level;
        private String score;
        private String recordId;

        public String getPoster() {
            return poster;
        }

        public String getName() {
            return name;
        }

        public String getSinger() {
            return singer;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCptype() {
            return cptype;
        }

        public String getLevel() {
            return level;
        }

        public String getScore() {
            return score;
        }

        public String getRecordId() {
            return recordId;
        }
    }
}
