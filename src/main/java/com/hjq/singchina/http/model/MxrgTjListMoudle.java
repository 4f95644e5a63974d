/*
 * Holds the parsed form of a JSON document that Gson fills by reflection, so field names and
 * @SerializedName values, not the getters and setters, decide which JSON keys land where. The root
 * carries a success flag, a message, a count, an error block and a result block. The result block
 * holds three paging integers and a data block that groups seven lists of record beans under their
 * own keys, plus an execInfo block with one id string. No method derives or checks anything: each
 * getter returns its field as stored and each setter overwrites it, so every rule about absent,
 * null or malformed input comes from how Gson reads the declared field types.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the object tree. Gson needs a no-argument constructor or falls back to building the
 * instance without one; this class declares no constructor, so the implicit public one is used and
 * all fields start at null, false or 0 before Gson writes any key it finds.
 */
public class MxrgTjListMoudle {

    /**
     * Stays null when the document has no "result" key or has "result": null, so code that goes on
     * to getResultData() must check this first.
     */
    private ResultBean result;
    /**
     * Read from the key "error"; null when that key is missing or null, which is also the state
     * after a successful parse of a document that has no error block.
     */
    private ErrorBean error;
    /**
     * A primitive, so a document without a "success" key, or with "success": null, leaves it
     * false; callers cannot tell "reported false" from "not reported".
     */
    private boolean success;
    /**
     * Text from the top-level "message" key. It is a String here while ErrorBean.message is
     * declared Object, so the two message fields accept different JSON shapes.
     */
    private String message;
    /**
     * Primitive int from the key "count": a missing key or JSON null leaves 0. A value such as 2.5
     * or 3000000000 does not fit an int (the limit is 2147483647) and makes Gson's parse of the
     * whole document fail rather than store a truncated number.
     */
    private int count;
    /**
     * Declared Object, so Gson keeps whatever JSON sits under "ctrl" in its generic form: an
     * object becomes a Map, an array a List, a number a Double, plus String, Boolean or null.
     * Callers must check the runtime type before casting.
     */
    private Object ctrl;
    /**
     * Read from the key "thisSession" under the same generic Object rules as ctrl; nothing in this
     * class reads or interprets it.
     */
    private Object thisSession;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned ResultBean
     * are visible to every other holder of this model.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Overwrites the reference with no check; passing null is accepted and makes later getResult()
     * calls return null.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Returns null unless the parsed document carried a non-null "error" object or setError was
     * called with one.
     */
    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * Reflects only what Gson wrote or setSuccess stored; false is also the value after parsing a
     * document that omits the key.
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
     * Returns 0 both for an explicit "count": 0 and for a document without the key.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The runtime type depends on the JSON shape under "ctrl"; for example "ctrl": 7 comes back as
     * the Double 7.0, so a cast to Integer would throw ClassCastException.
     */
    public Object getCtrl() {
        return ctrl;
    }

    public void setCtrl(Object ctrl) {
        this.ctrl = ctrl;
    }

    /**
     * Same generic-type rules as getCtrl; the value is whatever Gson built for the "thisSession"
     * key, or null.
     */
    public Object getThisSession() {
        return thisSession;
    }

    public void setThisSession(Object thisSession) {
        this.thisSession = thisSession;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing MxrgTjListMoudle instance.
     * It pairs three paging integers with the data block that holds the record lists.
     */
    public static class ResultBean {
        /**
         * Read from "totalPage"; missing or null leaves 0. Nothing here relates it to currentPage
         * or totalCount, so callers that page through data must not assume currentPage never
         * exceeds totalPage.
         */
        private int totalPage;
        /**
         * Read from "totalCount"; this is an int, unlike the per-record TotalCount fields, which
         * are declared Object and hold Gson's generic form.
         */
        private int totalCount;
        /**
         * Read from "currentPage"; a value of 0 can mean either an explicit zero or a missing key,
         * since the primitive default is also 0.
         */
        private int currentPage;
        /**
         * Read from the camel-case key "resultData" under Gson's default identity naming; null
         * when that key is absent.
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
         * Returns the stored data block, which is null whenever the document had no "resultData";
         * each list inside may also be null on its own.
         */
        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        /**
         * Groups seven independently typed lists and one ExecInfoBean. The seven record classes
         * declare no shared supertype or interface, so code that walks every list needs a separate
         * branch or loop per type even where their fields match.
         */
        public static class ResultDataBean {
            /**
             * The annotation makes Gson read the capitalised key "Hot" whatever naming policy the
             * Gson instance uses; a lower-case "hot" key in the JSON would not match and the list
             * would stay null.
             */
            @SerializedName("Hot")
            private List<HotBean> hot;
            /**
             * Bound to the capitalised key "Pop" through the annotation, with the same
             * case-sensitive matching as the "Hot" list.
             */
            @SerializedName("Pop")
            private List<PopBean> pop;
            /**
             * Bound to the capitalised key "Rock"; the matching is case-sensitive, so "rock" in
             * the document would be ignored.
             */
            @SerializedName("Rock")
            private List<RockBean> rock;
            /**
             * Carries no annotation, so under Gson's default identity naming the key read is
             * exactly "hip", in lower case, while the three lists above use capitalised keys.
             */
            private List<HipBean> hip;
            /**
             * No annotation: under default naming the key must be spelled exactly "contry" to be
             * read into this list.
             */
            private List<ContryBean> contry;
            /**
             * Read from the key "electronica" under default naming; null if the key is absent, an
             * empty list for [].
             */
            private List<ElectronicaBean> electronica;
            /**
             * Read from the key "soundtrack" under default naming; each element becomes a
             * SoundtrackBean.
             */
            private List<SoundtrackBean> soundtrack;
            /**
             * Read from the key "execInfo"; a single object, not a list, unlike every other field
             * in this block.
             */
            private ExecInfoBean execInfo;

            /**
             * Returns the list Gson built, not a copy: null when "Hot" was missing or null, an
             * empty list for "Hot": [], and any add or remove on the result changes the list held
             * here.
             */
            public List<HotBean> getHot() {
                return hot;
            }

            /**
             * Stores the caller's list reference directly, so later changes the caller makes to
             * that list show up through getHot().
             */
            public void setHot(List<HotBean> hot) {
                this.hot = hot;
            }

            /**
             * Same contract as getHot for the "Pop" key: null, empty, or the live list Gson
             * created.
             */
            public List<PopBean> getPop() {
                return pop;
            }

            public void setPop(List<PopBean> pop) {
                this.pop = pop;
            }

            /**
             * Same contract as getHot for the "Rock" key.
             */
            public List<RockBean> getRock() {
                return rock;
            }

            public void setRock(List<RockBean> rock) {
                this.rock = rock;
            }

            /**
             * Null when the document has no lower-case "hip" key, even if it carries a differently
             * cased one.
             */
            public List<HipBean> getHip() {
                return hip;
            }

            public void setHip(List<HipBean> hip) {
                this.hip = hip;
            }

            /**
             * Same null, empty and live-list rules as the other getters in this block, here for
             * the "contry" key.
             */
            public List<ContryBean> getContry() {
                return contry;
            }

            public void setContry(List<ContryBean> contry) {
                this.contry = contry;
            }

            /**
             * Returns the live list parsed from "electronica", or null.
             */
            public List<ElectronicaBean> getElectronica() {
                return electronica;
            }

            public void setElectronica(List<ElectronicaBean> electronica) {
                this.electronica = electronica;
            }

            /**
             * Returns the live list parsed from "soundtrack", or null.
             */
            public List<SoundtrackBean> getSoundtrack() {
                return soundtrack;
            }

            public void setSoundtrack(List<SoundtrackBean> soundtrack) {
                this.soundtrack = soundtrack;
            }

            /**
             * Null when "execInfo" is absent; otherwise the single nested object carrying the Sid
             * string.
             */
            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            /**
             * One element of the "Hot" list. Its key set matches the other six record classes, but
             * SortWeight is Object here, as in ContryBean, while PopBean, RockBean, HipBean,
             * ElectronicaBean and SoundtrackBean declare it int.
             */
            public static class HotBean {
                /**
                 * Declared Object, so Gson keeps the "Campaign" value in generic form (Map, List,
                 * String, Double, Boolean or null).
                 */
                private Object Campaign;
                /**
                 * Primitive read from "ChorusEnd"; 0 when missing. Nothing checks that it is at
                 * least ChorusStart, so code deriving a span must guard against ChorusEnd <
                 * ChorusStart or both being 0.
                 */
                private int ChorusEnd;
                /**
                 * Primitive read from "ChorusStart"; for example ChorusStart 30 with ChorusEnd 0
                 * (key missing) gives a span of 30 to 0 that this class will not reject.
                 */
                private int ChorusStart;
                /**
                 * Kept as the raw text from "CreateTime"; no date parsing happens here, so any
                 * format check belongs to the caller.
                 */
                private String CreateTime;
                /**
                 * Stored as an int with no range check; whatever integer the document sends,
                 * including negatives, is kept as is.
                 */
                private int IsOn;
                private String SongExtId;
                private int GoldMicCount;
                /**
                 * Read from "Sort"; 0 when absent, which is indistinguishable from an explicit 0
                 * when ordering records by this value.
                 */
                private int Sort;
                private String UniqueSongId;
                /**
                 * Object rather than String, so a JSON string comes back as String but any other
                 * shape under "DimUrl" arrives in Gson's generic form.
                 */
                private Object DimUrl;
                private String DimSnapshot;
                /**
                 * Unrelated to ResultBean.totalCount: this one is Object, so "TotalCount": 5 is
                 * stored as the Double 5.0, not an int.
                 */
                private Object TotalCount;
                /**
                 * Object-typed, so a numeric "UserId" such as 42 is held as Double 42.0 and a
                 * string id as String; callers must handle both before comparing.
                 */
                private Object UserId;
                private int IsMatch;
                private String MediaType;
                private int PickCount;
                private String Author;
                private String Creator;
                private String Genre;
                private String UpdateTime;
                /**
                 * An int read from "SongDuration"; a fractional value like 215.5 fails the whole
                 * parse because Gson will not narrow a non-integral number to int.
                 */
                private int SongDuration;
                /**
                 * Generic Object from "Album"; null when the key is missing or null.
                 */
                private Object Album;
                private int VotCount;
                /**
                 * Generic Object from "Tag"; an array there becomes a List and an object becomes a
                 * Map.
                 */
                private Object Tag;
                private String Updator;
                private int IsSingChina;
                private String VipLink;
                private int ShareCount;
                /**
                 * Read from "ListenCount"; a value above 2147483647 cannot be stored in an int and
                 * makes Gson throw instead of wrapping around.
                 */
                private int ListenCount;
                private int VipStatus;
                /**
                 * Generic Object from "Lyric"; the class does no decoding of its content.
                 */
                private Object Lyric;
                private int AvgListen;
                private String SongSnapshot;
                private String SongUrl;
                private String Remark;
                private int ListenDoneCount;
                private int CommentCount;
                private String SongId;
                /**
                 * Primitive boolean from "IsDelete": absent or null leaves false. Gson expects a
                 * JSON true/false here; a numeric 0 or 1 does not map to this field.
                 */
                private boolean IsDelete;
                private String AccountId;
                private int TurnCount;
                /**
                 * Declared Object in this class: "SortWeight": 3 is stored as the Double 3.0, so
                 * Integer.valueOf(3).equals(getSortWeight()) is false, and code shared with
                 * PopBean, where the field is int, must convert first.
                 */
                private Object SortWeight;
                private int IsVip;
                private int IsViewMore;
                private Object SeasonId;
                private String SongName;

                /**
                 * Returns the generic value Gson built; callers test its runtime type before use.
                 */
                public Object getCampaign() {
                    return Campaign;
                }

                public void setCampaign(Object Campaign) {
                    this.Campaign = Campaign;
                }

                /**
                 * Returns the stored end value unchanged; no clamp or derivation is applied.
                 */
                public int getChorusEnd() {
                    return ChorusEnd;
                }

                public void setChorusEnd(int ChorusEnd) {
                    this.ChorusEnd = ChorusEnd;
                }

                /**
                 * Returns the stored start value; pair it with getChorusEnd() only after checking
                 * the order of the two.
                 */
                public int getChorusStart() {
                    return ChorusStart;
                }

                public void setChorusStart(int ChorusStart) {
                    this.ChorusStart = ChorusStart;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public int getIsOn() {
                    return IsOn;
                }

                public void setIsOn(int IsOn) {
                    this.IsOn = IsOn;
                }

                public String getSongExtId() {
                    return SongExtId;
                }

                public void setSongExtId(String SongExtId) {
                    this.SongExtId = SongExtId;
                }

                public int getGoldMicCount() {
                    return GoldMicCount;
                }

                public void setGoldMicCount(int GoldMicCount) {
                    this.GoldMicCount = GoldMicCount;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public String getUniqueSongId() {
                    return UniqueSongId;
                }

                public void setUniqueSongId(String UniqueSongId) {
                    this.UniqueSongId = UniqueSongId;
                }

                public Object getDimUrl() {
                    return DimUrl;
                }

                public void setDimUrl(Object DimUrl) {
                    this.DimUrl = DimUrl;
                }

                public String getDimSnapshot() {
                    return DimSnapshot;
                }

                public void setDimSnapshot(String DimSnapshot) {
                    this.DimSnapshot = DimSnapshot;
                }

                /**
                 * Returns Object; a numeric JSON value comes back as Double, so an (Integer) cast
                 * fails at run time.
                 */
                public Object getTotalCount() {
                    return TotalCount;
                }

                public void setTotalCount(Object TotalCount) {
                    this.TotalCount = TotalCount;
                }

                /**
                 * Returns Object; a caller needing a string id should check instanceof String,
                 * since a numeric id arrives as Double.
                 */
                public Object getUserId() {
                    return UserId;
                }

                public void setUserId(Object UserId) {
                    this.UserId = UserId;
                }

                public int getIsMatch() {
                    return IsMatch;
                }

                public void setIsMatch(int IsMatch) {
                    this.IsMatch = IsMatch;
                }

                public String getMediaType() {
                    return MediaType;
                }

                public void setMediaType(String MediaType) {
                    this.MediaType = MediaType;
                }

                public int getPickCount() {
                    return PickCount;
                }

                public void setPickCount(int PickCount) {
                    this.PickCount = PickCount;
                }

                public String getAuthor() {
                    return Author;
                }

                public void setAuthor(String Author) {
                    this.Author = Author;
                }

                public String getCreator() {
                    return Creator;
                }

                public void setCreator(String Creator) {
                    this.Creator = Creator;
                }

                public String getGenre() {
                    return Genre;
                }

                public void setGenre(String Genre) {
                    this.Genre = Genre;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public int getSongDuration() {
                    return SongDuration;
                }

                public void setSongDuration(int SongDuration) {
                    this.SongDuration = SongDuration;
                }

                public Object getAlbum() {
                    return Album;
                }

                public void setAlbum(Object Album) {
                    this.Album = Album;
                }

                public int getVotCount() {
                    return VotCount;
                }

                public void setVotCount(int VotCount) {
                    this.VotCount = VotCount;
                }

                public Object getTag() {
                    return Tag;
                }

                public void setTag(Object Tag) {
                    this.Tag = Tag;
                }

                public String getUpdator() {
                    return Updator;
                }

                public void setUpdator(String Updator) {
                    this.Updator = Updator;
                }

                public int getIsSingChina() {
                    return IsSingChina;
                }

                public void setIsSingChina(int IsSingChina) {
                    this.IsSingChina = IsSingChina;
                }

                public String getVipLink() {
                    return VipLink;
                }

                public void setVipLink(String VipLink) {
                    this.VipLink = VipLink;
                }

                public int getShareCount() {
                    return ShareCount;
                }

                public void setShareCount(int ShareCount) {
                    this.ShareCount = ShareCount;
                }

                public int getListenCount() {
                    return ListenCount;
                }

                public void setListenCount(int ListenCount) {
                    this.ListenCount = ListenCount;
                }

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int VipStatus) {
                    this.VipStatus = VipStatus;
                }

                public Object getLyric() {
                    return Lyric;
                }

                public void setLyric(Object Lyric) {
                    this.Lyric = Lyric;
                }

                public int getAvgListen() {
                    return AvgListen;
                }

                public void setAvgListen(int AvgListen) {
                    this.AvgListen = AvgListen;
                }

                public String getSongSnapshot() {
                    return SongSnapshot;
                }

                public void setSongSnapshot(String SongSnapshot) {
                    this.SongSnapshot = SongSnapshot;
                }

                public String getSongUrl() {
                    return SongUrl;
                }

                public void setSongUrl(String SongUrl) {
                    this.SongUrl = SongUrl;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getListenDoneCount() {
                    return ListenDoneCount;
                }

                public void setListenDoneCount(int ListenDoneCount) {
                    this.ListenDoneCount = ListenDoneCount;
                }

                public int getCommentCount() {
                    return CommentCount;
                }

                public void setCommentCount(int CommentCount) {
                    this.CommentCount = CommentCount;
                }

                public String getSongId() {
                    return SongId;
                }

                public void setSongId(String SongId) {
                    this.SongId = SongId;
                }

                /**
                 * The "is" prefix plus the field name IsDelete gives this doubled name; Gson
                 * ignores accessor names, so renaming it does not change parsing.
                 */
                public boolean isIsDelete() {
                    return IsDelete;
                }

                /**
                 * Overwrites the flag with no side effect on any other field.
                 */
                public void setIsDelete(boolean IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String AccountId) {
                    this.AccountId = AccountId;
                }

                public int getTurnCount() {
                    return TurnCount;
                }

                public void setTurnCount(int TurnCount) {
                    this.TurnCount = TurnCount;
                }

                /**
                 * Returns Object for this class only among Hot, Pop, Rock, Hip, Electronica and
                 * Soundtrack beans together with ContryBean; a null result means the key was
                 * missing or null.
                 */
                public Object getSortWeight() {
                    return SortWeight;
                }

                /**
                 * Accepts any Object, so a caller may store a value of a different type than Gson
                 * would have produced; nothing here checks it.
                 */
                public void setSortWeight(Object SortWeight) {
                    this.SortWeight = SortWeight;
                }

                public int getIsVip() {
                    return IsVip;
                }

                public void setIsVip(int IsVip) {
                    this.IsVip = IsVip;
                }

                public int getIsViewMore() {
                    return IsViewMore;
                }

                public void setIsViewMore(int IsViewMore) {
                    this.IsViewMore = IsViewMore;
                }

                public Object getSeasonId() {
                    return SeasonId;
                }

                public void setSeasonId(Object SeasonId) {
                    this.SeasonId = SeasonId;
                }

                public String getSongName() {
                    return SongName;
                }

                public void setSongName(String SongName) {
                    this.SongName = SongName;
                }
            }

            /**
             * One element of the "Pop" list. Same keys as HotBean, but SortWeight is a primitive
             * int, so a missing or null key reads as 0 rather than null.
             */
            public static class PopBean {
                private Object Campaign;
                private int ChorusEnd;
                private int ChorusStart;
                private String CreateTime;
                private int IsOn;
                private String SongExtId;
                private int GoldMicCount;
                private int Sort;
                private String UniqueSongId;
                private Object DimUrl;
                private String DimSnapshot;
                private Object TotalCount;
                private Object UserId;
                private int IsMatch;
                private String MediaType;
                private int PickCount;
                private String Author;
                /**
                 * Placed earlier than in HotBean; Gson matches by key name, so the order of field
                 * declarations has no effect on parsing.
                 */
                private Object SeasonId;
                private String Creator;
                private String Genre;
                private String UpdateTime;
                private int SongDuration;
                private Object Album;
                private int VotCount;
                private Object Tag;
                private String Updator;
                private int IsSingChina;
                private String VipLink;
                private int ShareCount;
                private int ListenCount;
                private int VipStatus;
                private Object Lyric;
                private int AvgListen;
                private String SongSnapshot;
                private String SongUrl;
                private String Remark;
                private int ListenDoneCount;
                private int CommentCount;
                private String SongId;
                private boolean IsDelete;
                private String AccountId;
                private int TurnCount;
                /**
                 * Primitive int here: "SortWeight": 3 is stored as 3, while the same JSON in a
                 * HotBean is held as the Double 3.0.
                 */
                private int SortWeight;
                private int IsVip;
                private int IsViewMore;
                /**
                 * Read from "SongName"; null when the key is missing or null, since String has no
                 * primitive default.
                 */
                private String SongName;

                public Object getCampaign() {
                    return Campaign;
                }

                public void setCampaign(Object Campaign) {
                    this.Campaign = Campaign;
                }

                public int getChorusEnd() {
                    return ChorusEnd;
                }

                public void setChorusEnd(int ChorusEnd) {
                    this.ChorusEnd = ChorusEnd;
                }

                public int getChorusStart() {
                    return ChorusStart;
                }

                public void setChorusStart(int ChorusStart) {
                    this.ChorusStart = ChorusStart;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public int getIsOn() {
                    return IsOn;
                }

                public void setIsOn(int IsOn) {
                    this.IsOn = IsOn;
                }

                public String getSongExtId() {
                    return SongExtId;
                }

                public void setSongExtId(String SongExtId) {
                    this.SongExtId = SongExtId;
                }

                public int getGoldMicCount() {
                    return GoldMicCount;
                }

                public void setGoldMicCount(int GoldMicCount) {
                    this.GoldMicCount = GoldMicCount;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public String getUniqueSongId() {
                    return UniqueSongId;
                }

                public void setUniqueSongId(String UniqueSongId) {
                    this.UniqueSongId = UniqueSongId;
                }

                public Object getDimUrl() {
                    return DimUrl;
                }

                public void setDimUrl(Object DimUrl) {
                    this.DimUrl = DimUrl;
                }

                public String getDimSnapshot() {
                    return DimSnapshot;
                }

                public void setDimSnapshot(String DimSnapshot) {
                    this.DimSnapshot = DimSnapshot;
                }

                /**
                 * Returns Object like the HotBean accessor of the same name; the int paging total
                 * lives on ResultBean instead.
                 */
                public Object getTotalCount() {
                    return TotalCount;
                }

                public void setTotalCount(Object TotalCount) {
                    this.TotalCount = TotalCount;
                }

                public Object getUserId() {
                    return UserId;
                }

                public void setUserId(Object UserId) {
                    this.UserId = UserId;
                }

                public int getIsMatch() {
                    return IsMatch;
                }

                public void setIsMatch(int IsMatch) {
                    this.IsMatch = IsMatch;
                }

                public String getMediaType() {
                    return MediaType;
                }

                public void setMediaType(String MediaType) {
                    this.MediaType = MediaType;
                }

                public int getPickCount() {
                    return PickCount;
                }

                public void setPickCount(int PickCount) {
                    this.PickCount = PickCount;
                }

                public String getAuthor() {
                    return Author;
                }

                public void setAuthor(String Author) {
                    this.Author = Author;
                }

                public Object getSeasonId() {
                    return SeasonId;
                }

                public void setSeasonId(Object SeasonId) {
                    this.SeasonId = SeasonId;
                }

                public String getCreator() {
                    return Creator;
                }

                public void setCreator(String Creator) {
                    this.Creator = Creator;
                }

                public String getGenre() {
                    return Genre;
                }

                public void setGenre(String Genre) {
                    this.Genre = Genre;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public int getSongDuration() {
                    return SongDuration;
                }

                public void setSongDuration(int SongDuration) {
                    this.SongDuration = SongDuration;
                }

                public Object getAlbum() {
                    return Album;
                }

                public void setAlbum(Object Album) {
                    this.Album = Album;
                }

                public int getVotCount() {
                    return VotCount;
                }

                public void setVotCount(int VotCount) {
                    this.VotCount = VotCount;
                }

                public Object getTag() {
                    return Tag;
                }

                public void setTag(Object Tag) {
                    this.Tag = Tag;
                }

                public String getUpdator() {
                    return Updator;
                }

                public void setUpdator(String Updator) {
                    this.Updator = Updator;
                }

                public int getIsSingChina() {
                    return IsSingChina;
                }

                public void setIsSingChina(int IsSingChina) {
                    this.IsSingChina = IsSingChina;
                }

                public String getVipLink() {
                    return VipLink;
                }

                public void setVipLink(String VipLink) {
                    this.VipLink = VipLink;
                }

                public int getShareCount() {
                    return ShareCount;
                }

                public void setShareCount(int ShareCount) {
                    this.ShareCount = ShareCount;
                }

                public int getListenCount() {
                    return ListenCount;
                }

                public void setListenCount(int ListenCount) {
                    this.ListenCount = ListenCount;
                }

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int VipStatus) {
                    this.VipStatus = VipStatus;
                }

                public Object getLyric() {
                    return Lyric;
                }

                public void setLyric(Object Lyric) {
                    this.Lyric = Lyric;
                }

                public int getAvgListen() {
                    return AvgListen;
                }

                public void setAvgListen(int AvgListen) {
                    this.AvgListen = AvgListen;
                }

                public String getSongSnapshot() {
                    return SongSnapshot;
                }

                public void setSongSnapshot(String SongSnapshot) {
                    this.SongSnapshot = SongSnapshot;
                }

                public String getSongUrl() {
                    return SongUrl;
                }

                public void setSongUrl(String SongUrl) {
                    this.SongUrl = SongUrl;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getListenDoneCount() {
                    return ListenDoneCount;
                }

                public void setListenDoneCount(int ListenDoneCount) {
                    this.ListenDoneCount = ListenDoneCount;
                }

                public int getCommentCount() {
                    return CommentCount;
                }

                public void setCommentCount(int CommentCount) {
                    this.CommentCount = CommentCount;
                }

                public String getSongId() {
                    return SongId;
                }

                public void setSongId(String SongId) {
                    this.SongId = SongId;
                }

                /**
                 * Returns false for a record whose JSON lacks "IsDelete", the same as one that
                 * sends false.
                 */
                public boolean isIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(boolean IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String AccountId) {
                    this.AccountId = AccountId;
                }

                public int getTurnCount() {
                    return TurnCount;
                }

                public void setTurnCount(int TurnCount) {
                    this.TurnCount = TurnCount;
                }

                /**
                 * Returns 0 when the key was absent, so callers cannot tell a missing weight from
                 * a weight of zero.
                 */
                public int getSortWeight() {
                    return SortWeight;
                }

                /**
                 * Accepts any int with no range check.
                 */
                public void setSortWeight(int SortWeight) {
                    this.SortWeight = SortWeight;
                }

                public int getIsVip() {
                    return IsVip;
                }

                public void setIsVip(int IsVip) {
                    this.IsVip = IsVip;
                }

                public int getIsViewMore() {
                    return IsViewMore;
                }

                public void setIsViewMore(int IsViewMore) {
                    this.IsViewMore = IsViewMore;
                }

                public String getSongName() {
                    return SongName;
                }

                public void setSongName(String SongName) {
                    this.SongName = SongName;
                }
            }

            /**
             * One element of the "Rock" list, with the same key set and the same int SortWeight as
             * PopBean, so code written for PopBean fields applies field for field but not type for
             * type, since the classes are unrelated.
             */
            public static class RockBean {
                private Object Campaign;
                private int ChorusEnd;
                private int ChorusStart;
                private String CreateTime;
                private int IsOn;
                private String SongExtId;
                private int GoldMicCount;
                private int Sort;
                private String UniqueSongId;
                private Object DimUrl;
                private String DimSnapshot;
                private Object TotalCount;
                private Object UserId;
                private int IsMatch;
                private String MediaType;
                private int PickCount;
                private String Author;
                private String Creator;
                private String Genre;
                /**
                 * Declared after Genre here; declaration order does not affect which key Gson
                 * reads into it.
                 */
                private Object SeasonId;
                private String UpdateTime;
                private int SongDuration;
                private Object Album;
                private int VotCount;
                private Object Tag;
                private String Updator;
                private int IsSingChina;
                private String VipLink;
                private int ShareCount;
                private int ListenCount;
                private int VipStatus;
                private Object Lyric;
                private int AvgListen;
                private String SongSnapshot;
                private String SongUrl;
                private String Remark;
                private int ListenDoneCount;
                private int CommentCount;
                private String SongId;
                private boolean IsDelete;
                private String AccountId;
                private int TurnCount;
                /**
                 * Primitive int; 0 when missing, like PopBean, and unlike the Object form in
                 * HotBean.
                 */
                private int SortWeight;
                private int IsVip;
                private int IsViewMore;
                private String SongName;

                public Object getCampaign() {
                    return Campaign;
                }

                public void setCampaign(Object Campaign) {
                    this.Campaign = Campaign;
                }

                public int getChorusEnd() {
                    return ChorusEnd;
                }

                public void setChorusEnd(int ChorusEnd) {
                    this.ChorusEnd = ChorusEnd;
                }

                public int getChorusStart() {
                    return ChorusStart;
                }

                public void setChorusStart(int ChorusStart) {
                    this.ChorusStart = ChorusStart;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public int getIsOn() {
                    return IsOn;
                }

                public void setIsOn(int IsOn) {
                    this.IsOn = IsOn;
                }

                public String getSongExtId() {
                    return SongExtId;
                }

                public void setSongExtId(String SongExtId) {
                    this.SongExtId = SongExtId;
                }

                public int getGoldMicCount() {
                    return GoldMicCount;
                }

                public void setGoldMicCount(int GoldMicCount) {
                    this.GoldMicCount = GoldMicCount;
                }

                /**
                 * Returns 0 for a missing "Sort" key, so sorting by this value puts such records
                 * beside ones that send 0.
                 */
                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public String getUniqueSongId() {
                    return UniqueSongId;
                }

                public void setUniqueSongId(String UniqueSongId) {
                    this.UniqueSongId = UniqueSongId;
                }

                public Object getDimUrl() {
                    return DimUrl;
                }

                public void setDimUrl(Object DimUrl) {
                    this.DimUrl = DimUrl;
                }

                public String getDimSnapshot() {
                    return DimSnapshot;
                }

                public void setDimSnapshot(String DimSnapshot) {
                    this.DimSnapshot = DimSnapshot;
                }

                public Object getTotalCount() {
                    return TotalCount;
                }

                public void setTotalCount(Object TotalCount) {
                    this.TotalCount = TotalCount;
                }

                public Object getUserId() {
                    return UserId;
                }

                public void setUserId(Object UserId) {
                    this.UserId = UserId;
                }

                public int getIsMatch() {
                    return IsMatch;
                }

                public void setIsMatch(int IsMatch) {
                    this.IsMatch = IsMatch;
                }

                public String getMediaType() {
                    return MediaType;
                }

                public void setMediaType(String MediaType) {
                    this.MediaType = MediaType;
                }

                public int getPickCount() {
                    return PickCount;
                }

                public void setPickCount(int PickCount) {
                    this.PickCount = PickCount;
                }

                public String getAuthor() {
                    return Author;
                }

                public void setAuthor(String Author) {
                    this.Author = Author;
                }

                public String getCreator() {
                    return Creator;
                }

                public void setCreator(String Creator) {
                    this.Creator = Creator;
                }

                public String getGenre() {
                    return Genre;
                }

                public void setGenre(String Genre) {
                    this.Genre = Genre;
                }

                public Object getSeasonId() {
                    return SeasonId;
                }

                public void setSeasonId(Object SeasonId) {
                    this.SeasonId = SeasonId;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public int getSongDuration() {
                    return SongDuration;
                }

                public void setSongDuration(int SongDuration) {
                    this.SongDuration = SongDuration;
                }

                public Object getAlbum() {
                    return Album;
                }

                public void setAlbum(Object Album) {
                    this.Album = Album;
                }

                public int getVotCount() {
                    return VotCount;
                }

                public void setVotCount(int VotCount) {
                    this.VotCount = VotCount;
                }

                public Object getTag() {
                    return Tag;
                }

                public void setTag(Object Tag) {
                    this.Tag = Tag;
                }

                public String getUpdator() {
                    return Updator;
                }

                public void setUpdator(String Updator) {
                    this.Updator = Updator;
                }

                public int getIsSingChina() {
                    return IsSingChina;
                }

                public void setIsSingChina(int IsSingChina) {
                    this.IsSingChina = IsSingChina;
                }

                public String getVipLink() {
                    return VipLink;
                }

                public void setVipLink(String VipLink) {
                    this.VipLink = VipLink;
                }

                public int getShareCount() {
                    return ShareCount;
                }

                public void setShareCount(int ShareCount) {
                    this.ShareCount = ShareCount;
                }

                public int getListenCount() {
                    return ListenCount;
                }

                public void setListenCount(int ListenCount) {
                    this.ListenCount = ListenCount;
                }

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int VipStatus) {
                    this.VipStatus = VipStatus;
                }

                public Object getLyric() {
                    return Lyric;
                }

                public void setLyric(Object Lyric) {
                    this.Lyric = Lyric;
                }

                public int getAvgListen() {
                    return AvgListen;
                }

                public void setAvgListen(int AvgListen) {
                    this.AvgListen = AvgListen;
                }

                public String getSongSnapshot() {
                    return SongSnapshot;
                }

                public void setSongSnapshot(String SongSnapshot) {
                    this.SongSnapshot = SongSnapshot;
                }

                public String getSongUrl() {
                    return SongUrl;
                }

                public void setSongUrl(String SongUrl) {
                    this.SongUrl = SongUrl;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getListenDoneCount() {
                    return ListenDoneCount;
                }

                public void setListenDoneCount(int ListenDoneCount) {
                    this.ListenDoneCount = ListenDoneCount;
                }

                public int getCommentCount() {
                    return CommentCount;
                }

                public void setCommentCount(int CommentCount) {
                    this.CommentCount = CommentCount;
                }

                public String getSongId() {
                    return SongId;
                }

                public void setSongId(String SongId) {
                    this.SongId = SongId;
                }

                /**
                 * Mirrors the other record classes: false for absent, null or false input.
                 */
                public boolean isIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(boolean IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String AccountId) {
                    this.AccountId = AccountId;
                }

                public int getTurnCount() {
                    return TurnCount;
                }

                public void setTurnCount(int TurnCount) {
                    this.TurnCount = TurnCount;
                }

                /**
                 * Returns a primitive, so no null check is needed, unlike HotBean.getSortWeight().
                 */
                public int getSortWeight() {
                    return SortWeight;
                }

                public void setSortWeight(int SortWeight) {
                    this.SortWeight = SortWeight;
                }

                public int getIsVip() {
                    return IsVip;
                }

                public void setIsVip(int IsVip) {
                    this.IsVip = IsVip;
                }

                public int getIsViewMore() {
                    return IsViewMore;
                }

                public void setIsViewMore(int IsViewMore) {
                    this.IsViewMore = IsViewMore;
                }

                public String getSongName() {
                    return SongName;
                }

                public void setSongName(String SongName) {
                    this.SongName = SongName;
                }
            }

            /**
             * One element of the list read from the lower-case "hip" key; its fields mirror
             * RockBean, with SortWeight as int.
             */
            public static class HipBean {
                private Object Campaign;
                private int ChorusEnd;
                private int ChorusStart;
                private String CreateTime;
                private int IsOn;
                private String SongExtId;
                private int GoldMicCount;
                private int Sort;
                private String UniqueSongId;
                private Object DimUrl;
                private String DimSnapshot;
                private Object TotalCount;
                private Object UserId;
                private int IsMatch;
                private String MediaType;
                private int PickCount;
                private String Author;
                private String Creator;
                private String Genre;
                private String UpdateTime;
                private int SongDuration;
                private Object Album;
                private int VotCount;
                private Object Tag;
                private String Updator;
                /**
                 * Placed after Updator here; Gson still maps it by the "SeasonId" key name.
                 */
                private Object SeasonId;
                private int IsSingChina;
                private String VipLink;
                private int ShareCount;
                private int ListenCount;
                private int VipStatus;
                private Object Lyric;
                private int AvgListen;
                private String SongSnapshot;
                private String SongUrl;
                private String Remark;
                private int ListenDoneCount;
                private int CommentCount;
                private String SongId;
                private boolean IsDelete;
                private String AccountId;
                private int TurnCount;
                /**
                 * Primitive int; missing or null input leaves 0.
                 */
                private int SortWeight;
                private int IsVip;
                private int IsViewMore;
                private String SongName;

                public Object getCampaign() {
                    return Campaign;
                }

                public void setCampaign(Object Campaign) {
                    this.Campaign = Campaign;
                }

                public int getChorusEnd() {
                    return ChorusEnd;
                }

                public void setChorusEnd(int ChorusEnd) {
                    this.ChorusEnd = ChorusEnd;
                }

                public int getChorusStart() {
                    return ChorusStart;
                }

                public void setChorusStart(int ChorusStart) {
                    this.ChorusStart = ChorusStart;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public int getIsOn() {
                    return IsOn;
                }

                public void setIsOn(int IsOn) {
                    this.IsOn = IsOn;
                }

                public String getSongExtId() {
                    return SongExtId;
                }

                public void setSongExtId(String SongExtId) {
                    this.SongExtId = SongExtId;
                }

                public int getGoldMicCount() {
                    return GoldMicCount;
                }

                public void setGoldMicCount(int GoldMicCount) {
                    this.GoldMicCount = GoldMicCount;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public String getUniqueSongId() {
                    return UniqueSongId;
                }

                public void setUniqueSongId(String UniqueSongId) {
                    this.UniqueSongId = UniqueSongId;
                }

                public Object getDimUrl() {
                    return DimUrl;
                }

                public void setDimUrl(Object DimUrl) {
                    this.DimUrl = DimUrl;
                }

                public String getDimSnapshot() {
                    return DimSnapshot;
                }

                public void setDimSnapshot(String DimSnapshot) {
                    this.DimSnapshot = DimSnapshot;
                }

                public Object getTotalCount() {
                    return TotalCount;
                }

                public void setTotalCount(Object TotalCount) {
                    this.TotalCount = TotalCount;
                }

                public Object getUserId() {
                    return UserId;
                }

                public void setUserId(Object UserId) {
                    this.UserId = UserId;
                }

                public int getIsMatch() {
                    return IsMatch;
                }

                public void setIsMatch(int IsMatch) {
                    this.IsMatch = IsMatch;
                }

                public String getMediaType() {
                    return MediaType;
                }

                public void setMediaType(String MediaType) {
                    this.MediaType = MediaType;
                }

                public int getPickCount() {
                    return PickCount;
                }

                public void setPickCount(int PickCount) {
                    this.PickCount = PickCount;
                }

                public String getAuthor() {
                    return Author;
                }

                public void setAuthor(String Author) {
                    this.Author = Author;
                }

                public String getCreator() {
                    return Creator;
                }

                public void setCreator(String Creator) {
                    this.Creator = Creator;
                }

                public String getGenre() {
                    return Genre;
                }

                public void setGenre(String Genre) {
                    this.Genre = Genre;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                /**
                 * Returns the stored int; a document value with a fraction would already have
                 * failed the parse, so no rounding ever happens here.
                 */
                public int getSongDuration() {
                    return SongDuration;
                }

                public void setSongDuration(int SongDuration) {
                    this.SongDuration = SongDuration;
                }

                public Object getAlbum() {
                    return Album;
                }

                public void setAlbum(Object Album) {
                    this.Album = Album;
                }

                public int getVotCount() {
                    return VotCount;
                }

                public void setVotCount(int VotCount) {
                    this.VotCount = VotCount;
                }

                public Object getTag() {
                    return Tag;
                }

                public void setTag(Object Tag) {
                    this.Tag = Tag;
                }

                public String getUpdator() {
                    return Updator;
                }

                public void setUpdator(String Updator) {
                    this.Updator = Updator;
                }

                public Object getSeasonId() {
                    return SeasonId;
                }

                public void setSeasonId(Object SeasonId) {
                    this.SeasonId = SeasonId;
                }

                public int getIsSingChina() {
                    return IsSingChina;
                }

                public void setIsSingChina(int IsSingChina) {
                    this.IsSingChina = IsSingChina;
                }

                public String getVipLink() {
                    return VipLink;
                }

                public void setVipLink(String VipLink) {
                    this.VipLink = VipLink;
                }

                public int getShareCount() {
                    return ShareCount;
                }

                public void setShareCount(int ShareCount) {
                    this.ShareCount = ShareCount;
                }

                public int getListenCount() {
                    return ListenCount;
                }

                public void setListenCount(int ListenCount) {
                    this.ListenCount = ListenCount;
                }

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int VipStatus) {
                    this.VipStatus = VipStatus;
                }

                public Object getLyric() {
                    return Lyric;
                }

                public void setLyric(Object Lyric) {
                    this.Lyric = Lyric;
                }

                public int getAvgListen() {
                    return AvgListen;
                }

                public void setAvgListen(int AvgListen) {
                    this.AvgListen = AvgListen;
                }

                public String getSongSnapshot() {
                    return SongSnapshot;
                }

                public void setSongSnapshot(String SongSnapshot) {
                    this.SongSnapshot = SongSnapshot;
                }

                public String getSongUrl() {
                    return SongUrl;
                }

                public void setSongUrl(String SongUrl) {
                    this.SongUrl = SongUrl;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getListenDoneCount() {
                    return ListenDoneCount;
                }

                public void setListenDoneCount(int ListenDoneCount) {
                    this.ListenDoneCount = ListenDoneCount;
                }

                public int getCommentCount() {
                    return CommentCount;
                }

                public void setCommentCount(int CommentCount) {
                    this.CommentCount = CommentCount;
                }

                public String getSongId() {
                    return SongId;
                }

                public void setSongId(String SongId) {
                    this.SongId = SongId;
                }

                public boolean isIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(boolean IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String AccountId) {
                    this.AccountId = AccountId;
                }

                public int getTurnCount() {
                    return TurnCount;
                }

                public void setTurnCount(int TurnCount) {
                    this.TurnCount = TurnCount;
                }

                /**
                 * Returns 0 when the key was absent.
                 */
                public int getSortWeight() {
                    return SortWeight;
                }

                public void setSortWeight(int SortWeight) {
                    this.SortWeight = SortWeight;
                }

                public int getIsVip() {
                    return IsVip;
                }

                public void setIsVip(int IsVip) {
                    this.IsVip = IsVip;
                }

                public int getIsViewMore() {
                    return IsViewMore;
                }

                public void setIsViewMore(int IsViewMore) {
                    this.IsViewMore = IsViewMore;
                }

                public String getSongName() {
                    return SongName;
                }

                public void setSongName(String SongName) {
                    this.SongName = SongName;
                }
            }

            /**
             * One element of the list read from the "contry" key. Like HotBean and unlike the
             * other five record classes, it declares SortWeight as Object.
             */
            public static class ContryBean {
                private Object Campaign;
                private int ChorusEnd;
                private int ChorusStart;
                private String CreateTime;
                private int IsOn;
                private String SongExtId;
                private int GoldMicCount;
                private int Sort;
                private String UniqueSongId;
                private Object DimUrl;
                private String DimSnapshot;
                private Object TotalCount;
                private Object UserId;
                private int IsMatch;
                private String MediaType;
                private int PickCount;
                private String Author;
                private Object SeasonId;
                private String Creator;
                private String Genre;
                private String UpdateTime;
                private int SongDuration;
                private Object Album;
                private int VotCount;
                private Object Tag;
                private String Updator;
                private int IsSingChina;
                private String VipLink;
                private int ShareCount;
                private int ListenCount;
                private int VipStatus;
                private Object Lyric;
                private int AvgListen;
                private String SongSnapshot;
                private String SongUrl;
                private String Remark;
                private int ListenDoneCount;
                private int CommentCount;
                private String SongId;
                private boolean IsDelete;
                private String AccountId;
                private int TurnCount;
                /**
                 * Object-typed: "SortWeight": 3 is kept as the Double 3.0, and absent or null
                 * leaves null rather than 0.
                 */
                private Object SortWeight;
                private int IsVip;
                private int IsViewMore;
                private String SongName;

                public Object getCampaign() {
                    return Campaign;
                }

                public void setCampaign(Object Campaign) {
                    this.Campaign = Campaign;
                }

                public int getChorusEnd() {
                    return ChorusEnd;
                }

                public void setChorusEnd(int ChorusEnd) {
                    this.ChorusEnd = ChorusEnd;
                }

                public int getChorusStart() {
                    return ChorusStart;
                }

                public void setChorusStart(int ChorusStart) {
                    this.ChorusStart = ChorusStart;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public int getIsOn() {
                    return IsOn;
                }

                public void setIsOn(int IsOn) {
                    this.IsOn = IsOn;
                }

                public String getSongExtId() {
                    return SongExtId;
                }

                public void setSongExtId(String SongExtId) {
                    this.SongExtId = SongExtId;
                }

                public int getGoldMicCount() {
                    return GoldMicCount;
                }

                public void setGoldMicCount(int GoldMicCount) {
                    this.GoldMicCount = GoldMicCount;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public String getUniqueSongId() {
                    return UniqueSongId;
                }

                public void setUniqueSongId(String UniqueSongId) {
                    this.UniqueSongId = UniqueSongId;
                }

                public Object getDimUrl() {
                    return DimUrl;
                }

                public void setDimUrl(Object DimUrl) {
                    this.DimUrl = DimUrl;
                }

                public String getDimSnapshot() {
                    return DimSnapshot;
                }

                public void setDimSnapshot(String DimSnapshot) {
                    this.DimSnapshot = DimSnapshot;
                }

                public Object getTotalCount() {
                    return TotalCount;
                }

                public void setTotalCount(Object TotalCount) {
                    this.TotalCount = TotalCount;
                }

                public Object getUserId() {
                    return UserId;
                }

                public void setUserId(Object UserId) {
                    this.UserId = UserId;
                }

                public int getIsMatch() {
                    return IsMatch;
                }

                public void setIsMatch(int IsMatch) {
                    this.IsMatch = IsMatch;
                }

                public String getMediaType() {
                    return MediaType;
                }

                public void setMediaType(String MediaType) {
                    this.MediaType = MediaType;
                }

                public int getPickCount() {
                    return PickCount;
                }

                public void setPickCount(int PickCount) {
                    this.PickCount = PickCount;
                }

                public String getAuthor() {
                    return Author;
                }

                public void setAuthor(String Author) {
                    this.Author = Author;
                }

                public Object getSeasonId() {
                    return SeasonId;
                }

                public void setSeasonId(Object SeasonId) {
                    this.SeasonId = SeasonId;
                }

                public String getCreator() {
                    return Creator;
                }

                public void setCreator(String Creator) {
                    this.Creator = Creator;
                }

                public String getGenre() {
                    return Genre;
                }

                public void setGenre(String Genre) {
                    this.Genre = Genre;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public int getSongDuration() {
                    return SongDuration;
                }

                public void setSongDuration(int SongDuration) {
                    this.SongDuration = SongDuration;
                }

                public Object getAlbum() {
                    return Album;
                }

                public void setAlbum(Object Album) {
                    this.Album = Album;
                }

                public int getVotCount() {
                    return VotCount;
                }

                public void setVotCount(int VotCount) {
                    this.VotCount = VotCount;
                }

                public Object getTag() {
                    return Tag;
                }

                public void setTag(Object Tag) {
                    this.Tag = Tag;
                }

                public String getUpdator() {
                    return Updator;
                }

                public void setUpdator(String Updator) {
                    this.Updator = Updator;
                }

                public int getIsSingChina() {
                    return IsSingChina;
                }

                public void setIsSingChina(int IsSingChina) {
                    this.IsSingChina = IsSingChina;
                }

                public String getVipLink() {
                    return VipLink;
                }

                public void setVipLink(String VipLink) {
                    this.VipLink = VipLink;
                }

                public int getShareCount() {
                    return ShareCount;
                }

                public void setShareCount(int ShareCount) {
                    this.ShareCount = ShareCount;
                }

                public int getListenCount() {
                    return ListenCount;
                }

                public void setListenCount(int ListenCount) {
                    this.ListenCount = ListenCount;
                }

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int VipStatus) {
                    this.VipStatus = VipStatus;
                }

                public Object getLyric() {
                    return Lyric;
                }

                public void setLyric(Object Lyric) {
                    this.Lyric = Lyric;
                }

                public int getAvgListen() {
                    return AvgListen;
                }

                public void setAvgListen(int AvgListen) {
                    this.AvgListen = AvgListen;
                }

                public String getSongSnapshot() {
                    return SongSnapshot;
                }

                public void setSongSnapshot(String SongSnapshot) {
                    this.SongSnapshot = SongSnapshot;
                }

                public String getSongUrl() {
                    return SongUrl;
                }

                public void setSongUrl(String SongUrl) {
                    this.SongUrl = SongUrl;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getListenDoneCount() {
                    return ListenDoneCount;
                }

                public void setListenDoneCount(int ListenDoneCount) {
                    this.ListenDoneCount = ListenDoneCount;
                }

                public int getCommentCount() {
                    return CommentCount;
                }

                public void setCommentCount(int CommentCount) {
                    this.CommentCount = CommentCount;
                }

                public String getSongId() {
                    return SongId;
                }

                public void setSongId(String SongId) {
                    this.SongId = SongId;
                }

                public boolean isIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(boolean IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String AccountId) {
                    this.AccountId = AccountId;
                }

                public int getTurnCount() {
                    return TurnCount;
                }

                public void setTurnCount(int TurnCount) {
                    this.TurnCount = TurnCount;
                }

                /**
                 * Returns null or Gson's generic value; convert from Double before comparing with
                 * the int weights of PopBean and the others.
                 */
                public Object getSortWeight() {
                    return SortWeight;
                }

                /**
                 * Stores any Object reference without a type check.
                 */
                public void setSortWeight(Object SortWeight) {
                    this.SortWeight = SortWeight;
                }

                public int getIsVip() {
                    return IsVip;
                }

                public void setIsVip(int IsVip) {
                    this.IsVip = IsVip;
                }

                public int getIsViewMore() {
                    return IsViewMore;
                }

                public void setIsViewMore(int IsViewMore) {
                    this.IsViewMore = IsViewMore;
                }

                public String getSongName() {
                    return SongName;
                }

                public void setSongName(String SongName) {
                    this.SongName = SongName;
                }
            }

            /**
             * One element of the "electronica" list; same keys as the other record classes, with
             * SortWeight as a primitive int.
             */
            public static class ElectronicaBean {
                private Object Campaign;
                private int ChorusEnd;
                private int ChorusStart;
                private String CreateTime;
                private int IsOn;
                private String SongExtId;
                private int GoldMicCount;
                private int Sort;
                private String UniqueSongId;
                private Object DimUrl;
                private String DimSnapshot;
                private Object TotalCount;
                private Object UserId;
                private int IsMatch;
                private String MediaType;
                private int PickCount;
                private String Author;
                private Object SeasonId;
                private String Creator;
                private String Genre;
                private String UpdateTime;
                private int SongDuration;
                private Object Album;
                private int VotCount;
                private Object Tag;
                private String Updator;
                private int IsSingChina;
                private String VipLink;
                private int ShareCount;
                private int ListenCount;
                private int VipStatus;
                private Object Lyric;
                private int AvgListen;
                private String SongSnapshot;
                private String SongUrl;
                private String Remark;
                private int ListenDoneCount;
                private int CommentCount;
                private String SongId;
                private boolean IsDelete;
                private String AccountId;
                private int TurnCount;
                /**
                 * Primitive int; missing or null input leaves 0.
                 */
                private int SortWeight;
                private int IsVip;
                private int IsViewMore;
                private String SongName;

                public Object getCampaign() {
                    return Campaign;
                }

                public void setCampaign(Object Campaign) {
                    this.Campaign = Campaign;
                }

                public int getChorusEnd() {
                    return ChorusEnd;
                }

                public void setChorusEnd(int ChorusEnd) {
                    this.ChorusEnd = ChorusEnd;
                }

                public int getChorusStart() {
                    return ChorusStart;
                }

                public void setChorusStart(int ChorusStart) {
                    this.ChorusStart = ChorusStart;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public int getIsOn() {
                    return IsOn;
                }

                public void setIsOn(int IsOn) {
                    this.IsOn = IsOn;
                }

                public String getSongExtId() {
                    return SongExtId;
                }

                public void setSongExtId(String SongExtId) {
                    this.SongExtId = SongExtId;
                }

                public int getGoldMicCount() {
                    return GoldMicCount;
                }

                public void setGoldMicCount(int GoldMicCount) {
                    this.GoldMicCount = GoldMicCount;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public String getUniqueSongId() {
                    return UniqueSongId;
                }

                public void setUniqueSongId(String UniqueSongId) {
                    this.UniqueSongId = UniqueSongId;
                }

                public Object getDimUrl() {
                    return DimUrl;
                }

                public void setDimUrl(Object DimUrl) {
                    this.DimUrl = DimUrl;
                }

                public String getDimSnapshot() {
                    return DimSnapshot;
                }

                public void setDimSnapshot(String DimSnapshot) {
                    this.DimSnapshot = DimSnapshot;
                }

                public Object getTotalCount() {
                    return TotalCount;
                }

                public void setTotalCount(Object TotalCount) {
                    this.TotalCount = TotalCount;
                }

                public Object getUserId() {
                    return UserId;
                }

                public void setUserId(Object UserId) {
                    this.UserId = UserId;
                }

                public int getIsMatch() {
                    return IsMatch;
                }

                public void setIsMatch(int IsMatch) {
                    this.IsMatch = IsMatch;
                }

                public String getMediaType() {
                    return MediaType;
                }

                public void setMediaType(String MediaType) {
                    this.MediaType = MediaType;
                }

                public int getPickCount() {
                    return PickCount;
                }

                public void setPickCount(int PickCount) {
                    this.PickCount = PickCount;
                }

                public String getAuthor() {
                    return Author;
                }

                public void setAuthor(String Author) {
                    this.Author = Author;
                }

                public Object getSeasonId() {
                    return SeasonId;
                }

                public void setSeasonId(Object SeasonId) {
                    this.SeasonId = SeasonId;
                }

                public String getCreator() {
                    return Creator;
                }

                public void setCreator(String Creator) {
                    this.Creator = Creator;
                }

                public String getGenre() {
                    return Genre;
                }

                public void setGenre(String Genre) {
                    this.Genre = Genre;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public int getSongDuration() {
                    return SongDuration;
                }

                public void setSongDuration(int SongDuration) {
                    this.SongDuration = SongDuration;
                }

                public Object getAlbum() {
                    return Album;
                }

                public void setAlbum(Object Album) {
                    this.Album = Album;
                }

                public int getVotCount() {
                    return VotCount;
                }

                public void setVotCount(int VotCount) {
                    this.VotCount = VotCount;
                }

                public Object getTag() {
                    return Tag;
                }

                public void setTag(Object Tag) {
                    this.Tag = Tag;
                }

                public String getUpdator() {
                    return Updator;
                }

                public void setUpdator(String Updator) {
                    this.Updator = Updator;
                }

                public int getIsSingChina() {
                    return IsSingChina;
                }

                public void setIsSingChina(int IsSingChina) {
                    this.IsSingChina = IsSingChina;
                }

                public String getVipLink() {
                    return VipLink;
                }

                public void setVipLink(String VipLink) {
                    this.VipLink = VipLink;
                }

                public int getShareCount() {
                    return ShareCount;
                }

                public void setShareCount(int ShareCount) {
                    this.ShareCount = ShareCount;
                }

                public int getListenCount() {
                    return ListenCount;
                }

                public void setListenCount(int ListenCount) {
                    this.ListenCount = ListenCount;
                }

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int VipStatus) {
                    this.VipStatus = VipStatus;
                }

                public Object getLyric() {
                    return Lyric;
                }

                public void setLyric(Object Lyric) {
                    this.Lyric = Lyric;
                }

                public int getAvgListen() {
                    return AvgListen;
                }

                public void setAvgListen(int AvgListen) {
                    this.AvgListen = AvgListen;
                }

                public String getSongSnapshot() {
                    return SongSnapshot;
                }

                public void setSongSnapshot(String SongSnapshot) {
                    this.SongSnapshot = SongSnapshot;
                }

                public String getSongUrl() {
                    return SongUrl;
                }

                public void setSongUrl(String SongUrl) {
                    this.SongUrl = SongUrl;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getListenDoneCount() {
                    return ListenDoneCount;
                }

                public void setListenDoneCount(int ListenDoneCount) {
                    this.ListenDoneCount = ListenDoneCount;
                }

                public int getCommentCount() {
                    return CommentCount;
                }

                public void setCommentCount(int CommentCount) {
                    this.CommentCount = CommentCount;
                }

                public String getSongId() {
                    return SongId;
                }

                public void setSongId(String SongId) {
                    this.SongId = SongId;
                }

                public boolean isIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(boolean IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String AccountId) {
                    this.AccountId = AccountId;
                }

                public int getTurnCount() {
                    return TurnCount;
                }

                public void setTurnCount(int TurnCount) {
                    this.TurnCount = TurnCount;
                }

                /**
                 * Returns the primitive weight; 0 covers both an explicit zero and an absent key.
                 */
                public int getSortWeight() {
                    return SortWeight;
                }

                public void setSortWeight(int SortWeight) {
                    this.SortWeight = SortWeight;
                }

                public int getIsVip() {
                    return IsVip;
                }

                public void setIsVip(int IsVip) {
                    this.IsVip = IsVip;
                }

                public int getIsViewMore() {
                    return IsViewMore;
                }

                public void setIsViewMore(int IsViewMore) {
                    this.IsViewMore = IsViewMore;
                }

                public String getSongName() {
                    return SongName;
                }

                public void setSongName(String SongName) {
                    this.SongName = SongName;
                }
            }

            /**
             * One element of the "soundtrack" list; field set and types match ElectronicaBean,
             * including the int SortWeight.
             */
            public static class SoundtrackBean {
                private Object Campaign;
                private int ChorusEnd;
                private int ChorusStart;
                private String CreateTime;
                private int IsOn;
                private String SongExtId;
                private int GoldMicCount;
                private int Sort;
                private String UniqueSongId;
                private Object DimUrl;
                private String DimSnapshot;
                private Object TotalCount;
                private Object UserId;
                private int IsMatch;
                private String MediaType;
                private int PickCount;
                private String Author;
                private Object SeasonId;
                private String Creator;
                private String Genre;
                private String UpdateTime;
                private int SongDuration;
                private Object Album;
                private int VotCount;
                private Object Tag;
                private String Updator;
                private int IsSingChina;
                private String VipLink;
                private int ShareCount;
                private int ListenCount;
                private int VipStatus;
                private Object Lyric;
                private int AvgListen;
                private String SongSnapshot;
                private String SongUrl;
                private String Remark;
                private int ListenDoneCount;
                private int CommentCount;
                private String SongId;
                private boolean IsDelete;
                private String AccountId;
                private int TurnCount;
                /**
                 * Primitive int; missing or null input leaves 0.
                 */
                private int SortWeight;
                private int IsVip;
                private int IsViewMore;
                private String SongName;

                public Object getCampaign() {
                    return Campaign;
                }

                public void setCampaign(Object Campaign) {
                    this.Campaign = Campaign;
                }

                public int getChorusEnd() {
                    return ChorusEnd;
                }

                public void setChorusEnd(int ChorusEnd) {
                    this.ChorusEnd = ChorusEnd;
                }

                public int getChorusStart() {
                    return ChorusStart;
                }

                public void setChorusStart(int ChorusStart) {
                    this.ChorusStart = ChorusStart;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public int getIsOn() {
                    return IsOn;
                }

                public void setIsOn(int IsOn) {
                    this.IsOn = IsOn;
                }

                public String getSongExtId() {
                    return SongExtId;
                }

                public void setSongExtId(String SongExtId) {
                    this.SongExtId = SongExtId;
                }

                public int getGoldMicCount() {
                    return GoldMicCount;
                }

                public void setGoldMicCount(int GoldMicCount) {
                    this.GoldMicCount = GoldMicCount;
                }

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public String getUniqueSongId() {
                    return UniqueSongId;
                }

                public void setUniqueSongId(String UniqueSongId) {
                    this.UniqueSongId = UniqueSongId;
                }

                public Object getDimUrl() {
                    return DimUrl;
                }

                public void setDimUrl(Object DimUrl) {
                    this.DimUrl = DimUrl;
                }

                public String getDimSnapshot() {
                    return DimSnapshot;
                }

                public void setDimSnapshot(String DimSnapshot) {
                    this.DimSnapshot = DimSnapshot;
                }

                public Object getTotalCount() {
                    return TotalCount;
                }

                public void setTotalCount(Object TotalCount) {
                    this.TotalCount = TotalCount;
                }

                public Object getUserId() {
                    return UserId;
                }

                public void setUserId(Object UserId) {
                    this.UserId = UserId;
                }

                public int getIsMatch() {
                    return IsMatch;
                }

                public void setIsMatch(int IsMatch) {
                    this.IsMatch = IsMatch;
                }

                public String getMediaType() {
                    return MediaType;
                }

                public void setMediaType(String MediaType) {
                    this.MediaType = MediaType;
                }

                public int getPickCount() {
                    return PickCount;
                }

                public void setPickCount(int PickCount) {
                    this.PickCount = PickCount;
                }

                public String getAuthor() {
                    return Author;
                }

                public void setAuthor(String Author) {
                    this.Author = Author;
                }

                public Object getSeasonId() {
                    return SeasonId;
                }

                public void setSeasonId(Object SeasonId) {
                    this.SeasonId = SeasonId;
                }

                public String getCreator() {
                    return Creator;
                }

                public void setCreator(String Creator) {
                    this.Creator = Creator;
                }

                public String getGenre() {
                    return Genre;
                }

                public void setGenre(String Genre) {
                    this.Genre = Genre;
                }

                public String getUpdateTime() {
                    return UpdateTime;
                }

                public void setUpdateTime(String UpdateTime) {
                    this.UpdateTime = UpdateTime;
                }

                public int getSongDuration() {
                    return SongDuration;
                }

                public void setSongDuration(int SongDuration) {
                    this.SongDuration = SongDuration;
                }

                public Object getAlbum() {
                    return Album;
                }

                public void setAlbum(Object Album) {
                    this.Album = Album;
                }

                public int getVotCount() {
                    return VotCount;
                }

                public void setVotCount(int VotCount) {
                    this.VotCount = VotCount;
                }

                public Object getTag() {
                    return Tag;
                }

                public void setTag(Object Tag) {
                    this.Tag = Tag;
                }

                public String getUpdator() {
                    return Updator;
                }

                public void setUpdator(String Updator) {
                    this.Updator = Updator;
                }

                public int getIsSingChina() {
                    return IsSingChina;
                }

                public void setIsSingChina(int IsSingChina) {
                    this.IsSingChina = IsSingChina;
                }

                public String getVipLink() {
                    return VipLink;
                }

                public void setVipLink(String VipLink) {
                    this.VipLink = VipLink;
                }

                public int getShareCount() {
                    return ShareCount;
                }

                public void setShareCount(int ShareCount) {
                    this.ShareCount = ShareCount;
                }

                public int getListenCount() {
                    return ListenCount;
                }

                public void setListenCount(int ListenCount) {
                    this.ListenCount = ListenCount;
                }

                public int getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(int VipStatus) {
                    this.VipStatus = VipStatus;
                }

                public Object getLyric() {
                    return Lyric;
                }

                public void setLyric(Object Lyric) {
                    this.Lyric = Lyric;
                }

                public int getAvgListen() {
                    return AvgListen;
                }

                public void setAvgListen(int AvgListen) {
                    this.AvgListen = AvgListen;
                }

                public String getSongSnapshot() {
                    return SongSnapshot;
                }

                public void setSongSnapshot(String SongSnapshot) {
                    this.SongSnapshot = SongSnapshot;
                }

                public String getSongUrl() {
                    return SongUrl;
                }

                public void setSongUrl(String SongUrl) {
                    this.SongUrl = SongUrl;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getListenDoneCount() {
                    return ListenDoneCount;
                }

                public void setListenDoneCount(int ListenDoneCount) {
                    this.ListenDoneCount = ListenDoneCount;
                }

                public int getCommentCount() {
                    return CommentCount;
                }

                public void setCommentCount(int CommentCount) {
                    this.CommentCount = CommentCount;
                }

                public String getSongId() {
                    return SongId;
                }

                public void setSongId(String SongId) {
                    this.SongId = SongId;
                }

                public boolean isIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(boolean IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String AccountId) {
                    this.AccountId = AccountId;
                }

                public int getTurnCount() {
                    return TurnCount;
                }

                public void setTurnCount(int TurnCount) {
                    this.TurnCount = TurnCount;
                }

                /**
                 * Returns 0 when the document gave no weight for this record.
                 */
                public int getSortWeight() {
                    return SortWeight;
                }

                public void setSortWeight(int SortWeight) {
                    this.SortWeight = SortWeight;
                }

                public int getIsVip() {
                    return IsVip;
                }

                public void setIsVip(int IsVip) {
                    this.IsVip = IsVip;
                }

                public int getIsViewMore() {
                    return IsViewMore;
                }

                public void setIsViewMore(int IsViewMore) {
                    this.IsViewMore = IsViewMore;
                }

                public String getSongName() {
                    return SongName;
                }

                public void setSongName(String SongName) {
                    this.SongName = SongName;
                }
            }

            /**
             * Holds the single "execInfo" object, which carries one text id.
             */
            public static class ExecInfoBean {
                /**
                 * The annotation binds the capitalised key "Sid" to the lower-case field; a
                 * lower-case "sid" key in the document would not match and the field would stay
                 * null.
                 */
                @SerializedName("Sid")
                private String sid;

                /**
                 * Returns the raw text read from "Sid", or null when that key was missing or null.
                 */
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
     * Shape of the "error" object: an int code and two fields kept in Gson's generic form.
     */
    public static class ErrorBean {
        /**
         * Primitive int from "code"; 0 when the key is missing or null, so 0 cannot be told apart
         * from "no code sent".
         */
        private int code;
        /**
         * Object rather than String, so a string message comes back as String while an object or
         * array comes back as a Map or List.
         */
        private Object message;
        /**
         * Generic Object from "detail"; null when absent.
         */
        private Object detail;

        /**
         * Returns the stored code; no mapping to any meaning is done here.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Callers must check instanceof String before treating the value as text, since any JSON
         * shape is accepted here.
         */
        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        /**
         * Returns Gson's generic value for "detail", or null.
         */
        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }
    }
}
