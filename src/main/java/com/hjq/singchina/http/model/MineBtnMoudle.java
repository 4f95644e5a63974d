/*
 * Makes one list item for a multi-type adapter: getItemType returns whatever itemType holds, and
 * appConfigMoudle carries the button data.
 */
package com.hjq.singchina.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MineBtnMoudle implements MultiItemEntity {
    /**
     * The two constants give values 1 and 2, but setItemType and the constructor accept any int.
     */
    public static final int Grid_VIEW_TYPE = 1;
    public static final int Long_VIEW_TYPE = 2;

    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setAppConfigMoudle(AppConfigMoudle.ResultBean.ResultDataBean.MINEBTNSBean appConfigMoudle) {
        this.appConfigMoudle = appConfigMoudle;
    }

    /**
     * Leaves itemType at 0 and appConfigMoudle null until the setters are called.
     */
    public MineBtnMoudle(){}


    public MineBtnMoudle(int itemType, AppConfigMoudle.ResultBean.ResultDataBean.MINEBTNSBean appConfigMoudle) {
        this.itemType = itemType;
        this.appConfigMoudle = appConfigMoudle;
    }

    public AppConfigMoudle.ResultBean.ResultDataBean.MINEBTNSBean appConfigMoudle;
    @Override
    public int getItemType() {
        return itemType;
    }
}
