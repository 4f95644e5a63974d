/*
 * Bottom-sheet dialog that lists external music platforms and hands the chosen platform's link to
 * another app. The caller creates it with newInstance, passes the platforms through setmList, then
 * shows it; onCreateView binds whatever list is set at that moment to a RecyclerView. Each row
 * loads the platform icon and name. Tapping a row calls gotoOtherApp with the row's link and then
 * dismisses the dialog. onResume pins the window to the bottom at full screen width.
 */
package com.hjq.singchina.widget;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.SongOrZjListMoudle;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ChooseMusicPlayerView2 extends DialogFragment{
    private MyQuickAdapter<SongOrZjListMoudle.ExtPlatformBean> adapter;
    private RecyclerView rv1;
    @Override
    public void onResume() {
        // Gravity is set before super.onResume; the width and height below are written after it,
        // replacing the window's default size.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams params =  getDialog().getWindow().getAttributes();
        // Screen width in pixels, so the sheet spans edge to edge, while the height follows its
        // content.
        params.width = dm.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;//添加动画
        getDialog().setCanceledOnTouchOutside(true);//外部点击取消
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    /**
     * Starts as an empty list, so a dialog shown without setmList displays no rows.
     */
    private List<SongOrZjListMoudle.ExtPlatformBean> platformList=new ArrayList<>();

    /**
     * Replaces the list reference. It must be called before the view is created, because
     * initAdapter hands the adapter the list held at that time.
     */
    public void setmList(List<SongOrZjListMoudle.ExtPlatformBean> platformList) {
        this.platformList = platformList;
    }


    public static ChooseMusicPlayerView2 newInstance(){
        ChooseMusicPlayerView2 dialog=new ChooseMusicPlayerView2();
        Bundle bundle=new Bundle();
        // The arguments bundle carries nothing; the platform list reaches the fragment only
        // through setmList.
        dialog.setArguments(bundle);

        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=getLayoutInflater().inflate(R.layout.choosemusicplayer_view,null);
        // The window background is fully transparent, so only the layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rv1=view.findViewById(R.id.rv1);

        initAdapter(rv1,platformList);
        return view;
    }

    private void initAdapter(RecyclerView rv, List<SongOrZjListMoudle.ExtPlatformBean> mlist) {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter = new  MyQuickAdapter<SongOrZjListMoudle.ExtPlatformBean>(R.layout.choosemusicplayer_rl_item, mlist){
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SongOrZjListMoudle.ExtPlatformBean s) {
                super.convert(baseViewHolder, s);
                ImageView logo=baseViewHolder.getView(R.id.logo);
                // Glide is tied to the hosting activity rather than to this fragment.
                Glide.with(getActivity()).load(s.getPlatformIcon()).into(logo);
                baseViewHolder.setText(R.id.txt,s.getPlatformName());
                baseViewHolder.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       gotoOtherApp(s.getLink());
                       dismiss();
                    }
                });

            }
        });
    }

    public void gotoOtherApp(String href){
        try  {
            if (href.startsWith("intent://")) {
                try {
                    Intent localIntent = Intent.parseUri(href,
                            Intent.URI_INTENT_SCHEME);
                    // Adding BROWSABLE and clearing the component and the selector means the
                    // parsed intent can only resolve through its action, data and categories, not
                    // by naming a specific class.
                    localIntent.addCategory("android.intent.category.BROWSABLE");
                    localIntent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        localIntent.setSelector(null);
                    }

                    // The intent is started only when at least one activity matches; otherwise the
                    // link is ignored, with no toast. The -1 request code asks for no result.
                    if (getActivity().getPackageManager().queryIntentActivities(localIntent, 0).size() > 0) {
                        getActivity().startActivityIfNeeded(localIntent, -1);
                    }
                } catch (URISyntaxException ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    final Intent intent = new Intent(
                            android.content.Intent.ACTION_VIEW, Uri.parse(href));
                    // NEW_TASK opens the target app in its own task; SINGLE_TOP reuses its
                    // activity if it is already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getActivity().startActivity(intent);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // 防止没有安装的情况
                    ToastUtils.showShort("您所打开的第三方App未安装！");
                }
            }
        } catch (Exception e)  {
            e.printStackTrace();
        }
    }
}
