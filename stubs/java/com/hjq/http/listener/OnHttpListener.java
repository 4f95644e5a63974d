/* Stand-in for EasyHttp's OnHttpListener (com.hjq.http; not served by any registry here). */
package com.hjq.http.listener;

/**
 * Result of a request.
 */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
