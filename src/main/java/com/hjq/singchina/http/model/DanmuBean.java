/*
 * Adds a content string and a txurl string to the danmaku library's Model base type; both stay
 * null until set.
 */
package com.hjq.singchina.http.model;

import com.orzangleli.xdanmuku.Model;

public class DanmuBean extends Model {

    private String content;
    private String txurl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }
}
