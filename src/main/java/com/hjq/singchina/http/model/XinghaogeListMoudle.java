/*
 * Read-only reply holding song rows at result.resultData.songs. Each row has a song id and name
 * plus the singer's nickname and avatar. Every level may be null.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Good songs list. */
public class XinghaogeListMoudle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean {
            /**
             * This list is named songs, not resultTable as in several sibling replies, so the
             * getter is getSongs.
             */
            private List<SongsBean> songs;

            public List<SongsBean> getSongs() {
                return songs;
            }

            public static class SongsBean {
                /**
                 * All four row fields are strings that stay null when absent.
                 */
                private String songId;
                private String songName;
                private String nickName;
                private String avatar;

                public String getSongId() {
                    return songId;
                }

                public String getSongName() {
                    return songName;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
