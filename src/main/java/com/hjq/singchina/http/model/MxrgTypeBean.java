/*
 * Builds a paged request for one genre. The caller sets asmName on the outer object, fills a
 * ParamDataBean with page, pageSize and genre, and attaches it with setParamData.
 */
package com.hjq.singchina.http.model;

/** Request body for one page of a dream-hits genre. */
public class MxrgTypeBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        /**
         * page and pageSize stay 0 unless their setters are called.
         */
        private int page;
        private int pageSize;
        private String genre;

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }
    }
}
