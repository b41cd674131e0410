/*
 * Serializable profile of the signed-in user that AccountHelper stores as JSON. userid is a boxed
 * Long, so a missing id stays null, and apptoken carries the session token.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 登录用户
 */
public class User implements Serializable {
    /**
     * AccountHelper.getUserId treats a null userid as 0, which counts as not logged in.
     */
    private Long userid;
    private String account;
    /**
     * username, oid, oname and apptoken have no setters, so they change only when a new User is
     * parsed.
     */
    private String username;
    private String mobile;
    private String passport;
    private String avatarpath;
    private String note;
    private int oid;
    private String oname;
    private String apptoken;

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getAvatarpath() {
        return avatarpath;
    }

    public void setAvatarpath(String avatarpath) {
        this.avatarpath = avatarpath;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getOid() {
        return oid;
    }

    public String getOname() {
        return oname;
    }

    public String getApptoken() {
        return apptoken;
    }
}
