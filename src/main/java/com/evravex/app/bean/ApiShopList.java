/*
 * Serializable product record; online is the only field with a setter, so listing status is the
 * one value a caller can change after parsing.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 商品：直播间商品与积分商城的兑换商品；online 1 为已上架，num 是库存数量
 */
public class ApiShopList implements Serializable {
    private int id;
    private String name;
    private int num;
    /**
     * Price is a float, so it carries fewer significant digits than the double prices in the
     * auction and bid records.
     */
    private float price;
    private String logo;
    private int online;
    private String details;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public float getPrice() {
        return price;
    }

    public String getLogo() {
        return logo;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getDetails() {
        return details;
    }
}
