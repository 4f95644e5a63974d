/*
 * Carries a name, an account id and a boolean together, all set by the single constructor. The
 * boolean's accessors follow bean naming, `isAttention()` and `setAttention(boolean)`, while the
 * field itself is `isAttention`.
 */
package com.hjq.singchina.http.model;

public class ZhanduiAttenEvent {

    private  String teacherName;

    private  String accountId;

    /**
     * The constructor always supplies this value. Only `setAttention` can change it afterwards.
     */
    private  boolean isAttention;


    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public ZhanduiAttenEvent(String teacherName, String accountId, boolean isAttention) {
        this.teacherName = teacherName;
        this.accountId = accountId;
        this.isAttention = isAttention;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }
}
