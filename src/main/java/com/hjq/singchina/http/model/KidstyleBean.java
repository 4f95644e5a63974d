package com.hjq.singchina.http.model;

/**
 * Holds a name string plus a nested ParamDataBean that carries an int flag and a password string,
 * all exposed through plain getters and setters with no validation.
 */
public class KidstyleBean {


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
         * Stored as an int rather than a boolean, so any integer is accepted; it is 0 until set.
         */
        private int isTeenagers;
        private String teenagersPassword;

        public int getIsTeenagers() {
            return isTeenagers;
        }

        public void setIsTeenagers(int isTeenagers) {
            this.isTeenagers = isTeenagers;
        }

        public String getTeenagersPassword() {
            return teenagersPassword;
        }

        public void setTeenagersPassword(String teenagersPassword) {
            this.teenagersPassword = teenagersPassword;
        }
    }
}
