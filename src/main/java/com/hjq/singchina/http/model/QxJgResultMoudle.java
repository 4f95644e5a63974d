/*
 * Maps a response envelope shaped like OtherInfoMoudle's, with added untyped ctrl and thisSession
 * objects. Its ResultDataBean carries an ExecInfoBean and three lists: score tables, per-item
 * measurement rows and message rows. Every nested type is a separate static class, so none can
 * stand in for OtherInfoMoudle's class of the same name. Nothing is computed or validated. Callers
 * walk getResult, getResultData and a list getter, and each step may return null because no nested
 * object or list is created here.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class QxJgResultMoudle {

    private ResultBean result;
    private ErrorBean error;
    /**
     * success is a primitive boolean, so it reads false when never set, the same as an explicit
     * failure.
     */
    private boolean success;
    private String message;
    /**
     * count stands apart from ResultBean.totalCount, and nothing keeps the two in step.
     */
    private int count;
    /**
     * ctrl and thisSession are typed Object, so whatever value was set is returned without
     * conversion, and callers must check its runtime type.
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
     * Paging counters are plain ints stored as given; totalPage is not derived from totalCount and
     * reads 0 if never set.
     */
    public static class ResultBean {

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

        public static class ResultDataBean {

            /**
             * execInfo is null until set, and its Sid is the only value it holds.
             */
            private ExecInfoBean execInfo;
            /**
             * Table and ResultTable keep capitalised names and ResultTable_data keeps its
             * underscore; the accessors follow those spellings, for example getResultTable_data.
             */
            private List<TableBean> Table;
            private List<ResultTableDataBean> ResultTable_data;
            private List<ResultTableBean> ResultTable;

            public ExecInfoBean getExecInfo() {
                return execInfo;
            }

            public void setExecInfo(ExecInfoBean execInfo) {
                this.execInfo = execInfo;
            }

            public List<TableBean> getTable() {
                return Table;
            }

            public void setTable(List<TableBean> table) {
                Table = table;
            }

            public List<ResultTableDataBean> getResultTable_data() {
                return ResultTable_data;
            }

            /**
             * Like the other list setters, this stores the given reference directly, so the caller
             * and this object share one list.
             */
            public void setResultTable_data(List<ResultTableDataBean> resultTableData) {
                ResultTable_data = resultTableData;
            }

            public List<ResultTableBean> getResultTable() {
                return ResultTable;
            }

            public void setResultTable(List<ResultTableBean> resultTable) {
                ResultTable = resultTable;
            }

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
             * One score summary: three int sub-scores, a level string, a share text, a better
             * value with its text, and a best score with its own level.
             */
            public static class TableBean {

                /**
                 * The three int sub-scores read 0 when unset, so an unset score and a real 0 look
                 * the same.
                 */
                private int BreathScore;
                private int FreqStableScore;
                private int VolumnStableScore;
                private String ScoreLevel;

                private String ShareString;

                /**
                 * better is an int, not a boolean, and betterText is a separate string; nothing
                 * here keeps the two consistent.
                 */
                private int better;
                private String betterText;

                /**
                 * bestScore is a double while the other scores are ints, so it can hold fractions
                 * such as 87.5 that the int scores cannot.
                 */
                private double bestScore;

                public double getBestScore() {
                    return bestScore;
                }

                public void setBestScore(double bestScore) {
                    this.bestScore = bestScore;
                }

                public String getBestScoreLevel() {
                    return bestScoreLevel;
                }

                public void setBestScoreLevel(String bestScoreLevel) {
                    this.bestScoreLevel = bestScoreLevel;
                }

                /**
                 * bestScoreLevel is declared after its accessors; that placement has no effect on
                 * access.
                 */
                private String bestScoreLevel;

                public int getBreathScore() {
                    return BreathScore;
                }

                public void setBreathScore(int breathScore) {
                    BreathScore = breathScore;
                }

                public int getVolumnStableScore() {
                    return VolumnStableScore;
                }

                public void setVolumnStableScore(int volumnStableScore) {
                    VolumnStableScore = volumnStableScore;
                }

                public int getFreqStableScore() {
                    return FreqStableScore;
                }

                public void setFreqStableScore(int freqStableScore) {
                    FreqStableScore = freqStableScore;
                }

                public String getScoreLevel() {
                    return ScoreLevel;
                }

                public void setScoreLevel(String scoreLevel) {
                    ScoreLevel = scoreLevel;
                }

                public String getShareString() {
                    return ShareString;
                }

                public void setShareString(String shareString) {
                    ShareString = shareString;
                }

                public int getBetter() {
                    return better;
                }

                public void setBetter(int better) {
                    this.better = better;
                }

                public String getBetterText() {
                    return betterText;
                }

                public void setBetterText(String betterText) {
                    this.betterText = betterText;
                }
            }

            /**
             * One measurement row whose values, including Duration, VolumnStable, FreqStable and
             * AvgFreq, are all strings. They are never parsed here, so their units and number
             * format depend on whatever set them.
             */
            public static class ResultTableDataBean {

                private String Id;
                private String Duration;
                private String VolumnStable;
                private String FreqStable;
                private String AvgFreq;

                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    Id = id;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String duration) {
                    Duration = duration;
                }

                public String getVolumnStable() {
                    return VolumnStable;
                }

                public void setVolumnStable(String volumnStable) {
                    VolumnStable = volumnStable;
                }

                public String getFreqStable() {
                    return FreqStable;
                }

                public void setFreqStable(String freqStable) {
                    FreqStable = freqStable;
                }

                public String getAvgFreq() {
                    return AvgFreq;
                }

                public void setAvgFreq(String avgFreq) {
                    AvgFreq = avgFreq;
                }
            }

            /**
             * Wraps a single Msg string, so each ResultTable entry carries exactly one message.
             */
            public static class ResultTableBean {

                private String Msg;

                public String getMsg() {
                    return Msg;
                }

                public void setMsg(String msg) {
                    Msg = msg;
                }
            }
        }
    }

    /**
     * Unlike OtherInfoMoudle's ErrorBean, this one also keeps message and detail, typed Object so
     * they can hold any value; the int code reads 0 when unset.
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
