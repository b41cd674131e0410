/*
 * Read-only, Serializable record of one auction lot with its ids, display text, sex and status
 * codes, and starting price.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 拍卖品：aid 拍卖会，libid 拍品库，awiid 场次；psex 1 为雄，pmzt 为拍卖状态
 */
public class ApiAuction implements Serializable {
    private int aid;
    /**
     * itemid identifies the lot itself and is separate from the auction, library and session ids
     * named in the class comment.
     */
    private int itemid;
    private int libid;
    private int awiid;
    private String itemname;
    private String itemno;
    private String itemimg;
    private String introduce;
    private String range;
    private int psex;
    private int pmzt;
    /**
     * Held as a double, so prices are binary floating-point values and may not be exact decimals.
     */
    private double startprice;

    public int getAid() {
        return aid;
    }

    public int getItemid() {
        return itemid;
    }

    public int getLibid() {
        return libid;
    }

    public int getAwiid() {
        return awiid;
    }

    public String getItemname() {
        return itemname;
    }

    public String getItemno() {
        return itemno;
    }

    public String getItemimg() {
        return itemimg;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getRange() {
        return range;
    }

    public int getPsex() {
        return psex;
    }

    public int getPmzt() {
        return pmzt;
    }

    public double getStartprice() {
        return startprice;
    }
}
