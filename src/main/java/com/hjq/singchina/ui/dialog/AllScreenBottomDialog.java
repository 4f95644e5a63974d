/*
 * Shows a web page inside a bottom popup that can grow to the full screen height. onCreate moves
 * the layout's progress bar into a custom indicator, builds an AgentWeb view inside the parent
 * layout and loads webUrl. It then enables JavaScript, registers a bridge object under the name
 * "java_obj" and extends the user agent. After each page finishes loading, the client passes the
 * text of the page's first setpageinfo element to that bridge. The web lifecycle is destroyed when
 * the popup leaves the window.
 */
package com.hjq.singchina.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.other.AppConfig;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.singchina.widget.CommonIndicator;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.lxj.xpopup.core.BottomPopupView;

public class AllScreenBottomDialog extends BottomPopupView {

    private Context context;
    private String webUrl;
    private String schema;
    private LinearLayout parent;
    private ProgressBar pgb;
    private ImageView topImage;
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    private boolean canJumpOtherApp = false;


    public AllScreenBottomDialog(Context context, String webUrl, String schema) {
        super(context);
        this.context = context;
        this.webUrl = webUrl;
        this.schema = schema;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        parent = findViewById(R.id.parent);
        pgb = findViewById(R.id.pgb);
        topImage = findViewById(R.id.gj);
        CommonIndicator commonIndicator = new CommonIndicator(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // A view can have only one parent, so the progress bar must be detached from the inflated
        // layout before the indicator adopts it; otherwise addView throws an
        // IllegalStateException.
        if (pgb.getParent() != null) {
            ((ViewGroup) pgb.getParent()).removeView(pgb);
        }
        commonIndicator.addView(pgb, params);
        // The context is cast to Activity, so the popup must be built with an Activity context.
        // The web parent is screen width by three times screen height, e.g. 1080 x 6000 on a 1080
        // x 2000 screen.
        mAgentWeb = AgentWeb.with((Activity) context)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() * 3))
                .setCustomIndicator(commonIndicator)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(webUrl);
        mWebView = mAgentWeb.getWebCreator().getWebView();
        // JavaScript must be on, or the bridge call injected in onPageFinished would never run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The name registered here must match the window.java_obj reference in the script injected
        // in onPageFinished.
        mWebView.addJavascriptInterface(new AndroidInterface(), "java_obj");
        String ua = mWebView.getSettings().getUserAgentString();
        // Keeps the default user agent and appends the app version code plus fixed tokens, so
        // pages can tell this client apart.
        mWebView.getSettings().setUserAgentString(ua + " " + "singchina-Android-version-" + AppConfig.getVersionCode() + "-" + " singchina-Android-version-" + "MicroMessenger/7.0.3(0x17000321)");
        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(Color.parseColor("#ffffff"));


    }

    @Override
    protected void onDetachedFromWindow() {
        // mAgentWeb is assigned only in onCreate, so it is still null if the popup was never
        // created.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at the full screen height, even though the web parent inside it is
        // taller.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_allscreenweb;
    }


    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished load. If the page has no setpageinfo element, indexing
            // yields undefined and reading innerText throws inside the page, so the bridge is not
            // called.
            view.loadUrl("javascript:window.java_obj.background_web(document.getElementsByTagName('setpageinfo')[0].innerText);");
            super.onPageFinished(view, url);
        }
    };

}
