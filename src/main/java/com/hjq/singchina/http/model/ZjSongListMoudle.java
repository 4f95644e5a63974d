/*
 * Parsed album song list: success, then result → resultData → resultTable, one ResultTableBean per
 * song. Reflection fills every field, and each level can be null when its key is absent.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Songs of an album. */
public class ZjSongListMoudle {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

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
                private String id;
                private String name;
                private String singer;
                private String songUrl;
                /**
                 * QMusicLink and QPicture start with capitals, and their getters are getQMusicLink
                 * and getQPicture. The field names must stay exactly as they are to keep matching
                 * their keys.
                 */
                private String QMusicLink;
                private String QPicture;
                /**
                 * This is an int, not a boolean, and a missing key reads as 0. The class gives no
                 * meaning to the values.
                 */
                private int isFavorite;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getSinger() {
                    return singer;
                }

                public String getSongUrl() {
                    return songUrl;
                }

                public String getQMusicLink() {
                    return QMusicLink;
                }

                public String getQPicture() {
                    return QPicture;
                }

                public int getIsFavorite() {
                    return isFavorite;
                }

                /**
                 * This setter changes only this in-memory row. The reply object is not re-sent or
                 * refreshed by it.
                 */
                public void setIsFavorite(int isFavorite) {
                    this.isFavorite = isFavorite;
                }
            }
        }
    }
}
