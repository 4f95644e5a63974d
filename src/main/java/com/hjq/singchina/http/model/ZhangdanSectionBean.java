/*
 * Adapts `ZhangdanListMoudle` result rows to the recycler-adapter library's `SectionEntity`. The
 * `(isHeader, header)` constructor builds a header entry carrying title text, and the
 * single-argument constructor builds an item entry holding one `ResultTableBean`.
 */
package com.hjq.singchina.http.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ZhangdanSectionBean extends SectionEntity<ZhangdanListMoudle.ResultBean.ResultDataBean.ResultTableBean> {

    public ZhangdanSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ZhangdanSectionBean(ZhangdanListMoudle.ResultBean.ResultDataBean.ResultTableBean t) {
        super(t);
    }
}
