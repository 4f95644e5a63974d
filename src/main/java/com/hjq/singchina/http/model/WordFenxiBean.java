/*
 * Mutable holder for one analysis line, with getters and setters for title, content and status, so
 * code can build it and change it.
 */
package com.hjq.singchina.http.model;

/** One line of a word's analysis; status picks the icon colour. */
public class WordFenxiBean {
    private String title;
    private String content;
    /**
     * status defaults to 0 until setStatus is called.
     */
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
