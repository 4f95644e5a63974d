/*
 * Request body for album queries: asmName selects the server operation, and paramData holds the
 * album or list id plus paging. It is built through setters only. page and limit go out as 0 and
 * id as null when they are not set.
 */
package com.hjq.singchina.http.model;

/** Request body for album songs or favourite albums. */
public class ZhuanjiListBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private String id;
        private int page;
        private int limit;

        public void setId(String id) {
            this.id = id;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
