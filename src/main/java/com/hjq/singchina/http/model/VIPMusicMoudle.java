/*
 * A Gson data model for one JSON response that carries a success flag, a message, a count, an
 * error block and a paged result. The result nests paging numbers and a ResultDataBean that holds
 * five groups: execInfo plus four lists of song-like, album and count records. Gson creates each
 * bean through its implicit no-argument constructor, then sets fields by reflection from matching
 * JSON keys. Callers then walk the tree through the getters, starting at getResult() and
 * getError(). No class here holds logic or shared state: each setter stores its argument unchanged
 * and each getter returns the stored reference. Every class implements Serializable, so a parsed
 * tree can also pass through Java object serialization as one graph.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VIPMusicMoudle implements Serializable {

    /**
     * Null when the key "result" is absent or JSON null, because Gson only sets fields it finds. A
     * chain such as getResult().getResultData().getHot() therefore throws NullPointerException at
     * the second call on such a response, so each level needs a null check.
     */
    private ResultBean result;
    /**
     * Follows the same rule as result: a response with no "error" object leaves this null, so read
     * getCode() only after checking it.
     */
    private ErrorBean error;
    /**
     * Primitive, so a missing or JSON-null "success" leaves the default false, and the model
     * cannot tell an absent flag from an explicit false.
     */
    private boolean success;
    /**
     * Gson reads a JSON string here and also turns a JSON number or boolean into its text form,
     * for example 5 into "5". A JSON object or array in this key fails the whole parse, because
     * the field is String rather than Object as in ErrorBean.
     */
    private String message;
    /**
     * Being an int, a missing key reads as 0. A whole-valued number such as 3.0 is accepted as 3,
     * but 2.5 or a value past the int range such as 3000000000 makes Gson throw instead of
     * rounding or wrapping.
     */
    private int count;
    /**
     * Typed Object, so Gson's generic mapping applies: a JSON object becomes a Map of string keys,
     * an array a List, a string a String, and a number a Double by default. Callers must test the
     * runtime type before casting.
     */
    private Object ctrl;
    /**
     * Also generic and never interpreted here. Whatever object ends up in this or any other Object
     * field must itself be serializable, or Java serialization of the whole response fails.
     */
    private Object thisSession;

    /**
     * Returns the live nested object, not a copy, so changes made through it are seen by every
     * holder of this response.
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
     * Gson maps fields directly and never calls getters or setters, so the is-prefix here plays no
     * part in JSON parsing and only matters to Java callers.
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

    /**
     * Returns 0 both for a response that sent 0 and for one that left the key out.
     */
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
     * Paging wrapper around the data groups. Its four fields carry no annotation, so under Gson's
     * default policy their keys are the lower-camel names "resultData", "currentPage", "totalPage"
     * and "totalCount". The class is static, so an instance keeps no hidden reference to the
     * enclosing response and can be stored or serialized on its own.
     */
    public static class ResultBean implements Serializable{

        /**
         * Null when "resultData" is missing, independent of whether the paging numbers below were
         * sent.
         */
        private ResultDataBean resultData;
        /**
         * The three paging ints default to 0 when missing. Nothing checks that currentPage stays
         * within totalPage or that totalCount agrees with any list size, so currentPage 3 with
         * totalPage 2 is stored exactly as given.
         */
        private int currentPage;
        private int totalPage;
        /**
         * Despite the name, this is unrelated to the TotalCount of the song records: it is an int
         * read from the lower-case key "totalCount", while those are Object fields read from
         * "TotalCount".
         */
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

        /**
         * Hands back the same ResultDataBean the response holds, so a caller that replaces lists
         * on it changes what later readers see.
         */
        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        /**
         * Holds the five groups of one page of data. A list field is null, not empty, when its key
         * is missing or null, and an empty list when the JSON array is [], so code looping over
         * any of them must check for null first. Gson builds each List from the declared element
         * type, so the elements are real HotBean, AlbumsBean and similar objects, not maps.
         */
        public static class ResultDataBean implements Serializable{

            /**
             * A single object rather than a list; null when "execInfo" is absent.
             */
            private ExecInfoBean execInfo;
            /**
             * Elements keep the order of the JSON array, since Gson appends them as it reads and
             * nothing here sorts. The Sort and SortWeight values inside each element are carried
             * but never applied.
             */
            private List<HotBean> hot;
            /**
             * Each AlbumsBean can carry its own songs list, so this is the only group that nests
             * records two levels deep.
             */
            private List<AlbumsBean> albums;
            /**
             * Holds the same element shape as hot but uses a separate class, so a list of one
             * cannot be assigned to the other without copying field by field.
             */
            private List<OfficalselBean> officalsel;
            /**
             * A list of count pairs; the response may send any number of entries, including none,
             * and nothing here limits it to one.
             */
            private List<TopnumsBean> topnums;

            /**
             * Returns the stored list itself, so adding or removing elements through it changes
             * this bean.
             */
            public List<HotBean> getHot() {
                return hot;
            }

            public void setHot(List<HotBean> hot) {
                this.hot = hot;
            }

            public List<AlbumsBean> getAlbums() {
                return albums;
            }

            public void setAlbums(List<AlbumsBean> albums) {
                this.albums = albums;
            }

            /**
             * Same sharing rule as getHot: the caller receives the bean's own list.
             */
            public List<OfficalselBean> getOfficalsel() {
                return officalsel;
            }

            public void setOfficalsel(List<OfficalselBean> officalsel) {
                this.officalsel = officalsel;
            }

            public List<TopnumsBean> getTopnums() {
                return topnums;
            }

            public void setTopnums(List<TopnumsBean> topnums) {
                this.topnums = topnums;
            }

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            /**
             * Wraps one string read from the key "Sid". The annotation is required because the
             * Java field is the lower-case sid and Gson's name matching is case-sensitive, so
             * without it the value would be left null.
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

            public static class HotBean implements Serializable {

                /**
                 * Ids are kept as the strings sent, with no format check. A JSON number here is
                 * stored as its text, so 123 becomes "123".
                 */
                @SerializedName("SongId")
                private String songId;
                @SerializedName("SongExtId")
                private String songExtId;
                /**
                 * Object-typed, unlike the String ids around it, so its runtime type follows the
                 * JSON: a number comes back as a Double such as 7.0, not as "7", and equality
                 * checks against a String id fail.
                 */
                @SerializedName("UserId")
                private Object userId;
                @SerializedName("SongName")
                private String songName;
                /**
                 * Stored as given; nothing here checks that it is a well-formed address or
                 * non-empty.
                 */
                @SerializedName("SongUrl")
                private String songUrl;
                /**
                 * Only whole numbers are accepted: 215.0 is read as 215, but 215.5 makes the parse
                 * throw. This class fixes no unit for the value.
                 */
                @SerializedName("SongDuration")
                private int songDuration;
                @SerializedName("SongSnapshot")
                private String songSnapshot;
                @SerializedName("AccountId")
                private String accountId;
                /**
                 * Timestamps stay plain strings; nothing parses or compares them, so sorting by
                 * time needs a parse step elsewhere.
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
                 * The counters from here through ShareCount are ints that default to 0 when
                 * absent. A count above Integer.MAX_VALUE (2147483647) fails the whole parse
                 * rather than wrapping to a negative number.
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
                 * ChorusStart and ChorusEnd are stored independently, and nothing enforces start
                 * <= end or any range, so a pair of 30 and 10 is kept exactly as sent.
                 */
                @SerializedName("ChorusStart")
                private int chorusStart;
                @SerializedName("ChorusEnd")
                private int chorusEnd;
                @SerializedName("Remark")
                private String remark;
                /**
                 * Per-record TotalCount is Object, so 12 in the JSON reads back as Double 12.0.
                 * Compare it through intValue() after an instanceof Number check; a cast to
                 * Integer throws ClassCastException.
                 */
                @SerializedName("TotalCount")
                private Object totalCount;
                @SerializedName("Author")
                private String author;
                /**
                 * An int here and in OfficalselBean, but Object in SongsBean, so code shared
                 * across the three record types cannot read PickCount the same way.
                 */
                @SerializedName("PickCount")
                private int pickCount;
                @SerializedName("AvgListen")
                private int avgListen;
                /**
                 * Object, so a JSON array of tags arrives as a List and a single string as a
                 * String; callers must branch on the runtime type.
                 */
                @SerializedName("Tag")
                private Object tag;
                @SerializedName("UniqueSongId")
                private String uniqueSongId;
                /**
                 * Object here but String in SongsBean, so the same key yields different Java types
                 * depending on which list the record came from.
                 */
                @SerializedName("SeasonId")
                private Object seasonId;
                /**
                 * Read from "IsDelete"; a missing key leaves false. The getter is isIsDelete()
                 * because the field name already begins with is and the accessor adds another is
                 * prefix.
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
                 * IsOn, IsMatch, IsSingChina, IsViewMore and IsVip are ints, not booleans, so a
                 * JSON true or false in these keys fails the parse. Any int is kept, not just 0
                 * and 1, so tests should compare explicitly rather than assume two states.
                 */
                @SerializedName("IsOn")
                private int isOn;
                @SerializedName("SortWeight")
                private int sortWeight;
                @SerializedName("ListenDoneCount")
                private int listenDoneCount;
                /**
                 * A String here, while SongsBean types the same key as Object.
                 */
                @SerializedName("DimSnapshot")
                private String dimSnapshot;
                @SerializedName("IsMatch")
                private int isMatch;
                @SerializedName("IsSingChina")
                private int isSingChina;
                /**
                 * Album, Campaign and Lyric are Object, so a nested JSON object arrives as a
                 * generic Map of string keys to values, not as an AlbumsBean, and must be read by
                 * key.
                 */
                @SerializedName("Album")
                private Object album;
                @SerializedName("Campaign")
                private Object campaign;
                @SerializedName("Lyric")
                private Object lyric;
                /**
                 * Carried as sent with a default of 0; nothing in this class orders records by it.
                 */
                @SerializedName("Sort")
                private int sort;
                @SerializedName("IsViewMore")
                private int isViewMore;
                @SerializedName("Genre")
                private String genre;
                /**
                 * Like the other flag ints, a missing key reads as 0, which looks the same as an
                 * explicit 0.
                 */
                @SerializedName("IsVip")
                private int isVip;
                /**
                 * A String here, so a JSON number is stored as its text; SongsBean declares the
                 * same key as Object.
                 */
                @SerializedName("VipLink")
                private String vipLink;
                private int VipStatus;

                public int getVipStatus() {
                    return VipStatus;
                }

                /**
                 * The parameter is vipStatus and the field VipStatus; Java names are
                 * case-sensitive, so this plain assignment targets the field without needing this.
                 */
                public void setVipStatus(int vipStatus) {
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

                /**
                 * Returns the raw Object, which may be null, a String, a Double or a map depending
                 * on the JSON.
                 */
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

                /**
                 * Returns an Object that is usually a Double or null after parsing; see the field
                 * for how to compare it.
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
                 * Returns false both when the key was false and when it was missing.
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

            /**
             * Album record from the albums list. Keys are PascalCase through annotations except
             * songs and VipStatus, which rely on their Java names under the default policy. A
             * missing songs key leaves that list null, so an album can arrive with no tracks
             * attached.
             */
            public static class AlbumsBean implements Serializable {

                /**
                 * A String, so numeric album ids arrive as text and compare equal only to the same
                 * text.
                 */
                @SerializedName("Id")
                private String id;
                @SerializedName("SingerId")
                private String singerId;
                @SerializedName("Name")
                private String name;
                @SerializedName("Category")
                private String category;
                @SerializedName("IsOn")
                private int isOn;
                @SerializedName("PublishTime")
                private String publishTime;
                /**
                 * The key string is PublishComPany with a capital P inside, and Gson matches
                 * case-sensitively, so a response spelling it differently leaves this null.
                 */
                @SerializedName("PublishComPany")
                private String publishComPany;
                @SerializedName("Description")
                private String description;
                /**
                 * Key and field share the spelling Corver/corver, and the getter follows it, so
                 * search for getCorver when tracing where this value is read.
                 */
                @SerializedName("Corver")
                private String corver;
                /**
                 * Unlike the boolean IsDelete of the song records, this one is Object, so true, 1
                 * or null are kept as sent: a Boolean, a Double such as 1.0, or null.
                 */
                @SerializedName("IsDelete")
                private Object isDelete;
                @SerializedName("CreateTime")
                private String createTime;
                @SerializedName("SingerName")
                private String singerName;
                @SerializedName("SingerAddress")
                private String singerAddress;
                /**
                 * Object, so its shape depends on the response; a nested JSON object becomes a
                 * Map.
                 */
                @SerializedName("QScheme")
                private Object qScheme;
                @SerializedName("Mid")
                private String mid;
                /**
                 * The getter and setter are getAMAddress and setAMAddress, but Gson ignores
                 * accessor names and uses the AMAddress annotation.
                 */
                @SerializedName("AMAddress")
                private String aMAddress;
                /**
                 * An int rather than a boolean, so a JSON true or false here fails the parse.
                 */
                @SerializedName("IsFavorite")
                private int isFavorite;
                /**
                 * No annotation, so the key is the lower-case "songs". Elements are SongsBean, a
                 * different class from HotBean even where the keys match.
                 */
                private List<SongsBean> songs;

                /**
                 * Unannotated like the VipStatus of the other records, so its key is the Java name
                 * "VipStatus" by default.
                 */
                private int VipStatus;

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
                 * The caller receives an Object and must check for Boolean or Number before use.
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

                public int getIsFavorite() {
                    return isFavorite;
                }

                public void setIsFavorite(int isFavorite) {
                    this.isFavorite = isFavorite;
                }

                /**
                 * Returns the album's own list, so edits through it change this album; it is null
                 * when no songs key was sent.
                 */
                public List<SongsBean> getSongs() {
                    return songs;
                }

                public void setSongs(List<SongsBean> songs) {
                    this.songs = songs;
                }

                /**
                 * Song entry nested inside an album. Its keys match HotBean's plus QAlbumId, and
                 * it has no VipStatus field. PickCount, SeasonId, DimSnapshot, Genre and VipLink
                 * are typed differently from HotBean, so values cannot be copied across as-is.
                 */
                public static class SongsBean implements Serializable {

                    /**
                     * Same key as in HotBean, so a song seen in both lists can be matched on this
                     * string.
                     */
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
                    @SerializedName("ChorusStart")
                    private int chorusStart;
                    @SerializedName("ChorusEnd")
                    private int chorusEnd;
                    @SerializedName("Remark")
                    private String remark;
                    @SerializedName("TotalCount")
                    private Object totalCount;
                    @SerializedName("Author")
                    private String author;
                    /**
                     * Object here, unlike the int in HotBean and OfficalselBean. A value of 4
                     * reads back as Double 4.0, and a JSON null stays null instead of becoming 0.
                     */
                    @SerializedName("PickCount")
                    private Object pickCount;
                    @SerializedName("AvgListen")
                    private int avgListen;
                    @SerializedName("Tag")
                    private Object tag;
                    @SerializedName("UniqueSongId")
                    private String uniqueSongId;
                    /**
                     * A String here but Object in the other song records. A JSON number becomes
                     * its text, and a JSON object here fails the parse.
                     */
                    @SerializedName("SeasonId")
                    private String seasonId;
                    /**
                     * Still a boolean, matching HotBean; a missing key gives false.
                     */
                    @SerializedName("IsDelete")
                    private boolean isDelete;
                    @SerializedName("MediaType")
                    private String mediaType;
                    @SerializedName("DimUrl")
                    private Object dimUrl;
                    @SerializedName("TurnCount")
                    private int turnCount;
                    @SerializedName("IsOn")
                    private int isOn;
                    @SerializedName("SortWeight")
                    private int sortWeight;
                    @SerializedName("ListenDoneCount")
                    private int listenDoneCount;
                    /**
                     * Object here but String in HotBean and OfficalselBean, so a caller needs a
                     * type check before treating it as text.
                     */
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
                    @SerializedName("Lyric")
                    private Object lyric;
                    @SerializedName("Sort")
                    private int sort;
                    @SerializedName("IsViewMore")
                    private int isViewMore;
                    /**
                     * Object, so a JSON string arrives as String and an array of genres as a List.
                     */
                    @SerializedName("Genre")
                    private Object genre;
                    @SerializedName("IsVip")
                    private int isVip;
                    /**
                     * Object here; a JSON string still arrives as a String, but the declared type
                     * does not guarantee it.
                     */
                    @SerializedName("VipLink")
                    private Object vipLink;
                    /**
                     * Appears only on this record type, read from "QAlbumId"; null when absent.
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

                    /**
                     * Returns Object, unlike getPickCount in the other song records, which returns
                     * int.
                     */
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

                    /**
                     * Returns a String, unlike the Object-returning getSeasonId of HotBean and
                     * OfficalselBean.
                     */
                    public String getSeasonId() {
                        return seasonId;
                    }

                    public void setSeasonId(String seasonId) {
                        this.seasonId = seasonId;
                    }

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

                    public Object getVipLink() {
                        return vipLink;
                    }

                    public void setVipLink(Object vipLink) {
                        this.vipLink = vipLink;
                    }

                    /**
                     * Gson reads the field through its annotation; these accessors exist only for
                     * Java callers.
                     */
                    public String getQAlbumId() {
                        return qAlbumId;
                    }

                    public void setQAlbumId(String qAlbumId) {
                        this.qAlbumId = qAlbumId;
                    }
                }
            }

            /**
             * Record for the officalsel list with the same keys, Java types and VipStatus field as
             * HotBean. The two are separate classes, so a field change meant for both lists has to
             * be made in each one.
             */
            public static class OfficalselBean implements Serializable {

                /**
                 * Matches HotBean's SongId key and type, so ids from both lists compare as plain
                 * strings.
                 */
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
                @SerializedName("ChorusStart")
                private int chorusStart;
                @SerializedName("ChorusEnd")
                private int chorusEnd;
                @SerializedName("Remark")
                private String remark;
                /**
                 * Object, as in HotBean, so numbers arrive as Double values such as 12.0.
                 */
                @SerializedName("TotalCount")
                private Object totalCount;
                @SerializedName("Author")
                private String author;
                /**
                 * An int, so a JSON null or a missing key both read as 0.
                 */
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
                @SerializedName("IsDelete")
                private boolean isDelete;
                @SerializedName("MediaType")
                private String mediaType;
                @SerializedName("DimUrl")
                private Object dimUrl;
                @SerializedName("TurnCount")
                private int turnCount;
                @SerializedName("IsOn")
                private int isOn;
                @SerializedName("SortWeight")
                private int sortWeight;
                @SerializedName("ListenDoneCount")
                private int listenDoneCount;
                /**
                 * A String, matching HotBean; SongsBean differs here.
                 */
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
                private String genre;
                @SerializedName("IsVip")
                private int isVip;
                @SerializedName("VipLink")
                private String vipLink;
                /**
                 * Unannotated, so Gson matches the key "VipStatus" by the Java name under its
                 * default policy.
                 */
                private int VipStatus;

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int vipStatus) {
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
                 * Shares the is-prefix naming of HotBean, so callers can use isIsDelete() on both
                 * record types.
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

            /**
             * Two ints read from "KgNums" and "CpNums". Both default to 0 when absent, so a zero
             * cannot be told apart from a missing key.
             */
            public static class TopnumsBean implements Serializable {

                @SerializedName("KgNums")
                private int kgNums;
                @SerializedName("CpNums")
                private int cpNums;

                public int getKgNums() {
                    return kgNums;
                }

                public void setKgNums(int kgNums) {
                    this.kgNums = kgNums;
                }

                public int getCpNums() {
                    return cpNums;
                }

                public void setCpNums(int cpNums) {
                    this.cpNums = cpNums;
                }
            }
        }
    }

    /**
     * Error block of the response. The code is an int that defaults to 0, so a missing code and
     * code 0 look the same. Message and detail are Object and keep whatever JSON type was sent.
     */
    public static class ErrorBean implements Serializable {

        /**
         * Follows the int rules of count: a fractional or out-of-range number fails the parse.
         */
        private int code;
        /**
         * Object, unlike the String message on the outer response: a text message arrives as a
         * String, a structured one as a Map, and a number as a Double.
         */
        private Object message;
        /**
         * Object, so a nested error description arrives as a generic Map or List rather than as a
         * typed bean.
         */
        private Object detail;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Callers must check instanceof String before treating the result as text.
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
