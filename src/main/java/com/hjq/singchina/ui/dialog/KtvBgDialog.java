/*
 * Bottom sheet that shows nine fixed room backgrounds in a three-column grid, marking the item at
 * index selePo with a label and an overlay view. Tapping a thumbnail stores its position as the
 * new selection, passes its bean to the BgSeleClick callback from the constructor, and redraws the
 * grid so only the new choice is marked. The sheet stays open after a choice and is capped at half
 * the screen height.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.KtvBgBean;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择背景弹窗
 * */
public class KtvBgDialog extends BottomPopupView {

    private Context context;
    private RecyclerView rl;
    private MyQuickAdapter<KtvBgBean> adapter;
    private List<KtvBgBean> bgList = new ArrayList<>();

    /**
     * Index into bgList of the marked item; a value outside 0 to 8 marks nothing.
     */
    private int selePo=0;

    private BgSeleClick bgSeleClick;


    /**
     * sele sets the initial mark. bgSeleClick is called on every tap, so it must not be null.
     */
    public KtvBgDialog(@NonNull Context context,int sele,BgSeleClick bgSeleClick) {
        super(context);
        this.context = context;
        this.selePo=sele;
        this.bgSeleClick=bgSeleClick;

        }


    @Override
    protected void onCreate() {
        super.onCreate();
        rl = ((RecyclerView) findViewById(R.id.rl));
        // Three columns hold the nine items in three full rows.
        rl.setLayoutManager(new GridLayoutManager(context,3));


        // The third argument runs from 0 to 8 in list order, matching each bean's grid position.
        KtvBgBean ktvBgBean1=new KtvBgBean(R.mipmap.ktvroom_bg1,R.mipmap.ktvroom_top_bg1,0);
        KtvBgBean ktvBgBean2=new KtvBgBean(R.mipmap.ktvroom_bg2,R.mipmap.ktvroom_top_bg2,1);
        KtvBgBean ktvBgBean3=new KtvBgBean(R.mipmap.ktvroom_bg3,R.mipmap.ktvroom_top_bg3,2);
        KtvBgBean ktvBgBean4=new KtvBgBean(R.mipmap.ktvroom_bg4,R.mipmap.ktvroom_top_bg4,3);
        KtvBgBean ktvBgBean5=new KtvBgBean(R.mipmap.ktvroom_bg5,R.mipmap.ktvroom_top_bg5,4);
        KtvBgBean ktvBgBean6=new KtvBgBean(R.mipmap.ktvroom_bg6,R.mipmap.ktvroom_top_bg6,5);
        KtvBgBean ktvBgBean7=new KtvBgBean(R.mipmap.ktvroom_bg7,R.mipmap.ktvroom_top_bg7,6);
        KtvBgBean ktvBgBean8=new KtvBgBean(R.mipmap.ktvroom_bg8,R.mipmap.ktvroom_top_bg8,7);
        KtvBgBean ktvBgBean9=new KtvBgBean(R.mipmap.ktvroom_bg9,R.mipmap.ktvroom_top_bg9,8);

        bgList.add(ktvBgBean1);
        bgList.add(ktvBgBean2);
        bgList.add(ktvBgBean3);
        bgList.add(ktvBgBean4);
        bgList.add(ktvBgBean5);
        bgList.add(ktvBgBean6);
        bgList.add(ktvBgBean7);
        bgList.add(ktvBgBean8);
        bgList.add(ktvBgBean9);

        adapter = new MyQuickAdapter<KtvBgBean>(R.layout.ktvbg_rl_item, bgList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, KtvBgBean ktvBgBean) {
                super.convert(baseViewHolder, ktvBgBean);

                TextView useing = (TextView) baseViewHolder.getView(R.id.useing);
                View zz = baseViewHolder.getView(R.id.zz);

                ImageView bg = (ImageView) baseViewHolder.getView(R.id.bg);

                // Comparing layout position with selePo works because the list never changes order
                // or size once filled.
                if (baseViewHolder.getLayoutPosition()==selePo){
                    useing.setVisibility(View.VISIBLE);
                    zz.setVisibility(View.VISIBLE);
                }else {
                    useing.setVisibility(View.INVISIBLE);
                    zz.setVisibility(View.INVISIBLE);
                }

                // The thumbnail shows the bean's top image resource, not the full background.
                Glide.with(context).load(ktvBgBean.getTopImg()).into(bg);

                bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time because the
                        // holder may be recycled for another item.
                        selePo=baseViewHolder.getLayoutPosition();
                        bgSeleClick.seleBg(ktvBgBean);
                        // A full refresh re-runs convert for every visible cell, which clears the
                        // old mark. Refreshing only the tapped item would leave two cells marked.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };


        rl.setAdapter(adapter);




    }

    @Override
    protected int getMaxHeight() {
        // Half the screen height, so a 2000 px screen gives 1000 px.
        return (int) (XPopupUtils.getScreenHeight(context) * .5f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ktvbgdialog;
    }


    /**
     * Implemented by the caller to receive the chosen bean, which carries both image resources and
     * its index.
     */
    public interface BgSeleClick{
        void seleBg(KtvBgBean bgBean);
    }


}
