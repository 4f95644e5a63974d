/* Stand-in for NineGridView (not served by any registry here): written from the app's callers; images load through Glide. */
package com.lzy.ninegrid;

/**
 * One picture of a NineGridView: thumbnail for the grid, big image for the preview, plus the
 * app's video flag and caption.
 */
public class ImageInfo {

    public String thumbnailUrl;
    public String bigImageUrl;
    public boolean isVideo;
    public String resume;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }
}
