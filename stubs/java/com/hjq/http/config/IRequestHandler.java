/* Stand-in for EasyHttp's request handler type (com.hjq.http; not served by any registry here). */
package com.hjq.http.config;

/**
 * Turns a failure into the exception the listener gets.
 */
public interface IRequestHandler {

    Exception requestFail(Exception e);
}
