/*
 * Pairs an asmName string with a nested ParamDataBean holding a song account id and a song id.
 */
package com.hjq.singchina.http.model;

public class AnonymousBean {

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

        /**
         * The capitalised field names are kept as declared, so any name-based mapping of this
         * class uses these exact spellings.
         */
        private String SongAccountId;
        private String SongId;

        public String getSongAccountId() {
            return SongAccountId;
        }

        public void setSongAccountId(String SongAccountId) {
            this.SongAccountId = SongAccountId;
        }

        public String getSongId() {
            return SongId;
        }

        public void setSongId(String SongId) {
            this.SongId = SongId;
        }
    }
}
