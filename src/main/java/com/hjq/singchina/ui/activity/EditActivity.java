/*
 * Lets the user edit their profile nickname, bio and a second name field, and replace their
 * avatar. initView fills the fields from intent extras and shows the stored avatar. The save
 * button sends all three fields as JSON; on success it posts the bean over EventBus, stores two of
 * the values locally and closes. Tapping the avatar requests camera and storage permissions, then
 * opens PhotoActivity to pick an image and crops it square through Crop. onActivityResult then
 * shows and uploads the crop, and the upload stores the returned URL and posts an up_tximg event.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.NikenameAndResumeBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.http.server.UploadFile;
import com.hjq.singchina.ui.dialog.MessageDialog;
import com.lzy.okgo.OkGo;
import com.soundcloud.android.crop.Crop;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public  class  EditActivity extends MyActivity   {


    @BindView(R.id.tx)
    ImageView tx;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;
    @BindView(R.id.jianjie_et)
    EditText jianjieEt;
    @BindView(R.id.zsxm_et)
    EditText zsxm_et;
    /**
     * Starts as the stored avatar address and is replaced by the local path of the picked photo in
     * startPhoto, which is read back as the crop source.
     */
    private String mAvatarUrl = "";
    private String nickName = "";
    private String jianjie = "";
    private String zsxm = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initView() {
        mAvatarUrl = SaveUserInfo.getUserImg();
        Glide.with(this)
                .load( SaveUserInfo.getUserImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(tx);
        // The three extras are read without defaults, so a caller that omits one passes null on to
        // setText and StringUtils.isEmpty.
        nickName= getIntent().getStringExtra("nickName");
        jianjie= getIntent().getStringExtra("jianjie");
        zsxm= getIntent().getStringExtra("zsxm");
        nicknameEt.setText(nickName);
        zsxm_et.setText(zsxm);
        // An empty bio shows the length hint instead of text, so the hint is never saved as
        // content.
        if (StringUtils.isEmpty(jianjie)){
            jianjieEt.setHint("请输入个人简介（最多30个字符）");
        }else {
            jianjieEt.setText(jianjie);
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.tx_tv, R.id.tx,R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaving always asks first, even when nothing changed; the confirm listener does
            // nothing, and only the cancel button finishes the screen.
            case R.id.back:
                new MessageDialog.Builder(getActivity())
                        .setMessage("编辑尚未保存，是否要退出")
                        .setMessageSize(16)
                        .setConfirm("继续编辑")
                        .setConfirmTextColor(Color.parseColor("#FF4A40"))
                        .setConfirmTextSize(18)
                        .setCancel("退出")
                        .setCancelTextColor(Color.parseColor("#262020"))
                        .setCancelTextSize(18)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                finish();
                            }
                        })
                        .show();
                break;
            case R.id.tx_tv:
            case R.id.tx:
                // The picker opens only when all requested permissions are granted; a partial
                // grant just shows a toast, and the user must tap again.
                XXPermissions.with(this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .permission("android.permission.CAMERA")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    startPhoto();
                                } else {
                                    toast("请授予我部分权限呀");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    toast("被永久拒绝授权，请手动授予权限");
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });

                break;
            case R.id.save:
                // Save is refused only when all three fields are empty; one filled field is
                // enough, and blank fields are sent as empty strings, e.g. nickname A with a blank
                // bio sends bio "".
                if (nicknameEt.getText().toString().length() ==0 && jianjieEt.getText().toString().length()==0 && zsxm_et.getText().toString().length()==0){
                    ToastUtil.toastShortMessage("您什么也没有填写呀~");
                   return;
                }
                upUser();
                break;
        }
    }

    /**
     * Serialises the current field text into NikenameAndResumeBean and posts it with the auth
     * header; the same bean object is then posted on EventBus, while only the nickname and the
     * third field are written to SaveUserInfo.
     */
    private void upUser() {
        showDialog();
        NikenameAndResumeBean bean = new NikenameAndResumeBean(nicknameEt.getText().toString(), jianjieEt.getText().toString(), zsxm_et.getText().toString());
        String json = GsonUtils.toJson(bean);
        OkGo.<String>post(Api.nikeorresume)
                .headers("Authorization", Api.getHeads())
                .upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                EventBus.getDefault().post(bean);
                SaveUserInfo.setNickName(nicknameEt.getText().toString());
                SaveUserInfo.setAccountName(zsxm_et.getText().toString());
                hideDialog();
                finish();

            }

            // On failure the base callback handles the error and only the dialog is hidden, so the
            // screen stays open with the edits intact.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop result is handled. A result with no intent is ignored.
        if (data != null) {
            if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
                tx.setImageURI(Crop.getOutput(data));
                uploadImg(UriUtils.uri2File(Crop.getOutput(data)));
            }
        }
    }

    private void startPhoto() {
        PhotoActivity.start(getActivity(), new PhotoActivity.OnPhotoSelectListener() {

            @Override
            public void onSelected(List<String> data) {
                // Only the first selected path is used. The crop always writes to the same cache
                // file named cropped, so each new crop overwrites the last, and the result returns
                // through onActivityResult with Crop.REQUEST_CROP.
                mAvatarUrl = data.get(0);
                Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                Crop.of(UriUtils.file2Uri(new File(mAvatarUrl)), destination).asSquare().start(EditActivity.this);
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * On success the uploaded URL is stored under the UserImg key and the up_tximg string event is
     * posted for subscribers; on failure the error text is shown and nothing is stored.
     */
    private void uploadImg(File file) {
        showDialog();
        UploadFile.upfile(file, new UploadFile.UploadInterface() {
            @Override
            public void success(String ImgUrl) {
                SPUtils.getInstance().put("UserImg", ImgUrl);
                EventBus.getDefault().post("up_tximg");
                hideDialog();
            }

            @Override
            public void fail(String errs) {
                hideDialog();
                toast(errs);
            }
        });

    }

}
