/*
 * Shows a grouped RecyclerView list with no footers. Each group is one table entry, with a header
 * showing its program number and one child row per song in its song list. Child rows show a
 * rounded cover, the song name and the author, and a tap on the kge view opens KsongXqActivity for
 * that song's id. The group list passed in is read directly on every count and bind.
 */
package com.hjq.singchina.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.KsongjmListMoudle;
import com.hjq.singchina.ui.activity.KsongXqActivity;

import java.util.List;

public class StickAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The source of the groups; null makes the list empty, but non-null groups are indexed
     * directly by the header and child methods.
     */
    protected List<KsongjmListMoudle.ResultBean.ResultDataBean.ResultTableBean> mGroups;

    private Context context;

    public StickAdapter(Context context, List<KsongjmListMoudle.ResultBean.ResultDataBean.ResultTableBean> groups) {
        super(context);
        this.context = context;
        this.mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose song list is null has no child rows, only its header.
        List<KsongjmListMoudle.ResultBean.ResultDataBean.ResultTableBean.SongListBean> songs = mGroups.get(groupPosition).getSongList();
        return songs == null ? 0 : songs.size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.zj_head_item;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Never used, since hasFooter is always false.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.zj_right_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TextView title = holder.get(R.id.titlename);
        title.setText(mGroups.get(groupPosition).getProgramNum());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        ImageView iv = holder.get(R.id.img);
        TextView name = holder.get(R.id.name);
        TextView zuozhe = holder.get(R.id.zuozhe);
        TextView kge = holder.get(R.id.kge);
        // Radius 4 rounding on all corners, matching the live banner images.
        Glide.with(context).load(mGroups.get(groupPosition).getSongList().get(childPosition).getSongSnapshot())
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(context, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(iv);
        name.setText(mGroups.get(groupPosition).getSongList().get(childPosition).getSongName());
        zuozhe.setText(mGroups.get(groupPosition).getSongList().get(childPosition).getAuthor());

        kge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The song is looked up when tapped, using the captured group and child positions,
                // so it reflects the list as it stands at that moment.
                KsongXqActivity.start(context, mGroups.get(groupPosition).getSongList().get(childPosition).getSongId());
            }
        });

    }
}
