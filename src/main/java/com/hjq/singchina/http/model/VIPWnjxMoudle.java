/*
 * Describes the JSON envelope of one paged list response so that Gson can turn it into a tree of
 * nested Java objects. The outer object carries a success flag, a message, a count and an optional
 * error. Its result holds paging numbers plus resultData, which pairs an execInfo holder with a
 * ResultTable list; each list item owns its own list of songs with their counters, links and
 * flags. Gson fills the fields directly by reflection, so the getters and setters only serve the
 * rest of the program, and no method checks one field against another. Every class here implements
 * Serializable, so a parsed tree can be passed on as one unit through Java serialization.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VIPWnjxMoudle implements Serializable {


    /**
     * result : {"totalPage":0,"totalCount":0,"currentPage":0,"resultData":{"ResultTable":[],"execInfo":{"Sid":""}}}
     * error : null
     * success : true
     * message :
     * count : 0
     * ctrl : null
     * thisSession : null
     */

    private ResultBean result;
    /**
     * Holds the error object when one is sent. The sample response above carries null here, so
     * callers must check for null before reading its code.
     */
    private ErrorBean error;
    /**
     * Primitive, so a missing success key reads as false instead of failing the parse; callers
     * cannot tell a missing flag from an explicit false.
     */
    private boolean success;
    private String message;
    /**
     * Kept apart from the paging totals inside result, and nothing here ties the two together; the
     * actual number of items comes from the resultData list.
     */
    private int count;
    /**
     * Typed Object, so Gson stores whatever JSON arrives: null stays null, a number becomes a
     * Double, a string a String, an array a List and an object a map. Callers must check the
     * runtime type before casting.
     */
    private Object ctrl;
    /**
     * Same untyped handling as ctrl; the sample response shows null for it.
     */
    private Object thisSession;

    /**
     * Returns the stored reference as is, so a null result reaches the caller unchanged.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Object getCtrl() {
        return ctrl;
    }

    public void setCtrl(Object ctrl) {
        this.ctrl = ctrl;
    }

    public Object getThisSession() {
        return thisSession;
    }

    public void setThisSession(Object thisSession) {
        this.thisSession = thisSession;
    }

    /**
     * Paging wrapper around the data. The sample response sets totalPage, totalCount and
     * currentPage all to 0, which is also what missing keys produce, so a zero here does not by
     * itself tell an empty page from an absent field. The three values are stored side by side and
     * never checked against each other.
     */
    public static class ResultBean implements Serializable{
        /**
         * totalPage : 0
         * totalCount : 0
         * currentPage : 0
         * resultData : {"ResultTable":[],"execInfo":{"Sid":""}}
         */

        private int totalPage;
        private int totalCount;
        private int currentPage;
        /**
         * Null when the JSON has no resultData key. Callers walking down to the songs therefore
         * need a null check at each level, from result through resultData to the list and each
         * item's songs.
         */
        private ResultDataBean resultData;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        /**
         * In the JSON the list key is capitalized and execInfo is not, so only the list field
         * needs an annotation to be matched.
         */
        public static class ResultDataBean implements Serializable{
            /**
             * ResultTable : []
             * execInfo : {"Sid":""}
             */

            private ExecInfoBean execInfo;
            @SerializedName("ResultTable") //保证接口返回的ResultTable字段和本地的resultTable映射
            private List<ResultTableBean> resultTable;

            /**
             * Returns the list Gson built, not a copy, so changes made through it change this
             * object. With the sample's empty array this is an empty list; with no ResultTable key
             * it is null.
             */
            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            /**
             * Stores the given list by reference, so later changes to that list show through this
             * object.
             */
            public void setResultTable(List<ResultTableBean> resultTable) {
                this.resultTable = resultTable;
            }

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            /**
             * One item of ResultTable. Its scalar keys are PascalCase and bound one by one through
             * annotations. songs and VipStatus have no annotation, so they are matched by their
             * exact field names.
             */
            public static class ResultTableBean implements Serializable{
                @SerializedName("Sort")
                private int sort;
                @SerializedName("Title")
                private String title;
                @SerializedName("Description")
                private String description;
                @SerializedName("Id")
                private String id;
                @SerializedName("CreateTime")
                private String createTime;
                /**
                 * The annotation string, not the field name, decides the key, so the JSON must
                 * send Piture in exactly this spelling or the field stays null.
                 */
                @SerializedName("Piture")
                private String piture;
                /**
                 * Parsed as an int: a missing key leaves 0, and a value such as 1.5 makes Gson
                 * fail the whole parse rather than round it.
                 */
                @SerializedName("Year")
                private int year;
                /**
                 * No annotation, so the JSON key must be the lowercase songs; a PascalCase Songs
                 * key would be ignored and the field left null.
                 */
                private List<SongsBean> songs;
                /*是否是VIP会员*/
                private int VipStatus;

                /**
                 * Reads the value of the VipStatus key, which is matched by the field's own
                 * capitalized name.
                 */
                public int getVipStatus() {
                    return VipStatus;
                }

                /**
                 * The field name starts with a capital letter, so it differs from the lowercase
                 * parameter and the assignment needs no this prefix.
                 */
                public void setVipStatus(int vipStatus) {
                    VipStatus = vipStatus;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getPiture() {
                    return piture;
                }

                public void setPiture(String piture) {
                    this.piture = piture;
                }

                public int getYear() {
                    return year;
                }

                public void setYear(int year) {
                    this.year = year;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public List<SongsBean> getSongs() {
                    return songs;
                }

                public void setSongs(List<SongsBean> songs) {
                    this.songs = songs;
                }

                /**
                 * One song inside an item's songs list. Almost every key is bound by an annotation
                 * string; VipStatus and publishTime are bound by field name, so their JSON keys
                 * must keep that exact casing. Gson refuses a class in which two fields resolve to
                 * the same key, so a new field must not reuse a name already taken here, such as
                 * Sort or Id. Renaming the accessors has no effect on parsing, because Gson writes
                 * the fields directly.
                 */
                public static class SongsBean implements Serializable{
                    @SerializedName("SongName")
                    private String songName;
                    @SerializedName("SongUrl")
                    private String songUrl;
                    /**
                     * An int, so a missing duration reads as 0 and a fractional one makes the
                     * parse fail; this class records no unit for it.
                     */
                    @SerializedName("SongDuration")
                    private int songDuration;
                    @SerializedName("SongSnapshot")
                    private String songSnapshot;
                    @SerializedName("AccountId")
                    private String accountId;
                    /**
                     * Primitive boolean, so a missing key reads as false; its accessors are named
                     * isIsDelete and setIsDelete.
                     */
                    @SerializedName("IsDelete") //是否删除
                    private boolean isDelete;
                    /**
                     * Held as an int, not a boolean, so callers compare it against numbers; this
                     * class defines none of the values it may take.
                     */
                    @SerializedName("IsVip") //是否收费
                    private int isVip;
                    @SerializedName("VipLink") //收费规则链接
                    private String vipLink;
                    /**
                     * Same unannotated, capitalized key as in the item class. The song level and
                     * the item level each keep their own copy, and nothing here reconciles the
                     * two.
                     */
                    private int VipStatus;

                    public int getVipStatus() {
                        return VipStatus;
                    }

                    public void setVipStatus(int vipStatus) {
                        VipStatus = vipStatus;
                    }

                    /**
                     * Returns publishTime, whose field is declared just below these accessors;
                     * Java allows that, and Gson still finds the field by its name.
                     */
                    public String getPublishTime() {
                        return publishTime;
                    }

                    public void setPublishTime(String publishTime) {
                        this.publishTime = publishTime;
                    }

                    /**
                     * No annotation, so unlike its PascalCase neighbours this field reads the
                     * lowercase key publishTime; a PublishTime key would leave it null.
                     */
                    private String publishTime;

                    /**
                     * The time fields are kept as raw strings and nothing here parses them into
                     * dates, so any format check falls to the caller.
                     */
                    @SerializedName("CreateTime")
                    private String createTime;
                    @SerializedName("Creator")
                    private String creator;
                    @SerializedName("UpdateTime")
                    private String updateTime;
                    @SerializedName("Updator")
                    private String updator;
                    /**
                     * The counters from here on are ints, so each reads 0 when its key is missing,
                     * and a value beyond the int range makes the parse fail.
                     */
                    @SerializedName("GoldMicCount")
                    private int goldMicCount;
                    @SerializedName("VotCount")
                    private int votCount;
                    @SerializedName("ListenCount")
                    private int listenCount;
                    @SerializedName("CommentCount")
                    private int commentCount;
                    @SerializedName("ShareCount")
                    private int shareCount;
                    /**
                     * ChorusStart and ChorusEnd are stored as two independent ints, with no check
                     * that the start comes before the end.
                     */
                    @SerializedName("ChorusStart")
                    private int chorusStart;
                    @SerializedName("ChorusEnd")
                    private int chorusEnd;
                    @SerializedName("Remark")
                    private String remark;
                    /**
                     * Typed Object, so a numeric value arrives as a Double: a JSON 12 reads back
                     * as 12.0, and callers must convert it before using it as an integer.
                     */
                    @SerializedName("TotalCount")
                    private Object totalCount;
                    /**
                     * Author and the other Object fields hold whatever Gson makes of the JSON
                     * value: a String, Double, Boolean, List or map, or null when the JSON has
                     * null.
                     */
                    @SerializedName("Author")
                    private Object author;
                    @SerializedName("PickCount")
                    private int pickCount;
                    @SerializedName("AvgListen")
                    private int avgListen;
                    @SerializedName("Tag")
                    private Object tag;
                    @SerializedName("UniqueSongId")
                    private String uniqueSongId;
                    /**
                     * SongExtId is untyped while SongId and UniqueSongId are Strings, so only
                     * those two can be compared as text without a type check first.
                     */
                    @SerializedName("SongExtId")
                    private Object songExtId;
                    @SerializedName("SongId")
                    private String songId;
                    @SerializedName("SeasonId")
                    private String seasonId;
                    @SerializedName("MediaType")
                    private String mediaType;
                    @SerializedName("DimUrl")
                    private String dimUrl;
                    @SerializedName("TurnCount")
                    private int turnCount;
                    @SerializedName("IsOn")
                    private int isOn;
                    @SerializedName("SortWeight")
                    private int sortWeight;
                    @SerializedName("ListenDoneCount")
                    private int listenDoneCount;
                    @SerializedName("DimSnapshot")
                    private Object dimSnapshot;
                    @SerializedName("IsMatch")
                    private int isMatch;
                    @SerializedName("IsSingChina")
                    private int isSingChina;
                    @SerializedName("Album")
                    private String album;
                    /**
                     * Campaign and Lyric are kept untyped; a JSON object value becomes a map keyed
                     * by its JSON names, so callers read it by key, not through a typed bean.
                     */
                    @SerializedName("Campaign")
                    private Object campaign;
                    @SerializedName("Lyric")
                    private Object lyric;


                    /**
                     * This Sort belongs to the song and is separate from the item-level Sort
                     * field; the code never combines the two.
                     */
                    @SerializedName("Sort")
                    private int sort;
                    @SerializedName("IsViewMore")
                    private int isViewMore;
                    @SerializedName("Genre")
                    private Object genre;

                    public String getSongId() {
                        return songId;
                    }

                    public void setSongId(String songId) {
                        this.songId = songId;
                    }

                    /**
                     * Declared after several accessors; where a field sits in the class has no
                     * effect on Java or on Gson's matching by key.
                     */
                    @SerializedName("Id")
                    private String id;


                    public int getIsViewMore() {
                        return isViewMore;
                    }

                    public void setIsViewMore(int isViewMore) {
                        this.isViewMore = isViewMore;
                    }

                    public Object getGenre() {
                        return genre;
                    }

                    public void setGenre(Object genre) {
                        this.genre = genre;
                    }


                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public boolean isIsDelete() {
                        return isDelete;
                    }

                    public void setIsDelete(boolean isDelete) {
                        this.isDelete = isDelete;
                    }

                    public int getIsVip() {
                        return isVip;
                    }

                    public void setIsVip(int isVip) {
                        this.isVip = isVip;
                    }

                    public String getVipLink() {
                        return vipLink;
                    }

                    public void setVipLink(String vipLink) {
                        this.vipLink = vipLink;
                    }


                    public String getSongName() {
                        return songName;
                    }

                    public void setSongName(String songName) {
                        this.songName = songName;
                    }


                    public int getIsMatch() {
                        return isMatch;
                    }

                    public void setIsMatch(int isMatch) {
                        this.isMatch = isMatch;
                    }

                    public int getIsSingChina() {
                        return isSingChina;
                    }

                    public void setIsSingChina(int isSingChina) {
                        this.isSingChina = isSingChina;
                    }

                    public String getAlbum() {
                        return album;
                    }

                    public void setAlbum(String album) {
                        this.album = album;
                    }

                    public Object getCampaign() {
                        return campaign;
                    }

                    public void setCampaign(Object campaign) {
                        this.campaign = campaign;
                    }

                    public Object getLyric() {
                        return lyric;
                    }

                    public void setLyric(Object lyric) {
                        this.lyric = lyric;
                    }

                    public String getSongUrl() {
                        return songUrl;
                    }

                    public void setSongUrl(String songUrl) {
                        this.songUrl = songUrl;
                    }

                    public int getSongDuration() {
                        return songDuration;
                    }

                    public void setSongDuration(int songDuration) {
                        this.songDuration = songDuration;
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

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getCreator() {
                        return creator;
                    }

                    public void setCreator(String creator) {
                        this.creator = creator;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public String getUpdator() {
                        return updator;
                    }

                    public void setUpdator(String updator) {
                        this.updator = updator;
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

                    public int getListenCount() {
                        return listenCount;
                    }

                    public void setListenCount(int listenCount) {
                        this.listenCount = listenCount;
                    }

                    public int getCommentCount() {
                        return commentCount;
                    }

                    public void setCommentCount(int commentCount) {
                        this.commentCount = commentCount;
                    }

                    public int getShareCount() {
                        return shareCount;
                    }

                    public void setShareCount(int shareCount) {
                        this.shareCount = shareCount;
                    }

                    public int getChorusStart() {
                        return chorusStart;
                    }

                    public void setChorusStart(int chorusStart) {
                        this.chorusStart = chorusStart;
                    }

                    public int getChorusEnd() {
                        return chorusEnd;
                    }

                    public void setChorusEnd(int chorusEnd) {
                        this.chorusEnd = chorusEnd;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    /**
                     * Returns the raw Gson value with no conversion, so a numeric count comes back
                     * as a Double, not an Integer.
                     */
                    public Object getTotalCount() {
                        return totalCount;
                    }

                    public void setTotalCount(Object totalCount) {
                        this.totalCount = totalCount;
                    }

                    public Object getAuthor() {
                        return author;
                    }

                    public void setAuthor(Object author) {
                        this.author = author;
                    }

                    public int getPickCount() {
                        return pickCount;
                    }

                    public void setPickCount(int pickCount) {
                        this.pickCount = pickCount;
                    }

                    public int getAvgListen() {
                        return avgListen;
                    }

                    public void setAvgListen(int avgListen) {
                        this.avgListen = avgListen;
                    }

                    public Object getTag() {
                        return tag;
                    }

                    public void setTag(Object tag) {
                        this.tag = tag;
                    }

                    public String getUniqueSongId() {
                        return uniqueSongId;
                    }

                    public void setUniqueSongId(String uniqueSongId) {
                        this.uniqueSongId = uniqueSongId;
                    }

                    public Object getSongExtId() {
                        return songExtId;
                    }

                    public void setSongExtId(Object songExtId) {
                        this.songExtId = songExtId;
                    }

                    public String getSeasonId() {
                        return seasonId;
                    }

                    public void setSeasonId(String seasonId) {
                        this.seasonId = seasonId;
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

                    public int getIsOn() {
                        return isOn;
                    }

                    public void setIsOn(int isOn) {
                        this.isOn = isOn;
                    }

                    public int getSortWeight() {
                        return sortWeight;
                    }

                    public void setSortWeight(int sortWeight) {
                        this.sortWeight = sortWeight;
                    }

                    public int getListenDoneCount() {
                        return listenDoneCount;
                    }

                    public void setListenDoneCount(int listenDoneCount) {
                        this.listenDoneCount = listenDoneCount;
                    }

                    public Object getDimSnapshot() {
                        return dimSnapshot;
                    }

                    public void setDimSnapshot(Object dimSnapshot) {
                        this.dimSnapshot = dimSnapshot;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }
                }
            }

            /**
             * Holder for the Sid key. A missing key leaves sid null, while any string value, even
             * an empty one, is stored as sent.
             */
            public static class ExecInfoBean implements Serializable{
                /**
                 * Sid :
                 */

                @SerializedName("Sid")
                private String sid;

                public String getSid() {
                    return sid;
                }

                public void setSid(String sid) {
                    this.sid = sid;
                }
            }
        }
    }

    /**
     * Error payload, filled only when the outer error key holds an object. code is a primitive, so
     * a missing code reads as 0, the same value shown in the sample, and a 0 alone does not show
     * that an error was reported.
     */
    public static class ErrorBean implements Serializable{
        /**
         * code : 0
         * message : null
         * detail : null
         */

        private int code;
        /**
         * message and detail are untyped, unlike the outer String message, so callers must check
         * their runtime type before treating them as text.
         */
        private Object message;
        private Object detail;

        /**
         * Returns 0 both when the JSON sends 0 and when the code key is absent.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }
    }
}
