/*
 * Groups a title, five color values and two identifiers for one gift view as a plain mutable
 * holder with no checks.
 */
package com.hjq.singchina.http.model;

public class ShowGiftViewBean {
    private String giftTitle;
    /**
     * Colors are held as Strings, not parsed color values; whoever applies them must parse the
     * text and handle null or malformed input, since nothing here validates them.
     */
    private String giftTitleColor;
    private String giftViewBGColor;
    private String giftBtnSelectColor;
    /**
     * giveBtnBGColor and giftBtnSelectColor are separate fields with no fallback between them, so
     * an unset one stays null.
     */
    private String giveBtnBGColor;
    private String balanceColor;
    /**
     * songId and songAccountId are independent Strings; setting one does not fill or check the
     * other.
     */
    private String songId;
    private String songAccountId;

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftTitleColor() {
        return giftTitleColor;
    }

    public void setGiftTitleColor(String giftTitleColor) {
        this.giftTitleColor = giftTitleColor;
    }

    public String getGiftViewBGColor() {
        return giftViewBGColor;
    }

    public void setGiftViewBGColor(String giftViewBGColor) {
        this.giftViewBGColor = giftViewBGColor;
    }

    public String getGiftBtnSelectColor() {
        return giftBtnSelectColor;
    }

    public void setGiftBtnSelectColor(String giftBtnSelectColor) {
        this.giftBtnSelectColor = giftBtnSelectColor;
    }

    public String getGiveBtnBGColor() {
        return giveBtnBGColor;
    }

    public void setGiveBtnBGColor(String giveBtnBGColor) {
        this.giveBtnBGColor = giveBtnBGColor;
    }

    public String getBalanceColor() {
        return balanceColor;
    }

    public void setBalanceColor(String balanceColor) {
        this.balanceColor = balanceColor;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongAccountId() {
        return songAccountId;
    }

    public void setSongAccountId(String songAccountId) {
        this.songAccountId = songAccountId;
    }
}
