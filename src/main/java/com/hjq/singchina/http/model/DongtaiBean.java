/*
 * Forms a request payload: asmName plus a nested paramData holding AccId, ActType, and page and
 * pageSize paging values, all set and read through plain accessors.
 */
package com.hjq.singchina.http.model;

public class DongtaiBean {

    private String asmName;
    private paramData paramData;

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public paramData getParamData() {
        return paramData;
    }

    public void setParamData(paramData paramData) {
        this.paramData = paramData;
    }

    /**
     * Lower-case nested class name, so the field paramData and its type share a name. The
     * declaration still compiles because Java keeps type and variable names in separate
     * namespaces.
     */
    public static class paramData {

        /**
         * ActType is a String here, while ArtTeacherDtListMoudle parses its ActType as an int.
         */
        private String AccId;
        private String ActType;
        /**
         * Primitive ints, so a page or pageSize never set stays 0.
         */
        private int page;
        private int pageSize;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getAccId() {
            return AccId;
        }

        public void setAccId(String AccId) {
            this.AccId = AccId;
        }

        public String getActType() {
            return ActType;
        }

        public void setActType(String ActType) {
            this.ActType = ActType;
        }
    }
}
