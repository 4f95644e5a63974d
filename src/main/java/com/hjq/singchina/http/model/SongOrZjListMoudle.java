/*
 * Carries one song list entry that can be written with Java serialization. It holds id, name,
 * image, author and author id, VIP fields, a song link, a second link, a year, a favorite flag and
 * four zj text fields, plus a list of ExtPlatformBean entries that each point to an outside
 * platform. Every class here implements Serializable, which writeObject needs for each object it
 * reaches. Values arrive through setters or a field-name based mapper, and nothing here checks or
 * derives them.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

public class SongOrZjListMoudle implements Serializable {

    private String id;
    /**
     * Because the field name is capitalized, a mapper that binds by field name reads it from the
     * ExtPlatform key. The list is serialized with its elements; ArrayList is Serializable, but a
     * List implementation that is not makes writeObject throw NotSerializableException.
     */
    private List<ExtPlatformBean> ExtPlatform;
    private String img;
    private String songName;
    private String zuozhe;
    private int isSingChina;

    private String zjleixing;//	专辑类型
    private String zjfxgs;//	    专辑发行公司
    private String zjfbsj;//	    专辑发布时间
    private String zjjs;//	    专辑介绍
    private String zuozheId;
    /**
     * Primitive, so it starts false; its accessors follow the boolean bean pattern as isFavorite
     * and setFavorite.
     */
    private boolean isFavorite;
    private int isVip;
    private String songUrl;
    private String qMusicLink;

    /**
     * Starts at 0 when never set, which callers cannot tell apart from a year value of 0.
     */
    private int year;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    private int VipStatus;

    public int getVipStatus() {
        return VipStatus;
    }

    public void setVipStatus(int vipStatus) {
        VipStatus = vipStatus;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getqMusicLink() {
        return qMusicLink;
    }

    public void setqMusicLink(String qMusicLink) {
        this.qMusicLink = qMusicLink;
    }

    public String getZuozheId() {
        return zuozheId;
    }

    public void setZuozheId(String zuozheId) {
        this.zuozheId = zuozheId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getZjleixing() {
        return zjleixing;
    }

    public void setZjleixing(String zjleixing) {
        this.zjleixing = zjleixing;
    }

    public String getZjfxgs() {
        return zjfxgs;
    }

    public void setZjfxgs(String zjfxgs) {
        this.zjfxgs = zjfxgs;
    }

    public String getZjfbsj() {
        return zjfbsj;
    }

    public void setZjfbsj(String zjfbsj) {
        this.zjfbsj = zjfbsj;
    }

    public String getZjjs() {
        return zjjs;
    }

    public void setZjjs(String zjjs) {
        this.zjjs = zjjs;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public void setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
    }

    public int getIsSingChina() {
        return isSingChina;
    }

    public void setIsSingChina(int isSingChina) {
        this.isSingChina = isSingChina;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ExtPlatformBean> getExtPlatform() {
        return ExtPlatform;
    }

    public void setExtPlatform(List<ExtPlatformBean> extPlatform) {
        ExtPlatform = extPlatform;
    }

    public static class ExtPlatformBean implements Serializable {

        private String SongId;
        private String PlatformName;
        private String PlatformIcon;
        private String Link;
        /**
         * Typed Object, so whatever is stored here must itself be Serializable, or serializing the
         * enclosing entry fails with NotSerializableException.
         */
        private Object SortIndex;

        public String getSongId() {
            return SongId;
        }

        public void setSongId(String SongId) {
            this.SongId = SongId;
        }

        public String getPlatformName() {
            return PlatformName;
        }

        public void setPlatformName(String PlatformName) {
            this.PlatformName = PlatformName;
        }

        public String getPlatformIcon() {
            return PlatformIcon;
        }

        public void setPlatformIcon(String PlatformIcon) {
            this.PlatformIcon = PlatformIcon;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public Object getSortIndex() {
            return SortIndex;
        }

        public void setSortIndex(Object SortIndex) {
            this.SortIndex = SortIndex;
        }
    }
}
