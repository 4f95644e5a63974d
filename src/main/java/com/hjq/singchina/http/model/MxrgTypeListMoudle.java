/*
 * Models a paged song-list response as nested beans: an envelope with success, message, count and
 * an ErrorBean; a ResultBean with paging numbers; a ResultDataBean with execution info; and a
 * ResultTable list with one ResultTableBean per song. When Gson parses it, values go straight into
 * the fields by reflection, using the @SerializedName key where one is given and the field's own
 * name otherwise, so the setters play no part in parsing. Callers reach songs through
 * getResult().getResultData().getResultTable(), and each step returns null when its key is missing
 * or null in the JSON. Absent primitive fields keep 0 or false, which looks the same as a real
 * zero.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MxrgTypeListMoudle {

    /**
     * Null when the response has no result key or the key holds JSON null, so check it before
     * calling getResultData().
     */
    private ResultBean result;
    /**
     * A response can carry both this error object and the top-level message string, and nothing
     * here ties either of them to success.
     */
    private ErrorBean error;
    /**
     * Primitive, so a response without a success key parses as false, the same as an explicit
     * failure.
     */
    private boolean success;
    private String message;
    /**
     * Stays 0 when absent, and it is a separate value from ResultBean.totalCount; nothing here
     * keeps the two equal.
     */
    private int count;
    /**
     * Typed Object, so Gson with default settings picks the Java type from the JSON: an object
     * becomes a map, an array a list, a number a Double and a string a String. Cast only after an
     * instanceof check; the same holds for thisSession and every other Object field below.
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
     * Paging wrapper around the row data, whose three int counters are 0 when their keys are
     * absent, so a test such as currentPage < totalPage gives 0 < 0, which is false, on a response
     * that omits them.
     */
    public static class ResultBean {

        private ResultDataBean resultData;
        private int currentPage;
        /**
         * Bound to the lowercase key totalCount; the row class has its own field with the same
         * Java name, typed Object and bound to TotalCount.
         */
        private int totalCount;
        private int totalPage;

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
         * Mixes key styles: resultTable is read from the capitalized ResultTable key through its
         * annotation, while execInfo is read from the lowercase execInfo key by field name.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            /**
             * Null when the key is missing but an empty list for [], so code that iterates the
             * songs must handle both. Gson builds an ArrayList for this List type, so rows keep
             * the order of the JSON array.
             */
            @SerializedName("ResultTable")
            private List<ResultTableBean> resultTable;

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

            public static class ExecInfoBean {

                /**
                 * Read from the capitalized Sid key and kept as whatever string the server sends,
                 * with no format check.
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

            /**
             * One song row. Almost every field carries an explicit PascalCase key, while VipStatus
             * has none and matches the VipStatus key by its own capitalized name. Gson ignores
             * declaration order, so the ChorusStart, ChorusEnd and DimSnapshot fields declared
             * after the accessors bind like the rest.
             */
            public static class ResultTableBean {

                @SerializedName("AccountId")
                private String accountId;
                @SerializedName("SongExtId")
                private String songExtId;
                @SerializedName("SongName")
                private String songName;
                @SerializedName("Author")
                private String author;
                @SerializedName("Genre")
                private String genre;
                @SerializedName("SongUrl")
                private String songUrl;
                @SerializedName("SongSnapshot")
                private String songSnapshot;
                /**
                 * Gson's int handling accepts a whole number, including one sent as a numeric
                 * string such as "180". A fractional value such as 180.5, or a non-numeric string,
                 * makes the whole fromJson call throw. The same applies to every int field in this
                 * row.
                 */
                @SerializedName("SongDuration")
                private int songDuration;
                @SerializedName("MediaType")
                private String mediaType;
                @SerializedName("CreateTime")
                private String createTime;
                /**
                 * Typed Object, unlike the String dimSnapshot, so this value arrives as whatever
                 * JSON type the server sends and needs a type check before use.
                 */
                @SerializedName("DimUrl")
                private Object dimUrl;
                /**
                 * This flag and IsSingChina, IsMatch, IsViewMore and IsVip are ints, not booleans,
                 * so a JSON true or false under these keys fails the parse rather than mapping to
                 * 1 or 0.
                 */
                @SerializedName("IsOn")
                private int isOn;
                @SerializedName("IsSingChina")
                private int isSingChina;
                @SerializedName("Album")
                private Object album;
                @SerializedName("Campaign")
                private Object campaign;
                @SerializedName("Lyric")
                private Object lyric;
                @SerializedName("Remark")
                private String remark;
                @SerializedName("UniqueSongId")
                private String uniqueSongId;
                @SerializedName("SongId")
                private String songId;
                /**
                 * Unlike the int flags, this is a real boolean. Gson takes true or false, or a
                 * string where only "true" in any letter case gives true, and a number such as 1
                 * fails the parse.
                 */
                @SerializedName("IsDelete")
                private boolean isDelete;
                @SerializedName("SeasonId")
                private Object seasonId;
                @SerializedName("UserId")
                private Object userId;
                @SerializedName("Sort")
                private int sort;
                @SerializedName("SortWeight")
                private int sortWeight;
                @SerializedName("Creator")
                private String creator;
                @SerializedName("Tag")
                private Object tag;
                /**
                 * Typed Object, so with Gson's default settings a JSON number lands as a Double: a
                 * server value of 3 reads back as 3.0 and prints as "3.0", and ((Number)
                 * value).intValue() gives 3. This is not the paging totalCount in ResultBean.
                 */
                @SerializedName("TotalCount")
                private Object totalCount;
                /**
                 * VotCount through AvgListen are plain int counters: an absent key leaves 0, and a
                 * value above Integer.MAX_VALUE fails the parse instead of wrapping.
                 */
                @SerializedName("VotCount")
                private int votCount;
                @SerializedName("PickCount")
                private int pickCount;
                @SerializedName("TurnCount")
                private int turnCount;
                @SerializedName("GoldMicCount")
                private int goldMicCount;
                @SerializedName("ListenCount")
                private int listenCount;
                @SerializedName("ListenDoneCount")
                private int listenDoneCount;
                @SerializedName("CommentCount")
                private int commentCount;
                @SerializedName("ShareCount")
                private int shareCount;
                @SerializedName("AvgListen")
                private int avgListen;
                @SerializedName("Updator")
                private String updator;
                @SerializedName("UpdateTime")
                private String updateTime;
                @SerializedName("IsMatch")
                private int isMatch;
                @SerializedName("IsViewMore")
                private int isViewMore;
                @SerializedName("IsVip")
                private int isVip;
                @SerializedName("VipLink")
                private String vipLink;

                private int VipStatus;

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int vipStatus) {
                    // Assignment works without this because the parameter vipStatus differs in
                    // case from the field VipStatus.
                    VipStatus = vipStatus;
                }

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

                /**
                 * Reads chorusStart, which is declared further down; this is legal because Java
                 * fields are visible across the whole class body.
                 */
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

                public Object getSeasonId() {
                    return seasonId;
                }

                public void setSeasonId(Object seasonId) {
                    this.seasonId = seasonId;
                }

                /**
                 * Because of the isIsDelete spelling, tools that derive property names from
                 * accessors see a property named isDelete.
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

                /**
                 * Both chorus bounds default to 0 when absent, so a pair of 0 and 0 looks the same
                 * as a missing range, and nothing here checks that ChorusStart is at most
                 * ChorusEnd.
                 */
                @SerializedName("ChorusStart")
                private int chorusStart;
                @SerializedName("ChorusEnd")
                private int chorusEnd;
                /**
                 * A JSON number or boolean under this key is kept as its text, while an object or
                 * array fails the parse, unlike the Object-typed dimUrl.
                 */
                @SerializedName("DimSnapshot")
                private String dimSnapshot;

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
            }
        }
    }

    /**
     * code is a primitive int that reads 0 when absent, so 0 does not show whether a code was
     * sent. message and detail are Object and follow the same type rules as the other Object
     * fields.
     */
    public static class ErrorBean {

        private int code;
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
