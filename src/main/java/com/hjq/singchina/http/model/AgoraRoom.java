package com.hjq.singchina.http.model;

/** A KTV room passed to the room event callback; callers read nothing from it. */
public class AgoraRoom {
}
