/*
 * Same shape as CepingSaveBean: an asmName plus a ParamData, here holding a user id and a test
 * type.
 */
package com.hjq.singchina.http.model;

public class CepingShareBean {

    private String asmName;
    /**
     * Public field with accessors named for paramDataBean, so direct access and the accessors use
     * different names for the same value.
     */
    public ParamData paramData;

    public ParamData getParamDataBean() {
        return paramData;
    }

    public void setParamDataBean(ParamData paramDataBean) {
        this.paramData = paramDataBean;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public static class ParamData {

        private String UserId;
        private String TestType;

        public String getUserId() {
            return UserId;
        }

        /**
         * The parameter userId differs from the field UserId only in case, so the assignment sets
         * the field; setTestType works the same way.
         */
        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getTestType() {
            return TestType;
        }

        public void setTestType(String testType) {
            TestType = testType;
        }
    }
}
