/*
 * Wraps a ParamDataBean of user id, room title and room cover together with an asmName String.
 * Both wrapper fields are null until set, so paramData must be created and assigned before its
 * values can be filled through getParamData().
 */
package com.hjq.singchina.http.model;

public class StartLiveBean {
    private ParamDataBean paramData;
    private String asmName;

    public ParamDataBean getParamData() {
        return paramData;
    }

    public void setParamData(ParamDataBean paramData) {
        this.paramData = paramData;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public static class ParamDataBean {
        /**
         * Capitalised fields set by camel-case setters; the case difference alone keeps field and
         * parameter apart.
         */
        private String UserId;
        private String RoomTitle;
        private String RoomCover;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getRoomTitle() {
            return RoomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            RoomTitle = roomTitle;
        }

        public String getRoomCover() {
            return RoomCover;
        }

        public void setRoomCover(String roomCover) {
            RoomCover = roomCover;
        }
    }
}
