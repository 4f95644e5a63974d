/*
 * Models a paged song-list response. The outer class holds a status code, a message and a success
 * flag; DataBean holds paging counters and the item list; ItemsBean holds one song entry with
 * media URLs, ad fields and many counters. Every method only reads or replaces one field, so
 * nothing is derived, validated or copied. Fields never set stay null, 0 or false, so callers
 * walking getData().getItems() must null-check each step.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class UserSongListMoudle {

    /**
     * Independent of success: nothing here derives one from the other, so a caller testing only
     * code or only success sees just the field it reads.
     */
    private int code;
    /**
     * Null until setData is called; this is where the paging counters and items live.
     */
    private DataBean data;
    private String message;
    /**
     * Primitive; an instance whose setter never ran reports false.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Paging block. currentPage, totalPage, totalItems and pageSize are stored as given and never
     * checked against each other or against items.size(). For example, totalItems 25 with pageSize
     * 10 implies 3 pages, but only if totalPage was also set to 3.
     */
    public static class DataBean {

        private int currentPage;
        private int totalPage;
        private int totalItems;
        private int pageSize;
        /**
         * Stored and returned by reference, so the caller's list and this bean share changes. No
         * check is made, so it can be null, empty, or longer than pageSize.
         */
        private List<ItemsBean> items;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalItems() {
            return totalItems;
        }

        public void setTotalItems(int totalItems) {
            this.totalItems = totalItems;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One song entry. Field order does not matter to Java, which is why resume can be declared
         * last while its accessors come first.
         */
        public static class ItemsBean {

            private String accountId;
            private String songId;
            private String songName;
            private String songSnapshot;
            private String adTitle;
            private String adLinkUrl;
            private String adPicture;
            private String remark;
            /**
             * The lowercase spelling is kept in the accessors too, as getPickid and setPickid.
             */
            private String pickid;
            /**
             * isTurned, isFlowed and hasAd are ints, not booleans, so any integer can be stored
             * and an unset entry reads 0.
             */
            private int isTurned;
            /**
             * A separate String beside turnCount below; setting turnCount does not update it, so
             * both must be set when the count changes. The accessors keep the Trun spelling.
             */
            private String trunCountString;
            private int goldMicCount;
            private int isFlowed;
            /**
             * A String, so ordering by it is textual: String.compareTo places "10" before "9".
             * Numeric order needs parsing first, which throws NumberFormatException on non-numeric
             * text.
             */
            private String sortWeight;
            /**
             * songUrl, dimUrl and dimSnapshot are separate Strings, and nothing here picks between
             * them or fills one from another.
             */
            private String songUrl;
            /**
             * songExtId, seasonCode, seasonName and platformName are typed Object, so each may
             * hold any value or null and needs an instanceof check before a cast.
             */
            private Object songExtId;
            /**
             * A plain int with no unit conversion here; whatever number the setter gets is
             * returned unchanged.
             */
            private int songDuration;
            private Object seasonCode;
            private Object seasonName;
            private String mediaType;
            private String dimUrl;
            private String dimSnapshot;
            private int turnCount;
            /**
             * A String, unlike the int flags above, so its values compare with equals rather than
             * ==.
             */
            private String isOn;
            private int listenDoneCount;
            private Object platformName;
            /**
             * An int, so a fractional average cannot be held. It is stored as given and never
             * computed from listenCount or listenDoneCount.
             */
            private int avgListen;
            private String createTime;
            private String nickName;
            private String avatar;
            private String author;
            private int commentCount;
            private int hasAd;
            private int listenCount;
            private int shareCount;
            private int pickCount;
            /**
             * Independent of totalCountString and of the other counters: nothing sums listenCount,
             * shareCount or pickCount into it. Changing it leaves the string form stale.
             */
            private int totalCount;
            private String totalCountString;
            /**
             * votCount, commentCount and goldMicCount are plain ints with no range check, so
             * negative values are kept as set.
             */
            private int votCount;
            /**
             * Stored as given; nothing here checks it against the entry's position in
             * DataBean.items.
             */
            private int rangeIndex;
            /**
             * turnId and flowId are Strings kept apart from the isTurned and isFlowed ints, so
             * setting an id does not change the matching flag.
             */
            private String turnId;
            private String flowId;
            private String resume;


            public String getResume() {
                return resume;
            }

            public void setResume(String resume) {
                this.resume = resume;
            }

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public String getSongId() {
                return songId;
            }

            public void setSongId(String songId) {
                this.songId = songId;
            }

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }

            public String getSongSnapshot() {
                return songSnapshot;
            }

            public void setSongSnapshot(String songSnapshot) {
                this.songSnapshot = songSnapshot;
            }

            public String getAdTitle() {
                return adTitle;
            }

            public void setAdTitle(String adTitle) {
                this.adTitle = adTitle;
            }

            public String getAdLinkUrl() {
                return adLinkUrl;
            }

            public void setAdLinkUrl(String adLinkUrl) {
                this.adLinkUrl = adLinkUrl;
            }

            public String getAdPicture() {
                return adPicture;
            }

            public void setAdPicture(String adPicture) {
                this.adPicture = adPicture;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPickid() {
                return pickid;
            }

            public void setPickid(String pickid) {
                this.pickid = pickid;
            }

            public int getIsTurned() {
                return isTurned;
            }

            public void setIsTurned(int isTurned) {
                this.isTurned = isTurned;
            }

            public String getTrunCountString() {
                return trunCountString;
            }

            public void setTrunCountString(String trunCountString) {
                this.trunCountString = trunCountString;
            }

            public int getGoldMicCount() {
                return goldMicCount;
            }

            public void setGoldMicCount(int goldMicCount) {
                this.goldMicCount = goldMicCount;
            }

            public int getIsFlowed() {
                return isFlowed;
            }

            public void setIsFlowed(int isFlowed) {
                this.isFlowed = isFlowed;
            }

            public String getSortWeight() {
                return sortWeight;
            }

            public void setSortWeight(String sortWeight) {
                this.sortWeight = sortWeight;
            }

            public String getSongUrl() {
                return songUrl;
            }

            public void setSongUrl(String songUrl) {
                this.songUrl = songUrl;
            }

            public Object getSongExtId() {
                return songExtId;
            }

            public void setSongExtId(Object songExtId) {
                this.songExtId = songExtId;
            }

            public int getSongDuration() {
                return songDuration;
            }

            public void setSongDuration(int songDuration) {
                this.songDuration = songDuration;
            }

            public Object getSeasonCode() {
                return seasonCode;
            }

            public void setSeasonCode(Object seasonCode) {
                this.seasonCode = seasonCode;
            }

            public Object getSeasonName() {
                return seasonName;
            }

            public void setSeasonName(Object seasonName) {
                this.seasonName = seasonName;
            }

            public String getMediaType() {
                return mediaType;
            }

            public void setMediaType(String mediaType) {
                this.mediaType = mediaType;
            }

            public String getDimUrl() {
                return dimUrl;
            }

            public void setDimUrl(String dimUrl) {
                this.dimUrl = dimUrl;
            }

            public String getDimSnapshot() {
                return dimSnapshot;
            }

            public void setDimSnapshot(String dimSnapshot) {
                this.dimSnapshot = dimSnapshot;
            }

            public int getTurnCount() {
                return turnCount;
            }

            public void setTurnCount(int turnCount) {
                this.turnCount = turnCount;
            }

            public String getIsOn() {
                return isOn;
            }

            public void setIsOn(String isOn) {
                this.isOn = isOn;
            }

            public int getListenDoneCount() {
                return listenDoneCount;
            }

            public void setListenDoneCount(int listenDoneCount) {
                this.listenDoneCount = listenDoneCount;
            }

            public Object getPlatformName() {
                return platformName;
            }

            public void setPlatformName(Object platformName) {
                this.platformName = platformName;
            }

            public int getAvgListen() {
                return avgListen;
            }

            public void setAvgListen(int avgListen) {
                this.avgListen = avgListen;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getHasAd() {
                return hasAd;
            }

            public void setHasAd(int hasAd) {
                this.hasAd = hasAd;
            }

            public int getListenCount() {
                return listenCount;
            }

            public void setListenCount(int listenCount) {
                this.listenCount = listenCount;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getPickCount() {
                return pickCount;
            }

            public void setPickCount(int pickCount) {
                this.pickCount = pickCount;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public String getTotalCountString() {
                return totalCountString;
            }

            public void setTotalCountString(String totalCountString) {
                this.totalCountString = totalCountString;
            }

            public int getVotCount() {
                return votCount;
            }

            public void setVotCount(int votCount) {
                this.votCount = votCount;
            }

            public int getRangeIndex() {
                return rangeIndex;
            }

            public void setRangeIndex(int rangeIndex) {
                this.rangeIndex = rangeIndex;
            }

            public String getTurnId() {
                return turnId;
            }

            public void setTurnId(String turnId) {
                this.turnId = turnId;
            }

            public String getFlowId() {
                return flowId;
            }

            public void setFlowId(String flowId) {
                this.flowId = flowId;
            }
        }
    }


}
