/*
 * Wraps JyjlListMoudle item beans as SectionEntity rows, one constructor building a header row and
 * the other an item row.
 */
package com.hjq.singchina.http.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LyjlSectionBean extends SectionEntity<JyjlListMoudle.DataBean.ItemsBean> {
    public LyjlSectionBean(boolean isHeader, String header) {
        super(isHeader,header);
    }
    public LyjlSectionBean(JyjlListMoudle.DataBean.ItemsBean t) {
        super(t);
    }
}
