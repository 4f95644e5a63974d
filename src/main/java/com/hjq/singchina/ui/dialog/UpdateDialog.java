/*
 * Shows an app-update dialog with a version name and an update log, downloads the APK into the
 * public Downloads folder, and then opens the system installer. Callers set the version, log, URL,
 * MD5 and force mode on the builder. The update button and force_btn share one path through
 * onClick, where two flags decide what a tap does: download, install, or nothing while a download
 * is running. The dialog can't be cancelled during a download, and onEnd restores cancelability
 * from mCancelable.
 */
package com.hjq.singchina.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.DownloadInfo;
import com.hjq.http.model.HttpMethod;
import com.hjq.singchina.R;
import com.hjq.singchina.aop.Permissions;
import com.hjq.singchina.aop.SingleClick;
import com.hjq.singchina.other.AppConfig;

import java.io.File;

import okhttp3.Call;

/**
 *    desc   : 版本更新对话框
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mNameView;
        private final TextView mContentView;
        private final ProgressBar mProgressView;
        private final TextView mUpdateView;
        private final TextView mCloseView;
        /**
         * Button inside force_ll, shown only in force mode; it receives the same progress and
         * status text as mUpdateView.
         */
        private TextView force_btn;
        private LinearLayout normalLayout;
        private LinearLayout force_ll;

        /**
         * Passed unchanged to the download request, so it must be set before the first tap on an
         * update button.
         */
        private String mDownloadUrl;
        private String mFileMD5;

        // 当前是否下载中
        private boolean mDownloading;
        // 当前是否下载完毕
        private boolean mDownloadComplete;
        // 下载结束后是否恢复为可取消
        private boolean mCancelable;

        // 存储的文件
        private File mApkFile;

        /**
         * The dialog starts non-cancelable, and all three buttons are routed into onClick.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_update);
            setAnimStyle(AnimAction.BOTTOM);
            setCancelable(false);

            mNameView = findViewById(R.id.tv_update_name);
            mContentView = findViewById(R.id.tv_update_content);
            mProgressView = findViewById(R.id.pb_update_progress);
            mUpdateView = findViewById(R.id.tv_update_update);
            force_btn = findViewById(R.id.force_btn);
            mCloseView = findViewById(R.id.tv_update_close);
            force_ll = findViewById(R.id.force_ll);
            normalLayout = findViewById(R.id.noqzqp_ll);
            setOnClickListener(R.id.tv_update_update, R.id.tv_update_close, R.id.force_btn);
        }

        public Builder setVersionName(CharSequence name) {
            mNameView.setText(name);
            return this;
        }

        public Builder setUpdateLog(CharSequence content) {
            mContentView.setText(content);
            // Only null hides the log; an empty string still leaves the view visible.
            mContentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            // 强制更新时不允许用户通过返回键取消对话框
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            normalLayout.setVisibility(force ? View.GONE : View.VISIBLE);
            force_ll.setVisibility(force ? View.VISIBLE : View.GONE);

            // Stored so onEnd can restore it after a download; it stays false if this method is
            // never called, so the dialog remains non-cancelable.
            mCancelable = !force;
            setCancelable(!force);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        public Builder setFileMD5(String md5) {
            mFileMD5 = md5;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // A tap after completion installs again, a tap before any download starts one, and a
            // tap while mDownloading is true does nothing.
            if (v == mCloseView) {
                dismiss();
            } else if (v == mUpdateView || v == force_btn) {
                if (mDownloadComplete) {
                    installApk();
                } else if (!mDownloading) {
                    downloadApk();
                }
            }
        }

        /**
         * 下载 Apk
         */
        @Permissions({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
        private void downloadApk() {
            // The file name is built from the text already in mNameView, so setVersionName must
            // come first; version "1.2" gives the app name plus "_v1.2.apk".
            mApkFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name) + "_v" + mNameView.getText().toString() + ".apk");
            setCancelable(false);

            // The cast requires the hosting activity to be a LifecycleOwner.
            EasyHttp.download((LifecycleOwner) getActivity())
                    .method(HttpMethod.GET)
                    .file(mApkFile)
                    .url(mDownloadUrl)
                    .md5(mFileMD5)
                    .listener(new OnDownloadListener() {

                        @Override
                        public void onStart(Call call) {
                            mDownloading = true;
                            mDownloadComplete = false;
                            mCloseView.setText(R.string.update_background);
                            mProgressView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onProgress(DownloadInfo downloadInfo) {
                            // Both buttons get the progress text because only one of the two
                            // layouts is visible, depending on force mode.
                            mUpdateView.setText(String.format(getString(R.string.update_status_running), downloadInfo.getDownloadProgress()));
                            force_btn.setText(String.format(getString(R.string.update_status_running), downloadInfo.getDownloadProgress()));
                            mProgressView.setProgress(downloadInfo.getDownloadProgress());
                        }

                        @Override
                        public void onComplete(DownloadInfo downloadInfo) {
                            mCloseView.setText(R.string.update_no);
                            mUpdateView.setText(R.string.update_status_successful);
                            force_btn.setText(R.string.update_status_successful);
                            // Set before installApk so that later taps go to the install branch of
                            // onClick instead of downloading again.
                            mDownloadComplete = true;
                            installApk();
                        }

                        @Override
                        public void onError(DownloadInfo downloadInfo, Exception e) {
                            Log.i("qwer",e.toString());
                            mUpdateView.setText(R.string.update_status_failed);
                            force_btn.setText(R.string.update_status_failed);
                            // 删除这个文件
                            downloadInfo.getFile().delete();
                        }

                        @Override
                        public void onEnd(Call call) {
                            mProgressView.setVisibility(View.GONE);
                            // Clearing the flag here re-enables the download branch of onClick
                            // after a failure.
                            mDownloading = false;
                            setCancelable(mCancelable);
                        }
                    })
                    .start();
        }

        /**
         * 安装 Apk
         */
        @Permissions("android.permission.REQUEST_INSTALL_PACKAGES")
        private void installApk() {
            Intent install = new Intent();
            install.setAction(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(getContext(), AppConfig.getPackageName() + ".provider", mApkFile);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                data = Uri.fromFile(mApkFile);
            }
            install.setDataAndType(data, "application/vnd.android.package-archive");
            // Needed because the activity is started from a Context rather than from an Activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(install);
        }
    }
}
