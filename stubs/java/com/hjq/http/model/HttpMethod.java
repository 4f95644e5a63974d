/* Stand-in for EasyHttp's HttpMethod (com.hjq.http; not served by any registry here). */
package com.hjq.http.model;

/**
 * Request methods a download can use.
 */
public enum HttpMethod {
    GET
}
