/*
 * Two-level set-only request: asmName at the top, and a ParamDataBean holding keywords and paging
 * nested under paramData. The nested bean must be built and passed to setParamData, or paramData
 * stays null.
 */
package com.hjq.singchina.http.model;

/** Request body for a VIP song or singer search. */
public class VIPSingerSongSearchBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private String keywords;
        /**
         * page and pageSize default to 0 if not set.
         */
        private int page;
        private int pageSize;

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
