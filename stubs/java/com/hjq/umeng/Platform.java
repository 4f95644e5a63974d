/* Stand-in for the template's umeng module (com.hjq.umeng; not served by any registry here): share, social log-in and
 * statistics are cloud services that can't be had here, so log-in and share always report an error, never success. */
package com.hjq.umeng;

/** Where to share or log in: WeChat, WeChat moments, QQ, Sina Weibo. */
public enum Platform {
    WECHAT,
    CIRCLE,
    QQ,
    SINAS
}
