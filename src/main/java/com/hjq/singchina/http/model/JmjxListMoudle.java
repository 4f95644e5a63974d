/*
 * Holds only nested types: DataBean contains ClassicsBean, a read-only record of oriVideo, cover,
 * duration and title strings.
 */
package com.hjq.singchina.http.model;

public class JmjxListMoudle {
    /**
     * DataBean itself declares no fields or methods and only scopes ClassicsBean.
     */
    public static class DataBean {
        public static class ClassicsBean {
            private String oriVideo;
            private String cover;
            private String duration;
            private String title;

            public String getOriVideo() {
                return oriVideo;
            }

            public String getCover() {
                return cover;
            }

            public String getDuration() {
                return duration;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
