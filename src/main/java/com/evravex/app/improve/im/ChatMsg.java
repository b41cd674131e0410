/*
 * Holds one decoded incoming message for the listener callbacks that UserManager makes.
 */
package com.evravex.app.improve.im;

/**
 * 收到的一条即时消息；消息体无法解析时 getMsg 返回 null
 */
public class ChatMsg {
    private final MIMsg msg;

    public ChatMsg(MIMsg msg) {
        this.msg = msg;
    }

    public MIMsg getMsg() {
        return msg;
    }
}
