/*
 * Read-only reply with a success flag and two lists under result.resultData: songs and singers.
 * Song rows cannot be changed. Singer rows have one setter for the follow marker, so a caller can
 * change that marker in place after the reply is read.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** VIP search results: songs and singers. */
public class VIPSearchListMoudle {
    /**
     * Defaults to false when the reply omits it.
     */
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
            /**
             * The songs and singers lists are separate, and either can be null on its own.
             */
            private List<SongsBean> songs;
            private List<SingersBean> singers;

            public List<SongsBean> getSongs() {
                return songs;
            }

            public List<SingersBean> getSingers() {
                return singers;
            }

            public static class SongsBean {
                private String songId;
                private String songName;
                private String songSnapshot;
                private String author;
                /**
                 * isSingChina and vipStatus are ints, not booleans, and the class gives their
                 * values no meaning.
                 */
                private int isSingChina;
                private int vipStatus;

                public String getSongId() {
                    return songId;
                }

                public String getSongName() {
                    return songName;
                }

                public String getSongSnapshot() {
                    return songSnapshot;
                }

                public String getAuthor() {
                    return author;
                }

                public int getIsSingChina() {
                    return isSingChina;
                }

                public int getVipStatus() {
                    return vipStatus;
                }
            }

            public static class SingersBean {
                private String accountId;
                private String nickName;
                private String avatar;
                /**
                 * isFlowed is an int and is the only field in the reply that has a setter.
                 */
                private int isFlowed;

                public String getAccountId() {
                    return accountId;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public int getIsFlowed() {
                    return isFlowed;
                }

                /**
                 * Changes only this row object in memory. Nothing here sends the change to the
                 * server.
                 */
                public void setIsFlowed(int isFlowed) {
                    this.isFlowed = isFlowed;
                }
            }
        }
    }
}
