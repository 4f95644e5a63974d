/*
 * Builds a search request with an asmName and a nested ParamDataBean that holds the keyword;
 * unless a filled ParamDataBean is passed to setParamData, no keyword is carried.
 */
package com.hjq.singchina.http.model;

public class KsongSearchBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private String keyword;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
