/*
 * Event object pairing a position index with an ImUserId. The constructor sets both, and the
 * setters can change them later with no range or null check.
 */
package com.hjq.singchina.http.model;

public class UserResumeEvent {

    private int position;

    private String ImUserId;

    public UserResumeEvent(int position, String ImUserId) {
        this.position = position;
        this.ImUserId = ImUserId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImUserId() {
        return ImUserId;
    }

    public void setImUserId(String imUserId) {
        ImUserId = imUserId;
    }
}
