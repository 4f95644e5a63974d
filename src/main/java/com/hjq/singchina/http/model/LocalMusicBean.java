package com.hjq.singchina.http.model;

/** An audio file found on the device; LocalMusicView fills the fields directly. */
public class LocalMusicBean {
    public String name;
    public String author;
    public String time;
    public String path;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }
}
