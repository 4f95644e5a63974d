/*
 * Has the same wrapper shape as StartLiveBean: an asmName String beside a ParamDataBean, here
 * holding only a UserId. The nested class is static, and the wrapper's paramData is null until
 * setParamData runs.
 */
package com.hjq.singchina.http.model;

public class TeacherInfoMoudle {

    private ParamDataBean paramData;
    private String asmName;

    public ParamDataBean getParamData() {
        return paramData;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public static class ParamDataBean {

        private String UserId;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
