/*
 * Shows a bottom dialog, one third of the screen tall, where the user turns on mic linking in
 * either a single-person or a multi-person mode. Both modes post the same request to
 * Api.connectenable with the group and room ids given to newInstance. They differ only in the
 * status they send and in the CreateRTCRoomEvent value they broadcast on success. A successful
 * reply also records IsOpenMicWithOther as true in SPUtils and closes the dialog. A refused reply
 * shows the server message and keeps the dialog open.
 */
package com.hjq.singchina.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.http.model.CreateRTCRoomEvent;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.LmztBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LiveMicOtherView extends DialogFragment {
    private ImageView live_manylm,live_drlm;
    /**
     * Filled in onCreateView from the arguments Bundle and then read by both click handlers.
     */
    private String ImGroupId, RoomId;


    /**
     * Use this factory rather than the constructor: the ids travel in the arguments Bundle, so
     * they survive the fragment being recreated. They are stored with putSerializable and read
     * back with getString, which works because both values are Strings.
     */
    public static LiveMicOtherView newInstance(String ImGroupId, String RoomId){
        LiveMicOtherView dialog = new LiveMicOtherView();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ImGroupId", ImGroupId);
        bundle.putSerializable("RoomId", RoomId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window-level settings need the dialog to exist, so they are applied here rather than in
        // the factory.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.layout_livemicother, null);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImGroupId = getArguments().getString("ImGroupId");
        RoomId = getArguments().getString("RoomId");

        live_manylm = view.findViewById(R.id.live_manylm);
        live_drlm = view.findViewById(R.id.live_drlm);

        //点击单人连麦
        live_drlm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    LmztBean lmztBean = new LmztBean();
                    lmztBean.setImGroupId(ImGroupId);
                    lmztBean.setRoomId(RoomId);
                    // Status 1 is the single-person mode; the multi-person handler sends 2, and
                    // the close action in LmglView sends 0 to the same endpoint.
                    lmztBean.setStatus(1);
                    String json =  GsonUtils.toJson(lmztBean);

                    OkGo.<String>post(Api.connectenable).headers("Authorization", Api.getHeads()).upJson(json).execute(new
                            ResCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    DefauleMoudle defauleMoudle =  GsonUtils.fromJson(s, DefauleMoudle.class);
                                    if (defauleMoudle.isSuccess()){
                                        // The event carries 0 for single-person mode, while the
                                        // multi-person handler posts 1; the saved flag is the same
                                        // one LmglView resets to false when linking is closed.
                                        EventBus.getDefault().post(new CreateRTCRoomEvent(0));
                                        ToastUtils.showShort("您打开了连麦功能");
                                        //标记状态为已开启连麦
                                        SPUtils.getInstance().put("IsOpenMicWithOther",true);
                                        // Dismissal happens only on success, so a refused request
                                        // leaves the dialog open for another try.
                                        dismiss();
                                    }else {
                                        ToastUtils.showShort(defauleMoudle.getMessage());
                                    }
                                }

                                @Override
                                public void onError(okhttp3.Call call, Response response,Exception e) {
                                    // Errors go only through ResCallback's default handling;
                                    // nothing here changes the flag or closes the dialog.
                                    super.onError(call, response,e);
                                }
                            });

            }
        });

        //点击多人连麦
        live_manylm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LmztBean lmztBean = new LmztBean();
                lmztBean.setImGroupId(ImGroupId);
                lmztBean.setRoomId(RoomId);
                // Status 2 selects multi-person mode; apart from this value and the event value 1,
                // the handler mirrors the single-person one.
                lmztBean.setStatus(2);
                String json =  GsonUtils.toJson(lmztBean);

                OkGo.<String>post(Api.connectenable).headers("Authorization", Api.getHeads()).upJson(json).execute(new
                        ResCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                DefauleMoudle defauleMoudle =  GsonUtils.fromJson(s, DefauleMoudle.class);
                                if (defauleMoudle.isSuccess()){
                                    EventBus.getDefault().post(new CreateRTCRoomEvent(1));
                                    ToastUtils.showShort("您打开了连麦功能");
                                    //标记状态为已开启连麦
                                    SPUtils.getInstance().put("IsOpenMicWithOther",true);
                                    dismiss();
                                }else {
                                    ToastUtils.showShort(defauleMoudle.getMessage());
                                }
                            }

                            @Override
                            public void onError(okhttp3.Call call, Response response,Exception e) {
                                super.onError(call, response,e);
                            }
                        });

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Gravity is set before super.onResume and the size after it, pinning the window to the
        // bottom edge.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        super.onResume();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        android.view.WindowManager.LayoutParams LayoutParams = getDialog().getWindow().getAttributes(); //获取对话框当前的参数值
        // Full width and one third of the height of the activity display's metrics, e.g. a 1080 x
        // 2400 display gives a 1080 x 800 dialog, integer division dropping any remainder.
        LayoutParams.width = displayMetrics.widthPixels;
        LayoutParams.height = displayMetrics.heightPixels / 3; //设置宽高
        getDialog().getWindow().setAttributes(LayoutParams);
    }
}
