/* Stand-in for the Aliyun player demo module (com.aliyun.player.alivcplayerexpand; not served by any registry
 * here): written from the app's callers. */
package com.aliyun.player.alivcplayerexpand.theme;

/** Colour theme of the player view's controls (the stand-in view has no controls to colour). */
public enum Theme {
    Blue
}
