package com.hjq.singchina.http.model;

/** Reply to saving a karaoke score; win is shown as the beat percentage. */
public class SaveksMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String songId;
        private String win;

        public String getSongId() {
            return songId;
        }

        public String getWin() {
            return win;
        }
    }
}
