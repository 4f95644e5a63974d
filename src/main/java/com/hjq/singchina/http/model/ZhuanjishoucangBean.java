/*
 * Request-body shape for Gson. With `albumId` "42" and `asmName` null, default serialization
 * writes `{"paramData":{"AlbumId":"42"}}`, leaving out the null name.
 */
package com.hjq.singchina.http.model;

import com.google.gson.annotations.SerializedName;

public class ZhuanjishoucangBean {

    private ParamDataBean paramData;

    private String asmName;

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
         * The annotation makes the key capitalised (`AlbumId`), unlike the outer `paramData` and
         * `asmName` keys.
         */
        @SerializedName("AlbumId")
        private String albumId;

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }
    }
}
