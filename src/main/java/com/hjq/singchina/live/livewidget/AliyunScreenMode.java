/*
 * Two display modes for the player: small screen or full screen.
 */
package com.hjq.singchina.live.livewidget;

public enum AliyunScreenMode {
    /**
     * 小屏显示
     */
    Small,
    /**
     * 全屏显示
     */
    Full
}
