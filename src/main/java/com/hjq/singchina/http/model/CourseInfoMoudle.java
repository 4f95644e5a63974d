/*
 * Holds a nested course listing as plain objects. The outer object carries a success flag, a
 * message, a count and an error holder, and result leads through the paging numbers of ResultBean
 * down to ResultDataBean. ResultDataBean holds the course type list, a short course list and a
 * full course list whose entries each carry chapters. No method checks or derives anything: each
 * getter returns exactly the value or reference last stored, and unset fields keep Java defaults
 * (null, 0, false). Chapters implement the adapter library's MultiItemEntity, so a chapter list
 * can be handed straight to a multi-type list adapter.
 */
package com.hjq.singchina.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Nothing here ties success to error being null, so success true and a non-null error can be
 * stored together; code reading this object has to check each field itself.
 */
public class CourseInfoMoudle {

    /**
     * Null until set, so a chain such as getResult().getResultData().getCourses() throws
     * NullPointerException when any level along it was never filled.
     */
    private ResultBean result;
    private ErrorBean error;
    /**
     * A primitive boolean defaults to false, so an object whose setSuccess was never called reads
     * as unsuccessful.
     */
    private boolean success;
    private String message;
    /**
     * Stored exactly as given; no method compares it with totalCount or with the sizes of the
     * lists below.
     */
    private int count;
    /**
     * ctrl and thisSession are typed Object, so any value can be stored, and a reader must check
     * the runtime type before casting.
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
     * Error holder: code defaults to 0 when unset, and message and detail are typed Object, so
     * their getters return whatever was assigned, without conversion to text.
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

    /**
     * Paging wrapper whose three ints are independent: none is computed from another, so setting
     * totalCount to 45, for example, leaves totalPage at its previous value, 0 by default.
     */
    public static class ResultBean {

        private int totalPage;
        private int totalCount;
        /**
         * No range or base check: a negative or past-the-end page number is stored as given.
         */
        private int currentPage;
        /**
         * Holds the course lists; null until set, which is the usual cause of a
         * NullPointerException when walking down from result.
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
         * Each list field is stored and returned by reference, not copied, so a caller that adds
         * to or removes from a returned list changes this object's contents too.
         */
        public static class ResultDataBean {

            /**
             * Wrapper around a single Sid string; null until set.
             */
            private ExecInfoBean execInfo;
            private List<CourseTypeBean> CourseType;
            /**
             * Courses holds entries of id, title, cover and ccnt, while AllCourses holds the same
             * four plus each course's chapter list.
             */
            private List<CoursesBean> Courses;
            private List<AllCoursesBean> AllCourses;

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            public List<CourseTypeBean> getCourseType() {
                return CourseType;
            }

            public void setCourseType(List<CourseTypeBean> CourseType) {
                this.CourseType = CourseType;
            }

            /**
             * Returns the stored list itself, or null when unset; no empty list is substituted, so
             * check for null before iterating.
             */
            public List<CoursesBean> getCourses() {
                return Courses;
            }

            public void setCourses(List<CoursesBean> Courses) {
                this.Courses = Courses;
            }

            /**
             * Same null rule as getCourses: an unset AllCourses returns null, not an empty list.
             */
            public List<AllCoursesBean> getAllCourses() {
                return AllCourses;
            }

            public void setAllCourses(List<AllCoursesBean> AllCourses) {
                this.AllCourses = AllCourses;
            }

            /**
             * Single-field holder; Sid stays null until setSid is called.
             */
            public static class ExecInfoBean {
                /**
                 * Sid : string
                 */

                private String Sid;

                public String getSid() {
                    return Sid;
                }

                public void setSid(String Sid) {
                    this.Sid = Sid;
                }
            }

            /**
             * Flat record for one course type with no logic: strings stay null, ints and doubles 0
             * and the boolean false until set. Fields are neither validated nor linked, so a
             * teacher id, for example, can be set while TeacherName is still null.
             */
            public static class CourseTypeBean {

                private String typeName;
                private String courseDesc;
                private String MarketingImg;
                private String Description;
                /**
                 * GiveOutPrice is an int while the price fields below are doubles, so this one
                 * holds whole numbers only.
                 */
                private int GiveOutPrice;
                private String SubTitle;
                /**
                 * Read through isIsPayment; false when unset, so an unfilled record looks unpaid.
                 */
                private boolean isPayment;
                private int productId;
                /**
                 * price, orgPrice, ApplePrice and AppleOrgPrice are independent doubles; no
                 * ordering is enforced, so orgPrice may be lower than price.
                 */
                private double price;
                private double orgPrice;
                private double ApplePrice;
                private double AppleOrgPrice;
                private String videoUrl;
                private String typeDesc;
                /**
                 * Typed Object, unlike videoUrl, so its getter returns Object and callers must
                 * check and cast before using it as text.
                 */
                private Object linkUrl;
                private String Picture;
                private String CampStart;
                private String SubTitle1;
                /**
                 * An int rather than a boolean, and any int is accepted, not only 0 or 1.
                 */
                private int IsOfficial;
                private String CustomServiceAccountId;
                private String TeacherName;
                private String Level;
                private String Resume;
                private String Avatar;
                private String TeacherId;
                private String CustomAccount;
                private String CustomQRCode;

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public String getCourseDesc() {
                    return courseDesc;
                }

                public void setCourseDesc(String courseDesc) {
                    this.courseDesc = courseDesc;
                }

                public String getMarketingImg() {
                    return MarketingImg;
                }

                public void setMarketingImg(String MarketingImg) {
                    this.MarketingImg = MarketingImg;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String Description) {
                    this.Description = Description;
                }

                public int getGiveOutPrice() {
                    return GiveOutPrice;
                }

                public void setGiveOutPrice(int GiveOutPrice) {
                    this.GiveOutPrice = GiveOutPrice;
                }

                public String getSubTitle() {
                    return SubTitle;
                }

                public void setSubTitle(String SubTitle) {
                    this.SubTitle = SubTitle;
                }

                /**
                 * The getter name repeats the is prefix because the boolean field itself is named
                 * isPayment.
                 */
                public boolean isIsPayment() {
                    return isPayment;
                }

                public void setIsPayment(boolean isPayment) {
                    this.isPayment = isPayment;
                }

                public int getProductId() {
                    return productId;
                }

                public void setProductId(int productId) {
                    this.productId = productId;
                }

                public double getPrice() {
                    return price;
                }

                /**
                 * Takes an int that Java widens to double on assignment, e.g. 99 is stored as
                 * 99.0, so a fractional price cannot be passed through this setter even though
                 * getPrice returns a double.
                 */
                public void setPrice(int price) {
                    this.price = price;
                }

                public double getOrgPrice() {
                    return orgPrice;
                }

                /**
                 * Unlike setPrice, this setter takes a double, so a value such as 19.9 is kept
                 * with its fraction.
                 */
                public void setOrgPrice(double orgPrice) {
                    this.orgPrice = orgPrice;
                }

                public double getApplePrice() {
                    return ApplePrice;
                }

                public void setApplePrice(double ApplePrice) {
                    this.ApplePrice = ApplePrice;
                }

                public double getAppleOrgPrice() {
                    return AppleOrgPrice;
                }

                public void setAppleOrgPrice(double AppleOrgPrice) {
                    this.AppleOrgPrice = AppleOrgPrice;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public String getTypeDesc() {
                    return typeDesc;
                }

                public void setTypeDesc(String typeDesc) {
                    this.typeDesc = typeDesc;
                }

                public Object getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(Object linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getPicture() {
                    return Picture;
                }

                public void setPicture(String Picture) {
                    this.Picture = Picture;
                }

                public String getCampStart() {
                    return CampStart;
                }

                public void setCampStart(String CampStart) {
                    this.CampStart = CampStart;
                }

                public String getSubTitle1() {
                    return SubTitle1;
                }

                public void setSubTitle1(String SubTitle1) {
                    this.SubTitle1 = SubTitle1;
                }

                public int getIsOfficial() {
                    return IsOfficial;
                }

                public void setIsOfficial(int IsOfficial) {
                    this.IsOfficial = IsOfficial;
                }

                public String getCustomServiceAccountId() {
                    return CustomServiceAccountId;
                }

                public void setCustomServiceAccountId(String CustomServiceAccountId) {
                    this.CustomServiceAccountId = CustomServiceAccountId;
                }

                public String getTeacherName() {
                    return TeacherName;
                }

                public void setTeacherName(String TeacherName) {
                    this.TeacherName = TeacherName;
                }

                public String getLevel() {
                    return Level;
                }

                public void setLevel(String Level) {
                    this.Level = Level;
                }

                public String getResume() {
                    return Resume;
                }

                public void setResume(String Resume) {
                    this.Resume = Resume;
                }

                public String getAvatar() {
                    return Avatar;
                }

                public void setAvatar(String Avatar) {
                    this.Avatar = Avatar;
                }

                public String getTeacherId() {
                    return TeacherId;
                }

                public void setTeacherId(String TeacherId) {
                    this.TeacherId = TeacherId;
                }

                public String getCustomAccount() {
                    return CustomAccount;
                }

                public void setCustomAccount(String CustomAccount) {
                    this.CustomAccount = CustomAccount;
                }

                public String getCustomQRCode() {
                    return CustomQRCode;
                }

                public void setCustomQRCode(String CustomQRCode) {
                    this.CustomQRCode = CustomQRCode;
                }
            }

            /**
             * Course entry without chapters; ccnt is a plain int, default 0, and is not derived
             * from any list.
             */
            public static class CoursesBean {
                /**
                 * id : string
                 * title : string
                 * cover : string
                 * ccnt : 0
                 */

                private String id;
                private String title;
                private String cover;
                private int ccnt;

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

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public int getCcnt() {
                    return ccnt;
                }

                public void setCcnt(int ccnt) {
                    this.ccnt = ccnt;
                }
            }

            /**
             * Same four fields as CoursesBean plus the chapter list; the two classes share no base
             * type, so an object of one cannot be passed where the other is expected.
             */
            public static class AllCoursesBean {

                private String id;
                private String title;
                private String cover;
                /**
                 * Stored independently of Chapters: setChapters does not update it, so a list of 3
                 * chapters can sit beside ccnt 0.
                 */
                private int ccnt;
                private List<ChaptersBean> Chapters;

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

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public int getCcnt() {
                    return ccnt;
                }

                public void setCcnt(int ccnt) {
                    this.ccnt = ccnt;
                }

                /**
                 * Returns the stored list or null; its items can be given directly to a multi-type
                 * adapter because ChaptersBean implements MultiItemEntity.
                 */
                public List<ChaptersBean> getChapters() {
                    return Chapters;
                }

                public void setChapters(List<ChaptersBean> Chapters) {
                    this.Chapters = Chapters;
                }

                /**
                 * One chapter's ids, text, media fields, duration and flags. Implementing
                 * MultiItemEntity lets a multi-item list adapter ask each chapter for its view
                 * type through getItemType.
                 */
                public static class ChaptersBean implements MultiItemEntity {

                    /**
                     * ChapterId and id are separate fields; neither is filled from the other, so
                     * they can differ or one can stay null.
                     */
                    private String ChapterId;
                    private String id;
                    private String CourseID;
                    private String Title;
                    private String Introduction;
                    private String Cover;
                    /**
                     * Typed Object here, though the course type record stores a field of the same
                     * name as a String.
                     */
                    private Object MarketingImg;
                    private String MediaType;
                    private String MediaUrl;
                    /**
                     * A plain int returned exactly as set; no unit conversion happens here.
                     */
                    private int Duration;
                    /**
                     * Kept as a raw string; nothing in this class parses it into a date or time
                     * type.
                     */
                    private String CreateTime;
                    /**
                     * isPublic is a boolean but isPayment below is an int, so the payment state
                     * here can be any int rather than a true/false flag.
                     */
                    private boolean isPublic;
                    private int isPayment;
                    private String ChapterText;
                    /**
                     * Typed Object; readers must check its runtime type before use.
                     */
                    private Object ValidStart;

                    public String getChapterId() {
                        return ChapterId;
                    }

                    public void setChapterId(String ChapterId) {
                        this.ChapterId = ChapterId;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getCourseID() {
                        return CourseID;
                    }

                    public void setCourseID(String CourseID) {
                        this.CourseID = CourseID;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }

                    public String getIntroduction() {
                        return Introduction;
                    }

                    public void setIntroduction(String Introduction) {
                        this.Introduction = Introduction;
                    }

                    public String getCover() {
                        return Cover;
                    }

                    public void setCover(String Cover) {
                        this.Cover = Cover;
                    }

                    public Object getMarketingImg() {
                        return MarketingImg;
                    }

                    public void setMarketingImg(Object MarketingImg) {
                        this.MarketingImg = MarketingImg;
                    }

                    public String getMediaType() {
                        return MediaType;
                    }

                    public void setMediaType(String MediaType) {
                        this.MediaType = MediaType;
                    }

                    public String getMediaUrl() {
                        return MediaUrl;
                    }

                    public void setMediaUrl(String MediaUrl) {
                        this.MediaUrl = MediaUrl;
                    }

                    public int getDuration() {
                        return Duration;
                    }

                    public void setDuration(int Duration) {
                        this.Duration = Duration;
                    }

                    public String getCreateTime() {
                        return CreateTime;
                    }

                    public void setCreateTime(String CreateTime) {
                        this.CreateTime = CreateTime;
                    }

                    public boolean isIsPublic() {
                        return isPublic;
                    }

                    public void setIsPublic(boolean isPublic) {
                        this.isPublic = isPublic;
                    }

                    public int getIsPayment() {
                        return isPayment;
                    }

                    public void setIsPayment(int isPayment) {
                        this.isPayment = isPayment;
                    }

                    public String getChapterText() {
                        return ChapterText;
                    }

                    public void setChapterText(String ChapterText) {
                        this.ChapterText = ChapterText;
                    }

                    public Object getValidStart() {
                        return ValidStart;
                    }

                    public void setValidStart(Object ValidStart) {
                        this.ValidStart = ValidStart;
                    }

                    @Override
                    public int getItemType() {
                        // Every chapter reports type 1, whatever its fields hold, so an adapter
                        // that picks layouts by item type gives all chapters the same layout.
                        return 1;
                    }

                }
            }
        }
    }
}
