/*
 * Describes one item with a title, a description, a video with a source and an image, a list of
 * target values and a list of tips. The class and every nested type implement Serializable, so the
 * whole tree can be passed along by Java serialization.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

public class CepingNeibuMoudle implements Serializable {
    private VideoBean video;
    private String title;
    private String desc;
    /**
     * Targert is spelled that way in the field, the getter and the class alike, so all three must
     * change together.
     */
    private List<TargertBean> targert;
    private List<TipsBean> tips;

    public VideoBean getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<TargertBean> getTargert() {
        return targert;
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    public static class TargertBean implements Serializable {
        private String targertvalue;

        public String getTargertvalue() {
            return targertvalue;
        }
    }

    public static class TipsBean implements Serializable {
        private String tip;

        public String getTip() {
            return tip;
        }
    }

    public static class VideoBean implements Serializable {
        private String src;
        private String image;

        public String getSrc() {
            return src;
        }

        public String getImage() {
            return image;
        }
    }
}
