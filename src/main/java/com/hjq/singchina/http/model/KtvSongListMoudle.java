package com.hjq.singchina.http.model;

import java.util.List;

/**
 * Holds a paged song list: a success flag, then data, then items, where each row has a poster,
 * name, singer, id, song code and singing flag. Unlike the other fields, singing, id and songCode
 * have setters, so a loaded row can be changed in place. Such changes stay in this object; nothing
 * here sends them anywhere.
 */
public class KtvSongListMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            /**
             * singing reads false when absent, and setSinging is its only writer in this class.
             */
            private boolean singing;
            private String poster;
            private String name;
            private String singer;
            private String id;
            private String songCode;

            public boolean isSinging() {
                return singing;
            }

            public void setSinging(boolean singing) {
                this.singing = singing;
            }

            public String getPoster() {
                return poster;
            }

            public String getName() {
                return name;
            }

            public String getSinger() {
                return singer;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSongCode() {
                return songCode;
            }

            public void setSongCode(String songCode) {
                this.songCode = songCode;
            }
        }
    }
}
