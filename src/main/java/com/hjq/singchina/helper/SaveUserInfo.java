/*
 * Stores the signed-in user's profile in the default SPUtils SharedPreferences file, with one key
 * per field. saveUser writes several fields at once, and the other setters each write one field.
 * The getters return "" or false when a key was never stored. The keys rtcRole, roomId, AccountId
 * and IMSign are read here but never written by this class.
 */
package com.hjq.singchina.helper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

public class SaveUserInfo {
    public static void saveUser(String UserImg, String NickName, String phoneNum, String UserId, boolean isAnchor) {
        SPUtils.getInstance().put("UserImg", UserImg);
        // A null or empty phone number leaves the stored one in place instead of clearing it.
        if (!StringUtils.isEmpty(phoneNum)) {
            SPUtils.getInstance().put("phoneNum", phoneNum);
        }
        SPUtils.getInstance().put("NickName", NickName);
        // UserId must not be null because length() is called on it; an empty id leaves the stored
        // id in place.
        if (UserId.length() > 0) {
            SPUtils.getInstance().put("UserId", UserId);
        }
        SPUtils.getInstance().put("isAnchor", isAnchor);
    }
    public static String getUserImg() {
        return SPUtils.getInstance().getString("UserImg","");
    }
    public static Integer getRtcRole(){
        // No default is passed here, so a missing key returns SPUtils' own default, not a value
        // chosen by this class.
        return SPUtils.getInstance().getInt("rtcRole");
    }
    public static String getRoomId(){
        // As with rtcRole, a missing roomId falls back to SPUtils' built-in default.
        return SPUtils.getInstance().getString("roomId");
    }
    public static String getphoneNum() {
        return SPUtils.getInstance().getString("phoneNum", "");
    }
    public static String getNickName() {
        return SPUtils.getInstance().getString("NickName", "");
    }

    public static void setNickName(String account) {
        SPUtils.getInstance().put("NickName", account);
    }
    public static void setResume(String account) {
        SPUtils.getInstance().put("Resume", account);
    }

    public static void setAccountName(String account){
        SPUtils.getInstance().put("accountName", account);
    }
    public static String getUserId() {
        return SPUtils.getInstance().getString("UserId","");
    }
    public static String getResume() {
        return SPUtils.getInstance().getString("Resume","");
    }
    public static String getAccountName(){
        return SPUtils.getInstance().getString("accountName","");
    }
    public static String getAccountId(){
        return SPUtils.getInstance().getString("AccountId","");
    }
    public static boolean getIsAnchor(){
        return SPUtils.getInstance().getBoolean("isAnchor",false);
    }
    public static String getIMSign(){
        return SPUtils.getInstance().getString("IMSign","");
    }
    /**
     * IM / TRTC user id: the saved UserId without its dashes (the id the IM sign is fetched for).
     */
    public static String getIMUserId() {
        return getUserId().replaceAll("-", "");
    }
    /**
     * The IM / TRTC SDKAppID. Like MyApplication's IM_SDK_APP_ID it is 0 here: the app's own id
     * is not in these sources.
     */
    public static int getIMsdkId() {
        return 0;
    }
}
