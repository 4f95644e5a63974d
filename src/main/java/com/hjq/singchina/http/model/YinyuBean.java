/*
 * Holds an assessment name and a ParamData pair of low and high vocal Strings, each behind plain
 * accessors.
 */
package com.hjq.singchina.http.model;

public class YinyuBean {

    /**
     * asmName : VocalAssessment
     * asmUUID :
     * paramData : {"LowVocal":"G3","HighVocal":"F5"}
     * result : success
     */

    private String asmName;
    /**
     * Public, so it can be read or replaced directly as well as through getParamDataBean and
     * setParamDataBean, and both paths touch the same reference. Only asmName and this field are
     * stored.
     */
    public ParamData paramData;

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
        /**
         * LowVocal : G3
         * HighVocal : F5
         */

        private String LowVocal;
        private String HighVocal;

        public String getLowVocal() {
            return LowVocal;
        }

        public void setLowVocal(String LowVocal) {
            this.LowVocal = LowVocal;
        }

        public String getHighVocal() {
            return HighVocal;
        }

        public void setHighVocal(String HighVocal) {
            this.HighVocal = HighVocal;
        }
    }
}
