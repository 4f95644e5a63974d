/*
 * Edits or adds a delivery address. goBjdzActivity packs the recipient's name, phone, province,
 * city, area, detail line and address id into the intent. initView copies them into fields and
 * inputs, and a city picker can later overwrite the province, city and area. On save the inputs
 * are validated in a fixed order. saveShdz then posts them as JSON, choosing the add or the update
 * action by whether an address id is present, and closes the screen once the server reports
 * success.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.FilterUtil;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.TjshdzBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.lxj.xpopupext.popup.CityPickerPopup;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class BjdzActivity extends MyActivity{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.zsxm_et)
    EditText zsxm_et;
    @BindView(R.id.sjh_et)
    EditText sjh_et;
    @BindView(R.id.dz)
    TextView dz;
    @BindView(R.id.xxdz_et)
    EditText xxdz_et;
    private String shrname;
    private String shrphone;
    /**
     * Province, city and area are kept apart from the combined text in dz because the request
     * needs them as separate values. They start from the intent and are replaced by the picker on
     * confirm.
     */
    private String provide;
    private String city;
    private String area;
    private String shrxxdz;
    /**
     * Null or empty selects the add action in saveShdz. The screen title depends on the detail
     * line instead, not on this id.
     */
    private String AddressId;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bjdz;
    }

    /**
     * Any argument may be null. initView reads each one back with getStringExtra under the same
     * key, so renaming a key here means renaming it there too.
     */
    public static void goBjdzActivity(Context context,String shrname,String shrphone,String provide,String city,String area,String shrxxdz,String AddressId) {
        Intent intent = new Intent( context , BjdzActivity. class );
        intent.putExtra("shrname" ,shrname);
        intent.putExtra("shrphone" ,shrphone);
        intent.putExtra("provide" ,provide);
        intent.putExtra("city" ,city);
        intent.putExtra("area" ,area);
        intent.putExtra("shrxxdz" ,shrxxdz);
        intent.putExtra("AddressId" ,AddressId);
        context.startActivity( intent);
    }

    @Override
    protected void initView() {


        shrname = getIntent().getStringExtra("shrname");
        shrphone = getIntent().getStringExtra("shrphone");
        shrxxdz = getIntent().getStringExtra("shrxxdz");
        AddressId = getIntent().getStringExtra("AddressId");
        provide = getIntent().getStringExtra("provide");
        city = getIntent().getStringExtra("city");
        area = getIntent().getStringExtra("area");
        address = getIntent().getStringExtra("address");

        // Limits the name to 25 characters and runs it through FilterUtil's emoji and
        // special-character filters. Only the name input gets these filters.
        InputFilter[] filters = {
                new InputFilter.LengthFilter(25),
                FilterUtil.getInputFilterProhibitEmoji(),
                FilterUtil.getInputFilterProhibitSP()};
        zsxm_et.setFilters(filters);

        zsxm_et.setText(shrname);
        sjh_et.setText(shrphone);
        // A missing province, city or area is shown as empty text, so with none given the empty
        // check on save fails.
        dz.setText(StringUtils.null2Length0(provide)+StringUtils.null2Length0(city)+StringUtils.null2Length0(area));
        xxdz_et.setText(shrxxdz);

        // A non-empty detail line is taken to mean an existing address, so the title reads as
        // editing. Otherwise it reads as adding.
        if(!StringUtils.isEmpty(shrxxdz)){
            title.setText("编辑地址");
        }else{
            title.setText("新增地址");
        }

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.back, R.id.dzll, R.id.save})
    public void onViewClicked(View view) {

        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.dzll:
                // A new picker is built on each tap. Its listener writes back into the activity
                // only on confirm; onCityChange does nothing, so scrolling the picker leaves the
                // stored parts alone.
                CityPickerPopup popup = new CityPickerPopup(this);
                popup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }

                    @Override
                    public void onCityConfirm(String province, String city, String area, View v) {

                        // Updating dz together with the three fields keeps the display and the
                        // request values in step. The region check on save reads dz, not the
                        // fields.
                        dz.setText(province+city+area);
                        provide = province;
                        BjdzActivity.this.city = city;
                        BjdzActivity.this.area = area;
                    }
                });

                new XPopup.Builder(BjdzActivity.this).asCustom(popup).show();
                break;
            case R.id.save:
                // The checks run name, phone, region, then detail line. Each stops at the first
                // failure with its own toast, and the request is sent only after all four pass.
                if(zsxm_et.getText().toString().length()==0){
                    ToastUtil.toastShortMessage("请填写收货人姓名");
                    return;
                }
                // Only the length is checked, and it must be exactly 11 characters. So 10 or 12
                // digits are rejected, but any 11 characters pass.
                if(sjh_et.getText().toString().length()!=11){
                    ToastUtil.toastShortMessage("您输入的手机号码有误，请重新输入");
                    return;
                }
                if(dz.getText().toString().length()==0){
                    ToastUtil.toastShortMessage("请选择省市区地址");
                    return;
                }
                if(xxdz_et.getText().toString().length()==0){
                    ToastUtil.toastShortMessage("请填写详细的收货地址");
                    return;
                }
                saveShdz(AddressId);
                break;
        }
    }

    /**
     * Builds the request from the current input texts plus the stored region parts. If the intent
     * gave a province but no city, for example, dz is non-empty and passes the check, yet city is
     * sent as null. An empty or null id labels the request as an add; any other id labels it as an
     * update.
     */
    private void saveShdz(String AddressId) {
        TjshdzBean bean = new TjshdzBean();
        TjshdzBean.ParamDataBean paramData = new TjshdzBean.ParamDataBean();
        paramData.setAddress(xxdz_et.getText().toString());
        paramData.setAddressId(AddressId);
        paramData.setArea(area);
        paramData.setCity(city);
        paramData.setProvince(provide);
        paramData.setMobilePhone(sjh_et.getText().toString());
        paramData.setName(zsxm_et.getText().toString());
        bean.setParamData(paramData);
        if(StringUtils.isEmpty(AddressId)){
            bean.setAsmName("添加收货地址");
        }else{
            bean.setAsmName("更新收货地址");
        }


        String json = GsonUtils.toJson(bean);
        OkGo.<String>post( Api. startLive)
                .headers("Authorization", Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        DefauleMoudle djbean = GsonUtils.fromJson(body, DefauleMoudle.class);
                        // The screen closes only when the reply reports success. Otherwise the
                        // form stays open with its inputs intact, and transport errors go to
                        // ResCallback's own onError handling.
                        if(djbean.isSuccess()){
                            ToastUtil.toastShortMessage("保存成功~");
                            finish();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
