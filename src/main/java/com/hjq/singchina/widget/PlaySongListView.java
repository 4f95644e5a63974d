/*
 * Shows the current play queue as a bottom-anchored dialog, listing SongInfo items from the
 * fragment arguments in a RecyclerView. Each row shows a cover, name and artist, a marker driven
 * by the song's tag, and a playing indicator when its id matches the StarrySky now-playing id.
 * Tapping a row passes the id to the ClickSong callback and posts the song on the default
 * EventBus. The delete icon removes the entry from StarrySky's playlist and from the local list,
 * then hands the trimmed list back to StarrySky, notifies the callback and saves it as JSON
 * through SPUtils. The context kept in onAttach feeds the layout manager and every Glide load.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PlaySongListView extends DialogFragment {
    /**
     * Replaced in onCreateView by the list from the arguments; the adapter and the delete handler
     * then share and change this one list in place.
     */
    private ArrayList<SongInfo> songList = new ArrayList<>();
    private Context mcontext;
    private RecyclerView rl;
    private MyQuickAdapter<SongInfo> adapter;
    /**
     * Both click handlers call this without a null check, so setClickSong must run before any row
     * can be tapped.
     */
    private ClickSong clickSong;
    private TextView songnum;
    private TextView dismiss;
    /**
     * The list travels in the arguments under "list" and must be non-null, since initAdapter calls
     * size() on it.
     */
    public static PlaySongListView newInstance(ArrayList<SongInfo> s){
        PlaySongListView dialog = new PlaySongListView();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", s);
        dialog.setArguments(bundle);
        return dialog;
    }
    public void setClickSong(ClickSong clickSong){
        this.clickSong=clickSong;
    }
    /**
     * Receives song ids: playSong when a row is tapped, delectSong after a row is deleted.
     */
    public interface ClickSong{
        void playSong(String songid);
        void delectSong(String songid);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation is set here, once the dialog and its window exist.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.windowAnimations =R.style.dialog_animation;
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=getLayoutInflater().inflate(R.layout.playsonglistview,null);
        // A fully transparent window background, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run before initAdapter, which reads the list's size for the header and hands the
        // list to the adapter.
        songList=getArguments().getParcelableArrayList("list");
        rl=view.findViewById(R.id.rl);
        dismiss=view.findViewById(R.id.dismiss);
        songnum=view.findViewById(R.id.songnum);
        rl.setLayoutManager(new LinearLayoutManager(mcontext));
        initAdapter();
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
            return view;
    }
    private void initAdapter(){
        // The header count is set again by the delete handler, so the two stay in step.
        songnum.setText("播放列表 ("+songList.size()+")");
        adapter=new MyQuickAdapter<SongInfo>(R.layout.songlist_item,songList) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, SongInfo song) {
                super.convert(baseViewHolder, song);
                ImageView vipImg2=baseViewHolder.getView(R.id.vip_icon2);
                // The marker shows only when the tag's string form is "1" or "1.0"; a tag held as
                // the double 1.0 prints "1.0" and still counts, while a null tag or any other
                // value hides it.
                if(song.getTag()==null){
                    vipImg2.setVisibility(View.GONE);
                }else if (song.getTag()!=null){
                    if (song.getTag().toString().equals("1")||song.getTag().toString().equals("1.0")){
                        vipImg2.setVisibility(View.VISIBLE);
                    }else {
                        vipImg2.setVisibility(View.GONE);
                    }
                }
                RelativeLayout rl=baseViewHolder.getView(R.id.songlist_rl);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback gets only the id, while the EventBus gets the whole
                        // SongInfo; the full refresh redraws every row's playing indicator.
                        clickSong.playSong(song.getSongId());
                        EventBus.getDefault().post(song);
                        adapter.notifyDataSetChanged();
                    }
                });
                ImageView userImg=baseViewHolder.getView(R.id.userimg);
                TextView songameTv=baseViewHolder.getView(R.id.username);
                Glide.with(mcontext).load(song.getSongCover()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(mcontext, 4, GlideRoundedCornersTransform.CornerType.ALL)))
                        .placeholder(R.mipmap.default_img_circle).into(userImg);
                baseViewHolder.setText(R.id.username,song.getSongName());
                baseViewHolder.setText(R.id.msg_time,song.getArtist());
                ImageView delectImg=baseViewHolder.getView(R.id.delect);
                delectImg.setOnClickListener(new View.OnClickListener() {//删除指定歌单内容
                    @Override
                    public void onClick(View v) {
                        // StarrySky's playlist is trimmed first, then the local list, then the
                        // adapter is told about the removed row.
                        StarrySky.with().getPlayList().remove(baseViewHolder.getLayoutPosition());
                        songList.remove(baseViewHolder.getLayoutPosition());
                        adapter.notifyItemRemoved(baseViewHolder.getLayoutPosition());
                        // When the deleted song is the one now playing, the string "delectsong" is
                        // posted as an event and every row is redrawn.
                        if (StarrySky.with().getNowPlayingSongId().equals(song.getSongId())){
                            EventBus.getDefault().post("delectsong");
                            adapter.notifyDataSetChanged();
                        }
                        StarrySky.with().updatePlayList(songList);
                        clickSong.delectSong(song.getSongId());
                        // Saved as an object with a single key "mlist" holding the array, e.g.
                        // {"mlist":[...]} under the key "SONGLIST".
                        SPUtils.getInstance().put("SONGLIST","{\"mlist\":"+ GsonUtils.toJson(songList)+"}");
                        songnum.setText("播放列表 ("+songList.size()+")");
                    }
                });

                ImageView playingImg=baseViewHolder.getView(R.id.playing);
                if (StarrySky.with().getNowPlayingSongId().equals(song.getSongId())){//判断是否在播放某首歌
                    // The playing song's name gets a gold highlight; every other row is reset to
                    // white, since the row views are reused.
                    playingImg.setVisibility(View.VISIBLE);
                    songameTv.setTextColor(Color.parseColor("#FFD78A"));
                }else {
                    playingImg.setVisibility(View.GONE);
                    songameTv.setTextColor(Color.WHITE);
                }
                // Both listener methods return false, so Glide goes on to show the image or handle
                // the failure itself.
                Glide.with(mcontext).load(R.mipmap.songplay_status).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(playingImg);
            }
        };
        rl.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Gravity is set on the window before super.onResume and before the size is applied.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        //宽度铺满屏幕，高度为屏幕的一半
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;
        // Full screen width and half its height, e.g. a 1080x2340 display gives a 1080x1170
        // window.
        params.height = dm.heightPixels/2;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onAttach(Context context) {
        // Kept for the layout manager and Glide calls made later in the fragment's life.
        mcontext=context;
        super.onAttach(context);
    }
}
