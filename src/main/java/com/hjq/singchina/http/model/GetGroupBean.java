/*
 * Pairs an asmName string with a nested holder of account and group id strings. paramData stays
 * null until set, so callers must create and attach a ParamDataBean themselves.
 */
package com.hjq.singchina.http.model;

public class GetGroupBean {

    private String asmName;
    private ParamDataBean paramData;

    public ParamDataBean getParamData() {
        return paramData;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public static class ParamDataBean {

        private String AccountId;
        private String GroupId;


        public String getAccountId() {
            return AccountId;
        }

        public void setAccountId(String AccountId) {
            this.AccountId = AccountId;
        }

        public String getGroupId() {
            return GroupId;
        }

        /**
         * The parameter is lowercase groupId, so the bare name GroupId refers to the field without
         * needing this.
         */
        public void setGroupId(String groupId) {
            GroupId = groupId;
        }
    }
}
