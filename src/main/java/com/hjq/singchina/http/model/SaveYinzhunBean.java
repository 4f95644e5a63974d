/*
 * A mutable bean with a getter and a setter for each of key, path and right. It implements
 * Serializable and holds only strings and a boolean, so it can be written out with no extra work.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;

/** One pitch-test step: the note, the recording and whether it was right. */
public class SaveYinzhunBean implements Serializable {
    private String key;
    private String path;
    private boolean right;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
