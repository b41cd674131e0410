/*
 * Serializable bid record in which every field has a setter, so a bid can be built locally as well
 * as read from parsed data.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 出价记录：typeid 2 为网络出价，其余为现场出价
 */
public class ApiPriceList implements Serializable {
    /**
     * aid and awiid match the auction and session ids of ApiAuction, while aiid is a further id of
     * its own; userid, username and uicon describe the bidder.
     */
    private int aid;
    private int aiid;
    private int awiid;
    private int userid;
    private String username;
    private String uicon;
    private int typeid;
    /**
     * Price is a double, so adding or comparing bids uses floating-point arithmetic, and
     * formatting decides how many decimals appear.
     */
    private double price;
    /**
     * addtime is a plain String, with no date type or parsing here.
     */
    private String addtime;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getAiid() {
        return aiid;
    }

    public void setAiid(int aiid) {
        this.aiid = aiid;
    }

    public int getAwiid() {
        return awiid;
    }

    public void setAwiid(int awiid) {
        this.awiid = awiid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUicon() {
        return uicon;
    }

    public void setUicon(String uicon) {
        this.uicon = uicon;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
