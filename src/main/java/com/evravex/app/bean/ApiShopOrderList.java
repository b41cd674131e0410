/*
 * Serializable, read-only order record. It carries both item fields and the integral and goodsname
 * fields, so one class covers both order kinds, and a field an order does not fill stays null or
 * 0.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 直播商品订单与积分兑换订单：status 0 待付款，1 已付款，2 已发货，3 交易成功，5 交易关闭
 */
public class ApiShopOrderList implements Serializable {
    private String orderno;
    private String money;
    private String itemname;
    private String itemimg;
    private int itemnum;
    private int paytype;
    /**
     * expressid is a String, so tracking numbers keep any letters or leading zeros.
     */
    private String expressid;
    /**
     * Compare against the listed codes 0, 1, 2, 3 and 5; 4 is not among them.
     */
    private int status;
    private int integral;
    private String goodsname;

    public String getOrderno() {
        return orderno;
    }

    public String getMoney() {
        return money;
    }

    public String getItemname() {
        return itemname;
    }

    public String getItemimg() {
        return itemimg;
    }

    public int getItemnum() {
        return itemnum;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getExpressid() {
        return expressid;
    }

    public int getStatus() {
        return status;
    }

    public int getIntegral() {
        return integral;
    }

    public String getGoodsname() {
        return goodsname;
    }
}
