/*
 * Read-only response model pairing a success flag with a list of records, each giving lyric text,
 * an instUrl, a song name, an evaId, a songUrl and an author.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

public class EvaAllListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * DataBean implements Serializable while the outer class does not, so a single record can be
     * passed on by Java serialization without its wrapper. All of its fields are Strings, which
     * are Serializable too.
     */
    public static class DataBean implements Serializable {
        private String lyric;
        private String instUrl;
        private String songName;
        private String evaId;
        private String songUrl;
        private String author;

        public String getLyric() {
            return lyric;
        }

        public String getInstUrl() {
            return instUrl;
        }

        public String getSongName() {
            return songName;
        }

        public String getEvaId() {
            return evaId;
        }

        public String getSongUrl() {
            return songUrl;
        }

        public String getAuthor() {
            return author;
        }
    }
}
