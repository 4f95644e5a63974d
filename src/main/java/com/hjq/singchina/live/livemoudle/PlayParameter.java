package com.hjq.singchina.live.livemoudle;

/**
 * 播放参数说明
 *
 */

public class PlayParameter {

    /**
     * 鉴权播放，通过STS方式获取播放凭据
     */
    public static String PLAY_PARAM_TYPE = "vidsts";

    /**************************************通过URL播放参数********************************************************/

    /**
     * URL播放
     * 播放地址示例：http://player.alicdn.com/video/aliyunmedia.mp4
     */
    public static String PLAY_PARAM_URL = "rtmp://play.live.example/app/166?auth_key=AUTH_KEY_PLACEHOLDER";


    /**************************************鉴权播放参数********************************************************/

    /**
     * 鉴权播放
     * 点播ID示例：7a016ea221a54fb4b85dddd5d609cdb5
     */
    public static String PLAY_PARAM_VID = "9fb028c29acb421cb634c77cf4ebe078";

    /**
     * ak播放示例
     * AccessKeyId
     */
    public static String PLAY_PARAM_AK_ID = "";

    /**
     * ak播放示例
     * AccessKeySecre
     */
    public static String PLAY_PARAM_AK_SECRE = "";

    /**
     * Sts播放示例
     */
    public static String PLAY_PARAM_SCU_TOKEN = "";
}
