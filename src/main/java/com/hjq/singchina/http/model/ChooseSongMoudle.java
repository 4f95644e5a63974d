/*
 * Holds a success flag and a list of chosen songs, each with an id and a songCode string; success
 * reads false when absent.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class ChooseSongMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String songCode;

        public String getId() {
            return id;
        }

        public String getSongCode() {
            return songCode;
        }
    }
}
