/*
 * Plain holder for a name string and a nested ParamDataBean carrying one evaId string. The
 * accessors only store and return values and check nothing, so unset fields read as null.
 */
package com.hjq.singchina.http.model;

public class AddSingModule {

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

        private String evaId;

        public String getEvaId() {
            return evaId;
        }

        public void setEvaId(String evaId) {
            this.evaId = evaId;
        }
    }
}
