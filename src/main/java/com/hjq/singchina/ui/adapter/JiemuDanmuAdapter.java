/*
 * Supplies danmaku views for the xdanmuku library, one text row per DanmuBean, and recycles views
 * through a holder kept in the view's tag. It declares two view types, yet getView builds every
 * item from the same layout. getSingleLineHeight reports that layout's measured height.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hjq.singchina.R;
import com.hjq.singchina.http.model.DanmuBean;
import com.orzangleli.xdanmuku.XAdapter;

public class JiemuDanmuAdapter extends XAdapter<DanmuBean> {

    /**
     * Caches the text view so that recycled rows skip findViewById.
     */
    class ViewHolder1 {
        public TextView content;
    }

    private Context context;



    public JiemuDanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int[] getViewTypeArray() {
        return new int[]{0,1};
    }

    @Override
    public View getView(DanmuBean danmuEntity ,View convertView) {

            ViewHolder1 viewHolder;
            if(convertView ==null){
                viewHolder = new ViewHolder1();
                convertView = LayoutInflater.from(context).inflate(R.layout.jiemudanmu_item, null);
                viewHolder.content = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder1) convertView.getTag();
            }
            viewHolder.content.setText(danmuEntity.getContent());
            return convertView;

    }

    @Override
    public int getSingleLineHeight() {
        // The single-line height is measured from jiemudanmu_item.
        View view = LayoutInflater.from(context).inflate(R.layout.jiemudanmu_item, null);
        // A measure spec of 0 means UNSPECIFIED with size 0, so the view reports its natural
        // height with no parent limit.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }





}
