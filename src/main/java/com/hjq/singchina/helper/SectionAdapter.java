/*
 * Binds a sectioned list of bill records. Header rows show a label, and item rows show a record's
 * summary, signed amount, time and payment type, with the amount coloured by its sign. Tapping an
 * item row opens ZdxqActivity with that record's details and the adapter's type passed as intent
 * extras.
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
import com.hjq.singchina.http.model.ZhangdanListMoudle;
import com.hjq.singchina.http.model.ZhangdanSectionBean;
import com.hjq.singchina.ui.activity.ZdxqActivity;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<ZhangdanSectionBean, BaseViewHolder> {
    private int type;
    private Context context;

    /**
     * The type value is not used for display; it is only forwarded as the "type" extra when a row
     * is tapped.
     */
    public SectionAdapter(Context context, int  layoutResId, int sectionHeadResId, List data,int type) {
        super(layoutResId, sectionHeadResId, data);
        this.type=type;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhangdanSectionBean item) {
        // Held final so the click listener below reads this row's own record.
        final ZhangdanListMoudle.ResultBean.ResultDataBean.ResultTableBean  bean =item.t;
        helper.setText(R.id.xflx,bean.getSummary());
        helper.setText(R.id.xfsl,bean.getSymbol()+bean.getAmount()+"星币");
        TextView view = helper.getView(R.id.xfsl);
        // Only an exact "+" gets white; any other symbol gets the gold colour.
        if (bean.getSymbol().equals("+")){
            view.setTextColor(Color.WHITE);
        }else {
            view.setTextColor(Color.parseColor("#FFD78A"));
        }
        helper.setText(R.id.xfsj,bean.getOrderTime());
        helper.setText(R.id.zffs,bean.getPayTypeString());
        RelativeLayout my_zdzi = helper.getView(R.id.zdzi);
        // Set on every bind, so a recycled view drops the listener of its previous row.
        my_zdzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZdxqActivity.class);
                intent.putExtra("type",type);
                // The summary decides which amount and description are sent to the detail screen.
                if (bean.getSummary().equals("赠送礼物")){
                    intent.putExtra("xfjeStr",bean.getAmount()+"星币");
                    intent.putExtra("jymsStr",bean.getSummary());
                }else if (bean.getSummary().equals("星币充值")){
                    // The cast applies before the division, so the fraction is kept: a total fee
                    // of 1250 gives "￥12.5".
                    intent.putExtra("xfjeStr","￥"+(double)bean.getTotalFee()/100);
                    intent.putExtra("jymsStr","充值"+bean.getAmount()+"星币");
                }else {
                    intent.putExtra("xfjeStr",bean.getAmount()+"星币");
                    intent.putExtra("jymsStr",bean.getSummary());
                }
                intent.putExtra("zffsStr",bean.getPayTypeString());
                intent.putExtra("jysjStr",bean.getOrderTime());
                intent.putExtra("jydhStr",bean.getOrderNo());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ZhangdanSectionBean item) {
        helper.setText(R.id.time, item.header);
    }
}
