package com.hjq.singchina.http.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A chapter title row of a course; its lessons are added as sub items. */
public class ZhangjieTitleMoudle extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {
    private String cktitle;
    private int kenum;

    public ZhangjieTitleMoudle(String cktitle, int kenum) {
        this.cktitle = cktitle;
        this.kenum = kenum;
    }

    public String getCktitle() {
        return cktitle;
    }

    public int getKenum() {
        return kenum;
    }

    /** Title rows are type 0 (ExpandableItemAdapter.TYPE_LEVEL_0). */
    @Override
    public int getItemType() {
        return 0;
    }
}
