/*
 * Holds a paged programme-list response as a tree of Serializable beans: an envelope with count,
 * success, message and error, a result with paging values, and a resultData carrying execInfo and
 * the programlist. Every class in the tree implements Serializable, so the whole response can be
 * written with Java serialization. Numbers and flags use boxed types, so any field that is never
 * set stays null instead of 0 or false. Only the paths down to the programme list and the success
 * flag have accessors.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

public class LiveListMoudle implements Serializable{

    /**
     * Boxed Integer, so it is null until set; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer count;
    private ResultBean result;
    private ErrorBean error;
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * ctrl and thisSession are typed Object, so serialising this class works only if whatever they
     * hold at runtime is itself Serializable.
     */
    private Boolean success;
    private String message;
    private Object ctrl;
    private Object thisSession;
    /**
     * Returns the boxed value; if (getSuccess()) throws NullPointerException when success was
     * never set, so compare with Boolean.TRUE.equals instead.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Must implement Serializable because the outer class holds it in a non-transient field;
     * otherwise writing the envelope throws NotSerializableException.
     */
    public static class ErrorBean implements Serializable {
        /**
         * code : 0
         * message : null
         * detail : null
         */

        private Integer code;
        private Object message;
        private Object detail;
    }

    public static class ResultBean implements Serializable {

        private ResultDataBean resultData;
        private Integer totalPage;
        private Integer totalCount;
        private Integer currentPage;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        public static class ResultDataBean implements Serializable {

            private ExecInfoBean execInfo;
            /**
             * Null until set; each element describes one programme.
             */
            private List<ProgramlistBean> programlist;
            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            public List<ProgramlistBean> getProgramlist() {
                return programlist;
            }

            public void setProgramlist(List<ProgramlistBean> programlist) {
                this.programlist = programlist;
            }

            public static class ExecInfoBean implements Serializable {

                private String Sid;

            }

            /**
             * Fields keep capitalised names (Id, Title, Piture), so any reflective mapper that
             * matches by field name must receive keys spelled exactly that way.
             */
            public static class ProgramlistBean implements Serializable {

                private String Id;
                private String Title;
                private String Description;
                private String Piture;
                /**
                 * Sort, VipStatus, VipStatus2 and Year are boxed, so a missing value is null and
                 * must be checked before any numeric comparison.
                 */
                private Integer Sort;
                private String CreateTime;
                private Integer VipStatus;
                private Integer VipStatus2;
                private String LivePicture;
                private Integer Year;
                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    // The parameter is lower-case and the field capitalised, so the unqualified
                    // assignment writes the field without needing this.
                    Id = id;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String title) {
                    Title = title;
                }

                public String getDescription() {
                    return Description;
                }

                public void setDescription(String description) {
                    Description = description;
                }

                public String getPiture() {
                    return Piture;
                }

                public void setPiture(String piture) {
                    Piture = piture;
                }

                public Integer getYear() {
                    return Year;
                }

                public void setYear(Integer year) {
                    Year = year;
                }

                public Integer getSort() {
                    return Sort;
                }

                public void setSort(Integer sort) {
                    Sort = sort;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String createTime) {
                    CreateTime = createTime;
                }

                public Integer getVipStatus() {
                    return VipStatus;
                }

                public void setVipStatus(Integer vipStatus) {
                    VipStatus = vipStatus;
                }

                public Integer getVipStatus2() {
                    return VipStatus2;
                }

                public void setVipStatus2(Integer vipStatus2) {
                    VipStatus2 = vipStatus2;
                }

                public String getLivePicture() {
                    return LivePicture;
                }

                public void setLivePicture(String livePicture) {
                    LivePicture = livePicture;
                }
            }
        }
    }
}
