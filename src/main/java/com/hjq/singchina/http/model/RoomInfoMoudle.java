/*
 * Unwraps a reply through result, resultData and a resultTable list. Each ResultTableBean
 * describes one side: room and song ids, song name, singer nickname and avatar, lyric text,
 * BGMusic, song and voice urls, total score, and the chrousStart and chrousEnd pair. Every field
 * is read-only, so code reads the list and indexes into it without changing it.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** The two sides of a sing-off room; entry 0 is the user's own. Times are in milliseconds. */
public class RoomInfoMoudle {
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
            private List<ResultTableBean> resultTable;

            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            /**
             * There is one entry per side, and the list order alone decides which side is which.
             */
            public static class ResultTableBean {
                private String DGRoomId;
                private String songId;
                private String DGSongName;
                private String nickName;
                private String avatar;
                private String lyric;
                private String BGMusic;
                private String songUrl;
                private String voiceUrl;
                /**
                 * totalScore is an int, so a missing score reads as 0 and cannot be told apart
                 * from a real zero.
                 */
                private int totalScore;
                /**
                 * chrousStart and chrousEnd are ints, so in milliseconds they top out at
                 * 2147483647, about 24.8 days. For example, a start of 30000 and an end of 60000
                 * span 30 seconds.
                 */
                private int chrousStart;
                private int chrousEnd;

                public String getDGRoomId() {
                    return DGRoomId;
                }

                public String getSongId() {
                    return songId;
                }

                public String getDGSongName() {
                    return DGSongName;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getLyric() {
                    return lyric;
                }

                public String getBGMusic() {
                    return BGMusic;
                }

                public String getSongUrl() {
                    return songUrl;
                }

                public String getVoiceUrl() {
                    return voiceUrl;
                }

                public int getTotalScore() {
                    return totalScore;
                }

                public int getChrousStart() {
                    return chrousStart;
                }

                public int getChrousEnd() {
                    return chrousEnd;
                }
            }
        }
    }
}
