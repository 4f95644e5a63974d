/*
 * Shows one bill's details from intent extras and, for bills whose type is not 1, an invoice
 * button. The button opens a web page that either requests an invoice or, once one exists, shows
 * it. A "refreshFapiao" EventBus message switches the button to the view state without reloading
 * the screen.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.server.Api;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单详情
 *
 * */
public class ZdxqActivity extends MyActivity {

    @BindView(R.id.xfje)
    TextView xfje;
    @BindView(R.id.jyms)
    TextView jyms;
    @BindView(R.id.zffs)
    TextView zffs;
    @BindView(R.id.jyje)
    TextView jyje;
    @BindView(R.id.jysj)
    TextView jysj;
    @BindView(R.id.sqfp)
    TextView sqfp;
    private int type;
    private String xfjeStr;
    private String jymsStr;
    private String zffsStr;
    private String jysjStr;
    private String jydhStr;
    @BindView(R.id.jydh)
    TextView jydh;

    @BindView(R.id.jyzt)
    TextView jyzt;
    @BindView(R.id.jydhll)
    LinearLayout jydhll;
    private int isFp;
    private String OrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zdxq;
    }

    @Override
    protected void initView() {
        /**
         * 注册EventBus
         * */
        registerEventBus();
        // type defaults to 1 when the extra is missing, and 1 hides the invoice button.
        type = getIntent().getIntExtra("type", 1);
        xfjeStr = getIntent().getStringExtra("xfjeStr");
        xfje.setText(xfjeStr);
        jymsStr = getIntent().getStringExtra("jymsStr");
        jyms.setText(jymsStr);
        zffsStr = getIntent().getStringExtra("zffsStr");
        zffs.setText(zffsStr);
        // The transaction amount row reuses the same amount string as the spend row.
        jyje.setText(xfjeStr);
        jysjStr = getIntent().getStringExtra("jysjStr");
        jysj.setText(jysjStr);
        jydhStr = getIntent().getStringExtra("jydhStr");
        OrderId = getIntent().getStringExtra("OrderId");
        isFp = getIntent().getIntExtra("isFp", 0);
        jydh.setText(jydhStr);
        // The order-number row is hidden when no number was passed.
        if(StringUtils.isEmpty(jydhStr)){
            jydhll.setVisibility(View.GONE);
        }
        if (type == 1) {
            sqfp.setVisibility(View.GONE);
        } else {
            sqfp.setVisibility(View.VISIBLE);
            if (isFp == 1) {
                sqfp.setText("查看发票");
            } else {
                sqfp.setText("申请发票");
            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 解绑EventBus
         * */
        unRegisterEventBus();
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckUnRed(String msg) {

        if ("refreshFapiao".equals(msg)) {
            // isFp is updated as well, so a later tap opens the view page rather than the request
            // page.
            isFp = 1;
            sqfp.setText("查看发票");

        }
    }

    @OnClick({R.id.cha_write, R.id.sqfp})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cha_write:
                finish();
                break;
            case R.id.sqfp:
                Intent intent = new Intent(ZdxqActivity.this, WebActivity.class);
                if (isFp != 1) {
                    // substring(1) drops the amount's first character, so "¥30.00" becomes
                    // price=30.00. OrderId is appended as it is.
                    intent.putExtra("webUrl", Api.tradingDetail + OrderId + "&price=" + xfjeStr.substring(1));
                } else {
                    intent.putExtra("webUrl", Api.invoiceDetails + OrderId);
                }
                startActivity(intent);
                break;
        }

    }
}
