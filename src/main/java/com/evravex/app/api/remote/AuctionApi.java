/*
 * Builds and sends auction requests: bids, the current lot, deposit status and payment, auction
 * details and paged lists. Each static method fills a loopj RequestParams with fixed keys, adds
 * constant flags where needed and hands an endpoint path to ApiHttpClient. The call returns at
 * once and the outcome arrives later in the handler. Most methods post, while pricelist uses GET,
 * and no state is kept between calls.
 */
package com.evravex.app.api.remote;

import com.evravex.app.api.ApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AuctionApi{
    /**
     * This is the only method here that uses GET and takes its path from the caller; its paging
     * keys carry the sys_ prefix, as in list.
     */
    public static void pricelist(String uri,int pageindex, int pagesize, AsyncHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("sys_pageindex",pageindex);
        params.put("sys_pagesize",pagesize);
        ApiHttpClient.get(uri,params, handler);
    }

    /**
     * Places a bid: the phone argument is sent under uname, and typeid is always 2.
     */
    public static void offerprice(int userid, int aid, int aiid,int awiid,String uphone,double price,AsyncHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("uid",userid);
        params.put("aid",aid);
        params.put("aiid",aiid);
        params.put("awiid",awiid);
        params.put("uname",uphone);
        params.put("offerprice",price);
        params.put("typeid",2);
        String apiurl = "api/v2/auction/offerprice";
        ApiHttpClient.post(apiurl,params,handler);
    }

    public static void nowitem(int aid,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("aid",aid);
        String apiurl = "api/v2/auction/nowitem";
        ApiHttpClient.post(apiurl,params,handler);
    }

    public static void nowdeposit(int userid,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("uid",userid);
        String apiurl = "api/v2/auction/nowdeposit";
        ApiHttpClient.post(apiurl,params,handler);
    }

    /**
     * Posts to the same endpoint as the one-argument overload and adds field under the key type.
     */
    public static void nowdeposit(int userid,int field,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("uid",userid);
        params.put("type",field);
        String apiurl = "api/v2/auction/nowdeposit";
        ApiHttpClient.post(apiurl,params,handler);
    }

    /**
     * The first argument is sent under the key oid, not uid.
     */
    public static void details(int userid,int aid,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("oid",userid);
        params.put("aid",aid);
        String apiurl = "api/v2/auction/details";
        ApiHttpClient.post(apiurl,params,handler);
    }

    /***
     * 缴纳保证金数据保存到服务器
     */
    public static void deposit(Long userid,int aid,String t_head,String sign_no,int pay_type,String sign_date,double amount, AsyncHttpResponseHandler handler){
        // Records a deposit on api/v2/auction/deposit with sourcetype 1 and the date under
        // singate. LiveApi.deposit uses the same path with sourcetype 2, type 2 and a coin value
        // instead of the date.
        RequestParams params = new RequestParams();
        params.put("uid",userid);
        params.put("aid",aid);
        params.put("title",t_head);
        params.put("orderno",sign_no);
        params.put("paytype",pay_type);
        params.put("singate",sign_date);
        params.put("sourcetype",1);
        params.put("money",amount);
        String apiurl = "api/v2/auction/deposit";
        ApiHttpClient.post(apiurl,params,handler);
    }

    /**
     * 微信支付
     */
    public static void depositWX(int paytype,int type, double price,AsyncHttpResponseHandler res){
        // Sends the same three keys as depositAli; only the endpoint differs.
        RequestParams params = new RequestParams();
        params.put("paytype",paytype);
        params.put("type",type);
        params.put("money",price);
        String apiurl = "api/v2/pay/deposit";
        ApiHttpClient.post(apiurl,params,res);
    }
    /**
     * 支付宝支付
     */
    public static void depositAli(int paytype,int type, double price,AsyncHttpResponseHandler res){
        RequestParams params = new RequestParams();
        params.put("paytype",paytype);
        params.put("type",type);
        params.put("money",price);
        String apiurl = "api/v2/pay/AlipayTrade";
        ApiHttpClient.post(apiurl,params,res);
    }

    /**
     * 获取该公棚拍卖会列表
     * @param page 第几页
     * @param count 获取数量
     */
    public static void list(int page,int count,AsyncHttpResponseHandler response){
        // Lists auctions filtered by the fixed sys_where value running, paged by sys_pageindex and
        // sys_pagesize.
        RequestParams params = new RequestParams();
        params.put("sys_pageindex",page);
        params.put("sys_pagesize",count);
        params.put("sys_where","running");
        ApiHttpClient.post("api/v2/auction/list",params,response);
    }
    /**
     * 获取用户参与的拍卖数据
     */
    public static void auctioning(Long uid,int page,int count,AsyncHttpResponseHandler response){
        // Unlike list, the paging keys here have no sys_ prefix.
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("pageindex",page);
        params.put("pagesize",count);
        ApiHttpClient.post("api/v2/auction/userjoinitem",params,response);
    }
}
