/*
 * Wraps a single ArrayList of StarrySky SongInfo objects so the list can be passed around as one
 * object.
 */
package com.hjq.singchina.http.model;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

public class ListSongInfo {
    private ArrayList<SongInfo> mlist;

    public ArrayList<SongInfo> getMlist() {
        return mlist;
    }

    public void setMlist(ArrayList<SongInfo> mlist) {
        this.mlist = mlist;
    }
}
