/*
 * Holds a response made of a status envelope (an int code, a message and a success flag) around
 * one DataBean. That DataBean carries a typed list of ShotVideosBean entries plus two untyped
 * lists. Every class here is a plain mutable holder: each getter returns the field as stored and
 * each setter overwrites it, with no validation, copying or computed values. Until a setter runs,
 * int and double fields read as 0, the boolean as false, and every reference, lists included, as
 * null. Callers must therefore null-check data and each list before walking them.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/**
 * Nothing in this class ties code, success and message together, so a caller that trusts success
 * must not assume code or message agree with it.
 */
public class ShortListMoudle {

    /**
     * Primitive int, so a missing code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null until set; getData() hands back this same instance, so edits made through it change
     * this object's state.
     */
    private DataBean data;
    private String message;
    /**
     * Primitive boolean, so an unset value cannot be told apart from false.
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
     * Static nested class, so it can be created and filled without an outer ShortListMoudle
     * instance.
     */
    public static class DataBean {
        /**
         * The one list with a declared element type; getShotVideos() returns the stored reference
         * itself, so adding or removing through it changes this object, and setShotVideos() keeps
         * the caller's list rather than a copy.
         */
        private List<ShotVideosBean> shotVideos;
        /**
         * Wildcard element type: elements read back only as Object and nothing but null can be
         * added through this reference, so any use of the contents needs a cast chosen by the
         * caller.
         */
        private List<?> songs;
        /**
         * Same wildcard typing as songs, with the same casting burden on readers.
         */
        private List<?> users;

        /**
         * Returns the live list or null with no empty-list fallback, so a loop over the result
         * needs a null guard first.
         */
        public List<ShotVideosBean> getShotVideos() {
            return shotVideos;
        }

        public void setShotVideos(List<ShotVideosBean> shotVideos) {
            this.shotVideos = shotVideos;
        }

        public List<?> getSongs() {
            return songs;
        }

        public void setSongs(List<?> songs) {
            this.songs = songs;
        }

        public List<?> getUsers() {
            return users;
        }

        public void setUsers(List<?> users) {
            this.users = users;
        }

        /**
         * One entry of shotVideos; also static, so instances exist independently of DataBean and
         * ShortListMoudle. It mixes primitive counters, which default to 0, with String and Object
         * fields that default to null.
         */
        public static class ShotVideosBean {

            private int commentCount;
            private String songId;
            private String songName;
            private String songSnapshot;
            private String accountId;
            private int goldMicCount;
            private int votCount;
            private int totalCount;
            /**
             * Kept separately from totalCount with no code linking the two, so setting one leaves
             * the other unchanged and they can disagree.
             */
            private String totalCountString;
            private int rangeIndex;
            private String avatar;
            /**
             * Declared as Object, as are platformName, songExtId, seasonCode and seasonName; their
             * getters return Object, so callers must check the runtime type before casting.
             */
            private Object remark;
            private String author;
            private String pickid;
            private int pickCount;
            private int shareCount;
            private int listenCount;
            private Object platformName;
            /**
             * Stored as double, like songDuration, so fractional values are kept; callers
             * converting to int must choose how to round.
             */
            private double avgListen;
            /**
             * A String, not a date type; no parsing or format check happens here.
             */
            private String createTime;
            private String nickName;
            /**
             * Stored as a plain String; nothing here checks that it is well formed.
             */
            private String songUrl;
            private Object songExtId;
            private double songDuration;
            private Object seasonCode;
            private Object seasonName;
            private String mediaType;
            private String dimUrl;
            private int turnCount;
            /**
             * Paired with turnCount the same way totalCountString pairs with totalCount: nothing
             * keeps the text and the number in step.
             */
            private String trunCountString;
            /**
             * A String rather than a boolean, so any text or null is accepted, and tests on it
             * must be string comparisons.
             */
            private String isOn;
            /**
             * Sorting entries by this String compares text, not numbers, so "10" orders before "9"
             * unless the caller parses it first.
             */
            private String sortWeight;
            private int listenDoneCount;
            private String turnId;
            /**
             * isTurned, isFlowed and isMatch are ints, not booleans; this class gives no meaning
             * to particular values and accepts any int.
             */
            private int isTurned;
            private String flowId;
            private int isFlowed;
            private String resume;
            private String dimSnapshot;
            private int isMatch;

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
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

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public int getGoldMicCount() {
                return goldMicCount;
            }

            public void setGoldMicCount(int goldMicCount) {
                this.goldMicCount = goldMicCount;
            }

            public int getVotCount() {
                return votCount;
            }

            public void setVotCount(int votCount) {
                this.votCount = votCount;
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

            public int getRangeIndex() {
                return rangeIndex;
            }

            public void setRangeIndex(int rangeIndex) {
                this.rangeIndex = rangeIndex;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getPickid() {
                return pickid;
            }

            public void setPickid(String pickid) {
                this.pickid = pickid;
            }

            public int getPickCount() {
                return pickCount;
            }

            public void setPickCount(int pickCount) {
                this.pickCount = pickCount;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getListenCount() {
                return listenCount;
            }

            public void setListenCount(int listenCount) {
                this.listenCount = listenCount;
            }

            public Object getPlatformName() {
                return platformName;
            }

            public void setPlatformName(Object platformName) {
                this.platformName = platformName;
            }

            public double getAvgListen() {
                return avgListen;
            }

            public void setAvgListen(double avgListen) {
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

            public double getSongDuration() {
                return songDuration;
            }

            public void setSongDuration(double songDuration) {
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

            public int getTurnCount() {
                return turnCount;
            }

            public void setTurnCount(int turnCount) {
                this.turnCount = turnCount;
            }

            public String getTrunCountString() {
                return trunCountString;
            }

            public void setTrunCountString(String trunCountString) {
                this.trunCountString = trunCountString;
            }

            public String getIsOn() {
                return isOn;
            }

            public void setIsOn(String isOn) {
                this.isOn = isOn;
            }

            public String getSortWeight() {
                return sortWeight;
            }

            public void setSortWeight(String sortWeight) {
                this.sortWeight = sortWeight;
            }

            public int getListenDoneCount() {
                return listenDoneCount;
            }

            public void setListenDoneCount(int listenDoneCount) {
                this.listenDoneCount = listenDoneCount;
            }

            public String getTurnId() {
                return turnId;
            }

            public void setTurnId(String turnId) {
                this.turnId = turnId;
            }

            public int getIsTurned() {
                return isTurned;
            }

            public void setIsTurned(int isTurned) {
                this.isTurned = isTurned;
            }

            public String getFlowId() {
                return flowId;
            }

            public void setFlowId(String flowId) {
                this.flowId = flowId;
            }

            public int getIsFlowed() {
                return isFlowed;
            }

            public void setIsFlowed(int isFlowed) {
                this.isFlowed = isFlowed;
            }

            public String getResume() {
                return resume;
            }

            public void setResume(String resume) {
                this.resume = resume;
            }

            public String getDimSnapshot() {
                return dimSnapshot;
            }

            public void setDimSnapshot(String dimSnapshot) {
                this.dimSnapshot = dimSnapshot;
            }

            public int getIsMatch() {
                return isMatch;
            }

            public void setIsMatch(int isMatch) {
                this.isMatch = isMatch;
            }
        }
    }
}
