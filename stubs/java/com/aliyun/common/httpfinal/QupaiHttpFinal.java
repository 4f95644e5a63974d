/* Stand-in for the Aliyun short-video SDK's HTTP helper (com.aliyun.common; not served by any registry here):
 * written from the app's callers. */
package com.aliyun.common.httpfinal;

/** Network setup of the short-video SDK, which is not available here: nothing to set up. */
public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    /** No-op. */
    public void initOkHttpFinal() {
    }
}
