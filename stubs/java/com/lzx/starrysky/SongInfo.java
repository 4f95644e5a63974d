/* Stand-in for the StarrySky music player library (not served by any registry here): written from the app's callers. */
package com.lzx.starrysky;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One track of the play list. The id is what the player reports as the "now playing" id; the URL
 * (or local path) is what it plays. Parcelable, as the app passes songs in bundles.
 */
public class SongInfo implements Parcelable {

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            SongInfo info = new SongInfo();
            info.songId = in.readString();
            info.songUrl = in.readString();
            info.songName = in.readString();
            info.songCover = in.readString();
            info.artist = in.readString();
            info.tag = in.readValue(SongInfo.class.getClassLoader());
            return info;
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };

    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String songCover = "";
    private String artist = "";
    private Object tag;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /** Free caller data kept with the song (the app stores a VIP flag). */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The tag must be a value Parcel.writeValue takes (the app stores numbers). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songUrl);
        dest.writeString(songName);
        dest.writeString(songCover);
        dest.writeString(artist);
        dest.writeValue(tag);
    }
}
