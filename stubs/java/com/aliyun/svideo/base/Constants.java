/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here):
 * written from the app's callers. */
package com.aliyun.svideo.base;

import android.content.Context;

import java.io.File;

public class Constants {

    public static class SDCardConstants {

        /** The app's external files dir (internal files dir when there is none), ending in "/". */
        public static String getDir(Context context) {
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            return dir.getAbsolutePath() + File.separator;
        }
    }
}
