/*
 * Request body for a paged bill query: asmName names the server operation and paramData carries
 * page and pageSize. It has setters only, so it is filled and then serialised as-is. Unset ints go
 * out as 0 and unset objects as null.
 */
package com.hjq.singchina.http.model;

/** Request body for one page of the bill list. */
public class ZhangdanListBean {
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

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
