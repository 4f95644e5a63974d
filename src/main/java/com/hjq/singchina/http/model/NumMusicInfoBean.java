/*
 * Builds the details request for one collectible. asmName goes on the outer object, and the
 * product's id goes into a ParamDataBean that is attached with setParamData.
 */
package com.hjq.singchina.http.model;

/** Request body for one collectible's details. */
public class NumMusicInfoBean {
    private String asmName;
    private ParamDataBean paramData;

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public static class ParamDataBean {
        private String productId;

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
