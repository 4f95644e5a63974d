/*
 * Holds a success flag and a list of DataBean entries that carry no fields, so only the list's
 * size tells callers anything.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class CpSelectListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
