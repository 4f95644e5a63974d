package com.hjq.singchina.live.livemoudle;

import java.util.List;

/**
 * A live-room message as sent in the IM group: Gson JSON in a text element, read back by
 * LiveUtils and posted on the EventBus. type says what it is ("1" chat, "2" gift, "3" pinned
 * chat, "4" mic request/answer, 20-26 co-anchor mic events ...); the other fields are filled as
 * that type needs.
 */
public class GiftIMBean {
    private String type;
    private String msg;
    private String msgId;
    private String groupId;
    private String userId;
    private String userName;
    private String userAvatar;
    private String imUserId;
    private String imTargetAccountId;
    private boolean topping;
    private boolean isAnchor;
    private String hotCountString;
    private int allowConnection;
    private int position;
    private int goodsCount;
    private GiftBean gift;
    private List<OnlinesBean> onlines;
    private TeacherBean teacher;
    private ActorBean actor;
    private LiveInfoBean liveInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getImUserId() {
        return imUserId;
    }

    /** Account ids the message is meant for; empty means everyone. */
    public String getImTargetAccountId() {
        return imTargetAccountId;
    }

    /** Whether the chat line is pinned on top of the room. */
    public void setTopping(boolean topping) {
        this.topping = topping;
    }

    public boolean isIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getHotCountString() {
        return hotCountString;
    }

    /** The room's co-anchor mode: 1 everyone may link, 2 designated seats. */
    public int getAllowConnection() {
        return allowConnection;
    }

    /** Mic seat, 1 to 4. */
    public int getPosition() {
        return position;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public GiftBean getGift() {
        return gift;
    }

    /** Users on the mic when linking is switched off. */
    public List<OnlinesBean> getOnlines() {
        return onlines;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public ActorBean getActor() {
        return actor;
    }

    /** Totals of a live that has ended. */
    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    /** A gift sent in the room. */
    public static class GiftBean {
        private String giftId;
        private String giftName;
        private String img;
        private String animateUrl;
        private String count;
        private String actor;

        public String getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getImg() {
            return img;
        }

        /** The SVGA animation played for the gift. */
        public String getAnimateUrl() {
            return animateUrl;
        }

        /** How many were sent, as digits. */
        public String getCount() {
            return count;
        }

        /** The singer the gift is for. */
        public String getActor() {
            return actor;
        }
    }

    /** A user on a mic seat. */
    public static class OnlinesBean {
        private String imUserId;
        private int position;

        public String getImUserId() {
            return imUserId;
        }

        public int getPosition() {
            return position;
        }
    }

    /** A teacher (judge) who turned for a singer. */
    public static class TeacherBean {
        private String nickName;
        private String roomId;
        private ActorBean turnuser;

        public String getNickName() {
            return nickName;
        }

        public String getRoomId() {
            return roomId;
        }

        /** The singer turned for. */
        public ActorBean getTurnuser() {
            return turnuser;
        }
    }

    /** A singer on stage. */
    public static class ActorBean {
        private String nickName;
        private String avatar;
        private String roomId;

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRoomId() {
            return roomId;
        }
    }

    /** Popularity, length in seconds and viewer count of an ended live. */
    public static class LiveInfoBean {
        private String hotString;
        private long duration;
        private String userCount;

        public String getHotString() {
            return hotString;
        }

        public long getDuration() {
            return duration;
        }

        public String getUserCount() {
            return userCount;
        }
    }
}
