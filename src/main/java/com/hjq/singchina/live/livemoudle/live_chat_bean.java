package com.hjq.singchina.live.livemoudle;

/**
 * One row of a live room's chat list: who said it, what, and for gift rows the gift picture.
 */
public class live_chat_bean {
    private String name;
    private String text;
    private String userId;
    private String type;
    private String gifturl;
    private String giftNum;
    private boolean isadmin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The GiftIMBean type of the message the row came from. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** Picture of the gift; empty or null for a chat row. */
    public String getGifturl() {
        return gifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    /** How many of the gift were sent; null when the row shows no count. */
    public String getGiftNum() {
        return giftNum;
    }

    /** Whether the sender is the anchor. */
    public boolean getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(boolean isadmin) {
        this.isadmin = isadmin;
    }
}
