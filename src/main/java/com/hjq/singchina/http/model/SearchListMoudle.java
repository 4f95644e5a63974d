/*
 * Wraps a success flag and one DataBean holding three separate lists: users, shotVideos and songs.
 * Users carry an account id, nickname, avatar, vote total and an isFlowed int, which is the only
 * field with a setter. Short videos repeat song and owner details plus a resume and two count
 * strings; songs carry an id, name, snapshot, nickname and an isSingChina int.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Search results split into users, short videos and songs. */
public class SearchListMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each list is returned as is, so one can be null or empty while the others hold results, and
     * each must be checked separately.
     */
    public static class DataBean {
        private List<UsersBean> users;
        private List<ShotVideosBean> shotVideos;
        private List<SongsBean> songs;

        public List<UsersBean> getUsers() {
            return users;
        }

        public List<ShotVideosBean> getShotVideos() {
            return shotVideos;
        }

        public List<SongsBean> getSongs() {
            return songs;
        }

        public static class UsersBean {
            private String accountId;
            private String nickName;
            private String avatar;
            /**
             * totalVote is an int, while short videos carry their counts as strings, so only this
             * count can be compared or summed directly.
             */
            private int totalVote;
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

            public int getTotalVote() {
                return totalVote;
            }

            public int getIsFlowed() {
                return isFlowed;
            }

            /**
             * The only setter in this file lets code change the flag on an entry already in the
             * list without another request.
             */
            public void setIsFlowed(int isFlowed) {
                this.isFlowed = isFlowed;
            }
        }

        public static class ShotVideosBean {
            private String songId;
            private String songName;
            private String songSnapshot;
            private String accountId;
            private String nickName;
            private String avatar;
            private String resume;
            /**
             * trunCountString and totalCountString are text, so they hold whatever the reply sends
             * and are not parsed here.
             */
            private String trunCountString;
            private String totalCountString;

            public String getSongId() {
                return songId;
            }

            public String getSongName() {
                return songName;
            }

            public String getSongSnapshot() {
                return songSnapshot;
            }

            public String getAccountId() {
                return accountId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getResume() {
                return resume;
            }

            public String getTrunCountString() {
                return trunCountString;
            }

            public String getTotalCountString() {
                return totalCountString;
            }
        }

        public static class SongsBean {
            private String songId;
            private String songName;
            private String songSnapshot;
            private String nickName;
            /**
             * isSingChina is an int flag, and it reads 0 when the reply leaves it out.
             */
            private int isSingChina;

            public String getSongId() {
                return songId;
            }

            public String getSongName() {
                return songName;
            }

            public String getSongSnapshot() {
                return songSnapshot;
            }

            public String getNickName() {
                return nickName;
            }

            public int getIsSingChina() {
                return isSingChina;
            }
        }
    }
}
