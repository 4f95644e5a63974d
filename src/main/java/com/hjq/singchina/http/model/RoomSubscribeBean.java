/*
 * Builds a request body from a room id and five utm_ fields: campaign, content, media, source and
 * term. There are only setters and no constructor arguments, so any field left unset stays null
 * and is sent that way.
 */
package com.hjq.singchina.http.model;

/** Request body for subscribing to a live room, with campaign tags. */
public class RoomSubscribeBean {
    private String roomId;
    private String utm_campaign;
    private String utm_content;
    private String utm_media;
    private String utm_source;
    private String utm_term;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUtm_campaign(String utm_campaign) {
        this.utm_campaign = utm_campaign;
    }

    public void setUtm_content(String utm_content) {
        this.utm_content = utm_content;
    }

    public void setUtm_media(String utm_media) {
        this.utm_media = utm_media;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    public void setUtm_term(String utm_term) {
        this.utm_term = utm_term;
    }
}
