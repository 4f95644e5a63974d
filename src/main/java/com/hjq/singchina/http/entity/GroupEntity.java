package com.hjq.singchina.http.entity;

import java.util.ArrayList;

/**
 * A group of a grouped list: header text, footer text and its children.
 */
public class GroupEntity {

    private final String header;
    private final String footer;
    private final ArrayList<ChildEntity> children;

    public GroupEntity(String header, String footer, ArrayList<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }
}
