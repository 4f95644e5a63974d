/*
 * Read-only list of test songs at result.resultData.resultTable. Each row has song ids, a backing
 * track, lyrics and a chorus window. Only the row type implements Serializable, so a single song
 * can go through Java serialization while the outer reply cannot.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

/** Songs for the timbre test; chrousStart and chrousEnd are in milliseconds. */
public class YinseSongListMoudle {
    private boolean success;
    /**
     * null when the reply has no result, so check it before calling getResultData.
     */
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

            /**
             * The capitalised field names DGSongId, DGSongName and BGMusic carry into their
             * getters as getDGSongId, getDGSongName and getBGMusic.
             */
            public static class ResultTableBean implements Serializable {
                private String DGSongId;
                private String DGSongName;
                private String singer;
                private String BGMusic;
                /**
                 * lyric is one unparsed string.
                 */
                private String lyric;
                /**
                 * With chrousStart 60000 and chrousEnd 75000, the chorus runs 15000 ms, or 15
                 * seconds. An int holds up to about 24 days in milliseconds, so overflow is not a
                 * concern here.
                 */
                private int chrousStart;
                private int chrousEnd;

                public String getDGSongId() {
                    return DGSongId;
                }

                public String getDGSongName() {
                    return DGSongName;
                }

                public String getSinger() {
                    return singer;
                }

                public String getBGMusic() {
                    return BGMusic;
                }

                public String getLyric() {
                    return lyric;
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
