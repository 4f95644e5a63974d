/*
 * Writable request body that pairs an asmName string with a paramData object holding paging and
 * filter values.
 */
package com.hjq.singchina.http.model;

public class FoundListBean {
    private String asmName;
    /**
     * This has the same asmName plus paramData layout as GuideUpBean and HsyZjBean, but each uses
     * its own ParamDataBean type, so the parameter objects are not interchangeable.
     */
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private int page;
        /**
         * This field is spelled pagesize in lower case, unlike pageSize in HsyZjBean and the other
         * beans here.
         */
        private int pagesize;
        private String category;
        private String contenttype;
        /**
         * keywords is plural here, while the other query beans in this package use keyword.
         */
        private String keywords;
        private String ctid;
        private String app;

        public void setPage(int page) {
            this.page = page;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setCtid(String ctid) {
            this.ctid = ctid;
        }

        public void setApp(String app) {
            this.app = app;
        }
    }
}
