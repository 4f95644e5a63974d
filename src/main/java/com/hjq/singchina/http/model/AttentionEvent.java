/*
 * Carries one account id, set once in the constructor and changed by no method afterwards.
 */
package com.hjq.singchina.http.model;

public class AttentionEvent {
    private String accountId;

    public AttentionEvent(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
