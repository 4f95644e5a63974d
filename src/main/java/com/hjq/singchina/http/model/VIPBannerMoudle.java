/*
 * Holds the Gson-mapped form of a JSON reply as a tree of plain Serializable beans with no logic
 * of their own. The root keeps a success flag, a message, a count, two untyped values and an
 * optional ErrorBean, plus a ResultBean whose page counters sit beside one ResultDataBean. That
 * bean groups five independent sections: one ExecInfoBean and lists of BannerBean, VideoselBean
 * (each with its own SongsBean list), SongselBean and OfficalselBean. Gson fills the fields by
 * reflection and callers read them through the getters; nothing validates, sorts or links the
 * sections, and any object or list may be null.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson builds each level through the implicit no-argument constructor and sets the private fields
 * directly, ignoring the getters and setters, so parsing runs no code of this class. The nested
 * types are static, which gives each its own no-argument constructor; a non-static inner class
 * would need an enclosing instance to be created.
 */
public class VIPBannerMoudle implements Serializable {

    /**
     * Left null when the reply has no result key or sends null, so callers must check it before
     * reaching getResultData(); a JSON array in this position makes Gson throw JsonSyntaxException
     * because the type is a single object.
     */
    private ResultBean result;
    /**
     * Filled only when the reply carries an error object, otherwise null. Nothing here ties it to
     * success, so both are kept exactly as sent even when they disagree.
     */
    private ErrorBean error;
    /**
     * Primitive, so a missing key or JSON null leaves false and reads as failure. Gson takes true
     * or false directly and a string through Boolean.parseBoolean: "true" gives true, "1" gives
     * false, while a bare number such as 1 throws JsonSyntaxException.
     */
    private boolean success;
    /**
     * Gson fills a String field from a JSON string, and also from a number or boolean as its text,
     * so 200 becomes "200"; a JSON object or array here throws. This root message is typed String
     * while ErrorBean.message is Object, so the same key name parses differently at the two
     * levels.
     */
    private String message;
    /**
     * Primitive int: missing or null gives 0, so zero and absent look the same. Gson accepts 5,
     * 5.0 and "5" as 5, but 5.5 or a value outside the int range throws JsonSyntaxException. It
     * sits beside ResultBean.totalCount with no check that the two agree.
     */
    private int count;
    /**
     * Typed Object, so Gson picks the Java type from the JSON itself: by default a string gives
     * String, a number Double, a boolean Boolean, an array a List and an object a Map. Callers
     * must test the runtime type before casting.
     */
    private Object ctrl;
    /**
     * Same untyped mapping as ctrl. For Java serialization of the root to succeed, whatever this
     * and the other Object fields hold must itself be Serializable; a value set through the setter
     * that is not makes ObjectOutputStream throw NotSerializableException.
     */
    private Object thisSession;

    /**
     * Returns the stored reference itself, so a caller that changes the returned ResultBean
     * changes this reply as well.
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

    /**
     * The is prefix follows the bean convention for boolean properties; Gson does not use it when
     * reading or writing JSON.
     */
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

    /**
     * Hands back the same object Gson stored, so changing a returned List or Map alters this reply
     * too.
     */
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
     * Paging counters plus one data object. Its totalCount is an unannotated int read from the
     * lowercase key totalCount, unlike the capitalised TotalCount in the song beans, which is
     * typed Object.
     */
    public static class ResultBean implements Serializable{

        /**
         * A single object, not a list; null when the key is missing, so callers need a null check
         * before any of the section getters.
         */
        private ResultDataBean resultData;
        /**
         * The three counters are separate primitive keys copied as sent, each 0 when absent;
         * nothing derives totalPage from totalCount or keeps currentPage between 1 and totalPage,
         * so a reply with all three missing reads as page 0 of 0.
         */
        private int totalPage;
        private int totalCount;
        private int currentPage;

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
         * Groups five sections that Gson fills from keys spelled like the fields under the default
         * policy; any of them is null when the reply leaves it out, and a type mismatch in one
         * section makes fromJson throw for the whole reply rather than leave a partial result.
         */
        public static class ResultDataBean implements Serializable {
            private ExecInfoBean execInfo;
            /**
             * Elements appear in JSON order; this code does not sort them by sortIndex or drop
             * ones whose isDelete is set.
             */
            private List<BannerBean> banner;
            /**
             * Each VideoselBean carries its own songs list, so this section is a list of lists.
             */
            private List<VideoselBean> videosel;
            /**
             * SongselBean and OfficalselBean share the same JSON keys but give four of them
             * different Java types, so the JSON shapes each section accepts differ.
             */
            private List<SongselBean> songsel;
            /**
             * Unannotated like its siblings, so the key is the spelling officalsel exactly;
             * changing that spelling in the field name would leave this list null after parsing.
             */
            private List<OfficalselBean> officalsel;

            public List<BannerBean> getBanner() {
                return banner;
            }

            /**
             * Stores the caller's list reference itself; later changes to that list show through
             * getBanner().
             */
            public void setBanner(List<BannerBean> banner) {
                this.banner = banner;
            }

            public List<VideoselBean> getVideosel() {
                return videosel;
            }

            public void setVideosel(List<VideoselBean> videosel) {
                this.videosel = videosel;
            }

            public List<SongselBean> getSongsel() {
                return songsel;
            }

            public void setSongsel(List<SongselBean> songsel) {
                this.songsel = songsel;
            }

            public List<OfficalselBean> getOfficalsel() {
                return officalsel;
            }

            public void setOfficalsel(List<OfficalselBean> officalsel) {
                this.officalsel = officalsel;
            }

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            /**
             * Song-shaped bean for the officalsel list. Its keys match SongselBean one for one,
             * but here DimUrl and SeasonId are Object, PickCount is int and DimSnapshot is String,
             * whereas SongselBean types those as String, String, Object and Object; merging the
             * two classes would change which replies parse.
             */
            public static class OfficalselBean implements Serializable {

                /**
                 * Unannotated and capitalised, so under Gson's default policy the key is exactly
                 * VipStatus; it is a separate key from IsVip below and nothing keeps the two in
                 * step.
                 */
                private int VipStatus;
                @SerializedName("GoldMicCount")
                private int goldMicCount;
                /**
                 * Object-typed: a JSON string arrives as String, an object as a Map and a number
                 * as Double by default, so readers must check the runtime type.
                 */
                @SerializedName("Album")
                private Object album;
                @SerializedName("SongDuration")
                private int songDuration;
                @SerializedName("Lyric")
                private Object lyric;
                @SerializedName("Tag")
                private Object tag;
                /**
                 * ChorusEnd and ChorusStart are independent ints, each 0 when absent; nothing
                 * checks that start precedes end or that both fall within songDuration.
                 */
                @SerializedName("ChorusEnd")
                private int chorusEnd;
                @SerializedName("Sort")
                private int sort;
                @SerializedName("Genre")
                private String genre;
                /**
                 * Int flag, so a JSON true or false here throws JsonSyntaxException; only numbers
                 * or numeric strings parse, and a missing key reads as 0.
                 */
                @SerializedName("IsVip")
                private int isVip;
                @SerializedName("VipLink")
                private String vipLink;
                @SerializedName("SongExtId")
                private String songExtId;
                @SerializedName("SongName")
                private String songName;
                @SerializedName("Creator")
                private String creator;
                @SerializedName("Campaign")
                private Object campaign;
                @SerializedName("IsSingChina")
                private int isSingChina;
                @SerializedName("SongId")
                private String songId;
                @SerializedName("Updator")
                private String updator;
                /**
                 * Object here but String in SongselBean, so this section tolerates a JSON object
                 * under DimUrl while the songsel section would reject it.
                 */
                @SerializedName("DimUrl")
                private Object dimUrl;
                @SerializedName("CommentCount")
                private int commentCount;
                @SerializedName("ListenDoneCount")
                private int listenDoneCount;
                @SerializedName("UserId")
                private Object userId;
                @SerializedName("MediaType")
                private String mediaType;
                /**
                 * Boolean in the song beans but int in BannerBean, so the same IsDelete key needs
                 * true or false here and a number there; a 0 or 1 sent here throws
                 * JsonSyntaxException.
                 */
                @SerializedName("IsDelete")
                private boolean isDelete;
                @SerializedName("VotCount")
                private int votCount;
                @SerializedName("AvgListen")
                private int avgListen;
                @SerializedName("ChorusStart")
                private int chorusStart;
                /**
                 * Object here and String in the other two song beans; a numeric SeasonId read here
                 * comes back as a Double, so 5 reads as 5.0.
                 */
                @SerializedName("SeasonId")
                private Object seasonId;
                @SerializedName("IsMatch")
                private int isMatch;
                @SerializedName("UpdateTime")
                private String updateTime;
                @SerializedName("TurnCount")
                private int turnCount;
                @SerializedName("UniqueSongId")
                private String uniqueSongId;
                /**
                 * Object, so a JSON number lands as a Double by default: 12 reads back as 12.0 and
                 * casting the result to Integer throws ClassCastException, while Number.intValue()
                 * yields 12.
                 */
                @SerializedName("TotalCount")
                private Object totalCount;
                @SerializedName("Author")
                private String author;
                @SerializedName("CreateTime")
                private String createTime;
                @SerializedName("SongSnapshot")
                private String songSnapshot;
                @SerializedName("ShareCount")
                private int shareCount;
                /**
                 * Int here but Object in SongselBean and SongsBean, so the same count key reaches
                 * callers as an int in this section and as an untyped value elsewhere.
                 */
                @SerializedName("PickCount")
                private int pickCount;
                /**
                 * String here, Object in the other two song beans.
                 */
                @SerializedName("DimSnapshot")
                private String dimSnapshot;
                @SerializedName("SortWeight")
                private int sortWeight;
                @SerializedName("IsViewMore")
                private int isViewMore;
                @SerializedName("IsOn")
                private int isOn;
                @SerializedName("ListenCount")
                private int listenCount;
                @SerializedName("SongUrl")
                private String songUrl;
                @SerializedName("Remark")
                private String remark;
                @SerializedName("AccountId")
                private String accountId;

                public int getVipStatus() {
                    return VipStatus;
                }

                /**
                 * The parameter differs from the field only in case, and Java names are
                 * case-sensitive, so the bare assignment writes the field without needing this.
                 */
                public void setVipStatus(int vipStatus) {
                    VipStatus = vipStatus;
                }

                public int getGoldMicCount() {
                    return goldMicCount;
                }

                public void setGoldMicCount(int goldMicCount) {
                    this.goldMicCount = goldMicCount;
                }

                public Object getAlbum() {
                    return album;
                }

                public void setAlbum(Object album) {
                    this.album = album;
                }

                public int getSongDuration() {
                    return songDuration;
                }

                public void setSongDuration(int songDuration) {
                    this.songDuration = songDuration;
                }

                public Object getLyric() {
                    return lyric;
                }

                public void setLyric(Object lyric) {
                    this.lyric = lyric;
                }

                public Object getTag() {
                    return tag;
                }

                public void setTag(Object tag) {
                    this.tag = tag;
                }

                public int getChorusEnd() {
                    return chorusEnd;
                }

                public void setChorusEnd(int chorusEnd) {
                    this.chorusEnd = chorusEnd;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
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

                public String getSongExtId() {
                    return songExtId;
                }

                public void setSongExtId(String songExtId) {
                    this.songExtId = songExtId;
                }

                public String getSongName() {
                    return songName;
                }

                public void setSongName(String songName) {
                    this.songName = songName;
                }

                public String getCreator() {
                    return creator;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public Object getCampaign() {
                    return campaign;
                }

                public void setCampaign(Object campaign) {
                    this.campaign = campaign;
                }

                public int getIsSingChina() {
                    return isSingChina;
                }

                public void setIsSingChina(int isSingChina) {
                    this.isSingChina = isSingChina;
                }

                public String getSongId() {
                    return songId;
                }

                public void setSongId(String songId) {
                    this.songId = songId;
                }

                public String getUpdator() {
                    return updator;
                }

                public void setUpdator(String updator) {
                    this.updator = updator;
                }

                public Object getDimUrl() {
                    return dimUrl;
                }

                public void setDimUrl(Object dimUrl) {
                    this.dimUrl = dimUrl;
                }

                public int getCommentCount() {
                    return commentCount;
                }

                public void setCommentCount(int commentCount) {
                    this.commentCount = commentCount;
                }

                public int getListenDoneCount() {
                    return listenDoneCount;
                }

                public void setListenDoneCount(int listenDoneCount) {
                    this.listenDoneCount = listenDoneCount;
                }

                public Object getUserId() {
                    return userId;
                }

                public void setUserId(Object userId) {
                    this.userId = userId;
                }

                public String getMediaType() {
                    return mediaType;
                }

                public void setMediaType(String mediaType) {
                    this.mediaType = mediaType;
                }

                /**
                 * Gson reads the isDelete field directly, so the doubled is in this getter's name
                 * has no effect on the JSON key.
                 */
                public boolean isIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(boolean isDelete) {
                    this.isDelete = isDelete;
                }

                public int getVotCount() {
                    return votCount;
                }

                public void setVotCount(int votCount) {
                    this.votCount = votCount;
                }

                public int getAvgListen() {
                    return avgListen;
                }

                public void setAvgListen(int avgListen) {
                    this.avgListen = avgListen;
                }

                public int getChorusStart() {
                    return chorusStart;
                }

                public void setChorusStart(int chorusStart) {
                    this.chorusStart = chorusStart;
                }

                public Object getSeasonId() {
                    return seasonId;
                }

                public void setSeasonId(Object seasonId) {
                    this.seasonId = seasonId;
                }

                public int getIsMatch() {
                    return isMatch;
                }

                public void setIsMatch(int isMatch) {
                    this.isMatch = isMatch;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getTurnCount() {
                    return turnCount;
                }

                public void setTurnCount(int turnCount) {
                    this.turnCount = turnCount;
                }

                public String getUniqueSongId() {
                    return uniqueSongId;
                }

                public void setUniqueSongId(String uniqueSongId) {
                    this.uniqueSongId = uniqueSongId;
                }

                /**
                 * Returns whatever Gson built for TotalCount, so callers must test instanceof
                 * Number before doing arithmetic.
                 */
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

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getSongSnapshot() {
                    return songSnapshot;
                }

                public void setSongSnapshot(String songSnapshot) {
                    this.songSnapshot = songSnapshot;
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

                public String getDimSnapshot() {
                    return dimSnapshot;
                }

                public void setDimSnapshot(String dimSnapshot) {
                    this.dimSnapshot = dimSnapshot;
                }

                public int getSortWeight() {
                    return sortWeight;
                }

                public void setSortWeight(int sortWeight) {
                    this.sortWeight = sortWeight;
                }

                public int getIsViewMore() {
                    return isViewMore;
                }

                public void setIsViewMore(int isViewMore) {
                    this.isViewMore = isViewMore;
                }

                public int getIsOn() {
                    return isOn;
                }

                public void setIsOn(int isOn) {
                    this.isOn = isOn;
                }

                public int getListenCount() {
                    return listenCount;
                }

                public void setListenCount(int listenCount) {
                    this.listenCount = listenCount;
                }

                public String getSongUrl() {
                    return songUrl;
                }

                public void setSongUrl(String songUrl) {
                    this.songUrl = songUrl;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getAccountId() {
                    return accountId;
                }

                public void setAccountId(String accountId) {
                    this.accountId = accountId;
                }
            }

            /**
             * Bean for the songsel list; same JSON keys as OfficalselBean but with DimUrl and
             * SeasonId as String and PickCount and DimSnapshot as Object, so a reply that parses
             * for one class does not always parse for the other.
             */
            public static class SongselBean implements Serializable {

                /**
                 * Default key VipStatus, matched per class, so the same name in the sibling beans
                 * does not clash with it.
                 */
                private int VipStatus;
                @SerializedName("GoldMicCount")
                private int goldMicCount;
                @SerializedName("Album")
                private Object album;
                @SerializedName("SongDuration")
                private int songDuration;
                @SerializedName("Lyric")
                private Object lyric;
                @SerializedName("Tag")
                private Object tag;
                @SerializedName("ChorusEnd")
                private int chorusEnd;
                @SerializedName("Sort")
                private int sort;
                @SerializedName("Genre")
                private String genre;
                @SerializedName("IsVip")
                private int isVip;
                @SerializedName("VipLink")
                private String vipLink;
                @SerializedName("SongExtId")
                private String songExtId;
                @SerializedName("SongName")
                private String songName;
                @SerializedName("Creator")
                private String creator;
                @SerializedName("Campaign")
                private Object campaign;
                @SerializedName("IsSingChina")
                private int isSingChina;
                @SerializedName("SongId")
                private String songId;
                @SerializedName("Updator")
                private String updator;
                /**
                 * String, so a JSON number here becomes its text (7 becomes "7") and a JSON object
                 * throws JsonSyntaxException.
                 */
                @SerializedName("DimUrl")
                private String dimUrl;
                @SerializedName("CommentCount")
                private int commentCount;
                @SerializedName("ListenDoneCount")
                private int listenDoneCount;
                @SerializedName("UserId")
                private Object userId;
                @SerializedName("MediaType")
                private String mediaType;
                @SerializedName("IsDelete")
                private boolean isDelete;
                @SerializedName("VotCount")
                private int votCount;
                @SerializedName("AvgListen")
                private int avgListen;
                @SerializedName("ChorusStart")
                private int chorusStart;
                /**
                 * String here, so a numeric SeasonId keeps its digits as text instead of turning
                 * into a Double as it does in OfficalselBean.
                 */
                @SerializedName("SeasonId")
                private String seasonId;
                @SerializedName("IsMatch")
                private int isMatch;
                @SerializedName("UpdateTime")
                private String updateTime;
                @SerializedName("TurnCount")
                private int turnCount;
                @SerializedName("UniqueSongId")
                private String uniqueSongId;
                @SerializedName("TotalCount")
                private Object totalCount;
                @SerializedName("Author")
                private String author;
                @SerializedName("CreateTime")
                private String createTime;
                @SerializedName("SongSnapshot")
                private String songSnapshot;
                @SerializedName("ShareCount")
                private int shareCount;
                /**
                 * Object here; a numeric PickCount arrives as Double by default, so 3 reads back
                 * as 3.0 while OfficalselBean gives the int 3.
                 */
                @SerializedName("PickCount")
                private Object pickCount;
                /**
                 * Object: a string snapshot arrives as String, but callers still have to check the
                 * type before using it as text.
                 */
                @SerializedName("DimSnapshot")
                private Object dimSnapshot;
                @SerializedName("SortWeight")
                private int sortWeight;
                @SerializedName("IsViewMore")
                private int isViewMore;
                @SerializedName("IsOn")
                private int isOn;
                @SerializedName("ListenCount")
                private int listenCount;
                @SerializedName("SongUrl")
                private String songUrl;
                @SerializedName("Remark")
                private String remark;
                @SerializedName("AccountId")
                private String accountId;

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int vipStatus) {
                    VipStatus = vipStatus;
                }

                public int getGoldMicCount() {
                    return goldMicCount;
                }

                public void setGoldMicCount(int goldMicCount) {
                    this.goldMicCount = goldMicCount;
                }

                public Object getAlbum() {
                    return album;
                }

                public void setAlbum(Object album) {
                    this.album = album;
                }

                public int getSongDuration() {
                    return songDuration;
                }

                public void setSongDuration(int songDuration) {
                    this.songDuration = songDuration;
                }

                public Object getLyric() {
                    return lyric;
                }

                public void setLyric(Object lyric) {
                    this.lyric = lyric;
                }

                public Object getTag() {
                    return tag;
                }

                public void setTag(Object tag) {
                    this.tag = tag;
                }

                public int getChorusEnd() {
                    return chorusEnd;
                }

                public void setChorusEnd(int chorusEnd) {
                    this.chorusEnd = chorusEnd;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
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

                public String getSongExtId() {
                    return songExtId;
                }

                public void setSongExtId(String songExtId) {
                    this.songExtId = songExtId;
                }

                public String getSongName() {
                    return songName;
                }

                public void setSongName(String songName) {
                    this.songName = songName;
                }

                public String getCreator() {
                    return creator;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public Object getCampaign() {
                    return campaign;
                }

                public void setCampaign(Object campaign) {
                    this.campaign = campaign;
                }

                public int getIsSingChina() {
                    return isSingChina;
                }

                public void setIsSingChina(int isSingChina) {
                    this.isSingChina = isSingChina;
                }

                public String getSongId() {
                    return songId;
                }

                public void setSongId(String songId) {
                    this.songId = songId;
                }

                public String getUpdator() {
                    return updator;
                }

                public void setUpdator(String updator) {
                    this.updator = updator;
                }

                public String getDimUrl() {
                    return dimUrl;
                }

                public void setDimUrl(String dimUrl) {
                    this.dimUrl = dimUrl;
                }

                public int getCommentCount() {
                    return commentCount;
                }

                public void setCommentCount(int commentCount) {
                    this.commentCount = commentCount;
                }

                public int getListenDoneCount() {
                    return listenDoneCount;
                }

                public void setListenDoneCount(int listenDoneCount) {
                    this.listenDoneCount = listenDoneCount;
                }

                public Object getUserId() {
                    return userId;
                }

                public void setUserId(Object userId) {
                    this.userId = userId;
                }

                public String getMediaType() {
                    return mediaType;
                }

                public void setMediaType(String mediaType) {
                    this.mediaType = mediaType;
                }

                public boolean isIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(boolean isDelete) {
                    this.isDelete = isDelete;
                }

                public int getVotCount() {
                    return votCount;
                }

                public void setVotCount(int votCount) {
                    this.votCount = votCount;
                }

                public int getAvgListen() {
                    return avgListen;
                }

                public void setAvgListen(int avgListen) {
                    this.avgListen = avgListen;
                }

                public int getChorusStart() {
                    return chorusStart;
                }

                public void setChorusStart(int chorusStart) {
                    this.chorusStart = chorusStart;
                }

                public String getSeasonId() {
                    return seasonId;
                }

                public void setSeasonId(String seasonId) {
                    this.seasonId = seasonId;
                }

                public int getIsMatch() {
                    return isMatch;
                }

                public void setIsMatch(int isMatch) {
                    this.isMatch = isMatch;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getTurnCount() {
                    return turnCount;
                }

                public void setTurnCount(int turnCount) {
                    this.turnCount = turnCount;
                }

                public String getUniqueSongId() {
                    return uniqueSongId;
                }

                public void setUniqueSongId(String uniqueSongId) {
                    this.uniqueSongId = uniqueSongId;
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

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getSongSnapshot() {
                    return songSnapshot;
                }

                public void setSongSnapshot(String songSnapshot) {
                    this.songSnapshot = songSnapshot;
                }

                public int getShareCount() {
                    return shareCount;
                }

                public void setShareCount(int shareCount) {
                    this.shareCount = shareCount;
                }

                /**
                 * Callers needing a count should check for Number and call intValue(); a direct
                 * Integer cast fails on the default Double.
                 */
                public Object getPickCount() {
                    return pickCount;
                }

                public void setPickCount(Object pickCount) {
                    this.pickCount = pickCount;
                }

                public Object getDimSnapshot() {
                    return dimSnapshot;
                }

                public void setDimSnapshot(Object dimSnapshot) {
                    this.dimSnapshot = dimSnapshot;
                }

                public int getSortWeight() {
                    return sortWeight;
                }

                public void setSortWeight(int sortWeight) {
                    this.sortWeight = sortWeight;
                }

                public int getIsViewMore() {
                    return isViewMore;
                }

                public void setIsViewMore(int isViewMore) {
                    this.isViewMore = isViewMore;
                }

                public int getIsOn() {
                    return isOn;
                }

                public void setIsOn(int isOn) {
                    this.isOn = isOn;
                }

                public int getListenCount() {
                    return listenCount;
                }

                public void setListenCount(int listenCount) {
                    this.listenCount = listenCount;
                }

                public String getSongUrl() {
                    return songUrl;
                }

                public void setSongUrl(String songUrl) {
                    this.songUrl = songUrl;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getAccountId() {
                    return accountId;
                }

                public void setAccountId(String accountId) {
                    this.accountId = accountId;
                }


            }

            /**
             * Video section entry: a few capitalised header keys plus an unannotated songs list
             * declared after the accessors; Gson maps fields by name, not by their position in the
             * class, so moving that declaration changes nothing.
             */
            public static class VideoselBean implements Serializable {

                private int VipStatus;
                @SerializedName("Description")
                private String description;
                @SerializedName("Id")
                private String id;
                @SerializedName("Title")
                private String title;
                /**
                 * Int: a quoted number still parses, but a non-numeric string throws
                 * JsonSyntaxException, and 0 stands for a missing key.
                 */
                @SerializedName("Year")
                private int year;
                @SerializedName("Sort")
                private int sort;
                /**
                 * The key is spelt Piture exactly; the annotation, not the field name, decides the
                 * match, so changing the spelling in the string would leave the field null.
                 */
                @SerializedName("Piture")
                private String piture;
                @SerializedName("CreateTime")
                private String createTime;

                public int getVipStatus() {
                    return VipStatus;
                }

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

                /**
                 * Unannotated, so the key is lowercase songs under the default policy, unlike the
                 * capitalised header keys beside it.
                 */
                private List<SongsBean> songs;



                /**
                 * Returns the live list or null; there is no empty-list default.
                 */
                public List<SongsBean> getSongs() {
                    return songs;
                }

                public void setSongs(List<SongsBean> songs) {
                    this.songs = songs;
                }

                /**
                 * Song entry nested inside a video. It repeats the song key set with its own
                 * choice of types, Album as String and Genre and Author as Object, and adds Id and
                 * publishTime; its id and the enclosing video's id live in different classes, so
                 * Gson sees no duplicate.
                 */
                public static class SongsBean implements Serializable{

                    private int VipStatus;
                    @SerializedName("GoldMicCount")
                    private int goldMicCount;
                    /**
                     * String here but Object in the other song beans, so an album sent as a JSON
                     * object parses there and throws here.
                     */
                    @SerializedName("Album")
                    private String album;
                    @SerializedName("SongDuration")
                    private int songDuration;
                    @SerializedName("Lyric")
                    private Object lyric;
                    @SerializedName("Tag")
                    private Object tag;
                    @SerializedName("ChorusEnd")
                    private int chorusEnd;
                    @SerializedName("Sort")
                    private int sort;
                    /**
                     * Object here, String in SongselBean and OfficalselBean; a string genre still
                     * arrives as String, but the static type no longer says so.
                     */
                    @SerializedName("Genre")
                    private Object genre;
                    @SerializedName("IsVip")
                    private int isVip;
                    @SerializedName("VipLink")
                    private String vipLink;
                    @SerializedName("SongExtId")
                    private String songExtId;
                    @SerializedName("SongName")
                    private String songName;
                    @SerializedName("Creator")
                    private String creator;
                    @SerializedName("Campaign")
                    private Object campaign;
                    @SerializedName("IsSingChina")
                    private int isSingChina;
                    @SerializedName("SongId")
                    private String songId;
                    @SerializedName("Updator")
                    private String updator;
                    @SerializedName("DimUrl")
                    private Object dimUrl;
                    @SerializedName("CommentCount")
                    private int commentCount;
                    @SerializedName("ListenDoneCount")
                    private int listenDoneCount;
                    @SerializedName("UserId")
                    private Object userId;
                    @SerializedName("MediaType")
                    private String mediaType;
                    @SerializedName("IsDelete")
                    private boolean isDelete;
                    @SerializedName("VotCount")
                    private int votCount;
                    @SerializedName("AvgListen")
                    private int avgListen;
                    @SerializedName("ChorusStart")
                    private int chorusStart;
                    @SerializedName("SeasonId")
                    private String seasonId;
                    @SerializedName("IsMatch")
                    private int isMatch;
                    @SerializedName("UpdateTime")
                    private String updateTime;
                    @SerializedName("TurnCount")
                    private int turnCount;
                    @SerializedName("UniqueSongId")
                    private String uniqueSongId;
                    @SerializedName("TotalCount")
                    private Object totalCount;
                    /**
                     * Object here, String in the two list-level song beans.
                     */
                    @SerializedName("Author")
                    private Object author;
                    @SerializedName("CreateTime")
                    private String createTime;
                    @SerializedName("SongSnapshot")
                    private String songSnapshot;
                    @SerializedName("ShareCount")
                    private int shareCount;
                    @SerializedName("PickCount")
                    private Object pickCount;
                    @SerializedName("DimSnapshot")
                    private Object dimSnapshot;
                    @SerializedName("SortWeight")
                    private int sortWeight;
                    @SerializedName("IsViewMore")
                    private int isViewMore;
                    @SerializedName("IsOn")
                    private int isOn;
                    @SerializedName("ListenCount")
                    private int listenCount;
                    @SerializedName("SongUrl")
                    private String songUrl;
                    @SerializedName("Remark")
                    private String remark;
                    @SerializedName("AccountId")
                    private String accountId;
                    /**
                     * The key Id must stay unique within this class: if another field here also
                     * mapped to Id, Gson would throw IllegalArgumentException when it first builds
                     * the adapter for this type.
                     */
                    @SerializedName("Id")
                    private String id;
                    /**
                     * Unannotated, so its key is publishTime in lower camel case, unlike the
                     * capitalised keys above; the value is kept as the raw string, not parsed into
                     * a time.
                     */
                    private String publishTime;


                    public int getVipStatus() {
                        return VipStatus;
                    }

                    public void setVipStatus(int vipStatus) {
                        VipStatus = vipStatus;
                    }

                    public int getGoldMicCount() {
                        return goldMicCount;
                    }

                    public void setGoldMicCount(int goldMicCount) {
                        this.goldMicCount = goldMicCount;
                    }

                    public String getAlbum() {
                        return album;
                    }

                    public void setAlbum(String album) {
                        this.album = album;
                    }

                    public int getSongDuration() {
                        return songDuration;
                    }

                    public void setSongDuration(int songDuration) {
                        this.songDuration = songDuration;
                    }

                    public Object getLyric() {
                        return lyric;
                    }

                    public void setLyric(Object lyric) {
                        this.lyric = lyric;
                    }

                    public Object getTag() {
                        return tag;
                    }

                    public void setTag(Object tag) {
                        this.tag = tag;
                    }

                    public int getChorusEnd() {
                        return chorusEnd;
                    }

                    public void setChorusEnd(int chorusEnd) {
                        this.chorusEnd = chorusEnd;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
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

                    public String getSongExtId() {
                        return songExtId;
                    }

                    public void setSongExtId(String songExtId) {
                        this.songExtId = songExtId;
                    }

                    public String getSongName() {
                        return songName;
                    }

                    public void setSongName(String songName) {
                        this.songName = songName;
                    }

                    public String getCreator() {
                        return creator;
                    }

                    public void setCreator(String creator) {
                        this.creator = creator;
                    }

                    public Object getCampaign() {
                        return campaign;
                    }

                    public void setCampaign(Object campaign) {
                        this.campaign = campaign;
                    }

                    public int getIsSingChina() {
                        return isSingChina;
                    }

                    public void setIsSingChina(int isSingChina) {
                        this.isSingChina = isSingChina;
                    }

                    public String getSongId() {
                        return songId;
                    }

                    public void setSongId(String songId) {
                        this.songId = songId;
                    }

                    public String getUpdator() {
                        return updator;
                    }

                    public void setUpdator(String updator) {
                        this.updator = updator;
                    }

                    public Object getDimUrl() {
                        return dimUrl;
                    }

                    public void setDimUrl(Object dimUrl) {
                        this.dimUrl = dimUrl;
                    }

                    public int getCommentCount() {
                        return commentCount;
                    }

                    public void setCommentCount(int commentCount) {
                        this.commentCount = commentCount;
                    }

                    public int getListenDoneCount() {
                        return listenDoneCount;
                    }

                    public void setListenDoneCount(int listenDoneCount) {
                        this.listenDoneCount = listenDoneCount;
                    }

                    public Object getUserId() {
                        return userId;
                    }

                    public void setUserId(Object userId) {
                        this.userId = userId;
                    }

                    public String getMediaType() {
                        return mediaType;
                    }

                    public void setMediaType(String mediaType) {
                        this.mediaType = mediaType;
                    }

                    public boolean isIsDelete() {
                        return isDelete;
                    }

                    public void setIsDelete(boolean isDelete) {
                        this.isDelete = isDelete;
                    }

                    public int getVotCount() {
                        return votCount;
                    }

                    public void setVotCount(int votCount) {
                        this.votCount = votCount;
                    }

                    public int getAvgListen() {
                        return avgListen;
                    }

                    public void setAvgListen(int avgListen) {
                        this.avgListen = avgListen;
                    }

                    public int getChorusStart() {
                        return chorusStart;
                    }

                    public void setChorusStart(int chorusStart) {
                        this.chorusStart = chorusStart;
                    }

                    public String getSeasonId() {
                        return seasonId;
                    }

                    public void setSeasonId(String seasonId) {
                        this.seasonId = seasonId;
                    }

                    public int getIsMatch() {
                        return isMatch;
                    }

                    public void setIsMatch(int isMatch) {
                        this.isMatch = isMatch;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public int getTurnCount() {
                        return turnCount;
                    }

                    public void setTurnCount(int turnCount) {
                        this.turnCount = turnCount;
                    }

                    public String getUniqueSongId() {
                        return uniqueSongId;
                    }

                    public void setUniqueSongId(String uniqueSongId) {
                        this.uniqueSongId = uniqueSongId;
                    }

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

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getSongSnapshot() {
                        return songSnapshot;
                    }

                    public void setSongSnapshot(String songSnapshot) {
                        this.songSnapshot = songSnapshot;
                    }

                    public int getShareCount() {
                        return shareCount;
                    }

                    public void setShareCount(int shareCount) {
                        this.shareCount = shareCount;
                    }

                    public Object getPickCount() {
                        return pickCount;
                    }

                    public void setPickCount(Object pickCount) {
                        this.pickCount = pickCount;
                    }

                    public Object getDimSnapshot() {
                        return dimSnapshot;
                    }

                    public void setDimSnapshot(Object dimSnapshot) {
                        this.dimSnapshot = dimSnapshot;
                    }

                    public int getSortWeight() {
                        return sortWeight;
                    }

                    public void setSortWeight(int sortWeight) {
                        this.sortWeight = sortWeight;
                    }

                    public int getIsViewMore() {
                        return isViewMore;
                    }

                    public void setIsViewMore(int isViewMore) {
                        this.isViewMore = isViewMore;
                    }

                    public int getIsOn() {
                        return isOn;
                    }

                    public void setIsOn(int isOn) {
                        this.isOn = isOn;
                    }

                    public int getListenCount() {
                        return listenCount;
                    }

                    public void setListenCount(int listenCount) {
                        this.listenCount = listenCount;
                    }

                    public String getSongUrl() {
                        return songUrl;
                    }

                    public void setSongUrl(String songUrl) {
                        this.songUrl = songUrl;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public String getAccountId() {
                        return accountId;
                    }

                    public void setAccountId(String accountId) {
                        this.accountId = accountId;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getPublishTime() {
                        return publishTime;
                    }

                    public void setPublishTime(String publishTime) {
                        this.publishTime = publishTime;
                    }
                }
            }

            /**
             * Banner entry. Most keys are capitalised through annotations, but three link fields
             * are unannotated and keep their own lowercase spellings; IsDelete is an int here,
             * unlike the boolean in the song beans.
             */
            public static class BannerBean implements Serializable {

                /**
                 * String, so a numeric id is kept as its digits: 10 becomes "10".
                 */
                @SerializedName("BannerId")
                private String bannerId;
                @SerializedName("BannerImg")
                private String bannerImg;
                @SerializedName("LinkUrl")
                private String linkUrl;
                @SerializedName("Remark")
                private String remark;
                @SerializedName("CreateTime")
                private String createTime;
                /**
                 * Int flag: a JSON true or false here throws JsonSyntaxException, and a missing
                 * key gives 0; the banner list is not filtered on it in this code.
                 */
                @SerializedName("IsDelete")
                private int isDelete;
                /**
                 * Only stored; banner order in the list is the order of the JSON array, not this
                 * value.
                 */
                @SerializedName("SortIndex")
                private int sortIndex;
                @SerializedName("VideoUrl")
                private String videoUrl;
                /**
                 * ioslink, andoridlink and mplink carry no annotation, so under the default policy
                 * their keys are these exact lowercase spellings; renaming any of them, including
                 * changing a spelling, would leave it null on the next parse.
                 */
                private String ioslink;
                private String andoridlink;
                private String mplink;
                /**
                 * Int, 0 when absent; this class only stores it and does not choose among linkUrl,
                 * videoUrl or the link fields.
                 */
                @SerializedName("AdJumpType")
                private int adJumpType;
                /**
                 * StartTime and EndTime are raw strings; no parsing or comparison happens here, so
                 * an end before the start is stored as sent.
                 */
                @SerializedName("StartTime")
                private String startTime;
                @SerializedName("EndTime")
                private String endTime;
                @SerializedName("Title")
                private String title;

                public String getBannerId() {
                    return bannerId;
                }

                public void setBannerId(String bannerId) {
                    this.bannerId = bannerId;
                }

                public String getBannerImg() {
                    return bannerImg;
                }

                public void setBannerImg(String bannerImg) {
                    this.bannerImg = bannerImg;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(int isDelete) {
                    this.isDelete = isDelete;
                }

                public int getSortIndex() {
                    return sortIndex;
                }

                public void setSortIndex(int sortIndex) {
                    this.sortIndex = sortIndex;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public String getIoslink() {
                    return ioslink;
                }

                public void setIoslink(String ioslink) {
                    this.ioslink = ioslink;
                }

                public String getAndoridlink() {
                    return andoridlink;
                }

                public void setAndoridlink(String andoridlink) {
                    this.andoridlink = andoridlink;
                }

                public String getMplink() {
                    return mplink;
                }

                public void setMplink(String mplink) {
                    this.mplink = mplink;
                }

                public int getAdJumpType() {
                    return adJumpType;
                }

                public void setAdJumpType(int adJumpType) {
                    this.adJumpType = adJumpType;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Holds a single Sid string under the execInfo key; it is the only section of
             * ResultDataBean that is an object rather than a list.
             */
            public static class ExecInfoBean implements Serializable {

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
     * Error block. Its code is a primitive int, so an absent code reads as 0; message and detail
     * are untyped, so a string message arrives as String and a structured one as a Map by default.
     */
    public static class ErrorBean implements Serializable{

        /**
         * 0 both when the key is missing and when the reply sends 0, so a caller cannot tell the
         * two apart from this field alone.
         */
        private int code;
        /**
         * Object, unlike the root's String message: the same key name yields different Java types
         * depending on the level it sits at.
         */
        private Object message;
        private Object detail;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Returns the untyped value; callers wanting text should check for String first, because a
         * numeric message comes back as a Double by default.
         */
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
