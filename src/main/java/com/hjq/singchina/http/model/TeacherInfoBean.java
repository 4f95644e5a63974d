/*
 * Pairs an asmName string with a ParamDataBean that holds one TeacherId. Both levels are plain
 * mutable holders, and paramData stays null until set, so getParamData().getTeacherId() needs a
 * null check first.
 */
package com.hjq.singchina.http.model;

public class TeacherInfoBean {


    private String asmName;
    private ParamDataBean paramData;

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

        private String TeacherId;

        public String getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(String TeacherId) {
            this.TeacherId = TeacherId;
        }
    }
}
