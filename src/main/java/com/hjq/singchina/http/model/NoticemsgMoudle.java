package com.hjq.singchina.http.model;

import java.util.List;

/** Unread notice list; only its size is checked. */
public class NoticemsgMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Object> items;

        public List<Object> getItems() {
            return items;
        }
    }
}
