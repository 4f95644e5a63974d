/*
 * Carries a boolean and a String fixed at construction. With no no-argument constructor, every
 * instance must be built with both values, though the setters can change either afterwards.
 */
package com.hjq.singchina.http.model;

public class ShowBottomVideoChooseEvent {
    private boolean sureInformation;
    private String joinAct;

    public ShowBottomVideoChooseEvent(boolean sureInformation, String joinAct) {
        this.sureInformation = sureInformation;
        this.joinAct = joinAct;
    }

    public boolean isSureInformation() {
        return sureInformation;
    }

    public void setSureInformation(boolean sureInformation) {
        this.sureInformation = sureInformation;
    }

    public String getJoinAct() {
        return joinAct;
    }

    public void setJoinAct(String joinAct) {
        this.joinAct = joinAct;
    }
}
