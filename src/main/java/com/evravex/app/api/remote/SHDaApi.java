/*
 * Holds integer catalog and comment codes and three request helpers that use
 * TextHttpResponseHandler. getBanner and getSubscription accept either a full http or https URL or
 * a relative path. A relative path is expanded with ApiHttpClient.API_URL, and the request is then
 * posted through the shared client from getHttpClient().
 */
package com.evravex.app.api.remote;

import android.text.TextUtils;
import android.widget.Toast;

import com.evravex.app.AppContext;
import com.evravex.app.api.ApiHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * 各个栏目列表的的接口请求
 */
public class SHDaApi {

    /**
     * Values repeat across groups: CATALOG_NEWS and CATALOG_MODULE_DATA are both 0, and
     * CATALOG_MARKET_LIST and CATALOG_MODULE_NAME are both 1. Because of this, one switch cannot
     * list both codes of a pair.
     */
    public final static int CATALOG_NEWS = 0;

    public final static int CATALOG_VIDEO_LIVE = 101;
    public final static int CATALOG_VIDEO_AUCTION = 102;
    public static final int CATALOG_VIDEO_LIST = 14;

    public final static int CATALOG_LIVE_PERSON = 103;
    public final static int CATALOG_NEWS_NOTICE = 4;
    public final static int CATALOG_TWEET = 3;

    public static final int CATALOG_MARKET_LIST = 1;
    public final static int CATALOG_NEWS_LIST = 21;
    public static final int CATALOG_STUDY_LIST = 23;

    public static final int CATALOG_LIVE_NOTICE = 111;
    public static final int CATALOG_ORIGAN_INFO = 112;
    public static final int CATALOG_ORIGAN_NOTICE = 113;

    public static final int CATALOG_MODULE_DATA = 0;
    public static final int CATALOG_MODULE_NAME = 1;
    /**
     * 获取详情
     */
    public static void getDetail(int type,String ident, long id, TextHttpResponseHandler response){
        // type and id are always sent; ident is added only when TextUtils.isEmpty is false, that
        // is, when it is neither null nor empty.
        RequestParams params = new RequestParams();
        params.put("type",type);
        params.put("id",id);
        if (!TextUtils.isEmpty(ident))
            params.put("ident",ident);
        ApiHttpClient.get("http://rapapi.org/mockjsdata/22129/action/apiv2/detail",params,response);
    }

    public final static int COMMENT_TWEET = 100;
    public final static int COMMENT_HOT_ORDER = 2;

    public static void getBanner(String api,TextHttpResponseHandler response){
        String url = api;
        // api must not be null, because startsWith is called on it. A value like api/x starts with
        // neither http: nor https: and becomes String.format(API_URL, "api/x"); a full URL is used
        // unchanged.
        if(!api.startsWith("http:") && ! api.startsWith("https:")) {
            url = String.format(ApiHttpClient.API_URL, api);
        }
        ApiHttpClient.getHttpClient().post(url,response);
    }
    /**
     * 获取各个栏目下的拍卖
     */
    public static void getSubscription(String api, int pageIndex, int pageSize, TextHttpResponseHandler response) {
        RequestParams params = new RequestParams();
        params.put("pageindex",pageIndex);
        params.put("pagesize",pageSize);
        String url = api;
        if(!api.startsWith("http:") && ! api.startsWith("https:")) {
            url = String.format(ApiHttpClient.API_URL, api);
        }
        try {
            // Any exception thrown while starting the request is caught and shown as a toast. In
            // that case the handler is told of the failure.
            ApiHttpClient.getHttpClient().post(url, params, response);
        }catch (Exception e){
            Toast.makeText(AppContext.getInstance(), "你输入的内容不合法，内容走失了 o(︶︿︶)o", Toast.LENGTH_LONG).show();
            // Status 0 and null headers mark that no server reply exists. onFinish is called by
            // hand so that the handler's finish step still runs.
            response.onFailure(0, null, "", e);
            response.onFinish();
        }
    }

}
