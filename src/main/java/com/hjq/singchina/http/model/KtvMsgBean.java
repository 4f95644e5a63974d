/*
 * Carries one KTV message as eight String fields, changed only through plain getters and setters.
 * Nothing parses, validates or links the fields, so each stays null until set, and callers must
 * convert any value they need as a number.
 */
package com.hjq.singchina.http.model;

public class KtvMsgBean {
    /**
     * The accessor pair for this field is named getuName and setuName, with a lower-case u.
     */
    private String uName;
    private String ktvMsgTxt;
    private String ktvMsgType;
    /**
     * Stored as text; no numeric range or format is checked here.
     */
    private String scale;
    private String id;
    /**
     * An index kept as a String, so callers must parse it themselves and handle null or
     * non-numeric text.
     */
    private String currentSelectBgIndex;
    private String songCode;
    /**
     * Settable on its own, independent of id and uName, and null until a caller sets it.
     */
    private String downMaiAccountId;

    public String getDownMaiAccountId() {
        return downMaiAccountId;
    }

    public void setDownMaiAccountId(String downMaiAccountId) {
        this.downMaiAccountId = downMaiAccountId;
    }

    public String getCurrentSelectBgIndex() {
        return currentSelectBgIndex;
    }

    public void setCurrentSelectBgIndex(String currentSelectBgIndex) {
        this.currentSelectBgIndex = currentSelectBgIndex;
    }
    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getKtvMsgTxt() {
        return ktvMsgTxt;
    }

    public void setKtvMsgTxt(String ktvMsgTxt) {
        this.ktvMsgTxt = ktvMsgTxt;
    }

    public String getKtvMsgType() {
        return ktvMsgType;
    }

    public void setKtvMsgType(String ktvMsgType) {
        this.ktvMsgType = ktvMsgType;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSongCode() {
        return songCode;
    }

    public void setSongCode(String songCode) {
        this.songCode = songCode;
    }
}
