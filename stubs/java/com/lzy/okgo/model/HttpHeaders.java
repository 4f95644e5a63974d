/* Stand-in for OkGo 2.x's HttpHeaders (com.lzy.okgo; not served by any registry here). */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Ordered header names and values.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** The platform's default user agent ("http.agent"), or okhttp's when the platform has none. */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "okhttp/3.12.13";
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void putAll(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
