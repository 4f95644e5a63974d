/*
 * Hosts a web page in an AgentWeb view inside the fragment's parent layout, with a native title
 * bar above it that follows the page through EventBus messages. initView registers for events,
 * reads the stored token, loads webUrl with "&token=" appended, and exposes an AndroidInterface
 * object to the page under the name "android". HomeTitleBgEvent JSON sets the bar colours, the
 * icon shades and whether share is shown, and the parsed WebBgBean is kept to feed the share call.
 * String events go back in history or reload, and song-status events and onResume call the page's
 * foundMusicStop script. The handlers that use mAgentWeb depend on initView having built it.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.model.HideBottomMenuEbMoudle;
import com.hjq.singchina.http.model.HomeTitleBgEvent;
import com.hjq.singchina.http.model.SongPlayStatusEvent;
import com.hjq.singchina.http.model.WebBgBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.widget.AndroidInterface;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.WebChromeClient;
import com.lzx.starrysky.StarrySky;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindWebViewFragment extends MyFragment<HomeActivity> {


    /**
     * Built in initView, so it is null until that has run.
     */
    private AgentWeb mAgentWeb;
    private WebViewClient mWebViewClient = new WebViewClient();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title_tv;
    @BindView(R.id.titlebg)
    RelativeLayout titlebg;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.title_v)
    View title_v;
    @BindView(R.id.parent)
    LinearLayout parent;

    private TextView titleTv;
    private String webUrl;
    private String token;
    /**
     * Last configuration parsed in setTitleBg; the share click reads its URL, mini-program and
     * text fields.
     */
    private WebBgBean webBgbean;

    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    /**
     * web标题监听器
     */
    private com.just.agentweb.WebChromeClient chromeClient = new com.just.agentweb.WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String s) {
            super.onReceivedTitle(view, s);
            // The title is skipped while title_tv is not bound.
            if (title_tv != null) {
                title_tv.setText(s);
            }
        }
    };

    /**
     * Stores the url under "webUrl" for initView to read. initView appends "&token=", so a url
     * ending in "?id=1" loads as "?id=1&token=<stored token>".
     */
    public static FindWebViewFragment newInstance(String url) {
        FindWebViewFragment fragment = new FindWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected boolean statusBarDarkFont() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the StarrySky player is not playing, the page is told to stop its music state; any
        // exception from the player or the script call is ignored.
        try {
            if (!StarrySky.with().isPlaying()) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("foundMusicStop");
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void initView() {
        // Registers first so the subscriber methods below can receive events while the page loads.
        registerEventBus();
        Bundle bundle = getArguments();
        token = SPUtils.getInstance().getString("token");
        webUrl = bundle.getString("webUrl");
        // The LayoutParams type must match the parent, which is a LinearLayout here; the chain
        // creates the view, attaches the title and page clients, and starts loading.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件，如果父控件为 RelativeLayout ，
                // 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(chromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(webUrl + "&token=" + token);
        // Added after go(), and the page reaches it as "android"; it shares this AgentWeb, the
        // activity and the token.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(), token));
        AndroidInterface.setWebViewAppVersion(mAgentWeb);
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example to step back through page history; only
        // unhandled keys reach the base class.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTitleBg(HomeTitleBgEvent titleBgEvent) {
        // Empty payloads are ignored, so the bar keeps its current look.
        if (StringUtils.isEmpty(titleBgEvent.getValue())) {
            return;
        }
        try {
            webBgbean = GsonUtils.fromJson(titleBgEvent.getValue(), WebBgBean.class);
            // title_v is recoloured only for pages whose URL contains Api.MainFind, while titlebg
            // is always recoloured. A colour string Color.parseColor rejects throws, and the empty
            // catch then skips every later step.
            if (webBgbean.getCurrentUrl().contains(Api.MainFind)) {
                title_v.setBackgroundColor(Color.parseColor(webBgbean.getBackground()));
            }
            titlebg.setBackgroundColor(Color.parseColor(webBgbean.getBackground()));
            if (webBgbean.isShare()) {
                share.setVisibility(View.VISIBLE);
            } else {
                share.setVisibility(View.GONE);
            }
            // A non-deep icon setting means a dark bar, so white icons and text are used;
            // otherwise black ones are.
            if (!webBgbean.isIconDeepColor()) {
                back.setImageResource(R.mipmap.back_write);
                share.setImageResource(R.mipmap.otherhome_share);
                title_tv.setTextColor(Color.WHITE);
            } else {
                back.setImageResource(R.mipmap.back_img);
                share.setImageResource(R.mipmap.share_black);
                title_tv.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideMenu(HideBottomMenuEbMoudle moudle) {
        // Only num 1 hides the title bar; any other value shows it.
        if (moudle.getNum() == 1) {
            titlebg.setVisibility(View.GONE);
        } else {
            titlebg.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void songplaystatus(SongPlayStatusEvent event) {
        // Only an event whose song id is "-1" makes the page run foundMusicStop.
        if (event.getSongId().equals("-1")) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("foundMusicStop");
        }
    }
    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                mAgentWeb.back();
                break;
            case R.id.share:
                // Share data comes from the last WebBgBean received, not from the page currently
                // shown.
                getAttachActivity().getShareData(webBgbean.getCurrentUrl(), webBgbean.getMiniProPath(), webBgbean.getMiniProImgUrl(), webBgbean.getImgurl(), webBgbean.getTitle(), webBgbean.getDescription());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Back(String back) {
        if (back.equals("back")) {
            mAgentWeb.back();
        } else if ("ZFSuccess".equals(back)) {
            mAgentWeb.getWebCreator().getWebView().reload();
        }
    }
}
