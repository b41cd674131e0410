/*
 * Base of the message payloads. Most subclasses fix msgtype in their constructors through setType,
 * and UserManager writes userid, nick and icon from the sender just before sending. It has plain
 * getters and setters, so fastjson can write and read every field as JSON.
 */
package com.evravex.app.improve.im;

import java.io.Serializable;

/**
 * 即时消息基类：消息类型与发送者（用户 id、昵称、头像）
 */
public class MIMsg implements Serializable {
    private int msgtype;
    private long userid;
    private String nick;
    private String icon;

    /**
     * Used by the subclasses' constructors: the type code is the message type receivers switch on.
     */
    protected void setType(int type) {
        msgtype = type;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
