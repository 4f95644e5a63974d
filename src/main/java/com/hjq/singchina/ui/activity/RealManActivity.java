/*
 * Shows a real-name verification form and submits it. The phone number and nickname are prefilled,
 * and the activity listens to the name and sfnum fields. Each edit in either field re-checks both
 * lengths through afterTextChanged, which sets canClick and shows or hides btmview. Tapping buyfl
 * posts the two values as JSON to Api.startLive with the Authorization header. A successful reply
 * closes the screen, and any other reply toasts the server's message.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.RealManBean;
import com.hjq.singchina.http.model.RealManQrMoudle;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class RealManActivity extends MyActivity implements TextWatcher {

    @BindView(R.id.zsxm_et)
    TextView zsxm_et;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sfnum)
    EditText sfnum;
    @BindView(R.id.btmview)
    View btmview;

    /**
     * Submit gate, false at start. Only afterTextChanged changes it, so the user must edit name or
     * sfnum before the button works.
     */
    private boolean canClick = false;

    /**
     * Launch helper. It needs no extras because every field is filled from SaveUserInfo or typed
     * in.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RealManActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_man;
    }

    @Override
    protected void initView() {
        zsxm_et.setText(SaveUserInfo.getphoneNum());
        name.setText(SaveUserInfo.getNickName());
        // The watchers are added after the setText calls, so the prefilled nickname does not run
        // the length check. canClick stays false until one field is edited.
        name.addTextChangedListener(this);
        sfnum.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.buyfl})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.buyfl:
                // While the gate is closed the tap is ignored without feedback, and no request is
                // sent.
                if (!canClick) {
                    return;
                } else {
                    // The body is a bean serialized by Gson: an asmName string plus a paramData
                    // object. The other activities here post different asmName values to the same
                    // endpoint.
                    RealManBean bean = new RealManBean();
                    bean.setAsmName("NFT_实名认证");
                    RealManBean.ParamDataBean paramData = new RealManBean.ParamDataBean();
                    // Both values are sent exactly as typed, without trimming. Spaces count toward
                    // the 2- and 18-character rule in afterTextChanged.
                    paramData.setAccountName(name.getText().toString());
                    paramData.setIDCard(sfnum.getText().toString());
                    bean.setParamData(paramData);
                    String json = GsonUtils.toJson(bean);
                    OkGo.<String>post(Api.startLive)
                            .headers("Authorization", Api.getHeads())
                            .upJson(json)
                            .execute(new ResCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    RealManQrMoudle moudle = GsonUtils.fromJson(s, RealManQrMoudle.class);
                                    if (!moudle.isSuccess()) {
                                        ToastUtils.showShort(moudle.getMessage());
                                    } else {
                                        ToastUtils.showShort("认证成功");
                                        finish();
                                    }
                                }

                                // On a network error only the base callback runs, so the screen
                                // stays open with its inputs and the user can tap again.
                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Submit is enabled only when the name has at least 2 characters and sfnum has exactly 18.
        // For example, 18 characters enables it, while 17 or 19 disables it. btmview is visible
        // while disabled and hidden while enabled.
        if (name.getText().toString().length() >= 2 && sfnum.getText().toString().length() == 18) {
            btmview.setVisibility(View.INVISIBLE);
            canClick = true;
        } else {
            btmview.setVisibility(View.VISIBLE);
            canClick = false;
        }
    }
}
