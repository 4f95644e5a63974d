/*
 * Wraps a SongInfo and an int VIP flag so the pair can travel in an Android Parcel. writeToParcel
 * writes the song first and then the int, and the Parcel constructor reads them back in that same
 * order; changing one order without the other mixes up the values.
 */
package com.hjq.singchina.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lzx.starrysky.SongInfo;

public class NeedSongInfo implements Parcelable {
    private SongInfo songInfo;
    private int isVip;

    protected NeedSongInfo(Parcel in) {
        // Passes SongInfo's class loader so the Parcel can create SongInfo when reading, and a
        // null songInfo written by writeParcelable reads back as null.
        songInfo = in.readParcelable(SongInfo.class.getClassLoader());
        isVip = in.readInt();
    }

    public static final Creator<NeedSongInfo> CREATOR = new Creator<NeedSongInfo>() {
        @Override
        public NeedSongInfo createFromParcel(Parcel in) {
            return new NeedSongInfo(in);
        }

        @Override
        public NeedSongInfo[] newArray(int size) {
            return new NeedSongInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(songInfo, flags);
        dest.writeInt(isVip);
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public void setSongInfo(SongInfo songInfo) {
        this.songInfo = songInfo;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
