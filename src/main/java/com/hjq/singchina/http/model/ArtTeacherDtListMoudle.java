/*
 * Models a paged JSON response. A top-level status (success flag, message, count, error) wraps a
 * ResultBean holding paging totals. Its ResultDataBean carries an execution id and the list of
 * records read from the JSON key A3. Each A3 record holds author fields, text and media URLs, a
 * parallel set of Rt-prefixed fields, and three nested lists of pictures and badges. Gson maps
 * capitalized JSON keys onto lower-camel fields through @SerializedName, and fields without it are
 * matched by their own names. Nothing here validates or derives values, so callers must expect any
 * nested object or list to be null when its key is absent.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtTeacherDtListMoudle {

    /**
     * Null when the response has no result key, so reaching the records means passing three
     * possibly-null links in turn: result, then resultData, then a3.
     */
    private ResultBean result;
    /**
     * Nested error object; null when the key is absent, so check it before reading its code.
     */
    private ErrorBean error;
    /**
     * Primitive boolean, so an absent success key leaves it false, indistinguishable from an
     * explicit false.
     */
    private boolean success;
    private String message;
    /**
     * Primitive int that reads 0 when absent; it is a separate value from ResultBean.totalCount
     * and from each record's totalCount.
     */
    private int count;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a map for an object, a
     * list for an array, a String, a Double for any number (a JSON 3 reads as 3.0), a Boolean or
     * null. Callers must inspect or cast it.
     */
    private Object ctrl;
    /**
     * Same Object handling as ctrl: its runtime type depends on the JSON shape received.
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
     * Paging wrapper whose three counters are primitive ints copied straight from JSON, each 0
     * when absent; nothing checks that currentPage lies within totalPage or that totalCount
     * matches the size of the A3 list.
     */
    public static class ResultBean {

        private int totalPage;
        private int totalCount;
        private int currentPage;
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
         * Holds the record list and execution info; a3 is null, not an empty list, when the A3 key
         * is missing, so iterating it needs a null check.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            /**
             * The annotation is what binds the uppercase key A3. Renaming the Java field leaves
             * parsing intact, but removing the annotation would make Gson look for a key named a3
             * and leave the list null.
             */
            @SerializedName("A3")
            private List<A3Bean> a3;

            public List<A3Bean> getA3() {
                return a3;
            }

            public void setA3(List<A3Bean> a3) {
                this.a3 = a3;
            }

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            /**
             * One record. Annotated fields read capitalized keys, while CreateTime2, nickname,
             * avatar, activityIcon and isActor have no annotation and are matched by field name.
             * So CreateTime2 reads key CreateTime2 while createTime reads CreateTime, two distinct
             * values.
             */
            public static class A3Bean {
                /**
                 * Capitalized field name doubles as its JSON key; the setter assigns it without
                 * this. because its parameter differs in case.
                 */
                private String CreateTime2;
                private String nickname;
                private String avatar;
                private String activityIcon;
                @SerializedName("ActId")
                private String actId;
                @SerializedName("AccountId")
                private String accountId;
                @SerializedName("ActType")
                private int actType;
                @SerializedName("CreateTime")
                private String createTime;
                @SerializedName("ExtPostTime")
                private String extPostTime;
                @SerializedName("TweetExtId")
                private String tweetExtId;
                @SerializedName("RawText")
                private String rawText;
                @SerializedName("PText")
                private String pText;
                @SerializedName("ImgUrl")
                private String imgUrl;
                @SerializedName("VideoUrl")
                private String videoUrl;
                @SerializedName("Mp3Url")
                private String mp3Url;
                @SerializedName("RtRawText")
                private String rtRawText;
                @SerializedName("RtPText")
                private String rtPText;
                @SerializedName("RtImgUrl")
                private String rtImgUrl;
                @SerializedName("RtVideoUrl")
                private String rtVideoUrl;
                /**
                 * Primitive int read from IsDelete, so an absent key reads as 0.
                 */
                @SerializedName("IsDelete")
                private int isDelete;
                /**
                 * IsHight, IsTop, TopTime, ListenCount and SongName are typed Object, so a JSON
                 * number lands as a Double (a JSON 1 reads as 1.0) and a string as String.
                 * Comparisons against ints or strings must allow for both.
                 */
                @SerializedName("IsHight")
                private Object isHight;
                @SerializedName("IsTop")
                private Object isTop;
                @SerializedName("TopTime")
                private Object topTime;
                /**
                 * Per-record count from TotalCount; it shares a Java name with
                 * ResultBean.totalCount but is parsed from a different level of the JSON.
                 */
                @SerializedName("TotalCount")
                private int totalCount;
                @SerializedName("ListenCount")
                private Object listenCount;
                @SerializedName("SongName")
                private Object songName;
                /**
                 * No annotation, so Gson reads the lower-camel key isActor, and the accessor pair
                 * is isIsActor and setIsActor.
                 */
                private boolean isActor;
                /**
                 * ActPics and RtPics parse into two separate classes with identical fields and
                 * keys, so an item from one list cannot be placed in the other without copying its
                 * fields.
                 */
                @SerializedName("ActPics")
                private List<ActPicsBean> actPics;
                @SerializedName("RtPics")
                private List<RtPicsBean> rtPics;
                @SerializedName("Badges")
                private List<BadgesBean> badges;

                public String getCreateTime2() {
                    return CreateTime2;
                }

                public void setCreateTime2(String createTime2) {
                    CreateTime2 = createTime2;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getActivityIcon() {
                    return activityIcon;
                }

                public void setActivityIcon(String activityIcon) {
                    this.activityIcon = activityIcon;
                }

                public String getActId() {
                    return actId;
                }

                public void setActId(String actId) {
                    this.actId = actId;
                }

                public String getAccountId() {
                    return accountId;
                }

                public void setAccountId(String accountId) {
                    this.accountId = accountId;
                }

                public int getActType() {
                    return actType;
                }

                public void setActType(int actType) {
                    this.actType = actType;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getExtPostTime() {
                    return extPostTime;
                }

                public void setExtPostTime(String extPostTime) {
                    this.extPostTime = extPostTime;
                }

                public String getTweetExtId() {
                    return tweetExtId;
                }

                public void setTweetExtId(String tweetExtId) {
                    this.tweetExtId = tweetExtId;
                }

                public String getRawText() {
                    return rawText;
                }

                public void setRawText(String rawText) {
                    this.rawText = rawText;
                }

                public String getPText() {
                    return pText;
                }

                public void setPText(String pText) {
                    this.pText = pText;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public String getMp3Url() {
                    return mp3Url;
                }

                public void setMp3Url(String mp3Url) {
                    this.mp3Url = mp3Url;
                }

                public String getRtRawText() {
                    return rtRawText;
                }

                public void setRtRawText(String rtRawText) {
                    this.rtRawText = rtRawText;
                }

                public String getRtPText() {
                    return rtPText;
                }

                public void setRtPText(String rtPText) {
                    this.rtPText = rtPText;
                }

                public String getRtImgUrl() {
                    return rtImgUrl;
                }

                public void setRtImgUrl(String rtImgUrl) {
                    this.rtImgUrl = rtImgUrl;
                }

                public String getRtVideoUrl() {
                    return rtVideoUrl;
                }

                public void setRtVideoUrl(String rtVideoUrl) {
                    this.rtVideoUrl = rtVideoUrl;
                }

                public int getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(int isDelete) {
                    this.isDelete = isDelete;
                }

                public Object getIsHight() {
                    return isHight;
                }

                public void setIsHight(Object isHight) {
                    this.isHight = isHight;
                }

                public Object getIsTop() {
                    return isTop;
                }

                public void setIsTop(Object isTop) {
                    this.isTop = isTop;
                }

                public Object getTopTime() {
                    return topTime;
                }

                public void setTopTime(Object topTime) {
                    this.topTime = topTime;
                }

                public int getTotalCount() {
                    return totalCount;
                }

                public void setTotalCount(int totalCount) {
                    this.totalCount = totalCount;
                }

                public Object getListenCount() {
                    return listenCount;
                }

                public void setListenCount(Object listenCount) {
                    this.listenCount = listenCount;
                }

                public Object getSongName() {
                    return songName;
                }

                public void setSongName(Object songName) {
                    this.songName = songName;
                }

                public boolean isIsActor() {
                    return isActor;
                }

                public void setIsActor(boolean isActor) {
                    this.isActor = isActor;
                }

                public List<ActPicsBean> getActPics() {
                    return actPics;
                }

                public void setActPics(List<ActPicsBean> actPics) {
                    this.actPics = actPics;
                }

                public List<RtPicsBean> getRtPics() {
                    return rtPics;
                }

                public void setRtPics(List<RtPicsBean> rtPics) {
                    this.rtPics = rtPics;
                }

                public List<BadgesBean> getBadges() {
                    return badges;
                }

                public void setBadges(List<BadgesBean> badges) {
                    this.badges = badges;
                }

                /**
                 * One picture entry. The list keeps JSON order and nothing here sorts by
                 * SortIndex, so any display order must be applied by the caller.
                 */
                public static class ActPicsBean {
                    @SerializedName("ActPicId")
                    private String actPicId;
                    @SerializedName("ActId")
                    private String actId;
                    @SerializedName("SortIndex")
                    private int sortIndex;
                    @SerializedName("ImgUrl")
                    private String imgUrl;
                    /**
                     * Int flag from IsRetweet that reads 0 when the key is absent.
                     */
                    @SerializedName("IsRetweet")
                    private int isRetweet;

                    public String getActPicId() {
                        return actPicId;
                    }

                    public void setActPicId(String actPicId) {
                        this.actPicId = actPicId;
                    }

                    public String getActId() {
                        return actId;
                    }

                    public void setActId(String actId) {
                        this.actId = actId;
                    }

                    public int getSortIndex() {
                        return sortIndex;
                    }

                    public void setSortIndex(int sortIndex) {
                        this.sortIndex = sortIndex;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public int getIsRetweet() {
                        return isRetweet;
                    }

                    public void setIsRetweet(int isRetweet) {
                        this.isRetweet = isRetweet;
                    }
                }

                /**
                 * Same five fields and keys as ActPicsBean, filled from the RtPics array instead.
                 */
                public static class RtPicsBean {
                    @SerializedName("ActPicId")
                    private String actPicId;
                    @SerializedName("ActId")
                    private String actId;
                    @SerializedName("SortIndex")
                    private int sortIndex;
                    @SerializedName("ImgUrl")
                    private String imgUrl;
                    @SerializedName("IsRetweet")
                    private int isRetweet;

                    public String getActPicId() {
                        return actPicId;
                    }

                    public void setActPicId(String actPicId) {
                        this.actPicId = actPicId;
                    }

                    public String getActId() {
                        return actId;
                    }

                    public void setActId(String actId) {
                        this.actId = actId;
                    }

                    public int getSortIndex() {
                        return sortIndex;
                    }

                    public void setSortIndex(int sortIndex) {
                        this.sortIndex = sortIndex;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public int getIsRetweet() {
                        return isRetweet;
                    }

                    public void setIsRetweet(int isRetweet) {
                        this.isRetweet = isRetweet;
                    }
                }

                /**
                 * accountId has no annotation and so reads the lower-camel key accountId, while
                 * the other four fields read capitalized keys. A response that sends AccountId
                 * would leave it null.
                 */
                public static class BadgesBean {
                    private String accountId;
                    @SerializedName("SortIndex")
                    private int sortIndex;
                    @SerializedName("BadgeText")
                    private String badgeText;
                    @SerializedName("ImgUrl")
                    private String imgUrl;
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

                    public int getSortIndex() {
                        return sortIndex;
                    }

                    public void setSortIndex(int sortIndex) {
                        this.sortIndex = sortIndex;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public String getLongImgUrl() {
                        return longImgUrl;
                    }

                    public void setLongImgUrl(String longImgUrl) {
                        this.longImgUrl = longImgUrl;
                    }
                }
            }

            /**
             * Binds the JSON key Sid to sid; null when execInfo or Sid is absent.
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
     * code is a primitive int and reads 0 when absent. message and detail are Object, so they may
     * arrive as String, map, list, Double or null depending on the JSON.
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
