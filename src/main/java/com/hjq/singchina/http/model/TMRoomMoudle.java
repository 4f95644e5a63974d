package com.hjq.singchina.http.model;

/** A live room to watch; data is handed to the player screens. */
public class TMRoomMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The room to watch. The watch screen (TXRtcPlayerSkinActivity) reads this extra as a
     * RoomInfoMoudle2.DataBean, so it is one, with the IM group and play address besides.
     */
    public static class DataBean extends RoomInfoMoudle2.DataBean {
        private String groupId;
        private String playUrl;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }
    }
}
