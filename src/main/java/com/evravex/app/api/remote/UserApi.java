/*
 * Wraps the app's account, profile, favorite, address, payment and seat requests as static calls.
 * Each call fills a loopj RequestParams form and passes it to ApiHttpClient.post with a relative
 * path. No call blocks or returns a value, so the reply or a failure reaches the caller only
 * through the AsyncHttpResponseHandler it passed in. Most paths are apiUri plus an action name,
 * while the address, card and payment calls write out their full paths. Several calls read the
 * token, and some the user's mobile, from AccountHelper at the moment they run.
 */
package com.evravex.app.api.remote;

import com.evravex.app.api.ApiHttpClient;
import com.evravex.app.bean.ApiWxUser;
import com.evravex.app.improve.account.AccountHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 注册登陆相关接口实现类
 */
public class UserApi {
    /**
     * Prefix for every action concatenated onto it, so login posts to "api/v2/user/login". It is
     * public and not final, so reassigning it moves all those requests but not the calls whose
     * paths are written out in full, such as saveaddress and cardinfo.
     */
    public static String apiUri = "api/v2/user/";

    /**
     * Sends the credentials with the device id and device description, and carries no apptoken.
     */
    public static void login(String username, String pwd,  String deviceid, String deviceInfo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("u_username", username);
        params.put("u_password", pwd);
        params.put("device_id", deviceid);
        params.put("device_info", deviceInfo);
        ApiHttpClient.post(apiUri + "login", params, handler);
    }

    /**
     * Identifies the account only by u_phone and sends no token.
     */
    public static void resetPwd(String u_phone, String pwd, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("u_phone", u_phone);
        params.put("u_password", pwd);
        ApiHttpClient.post(apiUri + "resetPwd", params, handler);
    }

    /**
     * Adds the account type, the staff number as u_code and the device fields. It shares the
     * register action with the overload below, so the server receives whichever field set the
     * chosen overload fills.
     */
    public static void register(String u_phone, String pwd, String deviceid, String deviceInfo,
        String staffNo, int type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("u_phone", u_phone);
        params.put("u_password", pwd);
        params.put("u_type", type);
        params.put("u_code", staffNo);
        params.put("device_id", deviceid);
        params.put("device_info", deviceInfo);
        ApiHttpClient.post(apiUri + "register", params, handler);
    }

    /**
     * Sends nickname and gender instead of type, code and device fields.
     */
    public static void register(String u_phone, String pwd, String nike, int gender, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("u_phone", u_phone);
        params.put("u_password", pwd);
        params.put("u_nickname", nike);
        params.put("u_gender", gender);
        ApiHttpClient.post(apiUri + "register", params, handler);
    }

    /**
     * Adds openid, unionid and the head image URL from wxuser to the nickname registration fields.
     * wxuser is dereferenced at once, so a null one throws before anything is sent.
     */
    public static void wxregister(String u_phone, String pwd, String nike, int gender, ApiWxUser wxuser, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("openid", wxuser.getOpenid());
        params.put("unionid", wxuser.getUnionid());
        params.put("u_phone", u_phone);
        params.put("u_img", wxuser.getHeadimgurl());
        params.put("u_password", pwd);
        params.put("u_nickname", nike);
        params.put("u_gender", gender);
        ApiHttpClient.post(apiUri + "wxregister", params, handler);
    }

    public static void updateUserIcon(long uid, File filedata,
        AsyncHttpResponseHandler handler) {
        // With uid 0 or a null file the method returns without posting and never calls the
        // handler, so a caller waiting on it gets no callback.
        if (uid != 0 && filedata != null)
        {
            RequestParams params = new RequestParams();
            params.put("u_id", uid);
            params.put("apptoken", AccountHelper.getAppToken());
            // RequestParams.put with a File throws FileNotFoundException when the file can't be
            // opened. The catch turns that into a failure callback with status 0 and no headers or
            // body, then returns so no request goes out.
            try {
                params.put("file", filedata);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                handler.sendFailureMessage(0, null, null, e);
                return;
            }
            ApiHttpClient.post(apiUri + "updateusericon", params, handler);
        }
    }
    public static void updatenick(long uid,
                                           String unick,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("u_id", uid);
        params.put("u_nick", unick);
        params.put("apptoken",AccountHelper.getAppToken());
        ApiHttpClient.post(apiUri + "updatenick", params, handler);
    }
    /**
     * The o_id argument goes out under the key u_id, next to the note text and the current token.
     */
    public static void updateNote(int o_id, String noteStr,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("u_id", o_id);
        params.put("note", noteStr);
        params.put("apptoken",AccountHelper.getAppToken());
        ApiHttpClient.post(apiUri + "updatenote", params, handler);
    }
    public static void setupLivePwd(Long uid,String pwd,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("lockpwd", pwd);
        ApiHttpClient.post(apiUri + "setLockPwd", params, handler);
    }
    /**
     * Uses the same setLockPwd action as setupLivePwd and sends lockpwd as an empty string, so the
     * two calls differ only in that value.
     */
    public static void cancelLivePwd(Long uid,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("lockpwd", "");
        ApiHttpClient.post(apiUri + "setLockPwd", params, handler);
    }
    /**
     * Posts to a live path outside apiUri with oid and the entered lockpwd.
     */
    public static void checkLivePwd(int oid, String pwd,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("oid", oid);
        params.put("lockpwd", pwd);
        ApiHttpClient.post("api/live/isLiveLock", params, handler);
    }
    /**
     * Sends itemid as fid and type as moduleid, plus catid, to the favorite action.
     */
    public static void getFavReverse(long id,long itemid,int type,int catid,AsyncHttpResponseHandler handler) {
        //uid fid moduleid catid
        RequestParams params =  new RequestParams();
        params.put("uid", id);
        params.put("fid", itemid);
        params.put("moduleid", type);
        params.put("catid", catid);
        ApiHttpClient.post(apiUri + "favorite", params, handler);
    }
    /**
     * Same favorite action as getFavReverse, but with int ids and no catid.
     */
    public static void favReverse(int uid,int fid,int moduleid,AsyncHttpResponseHandler handler) {
        //uid fid moduleid
        RequestParams params =  new RequestParams();
        params.put("uid", uid);
        params.put("fid", fid);
        params.put("moduleid", moduleid);
        ApiHttpClient.post(apiUri + "favorite", params, handler);
    }
    /**
     * Posts to the pay path; money is a double and is sent as given.
     */
    public static void reward(long uid, int oid, String liveid, String livename, int type, int paytype, String orderno,double money,AsyncHttpResponseHandler handler) {
        RequestParams params =  new RequestParams();
        params.put("uid", uid);
        params.put("liveid", liveid);
        params.put("livename", livename);
        params.put("money", money);
        params.put("oid", oid);
        params.put("orderno", orderno);
        params.put("paytype", paytype);
        params.put("type", type);
        ApiHttpClient.post("api/v2/pay/reward", params, handler);
    }
    /**
     * Delegates to editaddress with id 0, which makes it leave the id field out, so only the
     * address fields are sent.
     */
    public static void saveaddress(long uid, String name, String phone, String areas, String address, int isdefault,AsyncHttpResponseHandler handler) {
        editaddress(0,uid,name,phone,areas,address,isdefault,handler);
    }
    /**
     * The token is passed in rather than read from AccountHelper, and uid is sent as id only when
     * it is non-zero. The holder name goes out as cardusername and location as remark.
     */
    public static void savecardinfo(long uid,String apptoken,String mobile ,String username,String cardno ,String bankname, String location , AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if(uid!=0)
            params.put("id", uid);
        params.put("apptoken", apptoken);
        params.put("phone", mobile);
        params.put("cardno", cardno);
        params.put("cardusername", username);
        params.put("cardbank", bankname);
        params.put("remark", location);
        ApiHttpClient.post("api/v2/user/cardinfo", params, handler);
    }
    /**
     * With id 0 no id field is sent; any other id is included beside the address fields. isdefault
     * passes through as an int.
     */
    public static void editaddress(int id, long uid, String name, String phone, String areas, String address, int isdefault,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        if(id!=0)
          params.put("id", id);
        params.put("uid", uid);
        params.put("name", name);
        params.put("phone", phone);
        params.put("areas", areas);
        params.put("address", address);
        params.put("isdefault", isdefault);
        ApiHttpClient.post("api/v2/user/saveaddress", params, handler);
    }
    public static void deladdress(int id,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("id", id);
        ApiHttpClient.post("api/v2/user/deladdress", params, handler);
    }

    /**
     * 设置为默认地址
     * @param id
     * @param uid
     * @param handler
     */
    public static void addrdefault(int id, long uid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("uid", uid);
        ApiHttpClient.post("api/v2/user/addrdefault", params, handler);
    }
    /**
     * Sends id as orderid, the float useryue as money and paysign under the key singate, with
     * sourcetype fixed at 1.
     */
    public static void orderpay(int id, long uid, int addressid, String orderno, String title, float useryue, int pays, String paysign, AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("orderid", id);
        params.put("uid", uid);
        params.put("addressid", addressid);
        params.put("title",title);
        params.put("money", useryue);
        params.put("orderno", orderno);
        params.put("paytype", pays);
        params.put("singate", paysign);
        params.put("sourcetype", 1);
        ApiHttpClient.post("api/v2/pay/orderpay", params, handler);
    }
    /**
     * This overload sends id as itemid plus amount, and operation fixed at 1, instead of orderid.
     * Both overloads post to the same path, so the choice of overload decides which of these
     * fields the server gets.
     */
    public static void orderpay(int id, long uid, int addressid, String orderno, String title, float useryue, int pays, int amount, String paysign, AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("operation", 1);
        params.put("uid", uid);
        params.put("addressid", addressid);
        params.put("title",title);
        params.put("money", useryue);
        params.put("orderno", orderno);
        params.put("paytype", pays);
        params.put("singate", paysign);
        params.put("sourcetype", 1);
        params.put("itemid", id);
        params.put("amount", amount);
        ApiHttpClient.post("api/v2/pay/orderpay", params, handler);
    }
    public static void orderconfirm(long uid, int oid,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("id", oid);
        ApiHttpClient.post("api/v2/pay/orderconfirm", params, handler);
    }
    /**
     * The withdrawal amount goes out as a float txmoney with the caller's token and phone.
     */
    public static void drawmoney(String apptoken, String phone, float txmoney,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("apptoken", apptoken);
        params.put("phone",phone);
        params.put("txmoney", txmoney);
        ApiHttpClient.post("api/v2/pay/drawmoney", params, handler);
    }

    /**
     * 用户信息
     * @param uid
     * @param fid
     * @param handler
     */
    public static void getInfo(int uid, int fid, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("fid", fid);
        ApiHttpClient.post(apiUri + "get", params, handler);
    }

    /**
     * AccountHelper.getUser() is dereferenced, so a null user throws before the request is built.
     */
    public static void bindseats(AsyncHttpResponseHandler handle) {
        RequestParams params = new RequestParams();
        params.put("apptoken", AccountHelper.getAppToken());
        params.put("phone", AccountHelper.getUser().getMobile());
        // The current epoch milliseconds go out as t, so calls made in different milliseconds
        // never send identical parameters.
        params.put("t", System.currentTimeMillis());
        ApiHttpClient.post(apiUri + "bindseats", params, handle);
    }

    /**
     * The liveid argument is sent under the key oid, with the same token and mobile as bindseats.
     */
    public static void unbindseat(int liveid, AsyncHttpResponseHandler handle) {
        RequestParams params = new RequestParams();
        params.put("apptoken", AccountHelper.getAppToken());
        params.put("phone", AccountHelper.getUser().getMobile());
        params.put("oid", liveid);
        ApiHttpClient.post(apiUri + "unbindseat", params, handle);
    }
    /**
     * Like bindseats, this throws if AccountHelper.getUser() returns null.
     */
    public static void getunreadMessage(AsyncHttpResponseHandler handle) {
        RequestParams params = new RequestParams();
        params.put("apptoken", AccountHelper.getAppToken());
        params.put("phone", AccountHelper.getUser().getMobile());
        ApiHttpClient.post(apiUri + "unreadMessage", params, handle);
    }

}
