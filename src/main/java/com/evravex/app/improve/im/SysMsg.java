package com.evravex.app.improve.im;

/**
 * 系统消息：进入直播间、关注、赠送等提示，显示在消息列表里
 */
public class SysMsg extends MIMsg {
    private String msg;
    private int roomid;

    public SysMsg() {
        // Type code 4: a notice such as a viewer joining the room.
        setType(4);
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
