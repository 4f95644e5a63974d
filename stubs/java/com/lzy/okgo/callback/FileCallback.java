/* Stand-in for OkGo 2.x's FileCallback (com.lzy.okgo; not served by any registry here). */
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the response body as a file named destFileName in the "download" folder of external
 * storage, reporting downloadProgress on the main thread at most every 100 ms and once at the end.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String mDestFileName;

    public FileCallback(String destFileName) {
        mDestFileName = destFileName;
    }

    @Override
    public File convertResponse(Response response) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, mDestFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long start = SystemClock.elapsedRealtime();
        long last = 0;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.elapsedRealtime();
                if (now - last >= 100) {
                    last = now;
                    postProgress(current, total, now - start);
                }
            }
        }
        postProgress(current, total < 0 ? current : total, SystemClock.elapsedRealtime() - start);
        return file;
    }

    private void postProgress(final long current, final long total, long elapsedMs) {
        final float progress = total > 0 ? (float) current / total : 0f;
        final long speed = elapsedMs > 0 ? current * 1000 / elapsedMs : current;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(current, total, progress, speed));
    }
}
