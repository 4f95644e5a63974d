/* Stand-in for AgentWeb (not served by any registry here): written from the app's callers, over android.webkit.WebView. */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A WebView put into a parent view with a load indicator over it, built as the app writes it:
 * AgentWeb.with(activity|fragment).setAgentWebParent(parent, lp).useDefaultIndicator() /
 * closeIndicator() / setCustomIndicator(v) [.setWebChromeClient .setWebViewClient .setWebLayout
 * .setWebView] .createAgentWeb().ready().go(url).
 */
public final class AgentWeb {

    /**
     * An AgentWeb in this stub is a bare WebView in a FrameLayout, with an optional indicator laid
     * over it, and it is added to the given parent as soon as createAgentWeb() runs; the library's
     * wrapping of the app's clients is absent here.
     */
    private final FrameLayout mWebParentLayout;
    private final WebView mWebView;
    private final WebCreator mWebCreator = new WebCreator();
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();
    private final JsAccessEntrace mJsAccessEntrace = new JsAccessEntrace();
    private final UrlLoaderImpl mUrlLoader;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.mActivity;
        View content;
        if (builder.mWebLayout != null) {
            mWebView = builder.mWebLayout.getWebView();
            content = builder.mWebLayout.getLayout();
        } else {
            mWebView = builder.mWebView != null ? builder.mWebView : new WebView(activity);
            content = mWebView;
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());
        android.webkit.WebChromeClient chrome = builder.mWebChromeClient != null ? builder.mWebChromeClient
                : new WebChromeClient();
        // Only a com.just.agentweb.WebChromeClient is handed the indicator, so a plain
        // android.webkit.WebChromeClient given to the builder leaves the indicator unchanged
        // during loads, whereas the library wraps whatever client it is given and still drives its
        // indicator.
        if (chrome instanceof WebChromeClient) {
            ((WebChromeClient) chrome).mIndicator = builder.mIndicator;
        }
        mWebView.setWebChromeClient(chrome);
        mWebParentLayout = new FrameLayout(activity);
        mWebParentLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.mIndicator != null) {
            mWebParentLayout.addView(builder.mIndicator, builder.mIndicator.offerLayoutParams());
        }
        builder.mParent.addView(mWebParentLayout, builder.mLayoutParams);
        mUrlLoader = new UrlLoaderImpl(mWebView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    /** Nothing to prepare: the WebView is set up by createAgentWeb(). */
    public AgentWeb ready() {
        return this;
    }

    /** Loads the first page. */
    public AgentWeb go(String url) {
        mUrlLoader.loadUrl(url);
        return this;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page history when it can. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public UrlLoaderImpl getUrlLoader() {
        return mUrlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /** The WebView and the frame around it (page + indicator). */
    public final class WebCreator {

        public WebView getWebView() {
            return mWebView;
        }

        public FrameLayout getWebParentLayout() {
            return mWebParentLayout;
        }
    }

    /** Resumes, pauses or, at the end, stops and destroys the WebView. */
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        @Override
        public void onPause() {
            mWebView.onPause();
            mWebView.pauseTimers();
        }

        @Override
        public void onDestroy() {
            mWebView.resumeTimers();
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    };

    /** Java objects the page's scripts can call. */
    public final class JsInterfaceHolder {

        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /** Calls the page's scripts. */
    public final class JsAccessEntrace {

        /** Calls a page function by name ("f") or as a ready call ("f('x')"). */
        public void quickCallJs(String method) {
            String js = method.contains("(") ? method : method + "()";
            mWebView.evaluateJavascript(js, null);
        }
    }

    /** The steps of AgentWeb.with(...)...createAgentWeb(). */
    public static final class AgentBuilder {

        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private BaseIndicatorView mIndicator;
        private android.webkit.WebViewClient mWebViewClient;
        private android.webkit.WebChromeClient mWebChromeClient;
        private IWebLayout mWebLayout;
        private WebView mWebView;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar along the top of the page. */
        public AgentBuilder useDefaultIndicator() {
            mIndicator = new DefaultIndicator(mActivity);
            return this;
        }

        public AgentBuilder closeIndicator() {
            mIndicator = null;
            return this;
        }

        public AgentBuilder setCustomIndicator(BaseIndicatorView indicator) {
            mIndicator = indicator;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    /** Horizontal progress bar, 3dp high, at the top. */
    private static final class DefaultIndicator extends BaseIndicatorView {

        private final ProgressBar mProgressBar;

        DefaultIndicator(Activity activity) {
            super(activity);
            // The default indicator here is a plain horizontal ProgressBar that jumps straight to
            // each progress value, unlike the library's own animated web indicator.
            mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setMax(100);
            addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public void show() {
            setVisibility(VISIBLE);
        }

        @Override
        public void hide() {
            setVisibility(GONE);
        }

        @Override
        public LayoutParams offerLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density));
        }

        @Override
        public void setProgress(int newProgress) {
            mProgressBar.setProgress(newProgress);
        }
    }
}
