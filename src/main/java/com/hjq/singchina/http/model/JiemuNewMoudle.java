/*
 * Read-only response model with a title and an mlist of entries, each holding a songUrl and an
 * album string.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class JiemuNewMoudle {
    private String title;
    /**
     * mlist is a plain list directly on the outer class, with no result or resultData wrapper.
     */
    private List<MlistBean> mlist;

    public String getTitle() {
        return title;
    }

    public List<MlistBean> getMlist() {
        return mlist;
    }

    public static class MlistBean {
        private String songUrl;
        private String album;

        public String getSongUrl() {
            return songUrl;
        }

        public String getAlbum() {
            return album;
        }
    }
}
