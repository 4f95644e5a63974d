/*
 * Supplies ViewPager pages that loop endlessly over a list of song entries: getCount reports
 * Integer.MAX_VALUE and instantiateItem maps each pager position onto the list with position %
 * mlist.size(). Each page shows the entry's poster, a type icon picked from its cpType text, one
 * to five level stars, its name and singer, and a lyric view. The lyric view is fed by converting
 * the entry's krcJson to XML. instantiateItem returns the page view itself as the key, which is
 * why isViewFromObject compares by identity and destroyItem casts the key back to a View to remove
 * it.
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

public class BannerAdapter extends PagerAdapter {


    private Context mContext;
    /**
     * The adapter keeps the caller's list rather than a copy, and each page reads it only at the
     * moment that page is built.
     */
    private List<CpSongListMoudle.DataBean> mlist;

    public BannerAdapter(Context ctx, List<CpSongListMoudle.DataBean> list) {
        this.mContext = ctx;
        this.mlist = list;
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

        View view_item = View.inflate(container.getContext(), R.layout.banner_item_layout, null);


        // With an empty list the inflated page is returned blank and never added to the container;
        // the modulo below would otherwise throw, since position % 0 divides by zero.
        if (mlist.size() > 0) {

            ImageView ivImg = view_item.findViewById(R.id.songfengmian);
            ImageView type = view_item.findViewById(R.id.type);


            // The position wraps onto the list: with 3 entries, pager position 7 shows entry 7 % 3
            // = 1.
            Glide.with(mContext).load(mlist.get(position % mlist.size()).getPoster()).into(ivImg);


            String cpType = mlist.get(position % mlist.size()).getCpType();
            // Each of the four cpType texts picks its own icon; any other text leaves the icon as
            // the layout sets it.
            switch (cpType) {
                case "音准":
                    type.setImageResource(R.mipmap.mr_yz);
                    break;
                case "高音":
                    type.setImageResource(R.mipmap.mr_gy);
                    break;
                case "节奏":
                    type.setImageResource(R.mipmap.mr_jz);
                    break;
                case "气息":
                    type.setImageResource(R.mipmap.mr_qx);
                    break;

            }


            ImageView s1 = view_item.findViewById(R.id.s1);
            ImageView s2 = view_item.findViewById(R.id.s2);
            ImageView s3 = view_item.findViewById(R.id.s3);
            ImageView s4 = view_item.findViewById(R.id.s4);
            ImageView s5 = view_item.findViewById(R.id.s5);
            int level = mlist.get(position % mlist.size()).getLevel();
            // Level n shows stars s1 to sn and hides the rest as INVISIBLE, which keeps their
            // space; for example, level 3 shows s1 to s3 and hides s4 and s5. A level outside 1 to
            // 5 leaves all five stars as the layout sets them.
            switch (level) {
                case 1:
                    s1.setVisibility(View.VISIBLE);
                    s2.setVisibility(View.INVISIBLE);
                    s3.setVisibility(View.INVISIBLE);
                    s4.setVisibility(View.INVISIBLE);
                    s5.setVisibility(View.INVISIBLE);
                    break;

                case 2:
                    s1.setVisibility(View.VISIBLE);
                    s2.setVisibility(View.VISIBLE);
                    s3.setVisibility(View.INVISIBLE);
                    s4.setVisibility(View.INVISIBLE);
                    s5.setVisibility(View.INVISIBLE);
                    break;

                case 3:
                    s1.setVisibility(View.VISIBLE);
                    s2.setVisibility(View.VISIBLE);
                    s3.setVisibility(View.VISIBLE);
                    s4.setVisibility(View.INVISIBLE);
                    s5.setVisibility(View.INVISIBLE);
                    break;

                case 4:
                    s1.setVisibility(View.VISIBLE);
                    s2.setVisibility(View.VISIBLE);
                    s3.setVisibility(View.VISIBLE);
                    s4.setVisibility(View.VISIBLE);
                    s5.setVisibility(View.INVISIBLE);
                    break;

                case 5:
                    s1.setVisibility(View.VISIBLE);
                    s2.setVisibility(View.VISIBLE);
                    s3.setVisibility(View.VISIBLE);
                    s4.setVisibility(View.VISIBLE);
                    s5.setVisibility(View.VISIBLE);
                    break;

            }

            TextView songname = view_item.findViewById(R.id.songname);
            TextView songzuozhe = view_item.findViewById(R.id.songzuozhe);

            songname.setText(mlist.get(position % mlist.size()).getName());
            songzuozhe.setText(mlist.get(position % mlist.size()).getSinger());


            LrcListView mLadrcLayout = view_item.findViewById(R.id.lrcControlView);
            mLadrcLayout.setEnableDrag(false);

            // krcJson is serialized back to JSON text and turned into XML; the listed tone fields
            // under /midi_lrc/paragraph/sentence/tone are forced to become XML attributes instead
            // of child elements.
            JsonToXml jsonToXml = new JsonToXml.Builder(GsonUtils.toJson(mlist.get(position % mlist.size()).getKrcJson()))
                    .forceAttribute("/midi_lrc/paragraph/sentence/tone/begin")
                    .forceAttribute("/midi_lrc/paragraph/sentence/tone/end")
                    .forceAttribute("/midi_lrc/paragraph/sentence/tone/pitch")
                    .forceAttribute("/midi_lrc/paragraph/sentence/tone/duration")
                    .forceAttribute("/midi_lrc/paragraph/sentence/tone/endmil")
                    .forceAttribute("/midi_lrc/paragraph/sentence/tone/beginmil")
                    .build();
            // Wraps the converted document in a song root element by inserting it right after the
            // XML declaration's closing ?> and closing it at the end; String.replace inserts after
            // every ?> in the text, not only the first.
            String origin = jsonToXml.toString().replace("?>", "?><song>") + "</song>";

            // The wrapped XML is parsed into lyric data for the view, and the page is added to the
            // container only after it is fully filled.
            mLadrcLayout.setLrcData(LrcLoadUtils.parseStr(origin));
            container.addView(view_item);
        }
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
        // Reporting Integer.MAX_VALUE means swiping never reaches an end; the pages repeat the
        // list through the modulo in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The keys are the page views themselves, so an identity comparison matches a view to its
        // key.
        return view == object;
    }
}
