/*
 * Sends an exchange order to api/v2/pay/exchange with token, phone, goods id, address id and
 * amount, with channel fixed at 1.
 */
package com.evravex.app.api.remote;

import com.evravex.app.api.ApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class ScoreApi {
    /**
     * The id argument travels under the key goodsid.
     */
    public static void exchange(String apptoken,String phone,int id,int addressid,int amount,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("apptoken",apptoken);
        params.put("phone",phone);
        params.put("goodsid",id);
        params.put("addressid",addressid);
        params.put("channel",1);
        params.put("amount",amount);
        String exchangeurl = "api/v2/pay/exchange";
        ApiHttpClient.post(exchangeurl,params,handler);
    }
}
