/*
 * Holds a paged list response that Gson fills from JSON. Top-level status fields sit beside
 * `result`, which carries the paging figures and `resultData`. Inside that, the `ResultTable`
 * array becomes a list of `ResultTableBean` rows, and `execInfo` carries a `Sid` string. Callers
 * usually check `isSuccess()` or `getError()` first and then walk
 * `getResult().getResultData().getResultTable()`. Any hop in that chain is null when its key is
 * missing or JSON null. Every accessor only reads or writes its field, with no checks, copies or
 * conversion.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VIPhsyrgListMoudle {

    /**
     * Null when the response has no `result` key or sends it as JSON null, so callers must check
     * it before reaching `resultData`.
     */
    private ResultBean result;
    /**
     * Parsed only when the JSON carries an `error` object; otherwise it stays null, even if
     * `success` is false.
     */
    private ErrorBean error;
    /**
     * A primitive that Gson leaves at `false` when the key is absent or null, so a body without
     * `success` reads as a failure.
     */
    private boolean success;
    /**
     * Typed `String` here, while `ErrorBean.message` is `Object`. The top-level key must hold a
     * JSON string or null, or parsing fails.
     */
    private String message;
    /**
     * Left at 0 when absent. It is separate from `ResultBean.totalCount` and from each row's
     * `Object`-typed `totalCount`, and nothing here keeps the three in step.
     */
    private int count;
    /**
     * Typed `Object`, so Gson stores whatever shape arrives: a `LinkedTreeMap` for an object, a
     * `List` for an array, a `Double` for any number (7 becomes 7.0), a `String`, a `Boolean` or
     * null. Readers must test the runtime type before casting.
     */
    private Object ctrl;
    /**
     * Same `Object` rule as `ctrl`: the value's Java type depends on the JSON sent, not on this
     * declaration.
     */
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
     * Paging figures are stored exactly as sent. Nothing checks that `currentPage` lies between 1
     * and `totalPage`, or that `totalCount` matches the number of rows in `ResultTable`, so a page
     * that comes back with 0 rows still keeps whatever counts the server gave.
     */
    public static class ResultBean {

        private int totalPage;
        private int totalCount;
        private int currentPage;
        /**
         * Null when `resultData` is missing, so `getResultData().getResultTable()` needs a null
         * check at each step.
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
         * `execInfo` has no annotation and is matched under its Java name, while the row list
         * needs the capitalised key `ResultTable`. The two keys in this object therefore follow
         * different casing.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            /**
             * Without this annotation Gson would look for the key `resultTable`, find nothing, and
             * leave the list null, so every page would appear empty.
             */
            @SerializedName("ResultTable")
            private List<ResultTableBean> resultTable;

            /**
             * Returns the field's own list reference, so a caller that adds, removes or sorts
             * items changes the list held by this object.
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
             * Wraps the single capitalised key `Sid`. The value is kept as an opaque string and is
             * not read anywhere in this file.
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

            /**
             * One entry of `ResultTable`, with every field bound to a PascalCase JSON key.
             * Counters and most flags are `int`, `IsDelete` alone is `boolean`, and several
             * loosely typed keys are `Object`. A mismatch between a key's JSON type and its field
             * type fails parsing of the whole response, not just this row.
             */
            public static class ResultTableBean {

                @SerializedName("SongId")
                private String songId;
                @SerializedName("SongExtId")
                private String songExtId;
                /**
                 * `Object`-typed, so a numeric id such as 12 arrives as the `Double` 12.0, and a
                 * string id arrives as a `String`. Converting it to text therefore differs by
                 * case.
                 */
                @SerializedName("UserId")
                private Object userId;
                @SerializedName("SongName")
                private String songName;
                @SerializedName("SongUrl")
                private String songUrl;
                /**
                 * An `int`, so a fractional JSON value such as 12.5 makes Gson's int reading
                 * throw, and the whole document fails to parse. An absent or null key leaves 0.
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
                 * `chorusStart` and `chorusEnd` are stored independently, and nothing here
                 * requires start ≤ end or either to be within `songDuration`.
                 */
                @SerializedName("ChorusStart")
                private int chorusStart;
                @SerializedName("ChorusEnd")
                private int chorusEnd;
                @SerializedName("Remark")
                private String remark;
                /**
                 * Unlike `ResultBean.totalCount`, this is `Object`, so a number here comes back as
                 * a `Double`, and null is kept as null rather than becoming 0.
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
                private Object seasonId;
                /**
                 * A JSON `true`/`false`, or a string Gson parses as a boolean, is accepted. A
                 * numeric 0 or 1, which the sibling `int` flags take, makes parsing fail.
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
                 * Like `IsMatch`, `IsSingChina`, `IsViewMore` and `IsVip`, this flag is an `int`
                 * that keeps any integer as sent. It is not limited to 0 and 1.
                 */
                @SerializedName("IsOn")
                private int isOn;
                @SerializedName("SortWeight")
                private int sortWeight;
                @SerializedName("ListenDoneCount")
                private int listenDoneCount;
                @SerializedName("DimSnapshot")
                private String dimSnapshot;
                @SerializedName("IsMatch")
                private int isMatch;
                @SerializedName("IsSingChina")
                private int isSingChina;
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
                private Object genre;
                /**
                 * `isVip` and `vipLink` are separate fields, and nothing here requires a link when
                 * the flag is set or clears the link when it is not.
                 */
                @SerializedName("IsVip")
                private int isVip;
                @SerializedName("VipLink")
                private String vipLink;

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

                public Object getSeasonId() {
                    return seasonId;
                }

                public void setSeasonId(Object seasonId) {
                    this.seasonId = seasonId;
                }

                /**
                 * The doubled `Is` in the name comes from the field name `isDelete`. Gson binds to
                 * fields, not accessors, so renaming this getter would not change parsing.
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
            }
        }
    }

    /**
     * `code` is a primitive that reads 0 when absent. `message` and `detail` are `Object`, so
     * their Java types follow the JSON shape in the same way as `ctrl`.
     */
    public static class ErrorBean {

        private int code;
        /**
         * Unlike the top-level `String message`, this one is `Object`, so an error message sent as
         * a JSON object becomes a `LinkedTreeMap` rather than text.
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
