/*
 * Holds teacher and room details for one turn: three Strings declared together, a second room id
 * and an int turn type. Each field sits behind a getter and setter that store the value unchanged.
 */
package com.hjq.singchina.http.model;

public class TeacherTurnBean {

    private String teacherName, teachRoomId, teacherAvart;
    private int turnType;
    private String roomId;


    /**
     * Reads turnType despite the Trun spelling of this accessor pair, so code looking for
     * getTurnType will not find it.
     */
    public int getTrunType() {
        return turnType;
    }

    public void setTrunType(int turnType) {
        this.turnType = turnType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTeacherAvart() {
        return teacherAvart;
    }

    public void setTeacherAvart(String teacherAvart) {
        this.teacherAvart = teacherAvart;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeachRoomId() {
        return teachRoomId;
    }

    public void setTeachRoomId(String teachRoomId) {
        this.teachRoomId = teachRoomId;
    }
}
