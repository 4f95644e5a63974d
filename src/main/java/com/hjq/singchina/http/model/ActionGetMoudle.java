/*
 * Holds a response whose data part carries an action type and an action id, both read-only strings
 * that stay null if never filled.
 */
package com.hjq.singchina.http.model;

public class ActionGetMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String actionType;
        private String actionId;

        public String getActionType() {
            return actionType;
        }

        public String getActionId() {
            return actionId;
        }
    }
}
