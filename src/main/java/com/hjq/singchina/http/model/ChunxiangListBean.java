/*
 * Builds a paged list request: an asmName plus paramData with a page, a page size, a year string
 * and two sort settings.
 */
package com.hjq.singchina.http.model;

public class ChunxiangListBean {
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
         * All four ints default to 0, so an unset page size stays 0 rather than null; only year
         * can be null.
         */
        private int page;
        private int pageSize;
        private String year;
        private int sorthot;
        private int sorttime;

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setSorthot(int sorthot) {
            this.sorthot = sorthot;
        }

        public void setSorttime(int sorttime) {
            this.sorttime = sorttime;
        }
    }
}
