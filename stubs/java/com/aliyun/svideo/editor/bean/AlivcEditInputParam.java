/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here):
 * written from the app's callers. */
package com.aliyun.svideo.editor.bean;

/** Settings for the short-video editor (the app uses the defaults). */
public class AlivcEditInputParam {

    public static class Builder {

        public AlivcEditInputParam build() {
            return new AlivcEditInputParam();
        }
    }
}
