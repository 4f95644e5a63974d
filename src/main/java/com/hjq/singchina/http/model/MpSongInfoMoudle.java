/*
 * Holds a song detail response nested as result, resultData and a SONG list, where each entry has
 * a song id, name, URL, snapshot, nick name, account id, lyric and an isFlow int. There is no
 * success flag, so null-check each level and the list size before reading an entry. isFlow is the
 * only field with a setter, so a caller can change it in place; the change stays in this object.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Song details for the player pages; only the first SONG entry is shown. */
public class MpSongInfoMoudle {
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
             * The field is named SONG in capitals and getSONG returns it; renaming it changes the
             * name a name-based mapper looks for.
             */
            private List<SONGBean> SONG;

            public List<SONGBean> getSONG() {
                return SONG;
            }

            public static class SONGBean {
                private String songId;
                private String songName;
                private String songUrl;
                private String songSnapshot;
                private String nickName;
                private String accountId;
                private String lyric;
                /**
                 * isFlow is an int, not a boolean, and reads 0 when absent.
                 */
                private int isFlow;

                public String getSongId() {
                    return songId;
                }

                public String getSongName() {
                    return songName;
                }

                public String getSongUrl() {
                    return songUrl;
                }

                public String getSongSnapshot() {
                    return songSnapshot;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getAccountId() {
                    return accountId;
                }

                public String getLyric() {
                    return lyric;
                }

                public int getIsFlow() {
                    return isFlow;
                }

                public void setIsFlow(int isFlow) {
                    this.isFlow = isFlow;
                }
            }
        }
    }
}
