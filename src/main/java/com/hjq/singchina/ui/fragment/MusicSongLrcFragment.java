/*
 * Shows the lyrics, song name, nickname and a follow toggle for one song inside
 * MusicPlayerActivity. setJson must run first: it parses the song info into moudle, which
 * onViewClicked later reads and changes. setLrvPosition keeps the LrcView in step with playback
 * time. Tapping the toggle sends the follow request through HttpCommonUtil; on success it flips
 * isFlow, restyles the button and reports the new state through the AttentionClick listener.
 * updateAttentionTv lets the host restyle the button from outside.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.http.model.MpSongInfoMoudle;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;

import me.wcy.lrcview.LrcView;

public class MusicSongLrcFragment extends MyFragment<MusicPlayerActivity> {

    @BindView(R.id.lrcview)
    LrcView lrcview;
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.zuozhename)
    TextView zuozhename;
    @BindView(R.id.attention)
    SuperTextView attention;
    /**
     * Song info parsed by setJson. Every read uses only the first SONG entry, and that entry's
     * isFlow field is the follow state that onViewClicked flips.
     */
    private MpSongInfoMoudle moudle;
    /**
     * Listener told the new follow state after a successful toggle. It is called without a null
     * check, so set it before the button can be tapped.
     */
    private AttentionClick attentionClick;

    public static MusicSongLrcFragment newInstance() {
        MusicSongLrcFragment fragment = new MusicSongLrcFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setAttentionClick(AttentionClick attentionClick) {
        this.attentionClick = attentionClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_songlrc;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    /**
     * The position goes straight to LrcView.updateTime so the highlighted lyric line follows
     * playback. Call it only after the view is bound.
     */
    public void setLrvPosition(long position){
        lrcview.updateTime(position);
    }

    /**
     * Parses the JSON and fills the views from SONG[0]. An isFlow of 1 selects the first styling
     * branch, and any other value selects the second.
     */
    public void setJson(String json){
        moudle = GsonUtils.fromJson(json, MpSongInfoMoudle.class);
        lrcview.loadLrc(moudle.getResult().getResultData().getSONG().get(0).getLyric());
        songname.setText(moudle.getResult().getResultData().getSONG().get(0).getSongName());
        zuozhename.setText(moudle.getResult().getResultData().getSONG().get(0).getNickName());
        if (moudle.getResult().getResultData().getSONG().get(0).getIsFlow() == 1){
            attention.setSolid(Color.parseColor("#1AFEFFFE"));
            attention.setText("已关注");
            attention.setTextColor(Color.parseColor("#807C7C"));
        }else {
            attention.setSolid(Color.parseColor("#FFD78A"));
            attention.setText("关注");
            attention.setTextColor(Color.parseColor("#5B3609"));
        }
    }

    /**
     * Applies the same two stylings as setJson from a boolean, without changing the isFlow stored
     * in moudle.
     */
    public void updateAttentionTv(boolean b){
        if (b){
            attention.setSolid(Color.parseColor("#1AFEFFFE"));
            attention.setText("已关注");
            attention.setTextColor(Color.parseColor("#807C7C"));
        }else {
            attention.setSolid(Color.parseColor("#FFD78A"));
            attention.setText("关注");
            attention.setTextColor(Color.parseColor("#5B3609"));
        }
    }

    @OnClick(R.id.attention)
    public void onViewClicked() {
        // Sends the song's account id and the current state (isFlow == 1), so the request can act
        // on whether the user already follows.
        HttpCommonUtil.Attention(moudle.getResult().getResultData().getSONG().get(0).getAccountId(), moudle.getResult().getResultData().getSONG().get(0).getIsFlow() == 1, new HttpCommonUtil.AttentionInterface() {
            @Override
            public void attensuc() {
                // Flips the stored isFlow after restyling, e.g. 1 becomes 0. The next tap then
                // sends false, and the listener below receives false.
                if(moudle.getResult().getResultData().getSONG().get(0).getIsFlow() == 1){
                    attention.setSolid(Color.parseColor("#FFD78A"));
                    attention.setText("关注");
                    attention.setTextColor(Color.parseColor("#5B3609"));
                    moudle.getResult().getResultData().getSONG().get(0).setIsFlow(0);
                }else {
                    attention.setSolid(Color.parseColor("#1AFEFFFE"));
                    attention.setText("已关注");
                    attention.setTextColor(Color.parseColor("#807C7C"));
                    moudle.getResult().getResultData().getSONG().get(0).setIsFlow(1);
                }
                attentionClick.clickatt(moudle.getResult().getResultData().getSONG().get(0).getIsFlow()==1);
            }
        });
    }

    public interface AttentionClick{
        void clickatt(boolean flow);
    }
}
