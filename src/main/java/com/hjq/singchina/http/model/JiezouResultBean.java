/*
 * Pairs an asmName string with a ParamData holder for one Rhythm string; both start null until
 * set.
 */
package com.hjq.singchina.http.model;

public class JiezouResultBean {

    /**
     * Public, so code can read or replace it directly, bypassing getParamDataBean and
     * setParamDataBean.
     */
    public ParamData paramData;
    private String asmName;

    public ParamData getParamDataBean() {
        return paramData;
    }

    public void setParamDataBean(ParamData paramData) {
        this.paramData = paramData;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public static class ParamData {

        private String Rhythm;

        public String getRhythm() {
            return Rhythm;
        }

        public void setRhythm(String Rhythm) {
            this.Rhythm = Rhythm;
        }
    }
}
