package com.hjq.singchina.other;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a FlycoTabLayout: its title and the icons for the selected and unselected state
 * (0 for none).
 */
public class HomeTabEntity implements CustomTabEntity {

    private final String mTitle;
    private final int mSelectedIcon;
    private final int mUnSelectedIcon;

    public HomeTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        mTitle = title;
        mSelectedIcon = selectedIcon;
        mUnSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return mSelectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return mUnSelectedIcon;
    }
}
