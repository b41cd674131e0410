/*
 * Posts a request with no parameters to api/advert/list; the response reaches the given handler
 * asynchronously.
 */
package com.evravex.app.api.remote;

import com.evravex.app.api.ApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class AdvertApi {
    public static void advertlist(AsyncHttpResponseHandler handler){
        String apiurl = "api/advert/list";
        ApiHttpClient.post(apiurl,handler);
    }
}
