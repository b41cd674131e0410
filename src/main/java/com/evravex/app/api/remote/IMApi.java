/*
 * Sends and pages chat-room messages and joins rooms, tagging each message with a numeric msgtype.
 * The public send and sendAuctionMsg differ only in that type, 5 or 6, and both delegate to the
 * private five-argument send, which builds the request. imlist follows the same pattern, and its
 * short overload defaults to 5.
 */
package com.evravex.app.api.remote;

import com.evravex.app.api.ApiHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class IMApi {
    public static void send(int roomid ,String content,int userid,AsyncHttpResponseHandler handler) {
        // Plain sends use type 5; LiveApi.roomUsers queries with the same value 5.
        send(roomid,content,userid,5,handler);
    }

    public static void sendAuctionMsg(int roomid ,String content,int userid,AsyncHttpResponseHandler handler) {
        send(roomid,content,userid,6,handler);
    }

    private static void send(int roomid ,String content,int userid,int msgtype,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("roomid",roomid);
        params.put("content",content);
        params.put("userid",userid);
        params.put("msgtype",msgtype);
        String apiurl = "api/im/send";
        ApiHttpClient.post(apiurl,params,handler);
    }
    public static void imlist(int pagesize ,int id,int roomid,int type,AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pagesize",pagesize);
        params.put("roomid",roomid);
        params.put("msgtype",type);
        params.put("id",id);
        String apiurl = "api/im/imlist";
        ApiHttpClient.post(apiurl,params,handler);
    }

    public static void imlist(int pagesize ,int id,int roomid,AsyncHttpResponseHandler handler) {
        imlist(pagesize,id,roomid,5,handler);
    }
    /**
     * This is the only GET call in this class, and it sends no parameters.
     */
    public static void getchatliverooms(AsyncHttpResponseHandler handler) {
        String loginurl = "api/live/getchatliverooms";
        ApiHttpClient.get(loginurl,handler);
    }

    /**
     * Joins a room on the api/mimc path, sending the caller's token and phone with the room id.
     */
    public static void joinchatroom(String apptoken,String phone,int roomid,AsyncHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("apptoken",apptoken);
        params.put("phone",phone);
        params.put("roomid",roomid);
        String apiurl = "api/mimc/joinRoom";
        ApiHttpClient.post(apiurl,params,handler);
    }
}
