/*
 * Binds a sectioned list of transactions. convertHead writes each section's time header. convert
 * fills an item row and makes it open the detail screen with the same values. The type given to
 * the constructor is passed unchanged to every detail screen opened from this list.
 */
package com.hjq.singchina.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.JyjlListMoudle;
import com.hjq.singchina.http.model.LyjlSectionBean;
import com.hjq.singchina.ui.activity.ZdxqActivity;

import java.util.List;

/**
 * 交易记录适配器
 */

public class JyjlSectionAdapter extends BaseSectionQuickAdapter<LyjlSectionBean, BaseViewHolder> {

    private int type;
    private Context context;

    /**
     * The layout ids for items and section heads go straight to BaseSectionQuickAdapter. type is
     * only forwarded to the detail screen.
     */
    public JyjlSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List data, int type) {
        super(layoutResId, sectionHeadResId, data);
        this.type=type;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LyjlSectionBean item) {
        JyjlListMoudle.DataBean.ItemsBean bean = item.t;
        helper.setText(R.id.xflx,bean.getSummary());
        // The total fee is divided by 100 and joined as a double. For example, 1250 gives "-￥12.5"
        // and 100 gives "-￥1.0".
        helper.setText(R.id.xfsl,"-￥"+(double)bean.getTotalFee()/100d);
        TextView xfsl = helper.getView(R.id.xfsl);
        // The amount colour is set on every bind, so a recycled view always shows the same colour.
        xfsl.setTextColor(Color.parseColor("#FFD78A"));
        helper.setText(R.id.xfsj,bean.getOrderTime());
        helper.setText(R.id.zffs,bean.getPayTypeString());

        RelativeLayout zdzi = helper.getView(R.id.zdzi);
        // The listener is replaced on each bind and captures this row's bean, so a recycled view
        // opens the right record.
        zdzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,ZdxqActivity.class);
                intent.putExtra("type",type);
                // The detail screen gets the same division by 100 without the minus sign. For
                // example, 1250 becomes "￥12.5".
                intent.putExtra("xfjeStr","￥"+(double)bean.getTotalFee()/100d);
                intent.putExtra("jymsStr",bean.getSummary());
                intent.putExtra("zffsStr",bean.getPayTypeString());
                intent.putExtra("jysjStr",bean.getOrderTime());
                intent.putExtra("jydhStr",bean.getOrderNo());
                intent.putExtra("isFp",bean.getInvoiceStatus());
                intent.putExtra("OrderId",bean.getOrderId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LyjlSectionBean item) {
        // A section head shows only its header text.
        helper.setText(R.id.time,item.header);
    }
}
