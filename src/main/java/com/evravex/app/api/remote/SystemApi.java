/*
 * Groups account and app-level requests: SMS code sending and checking, the version check, points
 * and sign-in, feedback with an optional file, and WeChat login. Each method builds RequestParams,
 * passes a relative path to ApiHttpClient and returns at once, and the outcome reaches the handler
 * later. Nothing is kept between calls.
 */
package com.evravex.app.api.remote;

import android.text.TextUtils;

import com.evravex.app.api.ApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;

public class SystemApi {
	/**
	 * Phone and type go under u_phone and u_type; verifySMS sends the same phone key together with
	 * the code.
	 */
	public static void generateCode(String u_phone , int u_type ,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("u_phone",u_phone);
        params.put("u_type",u_type);
        String loginurl = "api/v2/system/generateCode";
        ApiHttpClient.post(loginurl,params,handler);
    }
    public static void verifySMS(String u_phone , String u_code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("u_phone",u_phone);
        params.put("u_code",u_code);
        String loginurl = "api/v2/system/verifySMS";
        ApiHttpClient.post(loginurl,params,handler);
    }

    /**
     * Uses GET, and its path has no v2 segment, unlike most calls here.
     */
    public static void checkAppVersion(String app_versionName ,int app_versionCode,int app_type,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("app_versionName",app_versionName);
        params.put("app_versionCode",app_versionCode);
        params.put("app_type",app_type);
        String loginurl = "api/system/checkAppVersion";
        ApiHttpClient.get(loginurl,params,handler);
    }

    /**
     * operation is always 0 here.
     */
    public static void getIntegral(String apptoken , String phone, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("apptoken",apptoken);
        params.put("phone",phone);
        params.put("operation",0);
        String loginurl = "api/v2/user/getIntegral";
        ApiHttpClient.post(loginurl,params,handler);
    }

    public static void signIn(String apptoken , String phone,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("apptoken",apptoken);
        params.put("phone",phone);
        params.put("channel",1);
        params.put("operation",0);//签到
        String loginurl = "api/v2/user/signIn";
        ApiHttpClient.post(loginurl,params,handler);
    }

    /**
     * Uses the same endpoint and keys as signIn; only the operation value differs.
     */
    public static void  shareSignIn(String apptoken , String phone,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("apptoken",apptoken);
        params.put("phone",phone);
        params.put("channel",1);
        params.put("operation",2);//分享
        String loginurl = "api/v2/user/signIn";
        ApiHttpClient.post(loginurl,params,handler);
    }

    public static void feedback(String phone, String content, String deviceid,String device_info,
                                int type,File file, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("u_phone",phone);
        params.put("content",content);
        params.put("type",type);
        params.put("device_id",deviceid);
        params.put("device_info",device_info);
        // A file is attached only when it is non-null and exists on disk. If put still throws, the
        // stack trace is printed and the feedback is posted without the file.
        if(file != null && file.exists()){
            try {
                params.put("file", file);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        String loginurl = "api/system/feedback";
        ApiHttpClient.post(loginurl,params,handler);
    }


    /**
     * 使用已登录的微信号登录APP时
     */
    public static void openLogin(String app_type, String openInfo, String unionID,TextHttpResponseHandler handler) {
        // When openInfo is null or empty, nothing is posted and the handler is never called, so a
        // caller waiting on it gets no callback. Otherwise unionID and openInfo are sent as
        // unionid and openid.
        if(!TextUtils.isEmpty(openInfo)) {
            RequestParams params = new RequestParams();
            params.put("unionid",unionID);
            params.put("openid",openInfo);
            ApiHttpClient.post("api/v2/user/wxlogin", params, handler);
        }
    }

	/**
	 * String keys that name the three third-party login channels.
	 */
	public static final String LOGIN_QQ="qq";
	public static final String LOGIN_WECHAT="wechat";
	public static final String LOGIN_WEIBO="weibo";
}
