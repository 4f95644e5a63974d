/*
 * Holds one named group of songs for the dream-hits list. The outer object wraps a single
 * BeanBean: its name labels the group and its list holds one ListBean per song. Every field has a
 * setter, so callers build a group in code. They fill ListBean entries, put them in a list, set
 * the name and list on a BeanBean, and pass it to setBean.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** One category group of the dream-hits recommendation list, built on the client. */
public class MxrgListNeedMoudle {
    /**
     * Null until setBean is called; getBean returns it as stored and creates nothing.
     */
    private BeanBean bean;

    public BeanBean getBean() {
        return bean;
    }

    public void setBean(BeanBean bean) {
        this.bean = bean;
    }

    public static class BeanBean {
        private String name;
        /**
         * setList stores the caller's list reference without copying it, so later changes to that
         * list show through getList.
         */
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One song entry in the group; each field is set by the caller and read back unchanged.
         */
        public static class ListBean {
            private String songId;
            private String songName;
            private String img;
            private String zuozhe;
            private String songUrl;
            private int isVip;
            /**
             * vipStatus is a plain int and reads 0 until setVipStatus is called.
             */
            private int vipStatus;

            public String getSongId() {
                return songId;
            }

            public void setSongId(String songId) {
                this.songId = songId;
            }

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getZuozhe() {
                return zuozhe;
            }

            public void setZuozhe(String zuozhe) {
                this.zuozhe = zuozhe;
            }

            public String getSongUrl() {
                return songUrl;
            }

            public void setSongUrl(String songUrl) {
                this.songUrl = songUrl;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public int getVipStatus() {
                return vipStatus;
            }

            public void setVipStatus(int vipStatus) {
                this.vipStatus = vipStatus;
            }
        }
    }
}
