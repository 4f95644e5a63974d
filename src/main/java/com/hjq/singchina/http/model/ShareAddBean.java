/*
 * Builds the share record field by field through setters. There are no getters, so nothing in this
 * class reads the values back.
 */
package com.hjq.singchina.http.model;

/** Request body recording a share. */
public class ShareAddBean {
    private String objectId;
    private String platformId;
    /**
     * Holds 0 until it is set, while the String fields beside it hold null.
     */
    private int shareType;
    private String extendParam;
    private String shareId;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
