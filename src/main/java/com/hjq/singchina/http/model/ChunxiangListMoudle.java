/*
 * Models a paged response envelope in which only the path down to the rows has getters: getResult,
 * getResultData, getResultTable, and the accessors of each ResultTableBean. The status fields,
 * paging totals, ExecInfoBean and ErrorBean declare fields without accessors, so they are
 * reachable only through reflection or Java serialization. Every class implements Serializable, so
 * a whole instance can go through Java object streams. Boxed Integer and Boolean fields stay null
 * when their key is missing.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

public class ChunxiangListMoudle implements Serializable {

    /**
     * Boxed types rather than primitives: an absent key leaves null instead of 0 or false, and
     * unboxing it without a check throws NullPointerException.
     */
    private Integer count;
    private Object ctrl;
    private ErrorBean error;
    private String message;
    private ResultBean result;
    private Boolean success;
    private Object thisSession;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Only resultData has a getter; totalCount, currentPage and totalPage are set only by
     * reflection-based parsing and cannot be read through this class.
     */
    public static class ResultBean implements Serializable{

        private ResultDataBean resultData;
        private Integer totalCount;
        private Integer currentPage;
        private Integer totalPage;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean implements Serializable {

            private ExecInfoBean execInfo;
            /**
             * Capitalized field name with no annotation, so a name-based parser looks for the key
             * ResultTable exactly.
             */
            private List<ResultTableBean> ResultTable;

            public List<ResultTableBean> getResultTable() {
                return ResultTable;
            }

            /**
             * One table row. ViewCount is a boxed Integer, so getViewCount returns null rather
             * than 0 when absent. Cover and Cover2022 are independent strings with no fallback
             * from one to the other.
             */
            public static class ResultTableBean implements Serializable {

                private String Title;
                private String Cover;
                private String Cover2022;
                private String MediaUrl;
                private String OriVideo;
                private String CreateTime;
                private Integer ViewCount;
                private String Author;
                private String ClassicId;

                public String getClassicId() {
                    return ClassicId;
                }

                public void setClassicId(String classicId) {
                    ClassicId = classicId;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String title) {
                    Title = title;
                }

                public String getCover() {
                    return Cover;
                }

                public void setCover(String cover) {
                    Cover = cover;
                }

                public String getCover2022() {
                    return Cover2022;
                }

                public void setCover2022(String cover2022) {
                    Cover2022 = cover2022;
                }

                public String getMediaUrl() {
                    return MediaUrl;
                }

                public void setMediaUrl(String mediaUrl) {
                    MediaUrl = mediaUrl;
                }

                public String getOriVideo() {
                    return OriVideo;
                }

                public void setOriVideo(String oriVideo) {
                    OriVideo = oriVideo;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String createTime) {
                    CreateTime = createTime;
                }

                public Integer getViewCount() {
                    return ViewCount;
                }

                public void setViewCount(Integer viewCount) {
                    ViewCount = viewCount;
                }

                public String getAuthor() {
                    return Author;
                }

                public void setAuthor(String author) {
                    Author = author;
                }
            }

            public static class ExecInfoBean implements Serializable {
                private String Sid;
            }

        }
    }

    public static class ErrorBean implements Serializable{
        private Integer code;
        private Object message;
        private Object detail;
    }
}
