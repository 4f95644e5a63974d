/*
 * Shows one account's videos or songs in a full-screen dialog fragment. newInstance keeps the
 * account id and type in the arguments, and onCreateView reads them to build a back bar and a
 * container into which it adds the matching list fragment. onStart sizes and animates the dialog
 * window before the dialog is shown.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.ui.fragment.OtherSongFragment;
import com.hjq.singchina.ui.fragment.WorksFragment;

/**
 * Full-screen sheet with all of an account's works of one kind: type 0 its videos, 1 its songs,
 * shown by the app's own works lists.
 */
public class VideoOrSongBottomView extends DialogFragment {

    /**
     * The values go into the arguments, so they are still there when the fragment is recreated.
     */
    public static VideoOrSongBottomView newInstance(String accountId, int type) {
        VideoOrSongBottomView view = new VideoOrSongBottomView();
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("type", type);
        view.setArguments(args);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String accountId = getArguments().getString("accountId");
        // Any type other than 0 shows the songs.
        boolean video = getArguments().getInt("type") == 0;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = SizeUtils.dp2px(14);
        TextView bar = new TextView(getContext());
        bar.setPadding(padding, padding, padding, padding);
        bar.setTextSize(16);
        bar.setTextColor(0xFF333333);
        // The title bar also closes the sheet when tapped.
        bar.setText("〈  " + (video ? "视频" : "歌曲"));
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(bar);
        FrameLayout list = new FrameLayout(getContext());
        // The container needs an id so the child fragment transaction can target it.
        list.setId(R.id.video_or_song_list);
        // Height 0 with weight 1 gives the list all the height below the bar.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // After recreation the child fragment manager restores the list itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment works = video ? WorksFragment.newInstance(accountId) : OtherSongFragment.newInstance(accountId);
            getChildFragmentManager().beginTransaction().add(R.id.video_or_song_list, works).commit();
        }
        return root;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() shows the dialog.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Fills the whole screen; the bottom gravity only matters for where the enter animation
        // starts.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getAttributes().windowAnimations = R.style.dialog_animation;
        super.onStart();
    }
}
