package com.hjq.singchina.live.livemoudle;

/**
 * The room info answer (Api.tm_room): the anchor, the room and whether the viewer follows the
 * anchor.
 */
public class TmRoomMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomId;
        private String roomTitle;
        private String accountId;
        private String accountName;
        private String hotString;
        private boolean isFollow;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        /** The anchor's account id. */
        public String getAccountId() {
            return accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        /** Popularity, as text. */
        public String getHotString() {
            return hotString;
        }

        public boolean isIsFollow() {
            return isFollow;
        }
    }
}
