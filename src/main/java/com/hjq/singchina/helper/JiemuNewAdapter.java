/*
 * Binds a three-type list with a header, content and footer row. A header shows the title. A
 * content row loads and starts a video from the first entry of its list, and mutes the music
 * stream through the supplied AudioManager. Footer rows have nothing to bind.
 */
package com.hjq.singchina.helper;

import android.content.Context;
import android.media.AudioManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.JiemuMultModule;
import com.hjq.singchina.http.model.VIPWnjxMoudle;

import java.util.List;

public class JiemuNewAdapter extends BaseMultiItemQuickAdapter<JiemuMultModule, BaseViewHolder> {
    private Context context;
    private AudioManager mAudioManager;
    /**
     * The AudioManager is kept so that content rows can mute playback when they are bound.
     */
    public JiemuNewAdapter(Context context,AudioManager mAudioManager, List<JiemuMultModule> data) {
        super(data);
        this.context=context;
        this.mAudioManager=mAudioManager;
        // 1: 头部, 2: 内容, 3: 底部
        addItemType(1, R.layout.layout_jmhead);
        addItemType(2, R.layout.jmcontent);
        addItemType(3, R.layout.jmfooter);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiemuMultModule item) {
        switch (helper.getItemViewType()) {
            case 1:
                TextView biaoti = helper.getView(R.id.biaoti);
                biaoti.setText(item.moudle.getTitle());
                break;
            case 2:
                JzvdStd jz_video=helper.getView(R.id.jz_video);
                // Only the first mlist entry is used, so the list must not be empty. Its songUrl
                // is the video source and its album image is the poster.
                jz_video.setUp(item.moudle.getMlist().get(0).getSongUrl(),"");
                Glide.with(context).load(item.moudle.getMlist().get(0).getAlbum()).into(jz_video.posterImageView);
                // Sets the device music stream to volume 0, with no flags, each time a content row
                // is bound, before playback starts.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,0,0);
                jz_video.startVideo();
                RecyclerView zbdtrl=helper.getView(R.id.zbdtrl);
                LinearLayoutManager manager=new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Sets a horizontal layout manager on the nested list.
                zbdtrl.setLayoutManager(manager);
                break;
            case 3:
                break;
        }
    }
}
