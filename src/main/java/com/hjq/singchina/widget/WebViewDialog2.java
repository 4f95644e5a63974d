/*
 * Shows a URL in a centered, full-screen dialog with a transparent AgentWeb page, and reports the
 * item as read when the fragment is created. onCreate reads url and newsId and posts a read
 * request whose result is ignored. onCreateView then builds the web view, appending the cached
 * token to the URL and exposing the AndroidInterface bridge. ImmersionBar is set up on every
 * resume and released in onDestroy, after the web lifecycle is torn down.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.singchina.R;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class WebViewDialog2 extends DialogFragment {
    private String url;
    private String token;
    private String newsId;
    private AgentWeb mAgentWeb;
    LinearLayout parent;

    public static WebViewDialog2 newInstance(String url, String newsId) {
        WebViewDialog2 fragment = new WebViewDialog2();
        Bundle args = new Bundle();
        args.putSerializable("url", url);
        args.putSerializable("newsId", newsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The web lifecycle is destroyed first; the null check covers a fragment whose view was
        // never created.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        // Released after super, so the bar set up in onResume goes away with the fragment.
        ImmersionBar.destroy(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            newsId = getArguments().getString("newsId");
            // Runs once per onCreate and only when arguments exist, so a recreated fragment posts
            // the read again.
            Read();
        }
    }

    private void Read() {
        // JSONObject.quote escapes the id as a JSON string. Example: newsId 42 gives {"id":"42"},
        // while a null newsId becomes the string "null".
        String pass = "{\"id\":" + JSONObject.quote(String.valueOf(newsId)) + "}";
        PostRequest request = OkGo.post(Api.lotteryread)
                .headers("Authorization", Api.getHeads())
                .upJson(pass);

        request.execute(new ResCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    private void initAgent() {
        token = SPUtils.getInstance().getString("token");
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(url + "&token=" + token);

        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(), token));
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // The web view and its parent layout are both made transparent so the dialog background
        // shows through the page; the web view is drawn in a software layer.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(Color.parseColor("#00000000"));
        AndroidInterface.setWebViewAppVersion(mAgentWeb);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = getLayoutInflater().inflate(R.layout.dialog_webview2, null);
        parent = mView.findViewById(R.id.parent);
        // parent must be assigned first, because initAgent attaches the web view to it.
        initAgent();
        return mView;
    }


    @Override
    public void onResume() {
        // The immersion bar is initialized on every resume, before the window is sized.
        ImmersionBar.with(this).init();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = metrics.widthPixels;
        // Centered with full width and full height, unlike WebViewDialog's bottom sheet at three
        // quarters of the screen height.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }
}
