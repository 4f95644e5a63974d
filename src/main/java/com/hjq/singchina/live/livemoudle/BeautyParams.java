/*
 * Holds default beauty-filter strengths as mutable public ints, one per effect, each starting
 * between 15 and 70.
 */
package com.hjq.singchina.live.livemoudle;

public class BeautyParams {
    // 保存美颜参数
    public int beautyWhite = 70;
    public int beautyBuffing = 40;
    public int beautyRuddy = 40;
    public int beautyCheekPink = 15;
    public int beautySlimFace = 40;
    public int beautyShortenFace = 50;
    public int beautyBigEye = 30;
}
