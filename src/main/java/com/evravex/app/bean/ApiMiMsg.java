/*
 * Serializable chat message whose type, sender nickname, avatar and text can be changed after
 * creation, while the message id and sender id stay read-only.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 直播间聊天记录：消息类型、发送者昵称、头像与内容
 */
public class ApiMiMsg implements Serializable {
    /**
     * The server names the message id "ID", as in TpMessages.
     */
    private int ID;
    private int msgtype;
    /**
     * Stored as a long, unlike the int user ids in the bid records.
     */
    private long userid;
    private String nickname;
    private String iconurl;
    private String contents;

    /**
     * Exposes the upper-case field under a conventional getter name.
     */
    public int getId() {
        return ID;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
