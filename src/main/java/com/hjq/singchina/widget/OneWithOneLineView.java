/*
 * A bottom popup for an active one-to-one line that shows the user's avatar and the other party's
 * avatar (zbtxStr), both cropped to circles, with an animated line image between them. Tapping
 * gblx sends the group id, account id and room id as JSON to the room-disconnect endpoint. On a
 * successful reply the popup closes and posts the string "cancelMic" on EventBus. While open it
 * also closes itself when a GiftIMBean of type "21" or "22" arrives on EventBus.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.singchina.R;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.DefauleMoudle;
import com.hjq.singchina.http.model.RoomConnectBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.live.livemoudle.GiftIMBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneWithOneLineView extends BottomPopupView {
    private Context context;
    private ImageView mytx;
    private ImageView line;
    private TextView gblx;
    private ImageView zbtx;
    private String zbtxStr;
    private String imGroupId;
    private String RoomId;
    /**
     * The values are only stored here because the views do not exist until onCreate inflates the
     * layout.
     */
    public OneWithOneLineView(Context context, String zbtxStr,String imGroupId,String RoomId) {
        super(context);
        this.context = context;
        this.zbtxStr=zbtxStr;
        this.imGroupId=imGroupId;
        this.RoomId=RoomId;
    }

    /**
     * Runs on the main thread because dismiss changes the view hierarchy; any other type leaves
     * the popup open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(GiftIMBean giftIMBean){
        if(giftIMBean.getType().equals("22")||giftIMBean.getType().equals("21")){
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus does not keep sending events to a
        // closed popup.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registering before the views are bound lets a close event that arrives while the images
        // load still dismiss the popup.
        EventBus.getDefault().register(this);
        mytx=findViewById(R.id.mytx);
        line=findViewById(R.id.line);
        gblx=findViewById(R.id.gblx);
        zbtx=findViewById(R.id.zbtx);
        Glide.with(context).load(SaveUserInfo.getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mytx);
        Glide.with(context).load(zbtxStr).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(zbtx);
        // Both listener callbacks return false, so Glide still puts the result or the live_mic
        // error image into the view itself.
        Glide.with(context)
                .load(R.mipmap.owo_line_webp)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }
                })
                .error(R.mipmap.live_mic)
                .into(line);
        gblx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnect();
            }
        });
    }


    @Override
    protected int getMaxHeight() {
        // Caps the popup at a third of the screen, so a 2000 px tall screen gives at most 660 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .33f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_owol;
    }

    private void disconnect(){
        RoomConnectBean roomConnectBean=new RoomConnectBean();
        roomConnectBean.setImGroupId(imGroupId);
        roomConnectBean.setAccountId(SaveUserInfo.getAccountId());
        roomConnectBean.setRoomId(RoomId);
        String params = GsonUtils.toJson(roomConnectBean);
        // The Authorization header comes from Api.getHeads. onError only defers to ResCallback, so
        // a failed request leaves the popup open.
        OkGo.<String>post(Api.roomdisconnect)
                .headers("Authorization", Api.getHeads())
                .upJson(params)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DefauleMoudle moudle = GsonUtils.fromJson(s, DefauleMoudle.class);
                        // Only a reply marked successful closes the popup and tells other
                        // listeners, through "cancelMic", to drop the mic; otherwise nothing
                        // changes.
                        if (moudle.isSuccess()) {
                            OneWithOneLineView.this.dismiss();
                            EventBus.getDefault().post("cancelMic");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

}
