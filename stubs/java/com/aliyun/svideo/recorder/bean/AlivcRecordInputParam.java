/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here):
 * written from the app's callers. */
package com.aliyun.svideo.recorder.bean;

/** Settings for the short-video recorder (the app uses the defaults). */
public class AlivcRecordInputParam {

    public static class Builder {

        public AlivcRecordInputParam build() {
            return new AlivcRecordInputParam();
        }
    }
}
