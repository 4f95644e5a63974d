/*
 * Models a paged response whose rows carry a single string field, reached through
 * getResult().getResultData().getResultTable(). Only getters exist, so values arrive only when a
 * reflective mapper writes the fields directly, and any level may be null.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

public class VIPHotsongTypeMoudle implements Serializable {


    private ResultBean result;


    private ErrorBean error;

    private Boolean success;
    private String message;
    private Integer count;
    private Object ctrl;
    private Object thisSession;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private ResultDataBean resultData;
        private Integer currentPage;
        private Integer totalCount;
        private Integer totalPage;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean implements Serializable {

            private List<ResultTableBean> ResultTable;
            private ExecInfoBean execInfo;

            public List<ResultTableBean> getResultTable() {
                return ResultTable;
            }

            public static class ResultTableBean implements Serializable {

                /**
                 * A non-ASCII identifier, which Java allows; a field-name based mapper uses it
                 * unchanged as the JSON key, so renaming the field changes the key it binds to.
                 */
                private String  类别;

                public String get类别(){
                    return 类别;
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
