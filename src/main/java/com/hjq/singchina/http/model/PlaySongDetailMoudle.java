/*
 * Reports the current song under data. accountId names the account that ordered it, and songDetail
 * gives its name, singer, song code and the two references mp3 and xml, all held as strings.
 */
package com.hjq.singchina.http.model;

/** The song now playing in a KTV room and who ordered it. */
public class PlaySongDetailMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accountId;
        private SongDetailBean songDetail;

        public String getAccountId() {
            return accountId;
        }

        public SongDetailBean getSongDetail() {
            return songDetail;
        }

        /**
         * All song fields are strings with getters only; any may be null if missing, since the
         * getters apply no defaults.
         */
        public static class SongDetailBean {
            private String name;
            private String singer;
            private String songCode;
            private String mp3;
            private String xml;

            public String getName() {
                return name;
            }

            public String getSinger() {
                return singer;
            }

            public String getSongCode() {
                return songCode;
            }

            public String getMp3() {
                return mp3;
            }

            public String getXml() {
                return xml;
            }
        }
    }
}
