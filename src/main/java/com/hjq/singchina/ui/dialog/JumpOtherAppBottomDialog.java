/*
 * Shows a bottom sheet that loads webUrl in an AgentWeb-managed WebView placed inside the layout's
 * parent container, with the layout's progress bar moved into a custom indicator. After each page
 * finishes, injected script passes the text of the first setpageinfo element to the Java object
 * registered as java_obj. Link requests whose scheme contains either of two checked names are
 * swallowed: the first one only arms canJumpOtherApp, and the second launches the constructor's
 * schema as a VIEW intent and closes the sheet. Dismissing the sheet destroys the AgentWeb
 * lifecycle.
 */
package com.hjq.singchina.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.other.AppConfig;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.singchina.widget.CommonIndicator;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 跳转第三方APP弹窗
 */
public class JumpOtherAppBottomDialog extends BottomPopupView {

    private Context context;
    private WebView mWebView;
    private ProgressBar pgb;
    private AgentWeb mAgentWeb;
    private String webUrl;
    private LinearLayout parent;
    private String schema;
    /**
     * Set by the first matching link request and cleared after a successful launch. If the launch
     * fails it stays true, so the next matching request tries again.
     */
    private boolean canJumpOtherApp = false;

    /**
     * Computed once at construction in integer maths, multiplying before dividing so the fraction
     * is not truncated to zero; a 1600 px app height gives 1400 px.
     */
    private int height = ScreenUtils.getAppScreenHeight() * 7 / 8;

    /**
     * context must be an Activity because onCreate casts it for AgentWeb. schema is the URI
     * launched on the second matching request, whatever URL was intercepted.
     */
    public JumpOtherAppBottomDialog(@NonNull Context context, String webUrl, String schema) {
        super(context);

        this.context = context;
        this.webUrl = webUrl;
        this.schema = schema;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        parent = ((LinearLayout) findViewById(R.id.parent));
        pgb = ((ProgressBar) findViewById(R.id.pgb));

        CommonIndicator commonIndicator = new CommonIndicator(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.BOTTOM;

        // A view can have only one parent, so the progress bar is detached from the inflated
        // layout before it goes into the indicator; otherwise addView would throw.
        if (pgb.getParent() != null) {
            // This local only lives inside the if block; the parent handed to AgentWeb below is
            // the field found earlier.
            ViewGroup parent = (ViewGroup) pgb.getParent();
            parent.removeView(pgb);
        }

        commonIndicator.addView(pgb, layoutParams);

        // Creating, readying and loading happen in one chain, so mWebViewClient must already be
        // assigned, which holds because field initializers run before onCreate.
        mAgentWeb = AgentWeb.with((Activity) context)//传入Activity
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .setCustomIndicator(commonIndicator)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(webUrl);

        mWebView = mAgentWeb.getWebCreator().getWebView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The name java_obj must match the one the onPageFinished script calls.
        mWebView.addJavascriptInterface(new AndroidInterface(), "java_obj");

        String ua = mWebView.getSettings().getUserAgentString();

        // Every request from this WebView then carries the app version code and a fixed client
        // token after the default agent string.
        mWebView.getSettings().setUserAgentString(ua + " singchina-Android-version-" + AppConfig.getVersionCode()
                + "- singchina-Android-version-"
                + "MicroMessenger/7.0.3(0x17000321)");

        FrameLayout layout = mAgentWeb.getWebCreator().getWebParentLayout();

        // 25 is in raw pixels, not dp, so the visible gap changes with screen density.
        layout.setPadding(0, 25, 0, 0);
        layout.setBackgroundResource(R.drawable.write_bg_top);


    }

    @Override
    protected int getMaxHeight() {
        return height;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_jumpappdialog;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss before onCreate has built AgentWeb.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished page. If the page has no setpageinfo element, the script
            // throws inside the page and background_web is never called.
            view.loadUrl("javascript:window.java_obj.background_web(" + "document.getElementsByTagName('setpageinfo')" + "[0].innerText" + ");");
            super.onPageFinished(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                Log.i("qwer", "request.getUrl().getScheme()==" + request.getUrl().getScheme());

                //第一次拦截只做标记，第二次才真正跳转第三方App
                if (request.getUrl().getScheme().contains("qqmusic") || request.getUrl().getScheme().contains("sinaweibo")) {
                    if (canJumpOtherApp) {
                        try {
                            // If no app handles the URI, startActivity throws, the catch shows a
                            // not-installed toast, and the flag stays set.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(schema));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                            canJumpOtherApp = false;
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("您所打开的第三方App未安装！");
                        }
                    } else {
                        canJumpOtherApp = true;
                    }
                    // Returning true keeps the WebView from loading a matching URL itself, on both
                    // the arming request and the launching request.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every other URL, and any request whose check threw, gets the library's default
            // handling.
            return super.shouldOverrideUrlLoading(view, request);
        }


    };


}
