/*
 * Shows a bottom-anchored, full-width sheet that lists external music platforms, each row with its
 * icon and name, and opens the chosen platform's link. The caller creates it with newInstance,
 * hands over the platform list with setmList, then shows it. onCreateView passes that list to a
 * MyQuickAdapter bound to rv1. Tapping a row runs gotoOtherApp, which picks one of three launch
 * paths from the link's prefix, and then closes the sheet.
 */
package com.hjq.singchina.widget;

import android.content.Intent;
import android.content.pm.ResolveInfo;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.SongListMoudle;
import com.hjq.singchina.ui.adapter.MyQuickAdapter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ChooseMusicPlayerView extends DialogFragment {

    private MyQuickAdapter adapter;

    /**
     * Starts as an empty list, so a sheet shown without setmList builds its adapter over an empty
     * list rather than null.
     */
    private List<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean> platformList = new ArrayList<>();

    public static ChooseMusicPlayerView newInstance(){
        ChooseMusicPlayerView dialog = new ChooseMusicPlayerView();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Must be called before the view is created, because onCreateView hands the current list
     * object to the adapter. Replacing the field afterwards does not change the rows shown.
     */
    public void setmList(List<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean> list){
        this.platformList = list;
    }

    @Override
    public void onResume() {
        // Gravity is set before super.onResume and the size after it. Width comes from the
        // activity's display metrics, so on a 1080-pixel-wide screen the sheet is 1080 pixels wide
        // and only as tall as its content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;
        params.height =  FrameLayout.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation; // 添加动画
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.choosemusicplayer_view, null);
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable((Color.TRANSPARENT)));

        rv1 = view.findViewById(R.id.rv1);

        initAdapter(rv1,platformList);

        return view;
    }

    private void initAdapter(RecyclerView rv, List<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean> mlist) {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyQuickAdapter<SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean>(R.layout.choosemusicplayer_rl_item, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, SongListMoudle.ResultBean.ResultDataBean.ResultTableBean.ExtPlatformBean item) {
                super.convert(helper, item);
                ImageView logo = helper.getView(R.id.logo);
                Glide.with(getActivity()).load(item.getPlatformIcon()).into(logo);
                helper.setText(R.id.txt,item.getPlatformName());
                LinearLayout rl = (LinearLayout) helper.getView(R.id.rl);
                // The listener is set on every bind and replaces the one left from a recycled
                // row's previous item, so a tap always uses the item currently shown.
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed after the launch attempt whatever its outcome;
                        // gotoOtherApp reports failures only by log or toast.
                        gotoOtherApp(item.getLink());
                        dismiss();
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }


    public void gotoOtherApp(String url) {
        try {
            if (url.startsWith("intent://")) { // 处理intent协议
                Intent intent;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // Clearing the component and selector leaves only the action, data and
                    // categories, so the intent resolves like a link tapped in a browser rather
                    // than to a component named inside the url.
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    // When no activity can handle the parsed intent, nothing is launched and no
                    // message is shown.
                    List<ResolveInfo> resolves = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                    if (resolves.size() > 0) {
                        getActivity().startActivityIfNeeded(intent, -1);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            else if(!url.startsWith("http")){ // 处理自定义scheme协议
                Intent intent = null;
                try {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    // If no app handles the scheme, startActivity throws and the catch below shows
                    // the not-installed toast.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getActivity().startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                    //防止没有安装的情况
                    ToastUtils.showShort("您所打开的第三方App未安装！");
                }

            } else {
                // Covers both http and https, since only the prefix http is checked.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private RecyclerView rv1;

}
