/*
 * Wraps one shared AsyncHttpClient for all API calls. Relative paths are expanded against API_URL
 * and passed to the client's get or post together with the caller's handler. API_URL and PAGE_URL
 * are plain static fields filled from resources by AppContext.onCreate, so a request built before
 * that would see null.
 */
package com.evravex.app.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 网络请求客户端：相对路径都拼接在 API_URL 上，API_URL 取自设置 R.string.api_url；
 * 详情页所在的网页地址 PAGE_URL 取自设置 R.string.page_url
 */
public class ApiHttpClient {

    /**
     * Used as a String.format pattern, so it must contain one %s where the relative path goes.
     */
    public static String API_URL;
    public static String PAGE_URL;

    private static AsyncHttpClient CLIENT;

    /**
     * Created on first use and reused afterwards, so every request goes through the same client
     * instance and its settings.
     */
    public static AsyncHttpClient getHttpClient() {
        if (CLIENT == null) {
            CLIENT = new AsyncHttpClient() {
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                                                               HttpUriRequest uriRequest, String contentType,
                                                               ResponseHandlerInterface responseHandler, Context context) {
                    // httpclient 4.5 keeps a request's connection in its context: each request gets a
                    // context of its own over the shared one, or requests running at once read each
                    // other's connection
                    return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
                            contentType, responseHandler, context);
                }
            };
        }
        return CLIENT;
    }

    /**
     * Full URLs starting with http: or https: pass through unchanged; the match is case-sensitive.
     * Anything else fills the %s in API_URL. For example, partUrl "user/login" with a pattern
     * ending in "/%s" gives the pattern's prefix followed by "user/login". partUrl must not be
     * null.
     */
    public static String getAbsoluteApiUrl(String partUrl) {
        if (partUrl.startsWith("http:") || partUrl.startsWith("https:")) {
            return partUrl;
        }
        return String.format(API_URL, partUrl);
    }

    public static void get(String partUrl, AsyncHttpResponseHandler handler) {
        getHttpClient().get(getAbsoluteApiUrl(partUrl), handler);
    }

    public static void get(String partUrl, RequestParams params, AsyncHttpResponseHandler handler) {
        getHttpClient().get(getAbsoluteApiUrl(partUrl), params, handler);
    }

    public static void post(String partUrl, AsyncHttpResponseHandler handler) {
        getHttpClient().post(getAbsoluteApiUrl(partUrl), handler);
    }

    public static void post(String partUrl, RequestParams params, AsyncHttpResponseHandler handler) {
        getHttpClient().post(getAbsoluteApiUrl(partUrl), params, handler);
    }
}
