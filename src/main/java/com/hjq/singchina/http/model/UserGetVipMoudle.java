/*
 * Models a paged response whose rows each hold an account id, a nickname, two Integer flags and an
 * expiry string, in the same result, resultData and ResultTable nesting as the other list
 * responses. Only success and the path getResult().getResultData().getResultTable() have
 * accessors; the other fields hold parsed values without exposing them. Every class implements
 * Serializable, so the whole graph can be written with Java serialization.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

public class UserGetVipMoudle implements Serializable {

    private ResultBean result;
    private ErrorBean error;
    /**
     * A wrapper Boolean, so it is null when the key is absent, and an unboxing test such as if
     * (getSuccess()) then throws NullPointerException. Boolean.TRUE.equals(getSuccess()) treats
     * null as false.
     */
    private Boolean success;
    private String message;
    private Integer count;
    private Object ctrl;
    private Object thisSession;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class ResultBean implements Serializable {

        private ResultDataBean resultData;
        private Integer currentPage;
        private Integer totalCount;
        private Integer totalPage;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public void setResultData(ResultDataBean resultData) {
            this.resultData = resultData;
        }

        public static class ResultDataBean implements Serializable {

            private List<ResultTableBean> ResultTable;
            private ExecInfoBean execInfo;

            public List<ResultTableBean> getResultTable() {
                return ResultTable;
            }

            public void setResultTable(List<ResultTableBean> resultTable) {
                ResultTable = resultTable;
            }

            public static class ResultTableBean implements Serializable {

                private String AccountId;
                private String NickName;
                /**
                 * IsGet and IsNew are Integer, so each may be null, and unboxing a null into an
                 * int throws; callers must handle null, 0 and other values.
                 */
                private Integer IsGet;
                private Integer IsNew;
                /**
                 * Kept as the raw string, with no date parsing or format check here.
                 */
                private String Expire;

                public String getAccountId() {
                    return AccountId;
                }

                public void setAccountId(String accountId) {
                    AccountId = accountId;
                }

                public String getNickName() {
                    return NickName;
                }

                public void setNickName(String nickName) {
                    NickName = nickName;
                }

                public Integer getIsGet() {
                    return IsGet;
                }

                public void setIsGet(Integer isGet) {
                    IsGet = isGet;
                }

                public Integer getIsNew() {
                    return IsNew;
                }

                public void setIsNew(Integer isNew) {
                    IsNew = isNew;
                }

                public String getExpire() {
                    return Expire;
                }

                public void setExpire(String expire) {
                    Expire = expire;
                }
            }

            public static class ExecInfoBean implements Serializable {

                private String Sid;
            }
        }
    }

    public static class ErrorBean implements Serializable {

        private Integer code;
        private Object message;
        private Object detail;
    }
}
