/*
 * Writable request body pairing an asmName with a paramData object of page, pageSize and year
 * integers.
 */
package com.hjq.singchina.http.model;

public class HsyZjBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private int page;
        private int pageSize;
        /**
         * year is an int, so an unset year stays 0, as do unset page and pageSize.
         */
        private int year;

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
