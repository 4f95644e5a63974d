/*
 * Builds the introduction sheet entirely in code: a centred title, then a 360dp scroll area
 * holding the resume text above any certificate images. newInstance packs the name, the teacher
 * response and the plain resume into the fragment arguments, and onCreateView reads them back.
 * When teacherJson is present, its first info row's resume replaces the plain one and each
 * result-table row adds an image loaded by Glide. onStart then turns the dialog into a full-width
 * sheet anchored to the bottom of the screen.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.TeacherMoudle;

/**
 * Bottom sheet with a person's introduction. For a teacher it shows the teacher certificate
 * response given as teacherJson (the resume of its first info row and each certificate image);
 * otherwise the plain resume text.
 */
public class GrjjBottomView extends DialogFragment {

    /**
     * All three values go into the arguments Bundle rather than fields, so the fragment finds them
     * again after the system recreates it.
     */
    public static GrjjBottomView newInstance(String nickName, String teacherJson, String resume) {
        GrjjBottomView view = new GrjjBottomView();
        Bundle args = new Bundle();
        args.putString("nickName", nickName);
        args.putString("teacherJson", teacherJson);
        args.putString("resume", resume);
        view.setArguments(args);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = SizeUtils.dp2px(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        title.setText(getArguments().getString("nickName") + "的简介");
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, padding);
        root.addView(title);
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(body);
        // The scroll area is always 360dp tall, so a short resume leaves empty space and a long
        // one scrolls.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(360)));

        String resume = getArguments().getString("resume");
        String teacherJson = getArguments().getString("teacherJson");
        // Null or empty teacherJson skips parsing entirely, and the plain resume argument is
        // shown.
        if (!TextUtils.isEmpty(teacherJson)) {
            try {
                // A null anywhere along this chain throws and lands in the catch; images already
                // added before the throw stay in the body.
                TeacherMoudle.ResultBean.ResultDataBean data = GsonUtils.fromJson(teacherJson, TeacherMoudle.class)
                        .getResult().getResultData();
                // The first info row's resume wins even when it is empty: with a resume argument
                // of "abc" and an info resume of "", the sheet shows "暂无简介".
                if (data.getInfo() != null && !data.getInfo().isEmpty()) {
                    resume = data.getInfo().get(0).getResume();
                }
                if (data.getResultTable() != null) {
                    for (TeacherMoudle.ResultBean.ResultDataBean.ResultTableBean row : data.getResultTable()) {
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setPadding(0, padding / 2, 0, 0);
                        // Glide.with(this) ties each image load to this fragment's lifecycle.
                        Glide.with(this).load(row.getResultUrl()).into(image);
                        body.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            } catch (Exception ignored) {
                // An unreadable response leaves the sheet with the title only.
            }
        }
        // This runs after the try whether parsing succeeded or failed, so the sheet still shows
        // the resume argument or the placeholder.
        TextView text = new TextView(getContext());
        text.setTextColor(0xFF666666);
        text.setText(TextUtils.isEmpty(resume) ? "暂无简介" : resume);
        // Inserted at index 0 so the text sits above the images, even though it is built after
        // them.
        body.addView(text, 0);
        return root;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() shows the dialog.
        Window window = getDialog().getWindow();
        // A transparent window background keeps the default dialog frame from showing around the
        // white root.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().windowAnimations = R.style.dialog_animation;
        super.onStart();
    }
}
