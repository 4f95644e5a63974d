/*
 * Holds a course listing with the same envelope and paging shape as CourseInfoMoudle. Its
 * ResultDataBean, however, carries only execInfo, a course type list and a Courses list of unknown
 * element type, with no full course or chapter lists. In its CourseTypeBean the prices are ints,
 * and several fields, including the teacher fields, CampStart and MarketingImg, are typed Object.
 * Getters return the stored value or reference unchanged, and unset fields keep Java defaults.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/**
 * success and error are independent fields; nothing keeps them consistent, so a reader has to
 * check both.
 */
public class CtidMoudle {

    /**
     * Null until set; getResult().getResultData() throws NullPointerException when either level is
     * missing.
     */
    private ResultBean result;
    private ErrorBean error;
    /**
     * False by default, so an object that was never given a value reads as unsuccessful.
     */
    private boolean success;
    private String message;
    private int count;
    /**
     * ctrl and thisSession are Object, so any value fits, and readers must check the runtime type
     * before casting.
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
     * code defaults to 0; message and detail are Object and are returned exactly as stored.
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
     * Three paging ints stored independently; e.g. setting totalCount to 30 leaves totalPage and
     * currentPage unchanged.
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
         * Has no AllCourses list, so chapter data cannot be reached from this type.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            private List<CourseTypeBean> CourseType;
            /**
             * List<?> accepts any list, but readers get its elements only as Object and cannot add
             * anything except null through this reference.
             */
            private List<?> Courses;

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
             * Returns the stored list itself or null, never a substituted empty list.
             */
            public List<?> getCourses() {
                return Courses;
            }

            public void setCourses(List<?> Courses) {
                this.Courses = Courses;
            }

            /**
             * Holds only the Sid string; null until set.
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
             * Flat course type record. Unlike CourseInfoMoudle's record of the same name, its
             * prices are ints and several fields are Object, so values read from one cannot be
             * assigned to the other without conversion.
             */
            public static class CourseTypeBean {

                private String typeName;
                private String courseDesc;
                /**
                 * Typed Object, so the getter's result has to be cast before use as a String.
                 */
                private Object MarketingImg;
                private String Description;
                private int GiveOutPrice;
                private String SubTitle;
                private boolean isPayment;
                private int productId;
                /**
                 * price, orgPrice, ApplePrice and AppleOrgPrice are ints, so only whole values are
                 * held; a double such as 9.9 will not compile as an argument to setPrice without
                 * an explicit cast, which truncates it to 9.
                 */
                private int price;
                private int orgPrice;
                private int ApplePrice;
                private int AppleOrgPrice;
                private String videoUrl;
                private String typeDesc;
                /**
                 * Object-typed like MarketingImg; any value is stored unchanged.
                 */
                private Object linkUrl;
                private String Picture;
                /**
                 * Object rather than String here, so whatever was assigned comes back without
                 * conversion.
                 */
                private Object CampStart;
                private String SubTitle1;
                /**
                 * Any int is accepted, not only 0 or 1.
                 */
                private int IsOfficial;
                private String CustomServiceAccountId;
                /**
                 * TeacherName, Level, Resume, Avatar and TeacherId are all Object, so any value
                 * type can be stored, and readers must check before casting to String.
                 */
                private Object TeacherName;
                private Object Level;
                private Object Resume;
                private Object Avatar;
                private Object TeacherId;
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

                public Object getMarketingImg() {
                    return MarketingImg;
                }

                public void setMarketingImg(Object MarketingImg) {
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
                 * The getter name repeats the is prefix because the boolean field is itself named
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

                public int getPrice() {
                    return price;
                }

                /**
                 * Parameter and field are both int, so nothing is widened or rounded here.
                 */
                public void setPrice(int price) {
                    this.price = price;
                }

                public int getOrgPrice() {
                    return orgPrice;
                }

                public void setOrgPrice(int orgPrice) {
                    this.orgPrice = orgPrice;
                }

                public int getApplePrice() {
                    return ApplePrice;
                }

                public void setApplePrice(int ApplePrice) {
                    this.ApplePrice = ApplePrice;
                }

                public int getAppleOrgPrice() {
                    return AppleOrgPrice;
                }

                public void setAppleOrgPrice(int AppleOrgPrice) {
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

                public Object getCampStart() {
                    return CampStart;
                }

                public void setCampStart(Object CampStart) {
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

                public Object getTeacherName() {
                    return TeacherName;
                }

                public void setTeacherName(Object TeacherName) {
                    this.TeacherName = TeacherName;
                }

                public Object getLevel() {
                    return Level;
                }

                public void setLevel(Object Level) {
                    this.Level = Level;
                }

                public Object getResume() {
                    return Resume;
                }

                public void setResume(Object Resume) {
                    this.Resume = Resume;
                }

                public Object getAvatar() {
                    return Avatar;
                }

                public void setAvatar(Object Avatar) {
                    this.Avatar = Avatar;
                }

                public Object getTeacherId() {
                    return TeacherId;
                }

                public void setTeacherId(Object TeacherId) {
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
        }
    }
}
