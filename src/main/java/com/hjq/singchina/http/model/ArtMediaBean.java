/*
 * Holds two URL strings, a boolean flag and an int media type, with no logic of its own. Unset
 * strings read as null, the flag as false and the type as 0. mediaType is an int here, unlike the
 * String MediaType in ArtHomeMoudle's media entries.
 */
package com.hjq.singchina.http.model;

public class ArtMediaBean {

    private String meidUrl;
    private String photoUrl;
    private boolean fromWb;
    private int mediaType;

    public String getMeidUrl() {
        return meidUrl;
    }

    public void setMeidUrl(String meidUrl) {
        this.meidUrl = meidUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isFromWb() {
        return fromWb;
    }

    public void setFromWb(boolean fromWb) {
        this.fromWb = fromWb;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
