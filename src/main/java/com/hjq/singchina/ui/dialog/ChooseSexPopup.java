/*
 * Centered popup that lets the user pick one of two options and saves the choice to the server.
 * Tapping either image swaps both images and label colours, records sex and switches the confirm
 * button to its active style. Confirm builds a JSON request with the chosen value and posts it
 * with the auth header. On success it stores the value under "SEX", posts the "changeSex" event on
 * EventBus and closes the popup.
 */
package com.hjq.singchina.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.ChooseSexBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChooseSexPopup extends CenterPopupView {
    private TextView sure;
    private Activity context;
    private ImageView nanimg, nvimg;
    private TextView nantv, nvtv;
    /**
     * -1 means nothing is chosen yet; the handlers set 1 when nanimg is tapped and 0 when nvimg is
     * tapped.
     */
    private int sex = -1;

    public ChooseSexPopup(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at half the screen height, e.g. 1000 px on a 2000 px screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .5f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_choosesex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        nanimg = findViewById(R.id.nanimg);
        nvimg = findViewById(R.id.nvimg);
        nantv = findViewById(R.id.nantv);
        nvtv = findViewById(R.id.nvtv);
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm is a no-op until an image has been tapped, because sex is still -1.
                if (sex < 0) {
                    return;
                }
                ChooseSexBean chooseSexBean = new ChooseSexBean();
                chooseSexBean.setAsmName("保存或设置性别");
                ChooseSexBean.ParamDataBean pa = new ChooseSexBean.ParamDataBean();
                // The value is sent as a string, e.g. "1" or "0".
                pa.setSex(sex + "");
                chooseSexBean.setParamData(pa);
                String js = GsonUtils.toJson(chooseSexBean);
                Log.i("sexxxxxx", js);
                // The asmName set above selects the operation on this endpoint, and the body is
                // sent as raw JSON.
                OkGo.post(Api.startLive)
                        .headers("Authorization", Api.getHeads())
                        .upJson(js)
                        .execute(new ResCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                Log.i("sexxxxxx", body);
                                // The value is stored only after the server succeeds; on error the
                                // popup stays open and the stored value is unchanged.
                                SPUtils.getInstance().put("SEX", sex);
                                EventBus.getDefault().post("changeSex");
                                dismiss();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
            }
        });
        nanimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nanimg.setImageResource(R.mipmap.cs_man_xz);
                nvimg.setImageResource(R.mipmap.cs_nv_wxz);
                nantv.setTextColor(Color.parseColor("#6098FF"));
                nvtv.setTextColor(Color.parseColor("#ff807c7c"));
                sex = 1;
                // The button gets its active style only after the first choice, as a sign that
                // confirm will now act.
                sure.setBackgroundResource(R.drawable.new_btn_bg);
                sure.setTextColor(Color.parseColor("#5B3609"));
            }
        });
        nvimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nanimg.setImageResource(R.mipmap.cs_man_wxz);
                nvimg.setImageResource(R.mipmap.cs_nv_xz);
                nantv.setTextColor(Color.parseColor("#ff807c7c"));
                nvtv.setTextColor(Color.parseColor("#F99F9F"));
                sex = 0;
                sure.setBackgroundResource(R.drawable.new_btn_bg);
                sure.setTextColor(Color.parseColor("#5B3609"));
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

}
