/* Stand-in for OkGo 2.x's StringCallback (com.lzy.okgo; not served by any registry here). */
package com.lzy.okgo.callback;

import okhttp3.Response;

/**
 * Delivers the response body as a String.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body().string();
    }
}
