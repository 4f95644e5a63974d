/*
 * Describes a paged album listing reply as Gson parses it from JSON: the top level carries the
 * success flag, message, count and error, and the payload sits under result, then resultData, then
 * albums, then each album's songs. A caller reads the top-level fields first and then walks the
 * nested getters in that order, checking each for null, because any key the JSON leaves out
 * becomes null. No method does more than read or write one field, so every value is exactly what
 * the JSON carried, or Gson's default when the key is missing.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. A key missing from the JSON leaves its field at the Java default: null for
 * objects, 0 for int and false for boolean.
 */
public class VIPZjListModle {

    /**
     * Read from the key "result" under Gson's default naming. It is null when the key is absent or
     * JSON null, for example on a failed call.
     */
    private ResultBean result;
    /**
     * Holds the error block. Whether it is null or filled on success depends only on the JSON.
     */
    private ErrorBean error;
    /**
     * A missing key reads the same as an explicit false, so this flag cannot tell the two cases
     * apart.
     */
    private boolean success;
    /**
     * Typed String here, while the error block's message is typed Object, so the two keys are
     * parsed differently.
     */
    private String message;
    /**
     * Falls to 0 when the key is absent. Nothing ties it to the length of the albums list or to
     * totalCount.
     */
    private int count;
    /**
     * Typed Object, so Gson builds whatever the JSON holds. An object becomes a map, an array a
     * list, a number a Double, a string a String, and null stays null.
     */
    private Object ctrl;
    /**
     * Parsed the same way as ctrl: a JSON value of 7 arrives as the Double 7.0, so callers must
     * check the runtime type before casting.
     */
    private Object thisSession;

    /**
     * Can return null. Guard it before calling getResultData, or the chain throws a
     * NullPointerException.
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
     * Paging block. The int counters default to 0 when absent, so a missing totalPage reads the
     * same as a real 0.
     */
    public static class ResultBean {

        /**
         * Stored as sent. Nothing checks that currentPage lies between 1 and totalPage, or that
         * the three counters agree.
         */
        private int currentPage;
        /**
         * Holds the actual list payload. It is null when the key "resultData" is missing.
         */
        private ResultDataBean resultData;
        private int totalPage;
        private int totalCount;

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
         * Pairs execution info with the album list. Neither field is filled in unless its key is
         * present.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            /**
             * An absent key gives null, while "[]" gives an empty list. A loop over getAlbums must
             * handle both cases.
             */
            private List<AlbumsBean> albums;

            public List<AlbumsBean> getAlbums() {
                return albums;
            }

            public void setAlbums(List<AlbumsBean> albums) {
                this.albums = albums;
            }

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            /**
             * Carries only the Sid value from the execution info block.
             */
            public static class ExecInfoBean {

                /**
                 * Maps the capitalised JSON key Sid onto the lower-case field. The field can be
                 * renamed as long as this annotation keeps the key.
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

            public static class AlbumsBean {

                /**
                 * Kept as an int, not a boolean. Gson accepts only a JSON number here, and a
                 * missing key gives 0.
                 */
                @SerializedName("IsOn")
                private int isOn;
                /**
                 * Has no annotation, so the key read is exactly "VipStatus". Renaming this field
                 * silently changes which key is read.
                 */
                private int VipStatus;
                /**
                 * Bound the same way to the key "IsFavorite". A rename breaks the mapping unless
                 * an annotation is added.
                 */
                private int IsFavorite;
                @SerializedName("Category")
                private String category;
                @SerializedName("Description")
                private String description;
                @SerializedName("PublishTime")
                private String publishTime;
                @SerializedName("CreateTime")
                private String createTime;
                @SerializedName("Id")
                private String id;
                @SerializedName("SingerId")
                private String singerId;
                @SerializedName("Name")
                private String name;
                /**
                 * The key is spelled Corver and must stay so in the annotation to match the JSON.
                 * The field name only follows it.
                 */
                @SerializedName("Corver")
                private String corver;
                /**
                 * Typed Object here, while the song's IsDelete is a boolean. A JSON true arrives
                 * as Boolean.TRUE, and a JSON 1 arrives as the Double 1.0.
                 */
                @SerializedName("IsDelete")
                private Object isDelete;
                @SerializedName("SingerName")
                private String singerName;
                @SerializedName("SingerAddress")
                private String singerAddress;
                /**
                 * Maps the key AMAddress onto aMAddress. The accessors are named getAMAddress and
                 * setAMAddress.
                 */
                @SerializedName("AMAddress")
                private String aMAddress;
                @SerializedName("Mid")
                private String mid;
                /**
                 * Typed Object, so its runtime type follows the JSON value. It is null when the
                 * key is absent.
                 */
                @SerializedName("QScheme")
                private Object qScheme;
                @SerializedName("PublishComPany")
                private String publishComPany;
                /**
                 * Unannotated, so the lower-case key "songs" is read, unlike the capitalised keys
                 * around it.
                 */
                private List<SongsBean> songs;

                /**
                 * Returns the capitalised VipStatus field, which stays 0 when the JSON lacks that
                 * key.
                 */
                public int getVipStatus() {
                    return VipStatus;
                }

                /**
                 * The parameter vipStatus differs only in case from the field VipStatus. Java
                 * treats them as separate names, so the plain assignment needs no this.
                 */
                public void setVipStatus(int vipStatus) {
                    VipStatus = vipStatus;
                }

                public int getIsFavorite() {
                    return IsFavorite;
                }

                /**
                 * Works like setVipStatus: IsFavorite and isFavorite are distinct names, so the
                 * assignment writes the field.
                 */
                public void setIsFavorite(int isFavorite) {
                    IsFavorite = isFavorite;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSingerId() {
                    return singerId;
                }

                public void setSingerId(String singerId) {
                    this.singerId = singerId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public int getIsOn() {
                    return isOn;
                }

                public void setIsOn(int isOn) {
                    this.isOn = isOn;
                }

                public String getPublishTime() {
                    return publishTime;
                }

                public void setPublishTime(String publishTime) {
                    this.publishTime = publishTime;
                }

                public String getPublishComPany() {
                    return publishComPany;
                }

                public void setPublishComPany(String publishComPany) {
                    this.publishComPany = publishComPany;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getCorver() {
                    return corver;
                }

                public void setCorver(String corver) {
                    this.corver = corver;
                }

                /**
                 * Returns an Object, so callers must test its type (Boolean, Double, String or
                 * null) before using it as a flag.
                 */
                public Object getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(Object isDelete) {
                    this.isDelete = isDelete;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getSingerName() {
                    return singerName;
                }

                public void setSingerName(String singerName) {
                    this.singerName = singerName;
                }

                public String getSingerAddress() {
                    return singerAddress;
                }

                public void setSingerAddress(String singerAddress) {
                    this.singerAddress = singerAddress;
                }

                /**
                 * Returns whatever Gson built for QScheme, such as a map, a list, a primitive
                 * wrapper or null.
                 */
                public Object getQScheme() {
                    return qScheme;
                }

                public void setQScheme(Object qScheme) {
                    this.qScheme = qScheme;
                }

                public String getMid() {
                    return mid;
                }

                public void setMid(String mid) {
                    this.mid = mid;
                }

                public String getAMAddress() {
                    return aMAddress;
                }

                public void setAMAddress(String aMAddress) {
                    this.aMAddress = aMAddress;
                }

                /**
                 * Can be null when the album JSON has no "songs" key. An empty array instead
                 * yields an empty list.
                 */
                public List<SongsBean> getSongs() {
                    return songs;
                }

                public void setSongs(List<SongsBean> songs) {
                    this.songs = songs;
                }

                public static class SongsBean {

                    @SerializedName("SongId")
                    private String songId;
                    @SerializedName("SongExtId")
                    private String songExtId;
                    @SerializedName("UserId")
                    private Object userId;
                    @SerializedName("SongName")
                    private String songName;
                    @SerializedName("SongUrl")
                    private String songUrl;
                    /**
                     * An int field, so a fractional JSON number such as 12.5 makes Gson fail the
                     * whole parse instead of rounding.
                     */
                    @SerializedName("SongDuration")
                    private int songDuration;
                    @SerializedName("SongSnapshot")
                    private String songSnapshot;
                    @SerializedName("AccountId")
                    private String accountId;
                    @SerializedName("CreateTime")
                    private String createTime;
                    @SerializedName("Creator")
                    private String creator;
                    @SerializedName("UpdateTime")
                    private String updateTime;
                    @SerializedName("Updator")
                    private String updator;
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
                     * Nothing here enforces chorusStart ≤ chorusEnd. Both are 0 when their keys
                     * are absent.
                     */
                    @SerializedName("ChorusStart")
                    private int chorusStart;
                    @SerializedName("ChorusEnd")
                    private int chorusEnd;
                    @SerializedName("Remark")
                    private String remark;
                    /**
                     * Typed Object here, while ResultBean.totalCount is an int, so the same key
                     * name is parsed differently at the two levels.
                     */
                    @SerializedName("TotalCount")
                    private Object totalCount;
                    @SerializedName("Author")
                    private String author;
                    @SerializedName("PickCount")
                    private int pickCount;
                    @SerializedName("AvgListen")
                    private int avgListen;
                    @SerializedName("Tag")
                    private Object tag;
                    @SerializedName("UniqueSongId")
                    private String uniqueSongId;
                    @SerializedName("SeasonId")
                    private String seasonId;
                    /**
                     * A primitive boolean. Gson leaves it false when the key is absent or JSON
                     * null, so a missing key reads as not deleted.
                     */
                    @SerializedName("IsDelete")
                    private boolean isDelete;
                    @SerializedName("MediaType")
                    private String mediaType;
                    @SerializedName("DimUrl")
                    private Object dimUrl;
                    @SerializedName("TurnCount")
                    private int turnCount;
                    /**
                     * An int here, as on the album, so a JSON true or false in this key fails the
                     * parse.
                     */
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
                    /**
                     * Album, Campaign and Lyric are typed Object. A nested JSON object arrives as
                     * a map of strings to values, not as a typed bean.
                     */
                    @SerializedName("Album")
                    private Object album;
                    @SerializedName("Campaign")
                    private Object campaign;
                    @SerializedName("Lyric")
                    private Object lyric;
                    @SerializedName("Sort")
                    private int sort;
                    @SerializedName("IsViewMore")
                    private int isViewMore;
                    @SerializedName("Genre")
                    private String genre;
                    /**
                     * An int flag on each song, separate from the album's VipStatus. Nothing
                     * relates the two values.
                     */
                    @SerializedName("IsVip")
                    private int isVip;
                    @SerializedName("VipLink")
                    private String vipLink;
                    /**
                     * Maps the key QAlbumId onto qAlbumId. The accessors are getQAlbumId and
                     * setQAlbumId.
                     */
                    @SerializedName("QAlbumId")
                    private String qAlbumId;

                    public String getSongId() {
                        return songId;
                    }

                    public void setSongId(String songId) {
                        this.songId = songId;
                    }

                    public String getSongExtId() {
                        return songExtId;
                    }

                    public void setSongExtId(String songExtId) {
                        this.songExtId = songExtId;
                    }

                    public Object getUserId() {
                        return userId;
                    }

                    public void setUserId(Object userId) {
                        this.userId = userId;
                    }

                    public String getSongName() {
                        return songName;
                    }

                    public void setSongName(String songName) {
                        this.songName = songName;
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

                    public Object getTotalCount() {
                        return totalCount;
                    }

                    public void setTotalCount(Object totalCount) {
                        this.totalCount = totalCount;
                    }

                    public String getAuthor() {
                        return author;
                    }

                    public void setAuthor(String author) {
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

                    public String getSeasonId() {
                        return seasonId;
                    }

                    public void setSeasonId(String seasonId) {
                        this.seasonId = seasonId;
                    }

                    /**
                     * Returns the primitive isDelete, which is false whenever the JSON omitted the
                     * key.
                     */
                    public boolean isIsDelete() {
                        return isDelete;
                    }

                    public void setIsDelete(boolean isDelete) {
                        this.isDelete = isDelete;
                    }

                    public String getMediaType() {
                        return mediaType;
                    }

                    public void setMediaType(String mediaType) {
                        this.mediaType = mediaType;
                    }

                    public Object getDimUrl() {
                        return dimUrl;
                    }

                    public void setDimUrl(Object dimUrl) {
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

                    public Object getAlbum() {
                        return album;
                    }

                    public void setAlbum(Object album) {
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

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public int getIsViewMore() {
                        return isViewMore;
                    }

                    public void setIsViewMore(int isViewMore) {
                        this.isViewMore = isViewMore;
                    }

                    public String getGenre() {
                        return genre;
                    }

                    public void setGenre(String genre) {
                        this.genre = genre;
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

                    public String getQAlbumId() {
                        return qAlbumId;
                    }

                    public void setQAlbumId(String qAlbumId) {
                        this.qAlbumId = qAlbumId;
                    }
                }
            }
        }
    }

    /**
     * Error block. code defaults to 0 when absent. message and detail are typed Object, so their
     * runtime type follows the JSON.
     */
    public static class ErrorBean {

        private int code;
        /**
         * Typed Object, unlike the outer String message. A JSON string arrives as String, and an
         * object arrives as a map.
         */
        private Object message;
        private Object detail;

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
