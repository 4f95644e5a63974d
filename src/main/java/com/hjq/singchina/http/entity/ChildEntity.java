package com.hjq.singchina.http.entity;

/**
 * One child row of a grouped list.
 */
public class ChildEntity {

    private final String child;

    public ChildEntity(String child) {
        this.child = child;
    }
}
