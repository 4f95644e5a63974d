/*
 * Describes a response envelope like AppConfigMoudle's: a success flag, a message, a count, an
 * ErrorBean and a result block with paging numbers. Here resultData holds an execInfo Sid and a
 * single list, A3, of A3Bean entries. Each entry carries ids, times, texts, media URLs, a second
 * set of untyped Rt fields, int flags and counters, picture lists, badges and the poster's
 * nickname, avatar and icon. Every class is a plain field holder with one getter and one setter
 * per field, so the shape matters only through field names and types.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/**
 * Top-level envelope. result and error stay null until set, so check success and null-check result
 * before reaching the A3 list.
 */
public class ArtDongtaiListMoudle {

    private ResultBean result;
    private ErrorBean error;
    /**
     * Primitive, so it is false when never set, the same as an explicit failure.
     */
    private boolean success;
    private String message;
    /**
     * Reads 0 when unset. Nothing ties it to resultData's list size or to ResultBean.totalCount.
     */
    private int count;
    /**
     * ctrl and thisSession are Object, so their contents are untyped and callers must cast or
     * inspect them.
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
     * Paging numbers are independent ints defaulting to 0, with no check that currentPage stays
     * within totalPage.
     */
    public static class ResultBean {

        private int currentPage;
        private int totalPage;
        private int totalCount;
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
         * Holds the execInfo Sid and the A3 list; A3 is null, not empty, until set.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            private List<A3Bean> A3;

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            public List<A3Bean> getA3() {
                return A3;
            }

            public void setA3(List<A3Bean> A3) {
                this.A3 = A3;
            }

            /**
             * Same single-Sid shape as AppConfigMoudle's ExecInfoBean, but a separate type that
             * cannot be assigned to it.
             */
            public static class ExecInfoBean {

                private String Sid;

                public String getSid() {
                    return Sid;
                }

                public void setSid(String Sid) {
                    this.Sid = Sid;
                }
            }

            /**
             * One A3 entry. The Rt-prefixed fields are Object while their plain counterparts are
             * String, so the two sets need different handling. The picture lists use a wildcard
             * element type, and the badge list is typed.
             */
            public static class A3Bean {

                private String ActId;
                private String AccountId;
                /**
                 * An int code with no values defined here; reads 0 when unset.
                 */
                private int ActType;
                /**
                 * CreateTime and ExtPostTime are raw strings, so ordering entries by them compares
                 * text, not instants.
                 */
                private String CreateTime;
                private String ExtPostTime;
                private String TweetExtId;
                /**
                 * RawText and PText are two separate strings; neither is derived from the other in
                 * this class.
                 */
                private String RawText;
                private String PText;
                /**
                 * ImgUrl, VideoUrl and Mp3Url are independent Strings, and any of them can be
                 * null; nothing here picks which one applies.
                 */
                private String ImgUrl;
                private String VideoUrl;
                private String Mp3Url;
                /**
                 * The four Rt fields are typed Object, so callers must check the runtime type
                 * before treating a value as text or a URL.
                 */
                private Object RtRawText;
                private Object RtPText;
                private Object RtImgUrl;
                private Object RtVideoUrl;
                /**
                 * IsDelete and IsHight are int flags reading 0 when unset. Entries are not
                 * filtered on either here.
                 */
                private int IsDelete;
                private int IsHight;
                /**
                 * This per-entry count is separate from ResultBean.totalCount, and the two are
                 * never compared.
                 */
                private int TotalCount;
                private int ListenCount;
                private String SongName;
                /**
                 * Wildcard lists: elements can only be read as Object, and nothing but null can be
                 * added, so callers must know the element type to use them.
                 */
                private List<?> ActPics;
                private List<?> RtPics;
                /**
                 * Typed badge list, null until set; BadgesBean.SortIndex is not used to order it
                 * here.
                 */
                private List<BadgesBean> Badges;
                /**
                 * nickname, avatar and activityIcon use lower-case names unlike their neighbours,
                 * and activityIcon is Object rather than String.
                 */
                private String nickname;
                private String avatar;
                private Object activityIcon;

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

                public Object getActivityIcon() {
                    return activityIcon;
                }

                public void setActivityIcon(Object activityIcon) {
                    this.activityIcon = activityIcon;
                }

                public String getActId() {
                    return ActId;
                }

                public void setActId(String ActId) {
                    this.ActId = ActId;
                }

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String AccountId) {
                    this.AccountId = AccountId;
                }

                public int getActType() {
                    return ActType;
                }

                public void setActType(int ActType) {
                    this.ActType = ActType;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }

                public String getExtPostTime() {
                    return ExtPostTime;
                }

                public void setExtPostTime(String ExtPostTime) {
                    this.ExtPostTime = ExtPostTime;
                }

                public String getTweetExtId() {
                    return TweetExtId;
                }

                /**
                 * The parameter is named ExtId but is stored in TweetExtId, so getTweetExtId
                 * returns exactly what this setter received.
                 */
                public void setTweetExtId(String ExtId) {
                    this.TweetExtId = ExtId;
                }

                public String getRawText() {
                    return RawText;
                }

                public void setRawText(String RawText) {
                    this.RawText = RawText;
                }

                public String getPText() {
                    return PText;
                }

                public void setPText(String PText) {
                    this.PText = PText;
                }

                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String ImgUrl) {
                    this.ImgUrl = ImgUrl;
                }

                public String getVideoUrl() {
                    return VideoUrl;
                }

                public void setVideoUrl(String VideoUrl) {
                    this.VideoUrl = VideoUrl;
                }

                public String getMp3Url() {
                    return Mp3Url;
                }

                public void setMp3Url(String Mp3Url) {
                    this.Mp3Url = Mp3Url;
                }

                public Object getRtRawText() {
                    return RtRawText;
                }

                public void setRtRawText(Object RtRawText) {
                    this.RtRawText = RtRawText;
                }

                public Object getRtPText() {
                    return RtPText;
                }

                public void setRtPText(Object RtPText) {
                    this.RtPText = RtPText;
                }

                public Object getRtImgUrl() {
                    return RtImgUrl;
                }

                public void setRtImgUrl(Object RtImgUrl) {
                    this.RtImgUrl = RtImgUrl;
                }

                public Object getRtVideoUrl() {
                    return RtVideoUrl;
                }

                public void setRtVideoUrl(Object RtVideoUrl) {
                    this.RtVideoUrl = RtVideoUrl;
                }

                public int getIsDelete() {
                    return IsDelete;
                }

                public void setIsDelete(int IsDelete) {
                    this.IsDelete = IsDelete;
                }

                public int getIsHight() {
                    return IsHight;
                }

                public void setIsHight(int IsHight) {
                    this.IsHight = IsHight;
                }

                public int getTotalCount() {
                    return TotalCount;
                }

                public void setTotalCount(int TotalCount) {
                    this.TotalCount = TotalCount;
                }

                public int getListenCount() {
                    return ListenCount;
                }

                public void setListenCount(int ListenCount) {
                    this.ListenCount = ListenCount;
                }

                public String getSongName() {
                    return SongName;
                }

                public void setSongName(String SongName) {
                    this.SongName = SongName;
                }

                public List<?> getActPics() {
                    return ActPics;
                }

                public void setActPics(List<?> ActPics) {
                    this.ActPics = ActPics;
                }

                public List<?> getRtPics() {
                    return RtPics;
                }

                public void setRtPics(List<?> RtPics) {
                    this.RtPics = RtPics;
                }

                public List<BadgesBean> getBadges() {
                    return Badges;
                }

                public void setBadges(List<BadgesBean> Badges) {
                    this.Badges = Badges;
                }

                /**
                 * One badge. Its accountId starts lower-case, unlike the enclosing A3Bean's
                 * AccountId, so the two spellings are separate fields and must not be confused
                 * when matching by name.
                 */
                public static class BadgesBean {

                    private String accountId;
                    private String BadgeText;
                    /**
                     * Reads 0 when unset; any ordering by it happens in the caller.
                     */
                    private int SortIndex;
                    /**
                     * ImgUrl and LongImgUrl are independent strings with no fallback from one to
                     * the other.
                     */
                    private String ImgUrl;
                    private String LongImgUrl;

                    public String getAccountId() {
                        return accountId;
                    }

                    public void setAccountId(String accountId) {
                        this.accountId = accountId;
                    }

                    public String getBadgeText() {
                        return BadgeText;
                    }

                    public void setBadgeText(String BadgeText) {
                        this.BadgeText = BadgeText;
                    }

                    public int getSortIndex() {
                        return SortIndex;
                    }

                    public void setSortIndex(int SortIndex) {
                        this.SortIndex = SortIndex;
                    }

                    public String getImgUrl() {
                        return ImgUrl;
                    }

                    public void setImgUrl(String ImgUrl) {
                        this.ImgUrl = ImgUrl;
                    }

                    public String getLongImgUrl() {
                        return LongImgUrl;
                    }

                    public void setLongImgUrl(String LongImgUrl) {
                        this.LongImgUrl = LongImgUrl;
                    }
                }
            }
        }
    }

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
