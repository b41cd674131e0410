/*
 * Lists and fetches records from the api/origan endpoints by POST, returning the result through
 * the handler.
 */
package com.evravex.app.api.remote;

import com.evravex.app.api.ApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class OriganApi {
    /**
     * Arguments map by position, not by name: searchpage to sys_where, where to sys_order, type to
     * sys_pageindex and page to sys_pagesize.
     */
    public static void list(String searchpage,String where,int type,int page,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("sys_where",searchpage);
        params.put("sys_order",where);
        params.put("sys_pageindex",type);
        params.put("sys_pagesize",page);
        String loginurl = "api/origan/list";
        ApiHttpClient.post(loginurl,params,handler);
    }

    public static void get(int oid,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("o_id",oid);
        String loginurl = "api/origan/get";
        ApiHttpClient.post(loginurl,params,handler);
    }
    /**
     * Same request as get(int, handler) with the uid added as a long; both send the id under o_id.
     */
    public static void get(long uid,int oid,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("o_id",oid);
        String loginurl = "api/origan/get";
        ApiHttpClient.post(loginurl,params,handler);
    }
}
