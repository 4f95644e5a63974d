package com.hjq.singchina.http.model;

/** A song on a KTV room's playlist, handed to room event callbacks. */
public class MemberMusicModel {
}
