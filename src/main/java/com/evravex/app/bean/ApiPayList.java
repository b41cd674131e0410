/*
 * Serializable, read-only payment record; paytype holds one of the method codes listed in the
 * class comment.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 支付记录：paytype 1 支付宝，2 微信，3 鸽讯币
 */
public class ApiPayList implements Serializable {
    private String name;
    private String uicon;
    private int paytype;
    /**
     * money is a String, so amounts are shown as sent and must be parsed before any arithmetic.
     */
    private String money;
    private String addtime;

    public String getName() {
        return name;
    }

    public String getUicon() {
        return uicon;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getMoney() {
        return money;
    }

    public String getAddtime() {
        return addtime;
    }
}
