/*
 * Lets the user create a room from a title and a cover image. The cover defaults to the user's
 * avatar, and picking a photo replaces fmUrl with the selected path. Tapping create requests
 * microphone and storage permissions, settles the title and shows a progress dialog. It uploads
 * the cover only when it differs from the avatar, then posts the room request. On success it opens
 * KtvRoomActivity with the returned room id and tokens and closes itself.
 */
package com.hjq.singchina.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.image.GlideRoundedCornersTransform;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.CreateKTVRoomBean;
import com.hjq.singchina.http.model.CreateKtvRoomEvent;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.http.server.UploadFile;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CreateKtvRoomActivity extends MyActivity {


    @BindView(R.id.fengmian)
    ImageView fengmian;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.create)
    SuperTextView create;
    /**
     * Starts as the avatar address and becomes the selected photo path once one is picked. The
     * create step compares it with the avatar to decide whether an upload is needed.
     */
    private String fmUrl = SaveUserInfo.getUserImg();
    /**
     * Set in the permission callback and read again in createKTVRoom's success callback, where it
     * is handed to the room screen.
     */
    private String RoomTitle;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateKtvRoomActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_ktv_room;
    }

    @Override
    protected void initView() {

        // Shows the avatar as the initial cover, with the rounded-corner transform given 4 for all
        // corners. This matches the preview drawn after a photo is picked.
        Glide.with(getActivity()).load(SaveUserInfo.getUserImg()).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
        // Pre-fills a default title built from the nickname. The same text is reused later if the
        // user empties the field.
        et.setText(SaveUserInfo.getNickName()+"的歌房");
    }


    @OnClick({R.id.cha_write, R.id.create,R.id.fengmian})
    public void onViewClicked(View view) {


        switch (view.getId()){
            case R.id.cha_write:
                finish();
                break;
            case R.id.create:
                // Creation goes ahead when onGranted fires with the microphone granted; unlike
                // the cover picker, this handler does not check all.
                XXPermissions.with(getActivity()).permission( Permission.RECORD_AUDIO).permission( Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A refused microphone is reported by onDenied.
                        if (!permissions.contains(Permission.RECORD_AUDIO)) {
                            return;
                        }
                        // An emptied field falls back to the nickname-based default. So clearing
                        // the box yields the same title that was pre-filled.
                        if(et.getText().toString().length()==0){
                            RoomTitle = SaveUserInfo.getNickName()+"的歌房";
                        }else{
                            RoomTitle = et.getText().toString();
                        }


                        // The dialog stays up across the upload and the request. Each later exit
                        // hides it: upload failure, request success and request error.
                        showDialog();
                        // An unchanged cover is sent as the avatar address directly. A picked file
                        // is uploaded first, and the URL it returns is used instead.
                        if(fmUrl.equals(SaveUserInfo.getUserImg())){
                            createKTVRoom(fmUrl,RoomTitle);
                            return;
                        }
                        // The chosen image is handed to the upload helper as a File. On success
                        // its URL goes into the room request; on failure the error text is shown
                        // and the dialog closed.
                        UploadFile.upMp3file(new File(fmUrl), new UploadFile.UploadInterface() {
                            @Override
                            public void success(String url) {
                                createKTVRoom(url,RoomTitle);
                            }

                            @Override
                            public void fail(String erromsg) {
                                toast(erromsg);
                                hideDialog();
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Both branches show the same failure toast, whether or not the refusal is
                        // permanent.
                        if (never) {
                            ToastUtil.toastShortMessage("获取权限失败");
                        } else {
                            ToastUtil.toastShortMessage("获取权限失败");
                        }
                    }
                });

                break;
            case R.id.fengmian:
                XXPermissions.with(this)
                        // 申请单个权限
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Opens the photo picker only when every requested permission was
                                // granted. A partial grant just shows a toast.
                                if (all) {
                                    startPhoto();
                                } else {
                                    toast("请授予我部分权限呀");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A permanent refusal tells the user to grant the permission by
                                // hand. Any other refusal gets a plain failure toast.
                                if (never) {
                                    toast("被永久拒绝授权，请手动授予权限");
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });
                break;
        }
    }


    /**
     * Takes the first selected path as the new cover and previews it right away. Cancelling leaves
     * the current cover and fmUrl unchanged.
     */
    private void startPhoto() {
        PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {
            @Override
            public void onSelected(List<String> data) {
                fmUrl =  data.get(0);
                Glide.with(getActivity()).load(fmUrl).apply(new RequestOptions().transform(new GlideRoundedCornersTransform(getActivity(), 4, GlideRoundedCornersTransform.CornerType.ALL))).into(fengmian);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Posts the cover URL and title as JSON to Api.ktvcreate. On success it passes the returned
     * room id, RTC and RTM tokens, uid and title to KtvRoomActivity along with the fixed value 1.
     * It then finishes, so going back does not return to this form.
     */
    private void createKTVRoom(String url,String RoomTitle) {

        CreateKTVRoomBean bean = new CreateKTVRoomBean();
        bean.setCover(url);
        bean.setRoomTitle(RoomTitle);
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post( Api. ktvcreate)
                .headers( "Authorization",Api.getHeads())
                .upJson(json)
                .execute(new ResCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The dialog is hidden before the reply is parsed, so it also closes when
                        // the reply reports failure and no room opens.
                        hideDialog();
                        CreateKtvRoomEvent djbean = GsonUtils.fromJson(body, CreateKtvRoomEvent.class);
                        if(djbean.isSuccess()){
                            KtvRoomActivity.start(CreateKtvRoomActivity.this,1,djbean.getData().getRoomId(),djbean.getData().getTokenInfo().getRtcToken(),djbean.getData().getTokenInfo().getRtmToken(),djbean.getData().getTokenInfo().getUid(),RoomTitle);
                            finish();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideDialog();
                    }
                });
    }


}
