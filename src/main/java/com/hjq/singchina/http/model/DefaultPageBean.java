/*
 * Builds a paged request: an asmName plus paramData with a page, a page size and optional product,
 * act type and team ids.
 */
package com.hjq.singchina.http.model;

public class DefaultPageBean {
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
         * page and pageSize are ints that default to 0, while the three id strings stay null when
         * unset.
         */
        private int page;
        private int pageSize;
        private String productId;
        private String actType;
        private String teamId;

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setActType(String actType) {
            this.actType = actType;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}
