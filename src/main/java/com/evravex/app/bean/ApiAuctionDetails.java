/*
 * Holds one auction's details as plain fields, each with a getter and setter and no logic,
 * validation or defaults beyond Java's zero and null. Its liveframes list links it to
 * ApiAuctionLive entries, so an instance and those entries go through Java serialization together
 * as one object graph.
 */
package com.evravex.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable requires each non-transient field to be serializable as well. The ApiAuctionLive
 * items are, and so is the list as long as the List implementation stored in it is.
 */
public class ApiAuctionDetails implements Serializable{
    private String title;
    private String yjkssj;
    private String yjjsjs;
    private String addtmr;
    private String starttmr;
    private String endtmr;
    private int way;
    private int itemid;
    private int intstart;
    private int oid;
    private String imroom;
    private String linkname;
    private int addprice;
    private String introduce;
    /**
     * minrate is the only float field; the others are ints or Strings.
     */
    private float minrate;
    private int status;
    private String areanmae;
    /**
     * The getter returns and the setter stores the same list reference with no copy, so changes a
     * caller makes to the list show through every holder of this object. It is null until set.
     */
    private List<ApiAuctionLive> liveframes;

    public String getImroom() {
        return imroom;
    }

    public void setImroom(String imroom) {
        this.imroom = imroom;
    }

    public String getAreanmae() {
        return areanmae;
    }

    public void setAreanmae(String areanmae) {
        this.areanmae = areanmae;
    }

    public float getMinrate() {
        return minrate;
    }

    public void setMinrate(float minrate) {
        this.minrate = minrate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getIntstart() {
        return intstart;
    }

    public void setIntstart(int intstart) {
        this.intstart = intstart;
    }

    public String getYjjsjs() {
        return yjjsjs;
    }

    public void setYjjsjs(String yjjsjs) {
        this.yjjsjs = yjjsjs;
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

    public String getEndtmr() {
        return endtmr;
    }

    public void setEndtmr(String endtmr) {
        this.endtmr = endtmr;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public int getAddprice() {
        return addprice;
    }

    public void setAddprice(int addprice) {
        this.addprice = addprice;
    }

    public int getAmout() {
        return amout;
    }

    public void setAmout(int amout) {
        this.amout = amout;
    }

    /**
     * Declared below its accessors; where a field sits in the class has no effect on them.
     */
    private int amout;

    public String getLinkname() {
        return linkname;
    }

    public void setLinkname(String linkname) {
        this.linkname = linkname;
    }

    public String getAddtmr() {
        return addtmr;
    }

    public void setAddtmr(String addtmr) {
        this.addtmr = addtmr;
    }

    public List<ApiAuctionLive> getLiveframes() {
        return liveframes;
    }

    public void setLiveframes(List<ApiAuctionLive> liveframes) {
        this.liveframes = liveframes;
    }
}
