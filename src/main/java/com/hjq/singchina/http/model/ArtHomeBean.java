/*
 * Builds a request that names an asmName and wraps its one parameter, an actId, in a nested
 * paramData object that has no getters.
 */
package com.hjq.singchina.http.model;

public class ArtHomeBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private String actId;

        public void setActId(String actId) {
            this.actId = actId;
        }
    }
}
