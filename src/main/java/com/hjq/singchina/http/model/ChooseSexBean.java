/*
 * Builds a request with an asmName and a nested paramData holding one sex string; both stay null
 * unless their setters are called.
 */
package com.hjq.singchina.http.model;

public class ChooseSexBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private String sex;

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
