/*
 * Builds a small bottom sheet in code with one beauty switch that drives the beauty manager of the
 * room set through setTRTCRoom. The switch starts from a static flag and writes each change back
 * to it, so the last choice shows again the next time any instance opens. onStart turns the dialog
 * into a full-width sheet anchored to the bottom of the screen.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.live.meet.model.TRTCMeeting;

/**
 * "More" sheet of the live rooms: switches the beauty filter of the local camera of the room
 * passed to setTRTCRoom on and off (on is style 1, level 6, as the rooms set it when going on
 * mic).
 */
public class MoreView extends DialogFragment {

    /** The last choice, kept for the next time the sheet opens. */
    private static boolean sBeautyOn = true;
    /**
     * Can be null. The switch then only updates the remembered choice and does not touch any
     * camera.
     */
    private TRTCMeeting mRoom;

    public static MoreView newInstance() {
        return new MoreView();
    }

    /** The room whose camera the sheet controls. */
    public void setTRTCRoom(TRTCMeeting room) {
        mRoom = room;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = SizeUtils.dp2px(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The radii come as x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the two top corners are rounded, by the 16dp padding value in pixels.
        bg.setCornerRadii(new float[]{padding, padding, padding, padding, 0, 0, 0, 0});
        root.setBackground(bg);
        TextView title = new TextView(getContext());
        title.setText("更多");
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        Switch beauty = new Switch(getContext());
        beauty.setText("美颜");
        beauty.setTextSize(15);
        beauty.setPadding(0, padding, 0, 0);
        // Set before the listener is attached, so restoring the saved state does not fire
        // onCheckedChanged or change the camera.
        beauty.setChecked(sBeautyOn);
        beauty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sBeautyOn = isChecked;
                if (mRoom != null) {
                    // The style is set again on every change; turning the switch off keeps style 1
                    // and sets the level to 0.
                    mRoom.getBeautyManager().setBeautyStyle(1);
                    mRoom.getBeautyManager().setBeautyLevel(isChecked ? 6 : 0);
                }
            }
        });
        root.addView(beauty);
        return root;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() shows the dialog.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Wrap-content height, so the sheet is only as tall as the title and the switch.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().windowAnimations = R.style.dialog_animation;
        super.onStart();
    }
}
