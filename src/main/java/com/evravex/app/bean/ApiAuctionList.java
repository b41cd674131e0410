/*
 * Holds one auction list entry as plain Serializable fields, each with a getter and setter and no
 * logic. Unlike ApiAuctionDetails it carries no ApiAuctionLive list, only ids, names, an image, a
 * start price and a status, so it serializes as a flat object. Nothing here checks or converts any
 * value.
 */
package com.evravex.app.bean;

import java.io.Serializable;

public class ApiAuctionList implements Serializable{
    private String title;
    private String ologo;
    private String oname;
    private String itemname;
    /**
     * itemstartprice is an int, so any fractional part of a price has to be dealt with before it
     * is set here.
     */
    private int itemstartprice;
    private int oid;
    private String itemno;
    private String itemimg;
    private String starttmr;
    private String introduce;
    private String areaname;
    /**
     * aid and oid are separate ints, and this class checks no link between them.
     */
    private int aid;
    /**
     * status is a plain int passed through as is; no values are defined or checked here.
     */
    private int status;
    private String yjkssj;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOname() {
        return oname;
    }

    public void setOname(String oname) {
        this.oname = oname;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getYjkssj() {
        return yjkssj;
    }

    public void setYjkssj(String yjkssj) {
        this.yjkssj = yjkssj;
    }

    public String getItemimg() {
        return itemimg;
    }

    public void setItemimg(String itemimg) {
        this.itemimg = itemimg;
    }

    public String getStarttmr() {
        return starttmr;
    }

    public void setStarttmr(String starttmr) {
        this.starttmr = starttmr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOlogo() {
        return ologo;
    }

    public void setOlogo(String ologo) {
        this.ologo = ologo;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public int getItemstartprice() {
        return itemstartprice;
    }

    public void setItemstartprice(int itemstartprice) {
        this.itemstartprice = itemstartprice;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }
}
