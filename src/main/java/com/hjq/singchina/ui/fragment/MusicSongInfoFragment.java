/*
 * Shows the cover, song name, author nickname and a follow button for the song open in
 * MusicPlayerActivity, and keeps that button in step with the host. The host passes the song data
 * as JSON to setJson, which fills the views from the first SONG entry. A tap on the button goes
 * through HttpCommonUtil.Attention and, on success, flips the stored follow flag, restyles the
 * button and reports the new state through AttentionClick. updateAttentionTv lets the host restyle
 * the button from outside.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.HttpCommonUtil;
import com.hjq.singchina.http.model.MpSongInfoMoudle;
import com.hjq.singchina.ui.activity.MusicPlayerActivity;

public class MusicSongInfoFragment extends MyFragment<MusicPlayerActivity> {

    @BindView(R.id.songfengmian)
    ImageView songfengmian;
    @BindView(R.id.zuozhename)
    TextView zuozhename;
    @BindView(R.id.songname)
    TextView songname;
    @BindView(R.id.attention)
    SuperTextView attention;
    /**
     * Parsed song data, null until setJson runs; the click handler reads it, so setJson needs to
     * run first.
     */
    private MpSongInfoMoudle moudle;

    public static MusicSongInfoFragment newInstance() {
        MusicSongInfoFragment fragment = new MusicSongInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_songinfo;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Needs the views bound and the fragment attached, since it writes to them and loads with
     * getActivity(). The cover is drawn with all four corners rounded at 8; isFlow 1 shows the
     * followed style, and any other value shows the follow style.
     */
    public void setJson(String data) {
            moudle = GsonUtils.fromJson(data, MpSongInfoMoudle.class);
            //显示数据
        Glide.with(getActivity()).load(moudle.getResult().getResultData().getSONG().get(0).getSongSnapshot())
                .apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 8, GlideRoundedCornersTransform.CornerType.ALL))).
                into(songfengmian);
            songname.setText(moudle.getResult().getResultData().getSONG().get(0).getSongName());
            zuozhename.setText(moudle.getResult().getResultData().getSONG().get(0).getNickName());
            if (moudle.getResult().getResultData().getSONG().get(0).getIsFlow() == 1) {
                attention.setSolid(Color.parseColor("#1AFEFFFE"));
                attention.setText("已关注");
                attention.setTextColor(Color.parseColor("#807C7C"));
            } else {
                attention.setSolid(Color.parseColor("#FFD78A"));
                attention.setText("关注");
                attention.setTextColor(Color.parseColor("#5B3609"));
            }

    }

    @OnClick(R.id.attention)
    public void onViewClicked() {
        // Passes the author's account and whether isFlow is 1 now. The success callback flips
        // isFlow between 1 and 0 and restyles the button, so repeated taps toggle.
        HttpCommonUtil.Attention(moudle.getResult().getResultData().getSONG().get(0).getAccountId(), moudle.getResult().getResultData().getSONG().get(0).getIsFlow() == 1, new HttpCommonUtil.AttentionInterface() {
            @Override
            public void attensuc() {
                if (moudle.getResult().getResultData().getSONG().get(0).getIsFlow() == 1) {
                    attention.setSolid(Color.parseColor("#FFD78A"));
                    attention.setText("关注");
                    attention.setTextColor(Color.parseColor("#5B3609"));
                    moudle.getResult().getResultData().getSONG().get(0).setIsFlow(0);
                } else {
                    attention.setSolid(Color.parseColor("#1AFEFFFE"));
                    attention.setText("已关注");
                    attention.setTextColor(Color.parseColor("#807C7C"));
                    moudle.getResult().getResultData().getSONG().get(0).setIsFlow(1);
                }
                // Reports the flipped state, true when isFlow is now 1; setAttentionClick needs to
                // have been called before a tap succeeds.
                attentionClick.clickatt(moudle.getResult().getResultData().getSONG().get(0).getIsFlow() == 1);
            }
        });
    }

    public interface AttentionClick {
        void clickatt(boolean isatten);
    }

    private AttentionClick attentionClick;

    public void setAttentionClick(AttentionClick attentionClick) {
        this.attentionClick = attentionClick;
    }

    /**
     * Restyles the button only; the stored isFlow stays unchanged, so the next tap still sends the
     * state from the parsed data or from the last successful tap.
     */
    public void updateAttentionTv(boolean isatten) {
        if (isatten) {
            attention.setSolid(Color.parseColor("#1AFEFFFE"));
            attention.setText("已关注");
            attention.setTextColor(Color.parseColor("#807C7C"));
        } else {
            attention.setSolid(Color.parseColor("#FFD78A"));
            attention.setText("关注");
            attention.setTextColor(Color.parseColor("#5B3609"));
        }
    }
}
