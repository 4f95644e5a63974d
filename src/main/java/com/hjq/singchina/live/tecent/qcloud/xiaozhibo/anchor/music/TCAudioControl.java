package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.anchor.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

/**
 * The anchor's background music panel: "选择音乐" opens the system picker (request code 1, whose
 * answer the activity passes to processActivityResult) and the picked music plays until stopped.
 */
public class TCAudioControl extends LinearLayout {

    private static final String TAG = "TCAudioControl";
    private final TextView mTitle;
    private MediaPlayer mPlayer;
    private MLVBLiveRoom mPusher;

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        Button pick = new Button(context);
        pick.setText("选择音乐");
        pick.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*");
                ((Activity) getContext()).startActivityForResult(intent, 1);
            }
        });
        addView(pick);
        Button stop = new Button(context);
        stop.setText("停止");
        stop.setOnClickListener(v -> stopBGM());
        addView(stop);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** The room whose anchor this panel serves; null once publishing has stopped. */
    public void setPusher(MLVBLiveRoom pusher) {
        mPusher = pusher;
    }

    /** Plays the music picked in the system picker, in a loop. */
    public void processActivityResult(Uri uri) {
        stopBGM();
        if (uri == null) {
            return;
        }
        mPlayer = MediaPlayer.create(getContext(), uri);
        if (mPlayer == null) {
            Log.e(TAG, "cannot play " + uri);
            return;
        }
        mPlayer.setLooping(true);
        mPlayer.start();
        mTitle.setText(uri.getLastPathSegment());
    }

    public void stopBGM() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mTitle.setText("");
    }

    /** Releases the player; called when the anchor stops publishing. */
    public void unInit() {
        stopBGM();
    }
}
