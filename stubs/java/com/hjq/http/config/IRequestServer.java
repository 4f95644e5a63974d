/* Stand-in for EasyHttp's server config type (com.hjq.http; not served by any registry here). */
package com.hjq.http.config;

/**
 * Where relative request urls are resolved.
 */
public interface IRequestServer {

    /** Base address ending in "/". */
    String getHost();
}
