package com.hjq.singchina.http.model;

/**
 * Pairs a name string with a nested ParamDataBean that holds a single programid string. It has the
 * same outer shape as KidstyleBean and differs only in what the parameter object carries.
 */
public class KsongjmListBean {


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

        /**
         * Null until set; the setter stores whatever it is given.
         */
        private String programid;

        public String getProgramid() {
            return programid;
        }

        public void setProgramid(String programid) {
            this.programid = programid;
        }
    }
}
