/*
 * Callback interface whose one method, sendok, receives a single int value, sncoin.
 */
package com.hjq.singchina.helper;

public interface SendGiftOkInterface {

    void sendok( int sncoin);
}
