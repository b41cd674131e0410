/*
 * Holds one news item as plain Serializable fields with getters and setters; ApiHomeHot keeps
 * three of these. Alongside the title, ids and up to three image strings, it carries a favorite
 * flag as an int plus user icon and nickname strings.
 */
package com.evravex.app.bean;

import java.io.Serializable;

public class ApiNewsList implements Serializable{
    /**
     * Public field with no accessor, so callers can attach any object. Because it is not
     * transient, serializing an instance throws NotSerializableException whenever tag holds an
     * object that is not serializable.
     */
    public Object tag;

    private String title;
    private int itemid;
    private int itemtype;
    private String img;
    private String img2;
    private String img3;
    private int moduleid;
    private int catid;
    /**
     * isfavorite is an int, not a boolean, and is passed through unchanged.
     */
    private int isfavorite;
    private String usericon;
    private String usernick;
    private String pubDate;

    /**
     * browsecnt is a String, unlike the int ids, so no arithmetic is done on it here.
     */
    private String browsecnt;

    public String getBrowsecnt() {
        return browsecnt;
    }

    public void setBrowsecnt(String browsecnt) {
        this.browsecnt = browsecnt;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getUsericon() {
        return usericon;
    }

    public void setUsericon(String usericon) {
        this.usericon = usericon;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getModuleid() {
        return moduleid;
    }

    public void setModuleid(int moduleid) {
        this.moduleid = moduleid;
    }

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public int getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }
}
