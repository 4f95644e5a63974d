/*
 * Holds one page of short videos as a success flag and a list of rows, each describing a video,
 * its uploader and its counters. Most row fields have getters only. The total count, its display
 * string, and the favorite, turned and followed flags also have setters, so these can be changed
 * on a loaded row without fetching the page again.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** One page of short videos for the swipe player. */
public class SongSearch2Moudle {
    private boolean success;
    /**
     * Stays null if it is never set, so callers check it before walking the rows.
     */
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
        private String dimUrl;
        private String dimSnapshot;
        private String accountId;
        private String nickName;
        private String avatar;
        private String resume;
        private String trunCountString;
        /**
         * The count fields come in pairs: a String form such as totalCountString beside an int
         * such as totalCount. Changing totalCount through its setter does not update the string,
         * so both setters must be called to keep them matching; for example, raising 9 to 10
         * leaves the string showing 9 until setTotalCountString is called too.
         */
        private String totalCountString;
        private int commentCount;
        private int turnCount;
        private int totalCount;
        private boolean shiyinhui;
        /**
         * The three flags are false when not set. setIsFavorite, setIsTurned and setFlowed
         * overwrite them directly and do not touch any count.
         */
        private boolean isFavorite;
        private boolean isTurned;
        private boolean flowed;

        public String getSongId() {
            return songId;
        }

        public String getSongName() {
            return songName;
        }

        public String getSongUrl() {
            return songUrl;
        }

        public String getDimUrl() {
            return dimUrl;
        }

        public String getDimSnapshot() {
            return dimSnapshot;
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

        public void setTotalCountString(String totalCountString) {
            this.totalCountString = totalCountString;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getTurnCount() {
            return turnCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public boolean isShiyinhui() {
            return shiyinhui;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public boolean isIsTurned() {
            return isTurned;
        }

        public void setIsTurned(boolean isTurned) {
            this.isTurned = isTurned;
        }

        public boolean isFlowed() {
            return flowed;
        }

        public void setFlowed(boolean flowed) {
            this.flowed = flowed;
        }
    }
}
