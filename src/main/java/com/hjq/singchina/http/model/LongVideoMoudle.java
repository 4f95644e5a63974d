/*
 * Holds a response that lists recordings with song URL, snapshot, name and creation time, next to
 * a success flag; data is null, not an empty list, when absent.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class LongVideoMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String songUrl;
        private String songSnapshot;
        private String songName;
        /**
         * createTime is kept as a String, so ordering by time needs a parse first.
         */
        private String createTime;

        public String getSongUrl() {
            return songUrl;
        }

        public String getSongSnapshot() {
            return songSnapshot;
        }

        public String getSongName() {
            return songName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
