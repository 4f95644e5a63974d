package com.hjq.singchina.http.entity;

import java.util.ArrayList;

/**
 * A group that can be folded: header, footer, whether it is expanded, and its children.
 */
public class ExpandableGroupEntity {

    private final String header;
    private final String footer;
    private final boolean isExpand;
    private final ArrayList<ChildEntity> children;

    public ExpandableGroupEntity(String header, String footer, boolean isExpand, ArrayList<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        this.children = children;
    }
}
