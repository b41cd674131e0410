/*
 * Gift payload for a room. It holds the shown text, amount, gift type, gift id and room id. Its
 * constructor fixes the type code so receivers can tell it apart from other MIMsg kinds. The
 * sender's id, nick and icon come from the MIMsg fields, which UserManager fills in before
 * sending.
 */
package com.evravex.app.improve.im;

/**
 * 礼物消息：收到的一方播放礼物动画
 */
public class GiftMsg extends MIMsg {
    private String msg;
    private int amount;
    private int gifttype;
    private int giftid;
    private int roomid;

    public GiftMsg() {
        // Type code 2: a gift.
        setType(2);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }
}
