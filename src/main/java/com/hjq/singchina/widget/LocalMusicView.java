/*
 * Bottom-sheet dialog that lists audio files from the device's shared media store and lets the
 * user pick one as background music. Tracks are read into mlist once in onCreate, and the adapter
 * built in onCreateView renders that same list. Tapping a row stores its position in musicId and
 * redraws the rows to move the check mark. The start button acts on the isPlayMusic flag passed to
 * newInstance: when true, it plays the chosen file through the TRTC audio effect manager and tells
 * the listener the id; when false, it only hands the file path to the listener.
 */
package com.hjq.singchina.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.LocalMusicBean;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicView extends DialogFragment{
    private ImageView back_img;
    private TextView startsong;
    private RecyclerView playerl;
    private Context mcontext;
    private MyQuickAdapter<LocalMusicBean> playeradapter;
    /**
     * Receives the user's choice; it must be set before the start button is pressed, since both
     * branches call it.
     */
    private BGMListerer listerer;
    /**
     * Filled by getLocalMusic and shared by reference with the adapter, so it must be loaded
     * before the adapter is built.
     */
    private List<LocalMusicBean> mlist = new ArrayList<>();
    /**
     * Adapter position of the selected row, -1 while nothing is picked; it also serves as the TRTC
     * music id and as the index into mlist.
     */
    private int musicId = -1;
    /**
     * When true, the track plays here and its id is reported; when false, only its path is
     * reported.
     */
    private boolean isPlayMusic = true;
    /**
     * The flag goes into the arguments so it is restored when the fragment is recreated.
     */
    public static LocalMusicView newInstance(boolean isPlayMusic){
        LocalMusicView dialog = new LocalMusicView();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPlayMusic", isPlayMusic);
        dialog.setArguments(bundle);
        return dialog;
    }
    public void setListerer(BGMListerer listerer) {
        this.listerer = listerer;
    }

    /**
     * playBGM gets the row position used as the music id when this dialog starts playback itself;
     * playBGMPath gets the file path otherwise.
     */
    public interface BGMListerer{
        void playBGM(int musicId);
        void playBGMPath(String path);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog window exists, so its animation style can be set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the flag saved by newInstance; tracks are loaded here, before onCreateView
        // builds the adapter that shows them.
        isPlayMusic = getArguments().getBoolean("isPlayMusic");
        getLocalMusic();
    }

    private void getLocalMusic() {
        // Clearing first keeps a repeated call from duplicating rows.
        mlist.clear();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DATE_MODIFIED
        };

        ContentResolver resolver = getActivity().getContentResolver();
        // No selection, arguments or sort order are given, so every audio row comes back in the
        // provider's default order.
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        // A null cursor leaves the list empty, and the dialog shows no rows.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            LocalMusicBean bean = new LocalMusicBean();
            // Column indexes follow the projection order: 0 title, 1 artist, 2 file path, 3
            // modified date.
            bean.author = cursor.getString(1);
            bean.name = cursor.getString(0);
            bean.path = cursor.getString(2);
            // DATE_MODIFIED is in seconds, so it is scaled to milliseconds before formatting; a
            // value of 60 becomes 60000 ms.
            bean.time = TimeUtils.millis2String(cursor.getLong(3) * 1000L);
            mlist.add(bean);
        }
        cursor.close();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.live_localmusic, null);
        // A transparent window background lets the layout's own background and shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        playerl = view.findViewById(R.id.playerl);
        startsong = view.findViewById(R.id.startsong);
        back_img = view.findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        startsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // musicId stays -1 until a row is tapped, so nothing starts without a choice; in
                // that case a short toast asks the user to pick a file.
                if (musicId >= 0){
                    if (isPlayMusic) {
                        // Stops the track id saved by the previous start before saving and
                        // starting the new one, so tracks started here do not overlap.
                        TRTCCloud.sharedInstance(mcontext).getAudioEffectManager()
                                .stopPlayMusic(SPUtils.getInstance().getInt("playsongID"));
                        // Persists that music is playing and under which id, so the next start can
                        // stop it.
                        SPUtils.getInstance().put("playsong", true);
                        SPUtils.getInstance().put("playsongID", musicId);
                        listerer.playBGM(musicId);
                        TXAudioEffectManager musicManager = TRTCCloud.sharedInstance(getActivity()).getAudioEffectManager();
                        TXAudioEffectManager.AudioMusicParam param =
                                new TXAudioEffectManager.AudioMusicParam(musicId, mlist.get(musicId).getPath());
                        musicManager.setVoiceReverbType(TXAudioEffectManager.TXVoiceReverbType.TXLiveVoiceReverbType_0);
                        // publish = true sends the music to remote listeners as well as playing it
                        // locally.
                        param.publish = true;
                        musicManager.startPlayMusic(param);
                        // Sets this track's remote volume to 20 once playback has started.
                        musicManager.setMusicPublishVolume(musicId, 20);
                    }else {
                        // In this mode nothing plays here; the caller receives the file path.
                        listerer.playBGMPath(mlist.get(musicId).getPath());
                    }
                    dismiss();
                }else {
                    ToastUtil.toastShortMessage("请选择需要的文件");
                }
            }
        });
        initAllplayer();
        return view;
    }

    private void initAllplayer() {
        playerl.setLayoutManager(new LinearLayoutManager(getActivity()));
        initPlayerAd();
    }

    private void initPlayerAd() {
        // Built over mlist itself, so the rows show whatever getLocalMusic loaded in onCreate.
        playeradapter = new MyQuickAdapter<LocalMusicBean>(R.layout.localmusic_item,mlist) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, LocalMusicBean item) {
                super.convert(baseViewHolder, item);
                baseViewHolder.setText(R.id.songname,item.getName());
                baseViewHolder.setText(R.id.songzz,item.getAuthor());
                baseViewHolder.setText(R.id.songtime,item.getTime());
                ImageView ck = (ImageView) baseViewHolder.getView(R.id.ck);
                // Each bind compares the row position with musicId, so only the selected row gets
                // the checked icon.
                if (baseViewHolder.getAdapterPosition() == musicId){
                    ck.setImageResource(R.mipmap.song_check);
                }else {
                    ck.setImageResource(R.mipmap.song_uncheck);
                }
                RelativeLayout ll = baseViewHolder.getView(R.id.ll);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it stays
                        // correct after rows move; notifyDataSetChanged then rebinds every row to
                        // move the check mark.
                        musicId = baseViewHolder.getAdapterPosition();
                        playeradapter.notifyDataSetChanged();
                    }
                });

            }
        };
        playerl.setAdapter(playeradapter);
    }

    @Override
    public void onResume() {
        // Bottom gravity and full-width, full-height sizing are reapplied on every resume, after
        // the window is shown.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        // The screen width from the activity's display metrics makes the dialog span the full
        // width.
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * Uses the context saved in onAttach, so these helpers need the fragment attached; bgmId must
     * be the id given to startPlayMusic, which is the row position.
     */
    public void stopBGM(int bgmId) {
        TRTCCloud trtcCloud = TRTCCloud.sharedInstance(mcontext);
        TXAudioEffectManager musicManager = trtcCloud.getAudioEffectManager();
        musicManager.stopPlayMusic(bgmId);
    }

    public void pauseBGM(int bgmId){
        TRTCCloud trtcCloud = TRTCCloud.sharedInstance(mcontext);
        TXAudioEffectManager musicManager = trtcCloud.getAudioEffectManager();
        musicManager.pausePlayMusic(bgmId);
    }

    public void resumeBGM(int bgmId){
        TRTCCloud trtcCloud =  TRTCCloud.sharedInstance(mcontext);
        TXAudioEffectManager musicManager = trtcCloud.getAudioEffectManager();
        musicManager.resumePlayMusic(bgmId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the TRTC calls made by the start button and by the stop, pause and resume
        // helpers.
        mcontext = context;
    }
}
