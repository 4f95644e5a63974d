/*
 * Holds a paged song-list response parsed with Gson, which fills each field by reflection from the
 * JSON key named in its @SerializedName or, where there is none, from the field's own name. Data
 * runs from the outer envelope (success flag, message, count, error) through result, which carries
 * paging numbers and resultData, into the ResultTable list of programme entries, and from each
 * entry into its songList of song records. Callers reach songs by chaining
 * getResult().getResultData().getResultTable() and then getSongList() on each entry. No method
 * holds logic, and any level stays null when its key is missing, so each step of that chain needs
 * a null check.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KsongjmListMoudle {

    /**
     * Stays null when the JSON has no result key, and getResult().getResultData() would then throw
     * NullPointerException, so check success or error before walking down from here.
     */
    private ResultBean result;
    /**
     * Error details are a separate object beside result; the shown code does not tie which of the
     * two is filled to the success flag.
     */
    private ErrorBean error;
    /**
     * Primitive, so a missing key or a JSON null leaves false, which reads the same as an explicit
     * false from the server.
     */
    private boolean success;
    private String message;
    /**
     * Primitive int: an absent key yields 0, and nothing relates it to the paging totals inside
     * ResultBean.
     */
    private int count;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives: LinkedTreeMap for an object,
     * ArrayList for an array, Double for any number, String, Boolean or null; for example "ctrl":
     * 5 becomes the Double 5.0.
     */
    private Object ctrl;
    private Object thisSession;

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
     * Static nested so Gson can build it without an enclosing KsongjmListMoudle instance; an inner
     * (non-static) class could not be created that way.
     */
    public static class ResultBean {

        private ResultDataBean resultData;
        /**
         * Paging values are stored exactly as sent; nothing here checks that currentPage stays
         * within 1..totalPage or that totalCount matches the number of items in the list.
         */
        private int totalPage;
        private int totalCount;
        private int currentPage;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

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

        /**
         * Middle layer between paging info and the programme list; both of its fields are null
         * when their keys are absent.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            /**
             * Maps the capitalised JSON key ResultTable onto the lower-case field; without this
             * annotation Gson would look for resultTable and leave the list null.
             */
            @SerializedName("ResultTable")
            private List<ResultTableBean> resultTable;

            /**
             * Returns the list object itself, so changes a caller makes to it also change this
             * bean's contents.
             */
            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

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
             * One programme entry: its programNum and pushtime are read from lower-case keys of
             * the same name, and it groups the songs that belong to it.
             */
            public static class ResultTableBean {

                private String programNum;
                /**
                 * Kept as the raw string from the response; no date parsing or format check
                 * happens here.
                 */
                private String pushtime;
                /**
                 * Null when the key is absent and an empty list when the JSON has [], so callers
                 * iterating it must handle both.
                 */
                private List<SongListBean> songList;

                public String getProgramNum() {
                    return programNum;
                }

                public void setProgramNum(String programNum) {
                    this.programNum = programNum;
                }

                public String getPushtime() {
                    return pushtime;
                }

                public void setPushtime(String pushtime) {
                    this.pushtime = pushtime;
                }

                public List<SongListBean> getSongList() {
                    return songList;
                }

                public void setSongList(List<SongListBean> songList) {
                    this.songList = songList;
                }

                public static class SongListBean {

                    @SerializedName("SongId")
                    private String songId;
                    @SerializedName("SongExtId")
                    private String songExtId;
                    /**
                     * Typed Object, so a numeric user id arrives as a Double (123 becomes 123.0)
                     * and a string id as a String.
                     */
                    @SerializedName("UserId")
                    private Object userId;
                    @SerializedName("SongName")
                    private String songName;
                    @SerializedName("SongUrl")
                    private String songUrl;
                    /**
                     * Primitive int: a fractional value such as 12.5 makes Gson throw
                     * JsonSyntaxException and fails the whole response, not just this song.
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
                    /**
                     * These counters are ints; a JSON value above 2147483647 or with a fraction
                     * makes the whole parse fail, and a missing or null value leaves 0.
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
                     * Start and end are stored as sent; nothing enforces chorusStart <= chorusEnd
                     * or that either lies within songDuration.
                     */
                    @SerializedName("ChorusStart")
                    private int chorusStart;
                    @SerializedName("ChorusEnd")
                    private int chorusEnd;
                    @SerializedName("Remark")
                    private String remark;
                    /**
                     * Object rather than int, unlike ResultBean.totalCount: a JSON 42 arrives as
                     * the Double 42.0, so read it through Number.intValue() rather than casting to
                     * Integer.
                     */
                    @SerializedName("TotalCount")
                    private Object totalCount;
                    @SerializedName("Author")
                    private String author;
                    /**
                     * Same Object handling as TotalCount: numbers become Double and a JSON null
                     * stays null.
                     */
                    @SerializedName("PickCount")
                    private Object pickCount;
                    @SerializedName("AvgListen")
                    private int avgListen;
                    @SerializedName("Tag")
                    private Object tag;
                    @SerializedName("UniqueSongId")
                    private String uniqueSongId;
                    @SerializedName("SeasonId")
                    private String seasonId;
                    /**
                     * A real boolean, so JSON true or false parse, while a numeric 0 or 1 here
                     * would fail the parse, unlike the int flags IsOn and IsMatch further down.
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
                     * These Is* flags (IsOn, IsMatch, IsSingChina, IsViewMore, IsVip) are ints, so
                     * compare them against numbers; no allowed range is enforced and a missing key
                     * gives 0.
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
                    @SerializedName("Album")
                    private Object album;
                    @SerializedName("Campaign")
                    private Object campaign;
                    /**
                     * Raw lyric text exactly as the response supplies it; no splitting or timing
                     * parse happens in this class.
                     */
                    @SerializedName("Lyric")
                    private String lyric;
                    @SerializedName("Sort")
                    private int sort;
                    @SerializedName("IsViewMore")
                    private int isViewMore;
                    @SerializedName("Genre")
                    private Object genre;
                    @SerializedName("IsVip")
                    private int isVip;
                    @SerializedName("VipLink")
                    private String vipLink;
                    private String programNum;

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

                    public Object getPickCount() {
                        return pickCount;
                    }

                    public void setPickCount(Object pickCount) {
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
                     * Gson reads the annotated field, not this accessor, so the odd getter name
                     * has no effect on parsing and renaming it will not break deserialisation.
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

                    public String getLyric() {
                        return lyric;
                    }

                    public void setLyric(String lyric) {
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

                    public Object getGenre() {
                        return genre;
                    }

                    public void setGenre(Object genre) {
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

                    public String getProgramNum() {
                        return programNum;
                    }

                    /**
                     * Lets a caller copy the enclosing ResultTableBean's programNum onto each song
                     * when the song JSON did not carry it.
                     */
                    public void setProgramNum(String programNum) {
                        this.programNum = programNum;
                    }
                }
            }

            /**
             * Carries only the Sid value; it is filled from the capitalised Sid key through the
             * annotation below.
             */
            public static class ExecInfoBean {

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
     * Error part of the envelope, with its fields held as int and Object as sent.
     */
    public static class ErrorBean {
        /**
         * code : 0
         * message : null
         * detail : null
         */

        private int code;
        /**
         * Typed Object, separate from the outer String message: a JSON string arrives as String
         * and a JSON object as LinkedTreeMap, so call toString() before showing it.
         */
        private Object message;
        private Object detail;

        /**
         * Primitive, so an absent code and a code of 0 both return 0 and cannot be told apart
         * here.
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
