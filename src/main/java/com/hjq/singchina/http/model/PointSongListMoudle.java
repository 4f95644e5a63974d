/*
 * Lists ordered songs under data, one DataBean each, with the song code and name, a poster, and
 * the nickname and account id of whoever ordered it. success flags the call.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Songs ordered in a KTV room, in play order. */
public class PointSongListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String songCode;
        private String name;
        private String nickName;
        private String poster;
        private String accountId;
        /**
         * singing is a primitive boolean, so an absent value reads false.
         */
        private boolean singing;

        public String getId() {
            return id;
        }

        public String getSongCode() {
            return songCode;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPoster() {
            return poster;
        }

        public String getAccountId() {
            return accountId;
        }

        public boolean isSinging() {
            return singing;
        }
    }
}
