/*
 * Read-only result holding a success flag and an integer count.
 */
package com.hjq.singchina.http.model;

public class GuideMoudle {
    private boolean success;
    private int count;

    public boolean isSuccess() {
        return success;
    }

    public int getCount() {
        return count;
    }
}
