/*
 * Serializable, read-only received-gift entry; money is an int, so values are whole numbers, and
 * uicon belongs to the sender.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 收到的礼物：送礼人、礼物名与币值
 */
public class ApiRecvGiftList implements Serializable {
    private String uname;
    private String uicon;
    private String giftname;
    private int money;

    public String getUname() {
        return uname;
    }

    public String getUicon() {
        return uicon;
    }

    public String getGiftname() {
        return giftname;
    }

    public int getMoney() {
        return money;
    }
}
