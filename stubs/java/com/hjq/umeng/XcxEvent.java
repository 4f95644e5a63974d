/* Stand-in for the template's umeng module (com.hjq.umeng; not served by any registry here): share, social log-in and
 * statistics are cloud services that can't be had here, so log-in and share always report an error, never success. */
package com.hjq.umeng;

/** Event bus message carrying the JSON a WeChat mini-program hands back (never posted here). */
public class XcxEvent {

    private String json;

    public String getJson() {
        return json;
    }
}
