/*
 * Holds one live entry as plain Serializable fields with getters and setters; ApiAuctionDetails
 * keeps a list of these in liveframes. It carries two separate stream URL strings, streamurl and
 * streamurlm, and nothing here chooses between them.
 */
package com.evravex.app.bean;

import java.io.Serializable;

public class ApiAuctionLive implements Serializable{
    private int id;
    private String addtime;
    /**
     * isDel is an int, not a boolean, so any value set here is returned unchanged.
     */
    private int isDel;
    private int oid;
    private String name;
    private int liveid;

    public int getSeatid() {
        return seatid;
    }

    public void setSeatid(int seatid) {
        this.seatid = seatid;
    }

    /**
     * Declared below its accessors; the placement has no effect.
     */
    private int seatid;
    private String number;
    private String streamurl;
    private int type;
    private String streamurlm;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStreamurl() {
        return streamurl;
    }

    public void setStreamurl(String streamurl) {
        this.streamurl = streamurl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStreamurlm() {
        return streamurlm;
    }

    public void setStreamurlm(String streamurlm) {
        this.streamurlm = streamurlm;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLiveid() {
        return liveid;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }
}
