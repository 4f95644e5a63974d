/*
 * Models a JSON response for Gson. Top-level status fields wrap a ResultBean of paging numbers and
 * a ResultDataBean, whose ResultTable list holds one row per account with its badges, videos, MVs,
 * audios and courses. Gson fills the fields directly, so each key comes from @SerializedName where
 * present and otherwise from the field name exactly as spelled. The getters and setters only read
 * and write fields and take no part in parsing. A missing key leaves objects and lists null and
 * numbers at 0 or false, so callers must null-check each level on the way down to the rows.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outermost object; none of its fields is annotated, so each is read from a lowercase key spelled
 * like the field name.
 */
public class ArtHomeMoudle {

    /**
     * Null when the response has no 'result' key or sends null. getResult passes that null
     * through, so reaching the rows means checking getResult(), then getResultData(), then
     * getResultTable() in turn.
     */
    private ResultBean result;
    /**
     * Filled from 'error'. When that key is absent this stays null rather than holding an
     * ErrorBean with code 0, so check for null before calling getCode().
     */
    private ErrorBean error;
    /**
     * Stays false when the key is missing, so an absent 'success' and an explicit false read the
     * same.
     */
    private boolean success;
    /**
     * A String here, while ErrorBean.message is Object; the two come from different levels of the
     * JSON and nothing links them.
     */
    private String message;
    /**
     * Read as sent, and 0 if absent; nothing here relates it to ResultBean.totalCount or to the
     * size of ResultTable.
     */
    private int count;
    /**
     * Declared as Object, as is thisSession below, so Gson stores whatever JSON arrives: a String,
     * a Double for any number, a Boolean, a map for an object, a list for an array, or null. Check
     * the runtime type before casting; a number like 3 comes back as 3.0.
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
     * Paging wrapper around the rows. The three int counters are copied as sent. Nothing here
     * checks that currentPage stays within totalPage or that totalCount matches the rows in
     * resultData. A missing key leaves a counter at 0, so totalPage 0 can mean either no pages or
     * no key.
     */
    public static class ResultBean {

        /**
         * An int field makes Gson fail the whole response, not just this field, when the JSON
         * value is fractional (2.5) or beyond the int range.
         */
        private int totalPage;
        private int totalCount;
        private int currentPage;
        /**
         * Key 'resultData', taken from the field name since there is no annotation.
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

        /**
         * Null when 'resultData' is absent, even if the three paging counters were present and
         * filled.
         */
        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        /**
         * Holds three parts keyed in two styles: 'execInfo' and 'Badges2' come from the field
         * names as written, while 'ResultTable' comes from the annotation on a lowercase field.
         * Renaming execInfo or Badges2 changes the key Gson looks for and would leave that field
         * null; renaming resultTable does not.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            /**
             * The field name is also the key 'Badges2'. It starts with a capital, so setBadges2
             * can assign it without 'this.'.
             */
            private List<Badges2Bean> Badges2;
            @SerializedName("ResultTable")
            private List<ResultTableBean> resultTable;

            /**
             * Returns the parsed list itself, not a copy, so edits through it change this object;
             * null when 'Badges2' was absent.
             */
            public List<Badges2Bean> getBadges2() {
                return Badges2;
            }

            public void setBadges2(List<Badges2Bean> badges2) {
                Badges2 = badges2;
            }

            /**
             * An empty JSON array yields an empty list while a missing key yields null, so code
             * that loops over the rows has to handle both.
             */
            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            public void setResultTable(List<ResultTableBean> resultTable) {
                this.resultTable = resultTable;
            }

            public ExecInfoBean getExecInfo() {
                // Null when 'execInfo' is absent. That includes a response that spells it
                // 'ExecInfo', since Gson matches keys case-sensitively.
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            /**
             * One account row. TeacherId, ActCnt, QACnt, Description and IsTeacher carry no
             * annotation, yet still read capitalized keys because Gson uses the field name as
             * written. The annotated fields map the same capitalized style onto lowercase Java
             * names. Both styles read the same shape of JSON, so either works for a new field as
             * long as the key matches exactly, including case.
             */
            public static class ResultTableBean {

                private String TeacherId;
                /**
                 * ActCnt and QACnt stay 0 when absent, so a zero count can't be told apart from a
                 * missing key.
                 */
                private int ActCnt;
                private int QACnt;
                private String Description;
                @SerializedName("AccountId")
                private String accountId;
                @SerializedName("Avatar")
                private String avatar;
                @SerializedName("NickName")
                private String nickName;
                /**
                 * False when 'IsFollow' is absent, so a missing key reads the same as an explicit
                 * false.
                 */
                @SerializedName("IsFollow")
                private boolean isFollow;
                @SerializedName("FansCnt")
                private int fansCnt;
                @SerializedName("TotalVote")
                private int totalVote;
                @SerializedName("Resume")
                private String resume;
                /**
                 * The key 'IsTeacher' comes from this field name. The accessors are named
                 * isTeacher and setTeacher, but Gson ignores accessors, so renaming the methods
                 * leaves parsing unchanged while renaming the field breaks it.
                 */
                private boolean IsTeacher;
                @SerializedName("BadgeInfo")
                private List<BadgeInfoBean> badgeInfo;
                @SerializedName("Videos")
                private List<VideosBean> videos;
                /**
                 * Key 'MVs' maps to mVs; getMVs and setMVs use yet another capitalization, which
                 * doesn't matter for parsing.
                 */
                @SerializedName("MVs")
                private List<MVsBean> mVs;
                @SerializedName("Audios")
                private List<AudiosBean> audios;
                @SerializedName("Courses")
                private List<CoursesBean> courses;

                public String getTeacherId() {
                    return TeacherId;
                }

                public void setTeacherId(String teacherId) {
                    TeacherId = teacherId;
                }

                public boolean isTeacher() {
                    return IsTeacher;
                }

                public void setTeacher(boolean teacher) {
                    IsTeacher = teacher;
                }

                public int getActCnt() {
                    return ActCnt;
                }

                public void setActCnt(int ActCnt) {
                    this.ActCnt = ActCnt;
                }

                public int getQACnt() {
                    return QACnt;
                }

                public void setQACnt(int QACnt) {
                    this.QACnt = QACnt;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public String getAccountId() {
                    return accountId;
                }

                public void setAccountId(String accountId) {
                    this.accountId = accountId;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public boolean isIsFollow() {
                    return isFollow;
                }

                public void setIsFollow(boolean isFollow) {
                    this.isFollow = isFollow;
                }

                public int getFansCnt() {
                    return fansCnt;
                }

                public void setFansCnt(int fansCnt) {
                    this.fansCnt = fansCnt;
                }

                public int getTotalVote() {
                    return totalVote;
                }

                public void setTotalVote(int totalVote) {
                    this.totalVote = totalVote;
                }

                public String getResume() {
                    return resume;
                }

                public void setResume(String resume) {
                    this.resume = resume;
                }

                /**
                 * Like the other list getters in this row, returns the stored list rather than a
                 * copy; null when the key was absent.
                 */
                public List<BadgeInfoBean> getBadgeInfo() {
                    return badgeInfo;
                }

                public void setBadgeInfo(List<BadgeInfoBean> badgeInfo) {
                    this.badgeInfo = badgeInfo;
                }

                public List<VideosBean> getVideos() {
                    return videos;
                }

                public void setVideos(List<VideosBean> videos) {
                    this.videos = videos;
                }

                public List<MVsBean> getMVs() {
                    return mVs;
                }

                public void setMVs(List<MVsBean> MVs) {
                    this.mVs = MVs;
                }

                public List<AudiosBean> getAudios() {
                    return audios;
                }

                public void setAudios(List<AudiosBean> audios) {
                    this.audios = audios;
                }

                public List<CoursesBean> getCourses() {
                    return courses;
                }

                public void setCourses(List<CoursesBean> courses) {
                    this.courses = courses;
                }

                /**
                 * One badge of an account; each entry repeats the AccountId of its row. BadgeLevel
                 * and SortIndex are Object, so a number arrives as a Double (2 becomes 2.0) and a
                 * string stays a String. Convert explicitly before using either as an int.
                 */
                public static class BadgeInfoBean {
                    @SerializedName("AccountId")
                    private String accountId;
                    @SerializedName("BadgeText")
                    private String badgeText;
                    @SerializedName("BadgeLevel")
                    private Object badgeLevel;
                    @SerializedName("SortIndex")
                    private Object sortIndex;
                    /**
                     * ImgUrl, GreyImgUrl and LongImgUrl are three independent strings; none is
                     * built from another or checked for being a URL.
                     */
                    @SerializedName("ImgUrl")
                    private String imgUrl;
                    @SerializedName("GreyImgUrl")
                    private String greyImgUrl;
                    @SerializedName("LongImgUrl")
                    private String longImgUrl;

                    public String getAccountId() {
                        return accountId;
                    }

                    public void setAccountId(String accountId) {
                        this.accountId = accountId;
                    }

                    public String getBadgeText() {
                        return badgeText;
                    }

                    public void setBadgeText(String badgeText) {
                        this.badgeText = badgeText;
                    }

                    public Object getBadgeLevel() {
                        return badgeLevel;
                    }

                    public void setBadgeLevel(Object badgeLevel) {
                        this.badgeLevel = badgeLevel;
                    }

                    public Object getSortIndex() {
                        return sortIndex;
                    }

                    public void setSortIndex(Object sortIndex) {
                        this.sortIndex = sortIndex;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public String getGreyImgUrl() {
                        return greyImgUrl;
                    }

                    public void setGreyImgUrl(String greyImgUrl) {
                        this.greyImgUrl = greyImgUrl;
                    }

                    public String getLongImgUrl() {
                        return longImgUrl;
                    }

                    public void setLongImgUrl(String longImgUrl) {
                        this.longImgUrl = longImgUrl;
                    }
                }

                /**
                 * Media entry whose DimUrl and DimSnapshot are String, while MVsBean and
                 * AudiosBean declare the same keys as Object. Here a number or boolean under
                 * either key is read as its text, but a JSON object or array fails the whole
                 * parse.
                 */
                public static class VideosBean {

                    @SerializedName("AccountId")
                    private String accountId;
                    @SerializedName("SongId")
                    private String songId;
                    @SerializedName("SongUrl")
                    private String songUrl;
                    @SerializedName("DimUrl")
                    private String dimUrl;
                    @SerializedName("SongSnapshot")
                    private String songSnapshot;
                    @SerializedName("DimSnapshot")
                    private String dimSnapshot;
                    @SerializedName("SongName")
                    private String songName;
                    /**
                     * ListenCount, TurnCount and TotalCount are separate ints read as sent;
                     * TotalCount is not computed from the other two here.
                     */
                    @SerializedName("ListenCount")
                    private int listenCount;
                    @SerializedName("TurnCount")
                    private int turnCount;
                    @SerializedName("TotalCount")
                    private int totalCount;
                    /**
                     * MediaType is a String in all three media entries, while ArtMediaBean keeps
                     * an int mediaType; neither class converts between the two.
                     */
                    @SerializedName("MediaType")
                    private String mediaType;
                    @SerializedName("Author")
                    private String author;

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

                    public String getSongUrl() {
                        return songUrl;
                    }

                    public void setSongUrl(String songUrl) {
                        this.songUrl = songUrl;
                    }

                    public String getDimUrl() {
                        return dimUrl;
                    }

                    public void setDimUrl(String dimUrl) {
                        this.dimUrl = dimUrl;
                    }

                    public String getSongSnapshot() {
                        return songSnapshot;
                    }

                    public void setSongSnapshot(String songSnapshot) {
                        this.songSnapshot = songSnapshot;
                    }

                    public String getDimSnapshot() {
                        return dimSnapshot;
                    }

                    public void setDimSnapshot(String dimSnapshot) {
                        this.dimSnapshot = dimSnapshot;
                    }

                    public String getSongName() {
                        return songName;
                    }

                    public void setSongName(String songName) {
                        this.songName = songName;
                    }

                    public int getListenCount() {
                        return listenCount;
                    }

                    public void setListenCount(int listenCount) {
                        this.listenCount = listenCount;
                    }

                    public int getTurnCount() {
                        return turnCount;
                    }

                    public void setTurnCount(int turnCount) {
                        this.turnCount = turnCount;
                    }

                    public int getTotalCount() {
                        return totalCount;
                    }

                    public void setTotalCount(int totalCount) {
                        this.totalCount = totalCount;
                    }

                    public String getMediaType() {
                        return mediaType;
                    }

                    public void setMediaType(String mediaType) {
                        this.mediaType = mediaType;
                    }

                    public String getAuthor() {
                        return author;
                    }

                    public void setAuthor(String author) {
                        this.author = author;
                    }
                }

                /**
                 * Same keys as VideosBean, but DimUrl and DimSnapshot are Object, so any JSON
                 * value parses there. getDimUrl and getDimSnapshot may return a String, a Double,
                 * a map, a list or null, which has to be checked before use as text.
                 */
                public static class MVsBean {
                    @SerializedName("AccountId")
                    private String accountId;
                    @SerializedName("SongId")
                    private String songId;
                    @SerializedName("SongUrl")
                    private String songUrl;
                    @SerializedName("DimUrl")
                    private Object dimUrl;
                    @SerializedName("SongSnapshot")
                    private String songSnapshot;
                    @SerializedName("DimSnapshot")
                    private Object dimSnapshot;
                    @SerializedName("SongName")
                    private String songName;
                    @SerializedName("ListenCount")
                    private int listenCount;
                    @SerializedName("TurnCount")
                    private int turnCount;
                    @SerializedName("TotalCount")
                    private int totalCount;
                    @SerializedName("MediaType")
                    private String mediaType;
                    @SerializedName("Author")
                    private String author;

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

                    public String getSongUrl() {
                        return songUrl;
                    }

                    public void setSongUrl(String songUrl) {
                        this.songUrl = songUrl;
                    }

                    public Object getDimUrl() {
                        return dimUrl;
                    }

                    public void setDimUrl(Object dimUrl) {
                        this.dimUrl = dimUrl;
                    }

                    public String getSongSnapshot() {
                        return songSnapshot;
                    }

                    public void setSongSnapshot(String songSnapshot) {
                        this.songSnapshot = songSnapshot;
                    }

                    public Object getDimSnapshot() {
                        return dimSnapshot;
                    }

                    public void setDimSnapshot(Object dimSnapshot) {
                        this.dimSnapshot = dimSnapshot;
                    }

                    public String getSongName() {
                        return songName;
                    }

                    public void setSongName(String songName) {
                        this.songName = songName;
                    }

                    public int getListenCount() {
                        return listenCount;
                    }

                    public void setListenCount(int listenCount) {
                        this.listenCount = listenCount;
                    }

                    public int getTurnCount() {
                        return turnCount;
                    }

                    public void setTurnCount(int turnCount) {
                        this.turnCount = turnCount;
                    }

                    public int getTotalCount() {
                        return totalCount;
                    }

                    public void setTotalCount(int totalCount) {
                        this.totalCount = totalCount;
                    }

                    public String getMediaType() {
                        return mediaType;
                    }

                    public void setMediaType(String mediaType) {
                        this.mediaType = mediaType;
                    }

                    public String getAuthor() {
                        return author;
                    }

                    public void setAuthor(String author) {
                        this.author = author;
                    }
                }

                /**
                 * Laid out field for field like MVsBean. The three media classes stay separate
                 * types, so a List of one can't be assigned to a field typed for another despite
                 * matching JSON.
                 */
                public static class AudiosBean {

                    @SerializedName("AccountId")
                    private String accountId;
                    @SerializedName("SongId")
                    private String songId;
                    @SerializedName("SongUrl")
                    private String songUrl;
                    @SerializedName("DimUrl")
                    private Object dimUrl;
                    @SerializedName("SongSnapshot")
                    private String songSnapshot;
                    @SerializedName("DimSnapshot")
                    private Object dimSnapshot;
                    @SerializedName("SongName")
                    private String songName;
                    @SerializedName("ListenCount")
                    private int listenCount;
                    @SerializedName("TurnCount")
                    private int turnCount;
                    @SerializedName("TotalCount")
                    private int totalCount;
                    @SerializedName("MediaType")
                    private String mediaType;
                    @SerializedName("Author")
                    private String author;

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

                    public String getSongUrl() {
                        return songUrl;
                    }

                    public void setSongUrl(String songUrl) {
                        this.songUrl = songUrl;
                    }

                    public Object getDimUrl() {
                        return dimUrl;
                    }

                    public void setDimUrl(Object dimUrl) {
                        this.dimUrl = dimUrl;
                    }

                    public String getSongSnapshot() {
                        return songSnapshot;
                    }

                    public void setSongSnapshot(String songSnapshot) {
                        this.songSnapshot = songSnapshot;
                    }

                    public Object getDimSnapshot() {
                        return dimSnapshot;
                    }

                    public void setDimSnapshot(Object dimSnapshot) {
                        this.dimSnapshot = dimSnapshot;
                    }

                    public String getSongName() {
                        return songName;
                    }

                    public void setSongName(String songName) {
                        this.songName = songName;
                    }

                    public int getListenCount() {
                        return listenCount;
                    }

                    public void setListenCount(int listenCount) {
                        this.listenCount = listenCount;
                    }

                    public int getTurnCount() {
                        return turnCount;
                    }

                    public void setTurnCount(int turnCount) {
                        this.turnCount = turnCount;
                    }

                    public int getTotalCount() {
                        return totalCount;
                    }

                    public void setTotalCount(int totalCount) {
                        this.totalCount = totalCount;
                    }

                    public String getMediaType() {
                        return mediaType;
                    }

                    public void setMediaType(String mediaType) {
                        this.mediaType = mediaType;
                    }

                    public String getAuthor() {
                        return author;
                    }

                    public void setAuthor(String author) {
                        this.author = author;
                    }
                }

                /**
                 * Course entry. TeacherId has no annotation and reads the key 'TeacherId', the
                 * same key as in ResultTableBean. The four prices are ints, so a fractional price
                 * such as 9.9 fails the whole parse. They are stored side by side and are not
                 * compared with or derived from each other here.
                 */
                public static class CoursesBean {
                    private String TeacherId;
                    @SerializedName("AccountId")
                    private String accountId;
                    @SerializedName("Subtitle")
                    private String subtitle;
                    @SerializedName("Cover")
                    private String cover;
                    @SerializedName("Price")
                    private int price;
                    @SerializedName("OrgPrice")
                    private int orgPrice;
                    /**
                     * A single String, not a list; any separators inside it are left for callers
                     * to split.
                     */
                    @SerializedName("Categories")
                    private String categories;
                    @SerializedName("ApplePrice")
                    private int applePrice;
                    @SerializedName("AppleOrgPrice")
                    private int appleOrgPrice;
                    @SerializedName("Title")
                    private String title;
                    @SerializedName("ThemeId")
                    private String themeId;

                    public String getTeacherId() {
                        return TeacherId;
                    }

                    public void setTeacherId(String teacherId) {
                        TeacherId = teacherId;
                    }

                    public String getAccountId() {
                        return accountId;
                    }

                    public void setAccountId(String accountId) {
                        this.accountId = accountId;
                    }

                    public String getThemeId() {
                        return themeId;
                    }

                    public void setThemeId(String themeId) {
                        this.themeId = themeId;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getSubtitle() {
                        return subtitle;
                    }

                    public void setSubtitle(String subtitle) {
                        this.subtitle = subtitle;
                    }

                    public String getCover() {
                        return cover;
                    }

                    public void setCover(String cover) {
                        this.cover = cover;
                    }

                    public int getPrice() {
                        return price;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    public int getOrgPrice() {
                        return orgPrice;
                    }

                    public void setOrgPrice(int orgPrice) {
                        this.orgPrice = orgPrice;
                    }

                    public String getCategories() {
                        return categories;
                    }

                    public void setCategories(String categories) {
                        this.categories = categories;
                    }

                    public int getApplePrice() {
                        return applePrice;
                    }

                    public void setApplePrice(int applePrice) {
                        this.applePrice = applePrice;
                    }

                    public int getAppleOrgPrice() {
                        return appleOrgPrice;
                    }

                    public void setAppleOrgPrice(int appleOrgPrice) {
                        this.appleOrgPrice = appleOrgPrice;
                    }
                }
            }

            /**
             * Carries only 'Sid'. Its parent field execInfo has no annotation, so the key one
             * level up is lowercase 'execInfo' while this one is capitalized.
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
             * Unannotated, so the keys are exactly 'BadgeName' and 'SmallIcon'. Unlike
             * BadgeInfoBean, these lists sit beside ResultTable in ResultDataBean rather than
             * inside a row.
             */
            public static class Badges2Bean {

                private String BadgeName;
                private String SmallIcon;

                public String getBadgeName() {
                    return BadgeName;
                }

                /**
                 * The parameter shares the field's name, so 'this.' is what makes this assign the
                 * field instead of the parameter.
                 */
                public void setBadgeName(String BadgeName) {
                    this.BadgeName = BadgeName;
                }

                public String getSmallIcon() {
                    return SmallIcon;
                }

                public void setSmallIcon(String SmallIcon) {
                    this.SmallIcon = SmallIcon;
                }
            }
        }
    }

    /**
     * Details under 'error'. code is an int that stays 0 when absent. message and detail are
     * Object, so a string, a number (as a Double) or a nested object all parse without error.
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
