/*
 * Wraps a JiemuNewMoudle with a row type (head 1, content 2, foot 3) that a multi-item adapter
 * reads through getItemType() to pick the row's layout. The type is fixed at construction; the
 * wrapped model can be replaced.
 */
package com.hjq.singchina.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JiemuMultModule implements MultiItemEntity {
    public static final int head=1;
    public static final int content=2;
    public static final int foot=3;
    private int itemType;

    public JiemuNewMoudle moudle;
    public void setJiemuModule(JiemuNewMoudle moudle1){
        moudle=moudle1;
    }
    public JiemuMultModule(int itemType,JiemuNewMoudle moudle){
        this.itemType=itemType;
        this.moudle=moudle;

    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
