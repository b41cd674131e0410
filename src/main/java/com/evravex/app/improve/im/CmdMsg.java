/*
 * Carries a text and a room id. No constructor sets its type, so msgtype stays 0 until setMsgtype
 * sets it.
 */
package com.evravex.app.improve.im;

/**
 * 指令消息：其类型由发送方设置，如 7 表示直播已关闭
 */
public class CmdMsg extends MIMsg {
    private String msg;
    private int roomid;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }
}
