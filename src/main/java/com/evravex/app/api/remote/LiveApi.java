/*
 * Wraps live-streaming endpoints: live status and creation, gifts, recharge options, shop goods,
 * leaderboards, room users and live-side deposits. Each method fills RequestParams and passes a
 * relative path to ApiHttpClient, returning at once while the handler later gets the result.
 * Several methods read the session token from AccountHelper.getAppToken() at call time. shoplist
 * and changeshopstate also read the user's mobile through AccountHelper.getUser(). No state is
 * held between calls.
 */
package com.evravex.app.api.remote;

import com.evravex.app.api.ApiHttpClient;
import com.evravex.app.improve.account.AccountHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class LiveApi {
    /**
     * type is fixed at 1 here, as it is in isRun, givegift and toplist.
     */
    public static void origanlive(int oid,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("oid",oid);
        params.put("type",1);
        String loginurl = "api/live/origanlive";
        ApiHttpClient.post(loginurl,params,handler);
    }

    /**
     * The token comes from AccountHelper, and the phone goes under uphone, not phone.
     */
    public static void isRun(String phone,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("uphone",phone);
        params.put("apptoken", AccountHelper.getAppToken());
        params.put("type",1);
        String uri = "api/live/isRun";
        ApiHttpClient.post(uri,params,handler);
    }

    public static void newLive(String apptoken,String phone,String title,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone",phone);
        params.put("apptoken", AccountHelper.getAppToken());
        params.put("title",title);
        String uri = "api/v2/user/createlive";
        ApiHttpClient.post(uri,params,handler);
    }

    /**
     * Posts to the same path as newLive, replacing title with ischeck set to 1.
     */
    public static void checkLive(String apptoken,String phone,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone",phone);
        params.put("apptoken", AccountHelper.getAppToken());
        params.put("ischeck",1);
        String uri = "api/v2/user/createlive";
        ApiHttpClient.post(uri,params,handler);
    }

    /**
     * Shares api/v2/personlive/get with personliveget, which also sends sid.
     */
    public static void showLive(int oid,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("oid",oid);
        String uri = "api/v2/personlive/get";
        ApiHttpClient.post(uri,params,handler);
    }

    /**
     * Posts an empty RequestParams, while paylist passes none at all.
     */
    public static void giftlist(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        String uri = "api/v2/personlive/gifts";
        ApiHttpClient.post(uri,params,handler);
    }

    /**
     * giftid, oid and coin are sent as strings and liveid and amount as ints; type and stype are
     * always 1.
     */
    public static void givegift(String apptoken,String phone,String giftid,String oid,int liveid,String coin,int amount, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        String uri = "api/v2/user/givegift";
        params.put("apptoken",apptoken);
        params.put("phone",phone);
        params.put("giftid",giftid);
        params.put("oid",oid);
        params.put("liveid",liveid);
        params.put("coin",coin);
        params.put("amount",amount);
        params.put("type",1);
        params.put("stype",1);
        ApiHttpClient.post(uri,params,handler);
    }

    public static void paylist(AsyncHttpResponseHandler handler) {

        String uri = "api/v2/personlive/recharges";
        ApiHttpClient.post(uri,handler);
    }

    /**
     * @param orderno 订单ID
     * @param paytype 支付平台
     * @param score 积分
     */
    public static void deposit(Long userid,int aid,String title,String orderno,int paytype,double money, int score,AsyncHttpResponseHandler handler){
        // Counterpart of AuctionApi.deposit on the same path, marked with sourcetype 2 and type 2;
        // the score argument travels as coin.
        RequestParams params = new RequestParams();
        params.put("uid",userid);
        params.put("aid",aid);
        params.put("title",title);
        params.put("orderno",orderno);
        params.put("paytype",paytype);
        params.put("sourcetype",2);
        params.put("type",2);
        params.put("money",money);
        params.put("coin",score);
        String apiurl = "api/v2/auction/deposit";
        ApiHttpClient.post(apiurl,params,handler);
    }

    /**
     * The oid key carries liveid. The token and the user's mobile are added only when viewModel is
     * 1, so with any other value the list is requested without them.
     */
    public static void shoplist(int liveid,int viewModel,int pageindex,int pagesize,AsyncHttpResponseHandler handler){
        String apiurl = "api/v2/sell/goodslist";
        RequestParams params = new RequestParams();
        params.put("oid",liveid);
        if(viewModel == 1){
            params.put("apptoken",AccountHelper.getAppToken());
            params.put("phone",AccountHelper.getUser().getMobile());
        }

        params.put("pageindex",pageindex);
        params.put("pagesize",pagesize);
        ApiHttpClient.post(apiurl,params,handler);
    }

    /**
     * Always sends the token and mobile from AccountHelper; goodsid and goodstatus carry sid and
     * state.
     */
    public static void changeshopstate(int sid,int state,AsyncHttpResponseHandler handler){
        String apiurl = "api/v2/sell/ChangeState";
        RequestParams params = new RequestParams();
        params.put("goodsid",sid);
        params.put("goodstatus",state);
        params.put("apptoken",AccountHelper.getAppToken());
        params.put("phone",AccountHelper.getUser().getMobile());
        ApiHttpClient.post(apiurl,params,handler);
    }

    /**
     * oid is sent as liveid, with type fixed at 1.
     */
    public static void toplist(int oid,AsyncHttpResponseHandler handler){
        String apiurl = "api/v2/personlive/toplist";
        RequestParams params = new RequestParams();
        params.put("type",1);
        params.put("liveid",oid);
        ApiHttpClient.post(apiurl,params,handler);
    }

    /**
     * The first argument, pageIndex, is sent as uid; the second overload also adds searchtype.
     */
    public static void personlivelist(int pageIndex,int sys_pageindex,int sys_pagesize,AsyncHttpResponseHandler handler){
        String apiurl = "api/v2/personlive/list";
        RequestParams params = new RequestParams();
        params.put("uid",pageIndex);
        params.put("sys_pageindex",sys_pageindex);
        params.put("sys_pagesize",sys_pagesize);
        ApiHttpClient.post(apiurl,params,handler);
    }

    public static void personlivelist(int pageindex,String searchtype,int sys_pageindex,int sys_pagesize,AsyncHttpResponseHandler handler){
        String apiurl = "api/v2/personlive/list";
        RequestParams params = new RequestParams();
        params.put("uid",pageindex);
        params.put("searchtype",searchtype);
        params.put("sys_pageindex",sys_pageindex);
        params.put("sys_pagesize",sys_pagesize);
        ApiHttpClient.post(apiurl,params,handler);
    }

    /**
     * Sends uid under the key sid together with oid.
     */
    public static void personliveget(int oid,int uid,AsyncHttpResponseHandler handler){
        String apiurl = "api/v2/personlive/get";
        RequestParams params = new RequestParams();
        params.put("oid",oid);
        params.put("sid",uid);
        ApiHttpClient.post(apiurl,params,handler);
    }

    /**
     * GET request for the room's users; type 5 matches the msgtype that IMApi.send uses.
     */
    public static void roomUsers(int liveid,AsyncHttpResponseHandler handler){
        String apiurl = "api/mimc/roomusers";
        RequestParams params = new RequestParams();
        params.put("type",5);
        params.put("roomid",liveid);
        ApiHttpClient.get(apiurl,params,handler);
    }
}
