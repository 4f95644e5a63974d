/*
 * Shows a URL in an AgentWeb page inside a dialog at the bottom of the screen, spanning the full
 * width and three quarters of the height. onCreate reads the url argument. onCreateView inflates
 * the layout and calls initAgent, which appends the cached token to the URL, loads it and exposes
 * an AndroidInterface to the page as "android". onDestroy tears down the web view.
 */
package com.hjq.singchina.widget;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.just.agentweb.AgentWeb;

public class WebViewDialog extends DialogFragment {
    private String url;
    private String token;
    private AgentWeb mAgentWeb;
    LinearLayout parent;

    public static WebViewDialog newInstance(String url) {
        WebViewDialog fragment = new WebViewDialog();
        Bundle args = new Bundle();
        args.putSerializable("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The web lifecycle is destroyed before the fragment's own teardown; the null check covers
        // a fragment whose view was never created.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置window动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the frameless DialogStyle
        // to take effect.
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle);
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }


    private void initAgent() {
        token = SPUtils.getInstance().getString("token");
        // The token is appended with "&", so url is expected to carry a query string already.
        // Example: "page?id=7" with token "T" loads "page?id=7&token=T".
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url + "&token=" + token);
        // Registered after loading starts; the JavaScript object receives the same token.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(), token));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = getLayoutInflater().inflate(R.layout.dialog_webview, null);
        parent = mView.findViewById(R.id.parent);
        // parent must be assigned first, because initAgent attaches the web view to it.
        initAgent();
        return mView;
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = metrics.widthPixels;
        // Example: a screen 2000 px tall gives a 1500 px dialog. Multiplying before dividing keeps
        // integer division from truncating early.
        params.height = 3 * metrics.heightPixels / 4;
        getDialog().getWindow().setAttributes(params);
    }
}
