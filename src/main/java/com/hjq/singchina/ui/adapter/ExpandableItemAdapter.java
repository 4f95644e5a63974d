/*
 * Shows a two-level course catalogue: chapter title rows (type 0) expand and collapse their lesson
 * rows (type 1) when tapped, and lesson rows are coloured by whether they are playing, public,
 * paid or neither. Tapping a playable lesson posts it on the default EventBus and stores its id in
 * classplayingId, the state shared across convert calls, then rebinds every row so the highlight
 * moves. setclassplayingId moves that highlight from outside without posting. When isOnlyExpandOne
 * is set, opening a title first closes every open one.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.CourseInfoMoudle;
import com.hjq.singchina.http.model.ZhangjieTitleMoudle;
import com.hjq.singchina.widget.RichTextView;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Id of the lesson drawn as playing; convert calls equals on it, so it must never be null,
     * including the id passed to the constructor.
     */
    private String classplayingId="";
    private Context context;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * False by default, so several titles can be open at the same time.
     */
    private boolean isOnlyExpandOne = false;

    public ExpandableItemAdapter(Context context,List<MultiItemEntity> data,String id) {
        super(data);
        this.addItemType(TYPE_LEVEL_0, R.layout.item_zjtitle);
        this.addItemType(TYPE_LEVEL_1, R.layout.item_zjclass);
        this.classplayingId=id;
        this.context=context;
    }

    /**
     * 绑定章节标题或课时条目
     *
     * @param helper A fully-initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                ZhangjieTitleMoudle title = (ZhangjieTitleMoudle) item;
                helper.setText(R.id.num, title.getCktitle());
                helper.setText(R.id.kcnum,"共"+title.getKenum()+"节课");
                View topv=helper.getView(R.id.topv);
                ImageView arrow=helper.getView(R.id.top_jt);
                TextView kenum=helper.getView(R.id.kcnum);
                // Hides the top spacer only for the row at adapter position 0.
                if (helper.getAdapterPosition()==0){
                    topv.setVisibility(View.GONE);
                }else{
                    topv.setVisibility(View.VISIBLE);
                }
                // Expanded titles hide the lesson count and show the up arrow; collapsed titles
                // show the count and the down arrow.
                if (title.isExpanded()){
                    kenum.setVisibility(View.GONE);
                    arrow.setImageResource(R.mipmap.top_jt);
                }else{
                    kenum.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.mipmap.bot_jt);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time,
                        // because expanding or collapsing rows above this one shifts it.
                        int pos = helper.getAdapterPosition();
                        if (((ZhangjieTitleMoudle)item).isExpanded()) {
                            collapse(pos);
                        } else {
                            if (isOnlyExpandOne) {
                                IExpandable expandable = (IExpandable) getData().get(pos);
                                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                    IExpandable expandableItem = (IExpandable) getData()
                                            .get(i);
                                    if (expandableItem.isExpanded())
                                        collapse(i);
                                }
                                // The title's position is looked up again because collapsing
                                // groups above it removes their lesson rows. For example, a title
                                // at index 8 below an open group of three lessons moves to index
                                // 5.
                                expand(getData().indexOf(expandable) + getHeaderLayoutCount());
                            } else {
                                expand(pos);
                            }

                        }
                        // Rebinds the title row so its arrow and count match the new state.
                        notifyItemChanged(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Lesson rows are ChaptersBean entries; the cast assumes every type-1 item is one.
                final CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean chapter = (CourseInfoMoudle.ResultBean.ResultDataBean.AllCoursesBean.ChaptersBean) item;
                TextView classname=helper.getView(R.id.classname);
                ImageView l = helper.getView(R.id.logo);
                TextView classtwjs=helper.getView(R.id.twjs);
                classtwjs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the RichTextView dialog only when chapter text exists. This
                        // requires the context to be an AppCompatActivity. The button is hidden
                        // when there is no text.
                        if (!StringUtils.isEmpty(chapter.getChapterText())) {
                            RichTextView richTextView = RichTextView.newInstance(chapter.getChapterText());
                            richTextView.show(((AppCompatActivity) context).getSupportFragmentManager(), "richtext");
                        }

                    }
                });
                if (StringUtils.isEmpty(chapter.getChapterText())){
                    classtwjs.setVisibility(View.GONE);
                }else{
                    classtwjs.setVisibility(View.VISIBLE);
                }
                // Colours are checked in order: the playing lesson is gold with the classplaying
                // icon; otherwise public lessons are white; otherwise isPayment 1 is light grey;
                // any other value is dark grey with the classwjs icon.
                if (classplayingId.equals(chapter.getChapterId())){
                    classname.setTextColor(Color.parseColor("#FFD78A"));
                    l.setVisibility(View.VISIBLE);
                    l.setImageResource(R.mipmap.classplaying);
                }else{
                    if (chapter.isIsPublic()){
                        classname.setTextColor(Color.parseColor("#FFFFFF"));
                        l.setVisibility(View.GONE);
                    }else{
                        if (chapter.getIsPayment()==1){
                            classname.setTextColor(Color.parseColor("#B3AFAF"));
                            l.setVisibility(View.GONE);
                        }else {
                            classname.setTextColor(Color.parseColor("#807C7C"));
                            l.setVisibility(View.VISIBLE);
                            l.setImageResource(R.mipmap.classwjs);
                        }
                    }

                }

                classname.setText(chapter.getTitle());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback needs a non-empty media URL; a public lesson then always plays,
                        // and a non-public one plays for any non-zero isPayment. A missing URL or
                        // isPayment 0 only shows the toast.
                        if (!StringUtils.isEmpty(chapter.getMediaUrl())) {
                        if (!chapter.isIsPublic()){
                            if (chapter.getIsPayment()!=0){
                                EventBus.getDefault().post(chapter);
                                classplayingId=chapter.getChapterId();
                                // Rebinds every row, since the previously playing lesson may be
                                // anywhere in the list.
                                notifyDataSetChanged();
                            }else{
                                ToastUtils.show("您还没有购买该课程~");
                            }
                        }else{
                            EventBus.getDefault().post(chapter);
                            classplayingId=chapter.getChapterId();
                            notifyDataSetChanged();
                        }
                        }else{
                            ToastUtils.show("您还没有购买该课程~");
                        }
                    }
                });
                break;
        }

    }


    public void setclassplayingId(String playingId){
        // Changes the playing highlight without posting an event, then rebinds every row.
        this.classplayingId=playingId;
        notifyDataSetChanged();
    }


    public boolean isOnlyExpandOne() {
        return isOnlyExpandOne;
    }

    /**
     * Affects only later title clicks; groups that are already open stay open.
     */
    public void setOnlyExpandOne(boolean onlyExpandOne) {
        isOnlyExpandOne = onlyExpandOne;
    }

}
