/*
 * Maps a response envelope made of a success flag, a message, a count, an ErrorBean carrying an
 * int code, and a ResultBean with paging counters and a ResultDataBean. The data object nests an
 * ExecInfoBean with an Sid string and three lists of user, badge and course records. A reader goes
 * top-down, from getResult to getResultData to one list getter. Every link in that chain may be
 * null, because nothing here creates nested objects or empty lists. No method computes or
 * validates anything: each getter returns the stored value and each setter replaces it.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class OtherInfoMoudle {

    /**
     * Null unless set, so callers reading result data should check both this and getResultData
     * before use.
     */
    private ResultBean result;
    /**
     * error and success are independent fields; nothing here ties a false success to a non-null
     * error, or the reverse.
     */
    private ErrorBean error;
    private boolean success;
    private String message;
    /**
     * count is separate from ResultBean.totalCount, and nothing keeps the two in step.
     */
    private int count;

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

    /**
     * Paging counters are stored as received and never recomputed. For example, a totalCount of 45
     * does not fill in totalPage; getTotalPage returns whatever value was set, or 0 if none was.
     */
    public static class ResultBean {

        /**
         * currentPage is not checked against totalPage, so a stored currentPage may exceed
         * totalPage.
         */
        private int currentPage;
        private int totalCount;
        private int totalPage;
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
         * Groups the payload lists. Each list field is null, not empty, until its setter runs, so
         * iterating getUserInfo, getBadges or getCourses directly can throw NullPointerException.
         */
        public static class ResultDataBean {

            /**
             * execInfo is a single nested object rather than a list, and it is null unless set.
             */
            private ExecInfoBean execInfo;
            /**
             * These list fields keep capitalised names (UserInfo, Badges, Courses) while execInfo
             * does not; the accessors use bean casing for all of them.
             */
            private List<UserInfoBean> UserInfo;
            private List<BadgesBean> Badges;
            private List<CoursesBean> Courses;

            /**
             * The setters store the caller's list reference without copying. Later changes to that
             * list show through the getter, and changes made through the getter show in the
             * caller's list.
             */
            public List<CoursesBean> getCourses() {
                return Courses;
            }

            public void setCourses(List<CoursesBean> courses) {
                Courses = courses;
            }

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            public List<UserInfoBean> getUserInfo() {
                return UserInfo;
            }

            public void setUserInfo(List<UserInfoBean> userInfo) {
                UserInfo = userInfo;
            }

            public List<BadgesBean> getBadges() {
                return Badges;
            }

            public void setBadges(List<BadgesBean> badges) {
                Badges = badges;
            }

            /**
             * Holds only an Sid string. The same shape is declared separately in QxJgResultMoudle,
             * so the two are distinct types that cannot be assigned to each other.
             */
            public static class ExecInfoBean {

                private String Sid;

                public String getSid() {
                    return Sid;
                }

                public void setSid(String sid) {
                    Sid = sid;
                }
            }

            /**
             * One user's profile and counters. The int counters default to 0, and Level sits
             * beside a separate LevelString that nothing here keeps consistent with it.
             */
            public static class UserInfoBean {

                private int FansCnt;
                private int FollowCnt;
                private int TotalVote;
                private int SongCount;
                /**
                 * IsStar and IsFlow are ints rather than booleans, so any value, not just 0 or 1,
                 * is kept exactly as given.
                 */
                private int IsStar;
                /**
                 * FlowId is typed Object, so its getter returns whatever was set with no cast, and
                 * callers must check its runtime type themselves.
                 */
                private Object FlowId;
                private int IsFlow;
                private String Resume;
                /**
                 * StarReume is a field distinct from Resume, and its accessors use the same
                 * spelling as the field.
                 */
                private String StarReume;
                private String MobilePhone;
                private int Level;
                private String LevelString;
                /**
                 * AccountId is a String, so comparing ids across records needs equals rather than
                 * ==.
                 */
                private String AccountId;
                private String NickName;
                private String Avatar;
                /**
                 * avatarBorder is the one lower-case field in this class, so its field name and
                 * its property name coincide.
                 */
                private String avatarBorder;

                /**
                 * CouponCnt, TaskCnt and BuyCnt are declared after their accessors; where a field
                 * sits inside the class does not change access.
                 */
                public int getCouponCnt() {
                    return CouponCnt;
                }

                public void setCouponCnt(int couponCnt) {
                    CouponCnt = couponCnt;
                }

                private int CouponCnt;

                public String getAvatarBorder() {
                    return avatarBorder;
                }

                public void setAvatarBorder(String avatarBorder) {
                    this.avatarBorder = avatarBorder;
                }

                public int getTaskCnt() {
                    return TaskCnt;
                }

                public void setTaskCnt(int taskCnt) {
                    TaskCnt = taskCnt;
                }

                public int getBuyCnt() {
                    return BuyCnt;
                }

                public void setBuyCnt(int buyCnt) {
                    BuyCnt = buyCnt;
                }

                private int TaskCnt;
                private int BuyCnt;
                public int getFollowCnt() {
                    return FollowCnt;
                }

                public void setFollowCnt(int followCnt) {
                    FollowCnt = followCnt;
                }

                public int getFansCnt() {
                    return FansCnt;
                }

                public void setFansCnt(int fansCnt) {
                    FansCnt = fansCnt;
                }


                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String nickName) {
                    NickName = nickName;
                }

                public String getAvatar() {
                    return Avatar;
                }

                public void setAvatar(String avatar) {
                    Avatar = avatar;
                }

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String accountId) {
                    AccountId = accountId;
                }
                public int getTotalVote() {
                    return TotalVote;
                }

                public void setTotalVote(int totalVote) {
                    TotalVote = totalVote;
                }

                public int getSongCount() {
                    return SongCount;
                }

                public void setSongCount(int songCount) {
                    SongCount = songCount;
                }

                public int getIsStar() {
                    return IsStar;
                }

                public void setIsStar(int isStar) {
                    IsStar = isStar;
                }

                public Object getFlowId() {
                    return FlowId;
                }

                public void setFlowId(Object flowId) {
                    FlowId = flowId;
                }

                public int getIsFlow() {
                    return IsFlow;
                }

                public void setIsFlow(int isFlow) {
                    IsFlow = isFlow;
                }

                public String getResume() {
                    return Resume;
                }

                public void setResume(String resume) {
                    Resume = resume;
                }

                public String getStarReume() {
                    return StarReume;
                }

                public void setStarReume(String starReume) {
                    StarReume = starReume;
                }

                public String getMobilePhone() {
                    return MobilePhone;
                }

                public void setMobilePhone(String mobilePhone) {
                    MobilePhone = mobilePhone;
                }

                public int getLevel() {
                    return Level;
                }

                public void setLevel(int level) {
                    Level = level;
                }

                public String getLevelString() {
                    return LevelString;
                }

                public void setLevelString(String levelString) {
                    LevelString = levelString;
                }


            }

            /**
             * One badge with a level, a text, a sort position and three image URL variants.
             * SortIndex is only stored; this class does not sort anything by it.
             */
            public static class BadgesBean {

                /**
                 * BadgeLevel and SortIndex are ints defaulting to 0, so an unset badge ranks and
                 * sorts the same as one explicitly at 0.
                 */
                private int BadgeLevel;
                private String BadgeText;
                private int SortIndex;
                private String ImgUrl;
                private String GreyImgUrl;
                private String LongImgUrl;

                public String getLongImgUrl() {
                    return LongImgUrl;
                }

                public void setLongImgUrl(String longImgUrl) {
                    LongImgUrl = longImgUrl;
                }

                public String getBadgeText() {
                    return BadgeText;
                }

                public void setBadgeText(String badgeText) {
                    BadgeText = badgeText;
                }

                public int getBadgeLevel() {
                    return BadgeLevel;
                }

                public void setBadgeLevel(int badgeLevel) {
                    BadgeLevel = badgeLevel;
                }

                public int getSortIndex() {
                    return SortIndex;
                }

                public void setSortIndex(int sortIndex) {
                    SortIndex = sortIndex;
                }

                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    ImgUrl = imgUrl;
                }

                public String getGreyImgUrl() {
                    return GreyImgUrl;
                }

                public void setGreyImgUrl(String greyImgUrl) {
                    GreyImgUrl = greyImgUrl;
                }
            }

            /**
             * One course record whose prices come in mixed forms: Price is a boxed Double, while
             * ApplePrice, OrgPrice and AppleOrgPrice are strings.
             */
            public static class CoursesBean {

                private String Url;
                private String ThemeId;
                private int Cnt;
                private String Cover;
                private String Title;
                private String AppleSKU;
                /**
                 * Price is Double rather than double, so it is null when unset, and unboxing it
                 * into a double in that case throws NullPointerException.
                 */
                private Double Price;
                /**
                 * ApplePrice and AppleOrgPrice are kept apart from Price and OrgPrice; nothing
                 * converts between them or checks that they agree.
                 */
                private String ApplePrice;
                private String OrgPrice;
                private String AppleOrgPrice;

                public String getUrl() {
                    return Url;
                }

                public void setUrl(String url) {
                    Url = url;
                }

                public String getThemeId() {
                    return ThemeId;
                }

                public void setThemeId(String themeId) {
                    ThemeId = themeId;
                }

                public int getCnt() {
                    return Cnt;
                }

                public void setCnt(int cnt) {
                    Cnt = cnt;
                }

                public String getCover() {
                    return Cover;
                }

                public void setCover(String cover) {
                    Cover = cover;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String title) {
                    Title = title;
                }

                public String getAppleSKU() {
                    return AppleSKU;
                }

                public void setAppleSKU(String appleSKU) {
                    AppleSKU = appleSKU;
                }

                public Double getPrice() {
                    return Price;
                }

                public void setPrice(Double price) {
                    Price = price;
                }

                public String getApplePrice() {
                    return ApplePrice;
                }

                public void setApplePrice(String applePrice) {
                    ApplePrice = applePrice;
                }

                public String getOrgPrice() {
                    return OrgPrice;
                }

                public void setOrgPrice(String orgPrice) {
                    OrgPrice = orgPrice;
                }

                public String getAppleOrgPrice() {
                    return AppleOrgPrice;
                }

                public void setAppleOrgPrice(String appleOrgPrice) {
                    AppleOrgPrice = appleOrgPrice;
                }
            }
        }
    }

    /**
     * Holds only an int code, which reads 0 when unset, so a missing code and a code of 0 look the
     * same.
     */
    public static class ErrorBean {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
