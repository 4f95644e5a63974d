/*
 * Describes a live-share payload: asmName holds a dotted name as a String, and paramData carries
 * the roomid. Both levels are plain holders, and roomid stays a String even when it holds digits.
 */
package com.hjq.singchina.http.model;

public class LiveShareBean {


    /**
     * paramData : {"roomid":"2"}
     * asmName : com.hchina.live2.LiveShareAssembly
     */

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

    /**
     * Nested static holder so the paramData object can be built apart from its enclosing bean;
     * roomid is null until set.
     */
    public static class ParamDataBean {
        /**
         * roomid : 2
         */

        private String roomid;

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }
    }
}
