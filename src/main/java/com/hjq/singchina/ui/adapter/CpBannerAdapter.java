/*
 * Works like a looping song-banner pager, but every page shows the same type icon, chosen from the
 * cpType number given at construction, and pages carry no level stars. instantiateItem maps each
 * position onto the list with position % mlist.size(). It fills in the poster, name and singer,
 * builds a lyric view from the entry's krcJson converted to XML, and tags the lyric view with the
 * list index. It returns the page itself as the key that isViewFromObject and destroyItem rely on.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.CpSongListMoudle;

import fr.arnaudguyon.xmltojsonlib.JsonToXml;

import io.agora.lrcview.LrcListView;
import io.agora.lrcview.LrcLoadUtils;

import java.util.List;

public class CpBannerAdapter extends PagerAdapter {


    private Context mContext;
    private List<CpSongListMoudle.DataBean> mlist;
    /**
     * This type number applies to every page; the values 0 to 3 each pick an icon, and any other
     * value leaves the icon as the layout sets it.
     */
    private int cpType;


    public CpBannerAdapter(Context ctx, int cpType, List<CpSongListMoudle.DataBean> list) {
        this.mContext = ctx;
        this.mlist = list;
        this.cpType = cpType;
    }


    /**
     * 初始化item布局
     *
     * @param container ViewPager
     * @param position  item的位置
     * @return item的布局
     */


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View view_item = View.inflate(container.getContext(), R.layout.cpbanner_item_layout, null);
        // Returns before any modulo, since position % 0 would throw; the blank page is not added
        // to the container.
        if (mlist.size() == 0) {
            return view_item;
        }
        ImageView ivImg = view_item.findViewById(R.id.songfengmian);
        ImageView type = view_item.findViewById(R.id.type);


        Glide.with(mContext).load(mlist.get(position % mlist.size()).getPoster()).into(ivImg);


        // The number order differs from the text labels used elsewhere: 0, 1, 2 and 3 map to
        // mr_yz, mr_jz, mr_qx and mr_gy.
        switch (cpType) {
            case 0:
                type.setImageResource(R.mipmap.mr_yz);
                break;
            case 1:
                type.setImageResource(R.mipmap.mr_jz);
                break;
            case 2:
                type.setImageResource(R.mipmap.mr_qx);
                break;
            case 3:
                type.setImageResource(R.mipmap.mr_gy);
                break;

        }



        TextView songname = view_item.findViewById(R.id.songname);
        TextView songzuozhe = view_item.findViewById(R.id.songzuozhe);

        songname.setText(mlist.get(position % mlist.size()).getName());
        songzuozhe.setText(mlist.get(position % mlist.size()).getSinger());


        LrcListView mLadrcLayout = view_item.findViewById(R.id.lrcControlView);
        mLadrcLayout.setEnableDrag(false);
        // Stores the list index, not the pager position, on the lyric view: with 2 entries,
        // position 5 is tagged 1.
        mLadrcLayout.setTag(position % mlist.size());

        JsonToXml jsonToXml = new JsonToXml
                .Builder(GsonUtils.toJson(mlist.get(position % mlist.size()).getKrcJson()))
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/begin")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/end")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/pitch")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/duration")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/endmil")
                .forceAttribute("/midi_lrc/paragraph/sentence/tone/beginmil")
                .build();
        // Puts a song root element after the XML declaration and closes it at the end before
        // parsing.
        String origin = jsonToXml.toString().replace("?>", "?><song>") + "</song>";

        mLadrcLayout.setLrcData(LrcLoadUtils.parseStr(origin));
        container.addView(view_item);
        return view_item;
    }

    //重写销毁函数，所销毁的对象同样为instantiateItem函数中实例化的对象
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {

        container.removeView(

                (View) object
        );
    }


    @Override
    public int getCount() {
        // Effectively endless; the pages repeat the list through the modulo in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
