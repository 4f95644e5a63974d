package com.hjq.singchina.helper;

import com.hjq.singchina.http.model.AgoraMember;
import com.hjq.singchina.http.model.AgoraRoom;
import com.hjq.singchina.http.model.MemberMusicModel;

/**
 * Room event callback that does nothing for any event: a room screen subclasses it and overrides
 * the events it cares about. MainThreadDispatch calls it on the main thread.
 */
public class SimpleRoomEventCallback {

    /** The room reported an error. */
    public void onRoomError(int code, String errorMessage) {
    }

    /** The room's info (name, background ...) changed. */
    public void onRoomInfoChanged(AgoraRoom room) {
    }

    /** A member left the room. */
    public void onMemberLeave(AgoraMember member) {
    }

    /** A member went on or off the mic. */
    public void onRoleChanged(AgoraMember member) {
    }

    /** A song was taken off the playlist. */
    public void onMusicDelete(MemberMusicModel deleteMusic) {
    }

    /** The song being sung changed. */
    public void onMusicChanged(MemberMusicModel changedMusic) {
    }

    /** The playlist became empty. */
    public void onMusicEmpty() {
    }

    /** Playback progress of the current song, in ms. */
    public void onMusicProgress(long total, long cur) {
    }
}
