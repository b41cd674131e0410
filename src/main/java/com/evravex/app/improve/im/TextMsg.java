/*
 * Chat text payload for a room. The constructor fixes its type code, and roomid names the room the
 * text was said in.
 */
package com.evravex.app.improve.im;

/**
 * 文本聊天消息
 */
public class TextMsg extends MIMsg {
    private String msg;
    private int roomid;

    public TextMsg() {
        // Type code 1: a chat text.
        setType(1);
    }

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
