/*
 * Carries one path string, given at construction or later by setPath; the no-argument constructor
 * leaves it null.
 */
package com.hjq.singchina.http.model;

public class GivePhotoEvent {

    private String path;

    public GivePhotoEvent(String path) {
        this.path = path;
    }
    public GivePhotoEvent(){
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
