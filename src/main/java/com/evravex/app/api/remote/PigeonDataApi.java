/*
 * Posts one request carrying oid to api/pigeondata/numberlive; the result comes back through the
 * handler asynchronously.
 */
package com.evravex.app.api.remote;

import com.evravex.app.api.ApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class PigeonDataApi {

    public static void numberlive(int oid,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("oid",oid);
        String uri = "api/pigeondata/numberlive";
        ApiHttpClient.post(uri,params,handler);
    }
}
