/*
 * Holds the id and play address of one song under data, read through getters only. Data is null
 * when it is never set.
 */
package com.hjq.singchina.http.model;

/** Where to play one song. */
public class SongInfoMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String songId;
        private String songUrl;

        public String getSongId() {
            return songId;
        }

        public String getSongUrl() {
            return songUrl;
        }
    }
}
