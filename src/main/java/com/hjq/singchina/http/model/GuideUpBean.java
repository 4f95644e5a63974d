/*
 * Writable request body pairing an asmName with a paramData object made of type and version
 * strings.
 */
package com.hjq.singchina.http.model;

public class GuideUpBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private String type;
        /**
         * version is a String, so nothing here gives it a numeric ordering.
         */
        private String version;

        public void setType(String type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
