/* Stand-in for XPopupExt (not served by any registry here): written from the app's callers. */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;
import com.lxj.xpopupext.listener.CityPickerListener;

import java.util.Arrays;

/**
 * Bottom popup with three wheels (province, city, area) and cancel / confirm; built in code over
 * a small built-in region list (the library's full region data is not available here).
 */
public class CityPickerPopup extends BottomPopupView {

    private static final String[] PROVINCES = {"北京市", "上海市", "广东省", "浙江省"};
    private static final String[][] CITIES = {
            {"北京市"},
            {"上海市"},
            {"广州市", "深圳市"},
            {"杭州市", "宁波市"}};
    private static final String[][][] AREAS = {
            {{"东城区", "西城区", "朝阳区", "海淀区"}},
            {{"黄浦区", "徐汇区", "浦东新区"}},
            {{"天河区", "越秀区", "海珠区"}, {"福田区", "南山区", "宝安区"}},
            {{"上城区", "西湖区", "滨江区"}, {"海曙区", "鄞州区"}}};

    private CityPickerListener mListener;
    private WheelView mProvinceWheel;
    private WheelView mCityWheel;
    private WheelView mAreaWheel;

    public CityPickerPopup(Context context) {
        super(context);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // Returns 0 because this popup inflates no layout and builds its views in onCreate
        // instead; the XPopupExt CityPickerPopup returns the id of its own picker layout here.
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", pad);
        final TextView confirm = button(context, "确定", pad);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        mProvinceWheel = wheel(context, wheels);
        mCityWheel = wheel(context, wheels);
        mAreaWheel = wheel(context, wheels);
        root.addView(wheels);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mProvinceWheel.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(PROVINCES)));
        mProvinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCityWheel.setCurrentItem(0);
                mAreaWheel.setCurrentItem(0);
                fillCities();
                notifyChange();
            }
        });
        mCityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mAreaWheel.setCurrentItem(0);
                fillAreas();
                notifyChange();
            }
        });
        mAreaWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                notifyChange();
            }
        });
        fillCities();
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCityConfirm(province(), city(), area(), confirm);
                }
                dismiss();
            }
        });
    }

    private static TextView button(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static WheelView wheel(Context context, LinearLayout parent) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setTextSize(16);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private void fillCities() {
        mCityWheel.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(CITIES[mProvinceWheel.getCurrentItem()])));
        fillAreas();
    }

    private void fillAreas() {
        mAreaWheel.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(
                AREAS[mProvinceWheel.getCurrentItem()][mCityWheel.getCurrentItem()])));
    }

    private void notifyChange() {
        if (mListener != null) {
            mListener.onCityChange(province(), city(), area());
        }
    }

    private String province() {
        return PROVINCES[mProvinceWheel.getCurrentItem()];
    }

    private String city() {
        return CITIES[mProvinceWheel.getCurrentItem()][mCityWheel.getCurrentItem()];
    }

    private String area() {
        return AREAS[mProvinceWheel.getCurrentItem()][mCityWheel.getCurrentItem()][mAreaWheel.getCurrentItem()];
    }
}
