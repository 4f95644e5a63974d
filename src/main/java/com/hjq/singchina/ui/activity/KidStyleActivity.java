/*
 * Shows the kid mode screen in one of two states and leads on to SetKidPwdActivity. initView reads
 * the ISOPENKIDSTYLE flag through SPUtils to pick the texts, image and checkbox state. The action
 * button continues only when the agreement checkbox is ticked. This screen itself never writes the
 * flag.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.live.utils.ToastUtils;

public class KidStyleActivity extends MyActivity {
    @BindView(R.id.kid_img)
    ImageView kid_img;
    @BindView(R.id.sharehz)
    TextView sharehz;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.centtertxt)
    TextView centtertxt;


    public static void go(Context context) {
        Intent i = new Intent(context, KidStyleActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kid_style;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // getBoolean returns false for a key that was never saved, so a first run takes the else
        // branch; in the on state the agreement box is pre-ticked so the user can go straight on
        // to turn the mode off.
        if (SPUtils.getInstance().getBoolean("ISOPENKIDSTYLE")) {
            sharehz.setText("关闭青少年模式");
            centtertxt.setText("青少年模式已开启");
            kid_img.setImageResource(R.mipmap.kid_sele);
            cb.setChecked(true);
        } else {
            // In this branch centtertxt keeps its layout text and the checkbox keeps its layout
            // state.
            sharehz.setText("开启青少年模式");
            kid_img.setImageResource(R.mipmap.kid_unsele);
        }
    }

    @OnClick({R.id.back, R.id.sharehz, R.id.xy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sharehz:
                // Turning the mode on and turning it off take the same path; finishing here keeps
                // Back from returning to this screen.
                if (cb.isChecked()) {
                    SetKidPwdActivity.go(this);
                    finish();
                } else
                    ToastUtils.showShort("请阅读并同意《青少年守护协议》");
                break;
            case R.id.xy:
                //青少年守护协议
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The agreement page is opened by passing Api.guard to WebActivity as the webUrl
                // extra.
                intent.putExtra("webUrl", Api.guard);
                startActivity(intent);
                break;
        }
    }
}
