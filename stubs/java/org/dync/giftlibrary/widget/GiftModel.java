/* Stand-in for library org.dync.giftlibrary (gift banners; not served by any registry here):
 * one sent gift, filled by chained setters; GiftFrameLayout shows it. */
package org.dync.giftlibrary.widget;

public class GiftModel {

    String giftId;
    String giftName;
    int giftCount;
    String giftPic;
    String giftPrice;
    String sendUserId;
    String sendUserName;
    String sendUserPic;
    long sendGiftTime;
    boolean currentStart;
    int hitCombo;
    String loginUserId;
    String actor;

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    /** How many of the gift this send adds. */
    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public GiftModel setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
        return this;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }

    public GiftModel setHitCombo(int hitCombo) {
        this.hitCombo = hitCombo;
        return this;
    }

    public GiftModel setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
        return this;
    }

    public GiftModel setActor(String actor) {
        this.actor = actor;
        return this;
    }
}
