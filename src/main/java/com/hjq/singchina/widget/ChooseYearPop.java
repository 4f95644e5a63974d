/*
 * Bottom popup with a single wheel that lets the user pick one string from a list supplied by the
 * caller. setPickerData and setCommonPickerListener return the popup so they can be chained. Both
 * must run before the popup is created, since onCreate builds the wheel from the list held at that
 * moment. The confirm button reports the wheel's index and its string to the listener and then
 * dismisses; the cancel button only dismisses.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hjq.singchina.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;
import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseYearPop extends BottomPopupView{

    private WheelView wheelView;
    private TextView sure,qx;
    private CommonPickerListener commonPickerListener;
    public ChooseYearPop setCommonPickerListener(CommonPickerListener commonPickerListener) {
        this.commonPickerListener=commonPickerListener;
        return this;
    }

    public ChooseYearPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.chooseyear;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the height at 40% of the screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .4f);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        wheelView=findViewById(R.id.commonWheel);
        sure=findViewById(R.id.sure);
        qx=findViewById(R.id.qx);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is used directly with list.get, so the list needs at least one entry.
                // With no listener set, confirm just closes the popup.
                int  index=  wheelView.getCurrentItem();
                if(commonPickerListener!=null){
                    commonPickerListener.onItemSelected(index,list.get(index));
                }
                dismiss();
            }
        });
        qx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initWheelData();
    }
     /**
      * Package-visible and empty by default; setPickerData replaces it wholesale.
      */
     List<String> list= new ArrayList<>();
    public ChooseYearPop setPickerData(List<String> mlist) {
        this.list=mlist;
        return this;
    }

    private void initWheelData() {
        // Shows seven rows, does not wrap around, and starts at the first item; the adapter is
        // attached after all the styling.
        wheelView.setItemsVisibleCount(7);
        wheelView.setAlphaGradient(true);
        wheelView.setTextSize(20);
        wheelView.setCyclic(false);
        wheelView.setDividerColor(Color.parseColor("#33FEFFFE"));
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setLineSpacingMultiplier(2.4f);
        wheelView.setTextColorOut(Color.parseColor("#8D8F8F"));
        wheelView.setTextColorCenter(Color.parseColor("#FFFFFF"));
        wheelView.isCenterLabel(false);
        wheelView.setCurrentItem(0);
        wheelView.setAdapter(new ArrayWheelAdapter(list));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {


            }
        });
        // Follows the popup's dark or light theme setting from popupInfo.
        if (popupInfo.isDarkTheme) {
            applyDarkTheme();
        } else {
            applyLightTheme();
        }
    }
}
