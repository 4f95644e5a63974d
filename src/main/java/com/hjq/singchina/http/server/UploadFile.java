/*
 * Uploads one file as the multipart field "file", with an Authorization header from
 * Api.getHeads(), and reports the result to the caller's UploadInterface. The two upfile overloads
 * post to the avatar endpoint, and upMp3file posts to the general upload endpoint. All three parse
 * the JSON body into UploadModule. A body that reports success passes its data string to success.
 * A refusal or a transport error reaches fail with a readable message. The call returns at once,
 * and the result arrives later through OkGo's callback.
 */
package com.hjq.singchina.http.server;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.singchina.http.model.UploadModule;
import com.lzy.okgo.OkGo;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class UploadFile {

    /**
     * The path is wrapped in a File with no existence check. Any problem with the file shows up
     * only when the request runs.
     */
    public static void upfile(String path, UploadInterface uploadInterface) {
        OkGo.post(Api.upload_avatar).headers("Authorization", Api.getHeads()).params("file", new File(path)).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UploadModule uploadModule = GsonUtils.fromJson(s, UploadModule.class);
                // When the body reports success the caller gets its data field, otherwise fail
                // gets the server's message text.
                if (uploadModule.isSuccess()) {
                    uploadInterface.success(uploadModule.getData());
                } else {
                    uploadInterface.fail(uploadModule.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // ResCallback's own error handling runs first. Then fail gets the HTTP response
                // text if a response arrived, otherwise the exception text. For example, a timeout
                // with no response yields the exception's toString.
                super.onError(call, response, e);
                uploadInterface.fail(response != null ? response.toString() : e.toString());
            }
        });
    }

    /**
     * Same flow as the path overload, but the caller supplies the File directly.
     */
    public static void upfile(File file, UploadInterface uploadInterface) {
        OkGo.post(Api.upload_avatar).headers("Authorization", Api.getHeads()).params("file", file).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UploadModule uploadModule = GsonUtils.fromJson(s, UploadModule.class);
                if (uploadModule.isSuccess()) {
                    uploadInterface.success(uploadModule.getData());
                } else {
                    uploadInterface.fail(uploadModule.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uploadInterface.fail(response != null ? response.toString() : e.toString());
            }
        });
    }

    /**
     * Uploads a recording (or other media file) to the general file upload endpoint. As with the
     * upfile overloads, a refusal or a failed request goes to fail.
     */
    public static void upMp3file(File file, UploadInterface uploadInterface) {
        OkGo.post(Api.uploadfile).headers("Authorization", Api.getHeads()).params("file", file).execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UploadModule uploadModule = GsonUtils.fromJson(s, UploadModule.class);
                if (uploadModule.isSuccess()) {
                    uploadInterface.success(uploadModule.getData());
                } else {
                    uploadInterface.fail(uploadModule.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                uploadInterface.fail(response != null ? response.toString() : e.toString());
            }
        });
    }


    /**
     * Result contract for every upload here: success receives UploadModule's data value, and fail
     * receives either the server's message or an error description.
     */
    public interface UploadInterface {
        void success(String s);

        void fail(String s);
    }
}
