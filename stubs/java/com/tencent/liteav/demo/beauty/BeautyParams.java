/* Stand-in for the beauty settings kit of the TRTC demos (com.tencent.liteav.demo.beauty; a source module, not served by any registry here, that drives the native LiteAV beauty filters): written from the app's callers. */
package com.tencent.liteav.demo.beauty;

/**
 * Starting beauty values, on a 0-9 scale: the app's own defaults (live.livemoudle.BeautyParams:
 * white 70, buffing 40, ruddy 40, slim face 40, big eye 30 of 100) divided by ten.
 */
public class BeautyParams {
    public int mBeautyStyle = 0;
    public int mBeautyLevel = 4;
    public int mWhiteLevel = 7;
    public int mRuddyLevel = 4;
    public int mFaceSlimLevel = 4;
    public int mBigEyeLevel = 3;
}
