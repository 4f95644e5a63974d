/*
 * A compact now-playing bar. The three-argument constructor inflates bottom_songview into this
 * layout, finds its child views and attaches the click handlers, and the two shorter constructors
 * delegate to it. Callers fill the bar through the setters: song id, name, singer, VIP badge and
 * cover. Play and pause go through StarrySky. Tapping the bar or the list icon opens
 * MusicPlayerActivity with the stored song id. The close button pauses playback if it is running
 * and then hides the floating window registered as "scv".
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;
import com.lzx.starrysky.StarrySky;
import com.yhao.floatwindow.FloatWindow;

public  class BottomSongView extends RelativeLayout{
    private  ImageView vip_icon2,fengmian;
    private TextView songname,zuozhe;
    private  ImageView bfq_bflb,songcontrol,close_bottomlan;
    /**
     * Kept for Glide in setSongControlImg; the constructor assigns it before any setter can run.
     */
    private Context context;
    private  RelativeLayout rl_parent;
    public   BottomSongView(Context context) {
        this(context,null,0);
        this.context=context;
    }

    public BottomSongView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
        this.context=context;
    }

    public BottomSongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        View view=View.inflate(context, R.layout.bottom_songview,this);
        close_bottomlan=view.findViewById(R.id.close_bottomlan);
        // The close handler reads songcontrol, which is assigned further down in this constructor;
        // that works because the handler only runs on a click, after construction has finished.
        close_bottomlan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The playing check and the pause are wrapped so that a StarrySky failure
                    // still lets the window hide below.
                    if(StarrySky.with().isPlaying()){
                        songcontrol.setImageResource(R.mipmap.pause_img);
                        StarrySky.with().pauseMusic();
                    }

                }catch (Exception e){

                }
                FloatWindow.get("scv").hide();
            }
        });
        rl_parent=view.findViewById(R.id.rl_parent);
        songname=view.findViewById(R.id.songname);
        vip_icon2=view.findViewById(R.id.vip_icon2);
        fengmian=view.findViewById(R.id.fengmiam);
        zuozhe=view.findViewById(R.id.zuozhe);
        bfq_bflb=view.findViewById(R.id.bfq_bflb);
        bfq_bflb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same target as the bar click below, but with the extra true argument.
                MusicPlayerActivity.GoMusicPlayerActivity(context,songId,true);

            }
        });
        rl_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                    Log.i("qwer","songId=="+songId);
                    MusicPlayerActivity.GoMusicPlayerActivity(context,songId);

            }
        });
        songcontrol=view.findViewById(R.id.songcontrol);
        songcontrol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The icon is set before the player call: pausing shows pause_img and resuming
                    // shows song_playing. Any exception from StarrySky is swallowed, leaving the
                    // icon as already set.
                    if(StarrySky.with().isPlaying()){
                        songcontrol.setImageResource(R.mipmap.pause_img);
                        StarrySky.with().pauseMusic();
                    }else{
                        songcontrol.setImageResource(R.mipmap.song_playing);
                        StarrySky.with().restoreMusic();
                    }
                }catch (Exception e){

                }

            }
        });
    }
    /**
     * Read by both navigation handlers at click time; it stays null until setSongId is called.
     */
    private String songId;
    public void  setSongId(String songid){
           this.songId=songid;
    }

    /**
     * Only shows the whole bar; despite the name it does not touch the songcontrol button.
     */
    public void   setSongControlVis(){
         setVisibility(VISIBLE);
    }
    public void   setSongName(String songnameStr){
        songname.setText(songnameStr);
    }

    /**
     * GONE rather than INVISIBLE, so the badge leaves no gap when it is absent.
     */
    public void   setIsVip(boolean isVip){
        if(isVip){
         vip_icon2.setVisibility(VISIBLE);
        }else{
            vip_icon2.setVisibility(GONE);
        }
    }
    public void   setSinger(String zuozhestr){
           zuozhe.setText(zuozhestr);
    }
    public void  setSongControlImg(String imgurl){

        // Rounded corners of 4 on all sides; the placeholder shows while the cover loads.
        Glide.with(context).load(imgurl)
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(context, 4,GlideRoundedCornersTransform.CornerType.ALL)))

                .placeholder(R.mipmap.applogo_circle).into(fengmian);

        // Resets the button to the song_playing icon each time a cover is set, whatever the player
        // state.
        songcontrol.setImageResource(R.mipmap.song_playing);
    }
}
