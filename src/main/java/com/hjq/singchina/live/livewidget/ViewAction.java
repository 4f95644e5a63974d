/*
 * Commands a player overlay view supports: showing, hiding with a reason, resetting, and switching
 * between small and full screen.
 */
package com.hjq.singchina.live.livewidget;

public interface ViewAction {

    void show();


    void hide(HideType type);

    /**
     * 界面重置
     */
    void reset();
    /**
     * 设置显示模式，全屏 小屏
     * @param screenMode
     */
    void setScreenModeStatus(AliyunScreenMode screenMode);

    enum HideType {
        /**
         * 正常显示
         */
        Normal,
        /**
         * 播放完成的时候显示
         */
        End
    }
}
