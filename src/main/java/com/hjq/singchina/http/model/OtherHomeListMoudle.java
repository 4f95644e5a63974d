/*
 * Carries a user's works. success flags the call, and data lists one DataBean per song with
 * display strings, image references and flags. Each song can list extra platforms through
 * extPlatform, each with a name, an icon and a link. favorite is the only field with a setter, so
 * it is the one value code can change after loading.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** A user's works list on a personal home page. */
public class OtherHomeListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String songId;
        private String songName;
        private String songUrl;
        private String qMusicLink;
        private String songSnapshot;
        private String dimSnapshot;
        private String album;
        private String nickName;
        /**
         * trunCountString and totalCountString are counts already formatted as text, so they
         * cannot be used for arithmetic without parsing.
         */
        private String trunCountString;
        private String totalCountString;
        /**
         * isTurned is read through isIsTurned, which repeats the field's is prefix.
         */
        private boolean isTurned;
        private boolean favorite;
        /**
         * isVip, isMatch and isSingChina are ints, not booleans, and read 0 until assigned.
         */
        private int isVip;
        private int isMatch;
        private int isSingChina;
        private List<ExtPlatformBean> extPlatform;

        public String getSongId() {
            return songId;
        }

        public String getSongName() {
            return songName;
        }

        public String getSongUrl() {
            return songUrl;
        }

        public String getqMusicLink() {
            return qMusicLink;
        }

        public String getSongSnapshot() {
            return songSnapshot;
        }

        public String getDimSnapshot() {
            return dimSnapshot;
        }

        public String getAlbum() {
            return album;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTrunCountString() {
            return trunCountString;
        }

        public String getTotalCountString() {
            return totalCountString;
        }

        public boolean isIsTurned() {
            return isTurned;
        }

        public boolean isFavorite() {
            return favorite;
        }

        /**
         * setFavorite changes only this in-memory object and sends nothing anywhere.
         */
        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getIsMatch() {
            return isMatch;
        }

        public int getIsSingChina() {
            return isSingChina;
        }

        public List<ExtPlatformBean> getExtPlatform() {
            return extPlatform;
        }

        public static class ExtPlatformBean {
            private String songId;
            private String platformName;
            private String platformIcon;
            private String link;
            /**
             * SortIndex is typed Object, so its value keeps whatever runtime type it was given,
             * and callers must check that type before using it.
             */
            private Object SortIndex;

            public String getSongId() {
                return songId;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getPlatformIcon() {
                return platformIcon;
            }

            public String getLink() {
                return link;
            }

            public Object getSortIndex() {
                return SortIndex;
            }
        }
    }
}
