/*
 * Models a paged song-list reply: an outer envelope with result, error, success, message, count
 * and two untyped values. The result nests paging numbers and a ResultDataBean, which holds an
 * execution id and a list of ResultTableBean rows; each row lists ExtPlatformBean links. All
 * classes are plain mutable holders with no logic, so any nested level may be null. Callers must
 * guard each step, as in getResult().getResultData().getResultTable(), before reading rows.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/**
 * success, error and message are independent fields; nothing here makes error null when success is
 * true, so a caller must decide which to trust.
 */
public class SongListMoudle {

    private ResultBean result;
    private ErrorBean error;
    private boolean success;
    private String message;
    /**
     * This outer count is separate from ResultBean.totalCount and from the size of ResultTable; no
     * code keeps them equal.
     */
    private int count;
    /**
     * ctrl and thisSession are stored and returned only as Object, so callers must check their
     * type before casting.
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
     * Paging values are stored exactly as set. Nothing checks that currentPage lies within
     * totalPage or that totalPage matches totalCount, so a caller paging on them should bound
     * currentPage itself.
     */
    public static class ResultBean {

        private ResultDataBean resultData;
        private int totalCount;
        private int totalPage;
        private int currentPage;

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
         * Static nested two levels deep, so it is referenced as
         * SongListMoudle.ResultBean.ResultDataBean and can be created without any outer instance.
         */
        public static class ResultDataBean {

            private ExecInfoBean execInfo;
            /**
             * Capitalised field behind camel-case accessors. The getter returns the stored list
             * itself, so edits through it change this object, and the field is null until set.
             */
            private List<ResultTableBean> ResultTable;

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            public List<ResultTableBean> getResultTable() {
                return ResultTable;
            }

            public void setResultTable(List<ResultTableBean> resultTable) {
                ResultTable = resultTable;
            }

            public static class ExecInfoBean {

                /**
                 * A single String, null until set; no format is enforced.
                 */
                private String Sid;

                public String getSid() {
                    return Sid;
                }

                public void setSid(String sid) {
                    Sid = sid;
                }
            }

            /**
             * One row of ResultTable; its String fields default to null and IsSingChina to 0.
             */
            public static class ResultTableBean {

                private String Album;
                private String SongId;
                private String SongName;
                private String SongSnapshot;
                private String SongUrl;
                private String NickName;
                /**
                 * Typed Object, unlike the int totalCount in ResultBean, so it can hold a number,
                 * text or null. Readers must check the runtime type, for example with instanceof
                 * Number, before using it as a count.
                 */
                private Object TotalCount;
                private String CreateTime;
                /**
                 * An int accepting any value; the class assigns no meaning to particular numbers.
                 */
                private int IsSingChina;
                /**
                 * Each row holds its own list of ExtPlatformBean entries, returned by reference
                 * and possibly null.
                 */
                private List<ExtPlatformBean> ExtPlatform;

                public String getAlbum() {
                    return Album;
                }

                public void setAlbum(String album) {
                    Album = album;
                }

                public String getSongId() {
                    return SongId;
                }

                public void setSongId(String songId) {
                    SongId = songId;
                }

                public String getSongName() {
                    return SongName;
                }

                public void setSongName(String songName) {
                    SongName = songName;
                }

                public String getSongSnapshot() {
                    return SongSnapshot;
                }

                public void setSongSnapshot(String songSnapshot) {
                    SongSnapshot = songSnapshot;
                }

                public String getSongUrl() {
                    return SongUrl;
                }

                public void setSongUrl(String songUrl) {
                    SongUrl = songUrl;
                }

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String nickName) {
                    NickName = nickName;
                }

                public Object getTotalCount() {
                    return TotalCount;
                }

                public void setTotalCount(Object totalCount) {
                    TotalCount = totalCount;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String createTime) {
                    CreateTime = createTime;
                }

                public int getIsSingChina() {
                    return IsSingChina;
                }

                public void setIsSingChina(int isSingChina) {
                    IsSingChina = isSingChina;
                }

                public List<ExtPlatformBean> getExtPlatform() {
                    return ExtPlatform;
                }

                public void setExtPlatform(List<ExtPlatformBean> extPlatform) {
                    ExtPlatform = extPlatform;
                }

                /**
                 * One external platform entry within a row; its SongId is a separate field from
                 * the row's SongId, and nothing checks that they match.
                 */
                public static class ExtPlatformBean {

                    private String SongId;
                    private String PlatformName;
                    private String PlatformIcon;
                    private String Link;
                    /**
                     * SortIndex is Object, so sorting by it requires the caller to convert each
                     * value and to handle nulls and non-numeric values first.
                     */
                    private Object SortIndex;

                    public String getSongId() {
                        return SongId;
                    }

                    public void setSongId(String songId) {
                        SongId = songId;
                    }

                    public String getPlatformName() {
                        return PlatformName;
                    }

                    public void setPlatformName(String platformName) {
                        PlatformName = platformName;
                    }

                    public String getPlatformIcon() {
                        return PlatformIcon;
                    }

                    public void setPlatformIcon(String platformIcon) {
                        PlatformIcon = platformIcon;
                    }

                    public String getLink() {
                        return Link;
                    }

                    public void setLink(String link) {
                        Link = link;
                    }

                    public Object getSortIndex() {
                        return SortIndex;
                    }

                    public void setSortIndex(Object sortIndex) {
                        SortIndex = sortIndex;
                    }
                }
            }
        }
    }

    /**
     * Error details with an int code that reads 0 when unset. Message and detail are typed as
     * Object, so any value type may be stored and callers must cast.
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
