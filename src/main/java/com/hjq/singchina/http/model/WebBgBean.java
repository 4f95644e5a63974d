/*
 * Holds display and share settings for a web page. It has Strings for name, background, title,
 * description, image, current URL, mini-program path and image, and share data, plus two booleans.
 * Each accessor stores or returns one field with no checks, so unset Strings are null and unset
 * flags are false.
 */
package com.hjq.singchina.http.model;

public class WebBgBean {

    private String name;
    private String background;
    private String title;
    private String description;
    private String imgurl;
    private String currentUrl;
    /**
     * The accessors are isShare() and setShare(boolean share). The setter can assign isShare =
     * share without this because the parameter name differs from the field.
     */
    private boolean isShare;

    private String miniProPath;

    private String miniProImgUrl;
    private String shareData;

    public String getShareData() {
        return shareData;
    }

    public void setShareData(String shareData) {
        this.shareData = shareData;
    }


    public String getMiniProPath() {
        return miniProPath;
    }

    public void setMiniProPath(String miniProPath) {
        this.miniProPath = miniProPath;
    }

    public String getMiniProImgUrl() {
        return miniProImgUrl;
    }

    public void setMiniProImgUrl(String miniProImgUrl) {
        this.miniProImgUrl = miniProImgUrl;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground() {
        return background;
    }

    /**
     * Declared between the background accessors, which Java allows, since a field's position in
     * the class does not affect behaviour. Defaults to false until set.
     */
    private boolean iconDeepColor;

    public void setBackground(String background) {
        this.background = background;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isIconDeepColor() {
        return iconDeepColor;
    }

    public void setIconDeepColor(boolean iconDeepColor) {
        this.iconDeepColor = iconDeepColor;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
