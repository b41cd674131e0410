/*
 * Serializable, read-only record of one followed user or fan, combining the user's own fields with
 * the oid and oname of that user's organizer.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 关注与粉丝：用户与其主办方
 */
public class ApiUserFans implements Serializable {
    private int userid;
    private int oid;
    private String oname;
    private String passport;
    private String avatarpath;
    private String mobile;
    private String note;
    /**
     * An int flag rather than a boolean, so callers compare it to a number.
     */
    private int isfavorite;

    public int getUserid() {
        return userid;
    }

    public int getOid() {
        return oid;
    }

    public String getOname() {
        return oname;
    }

    public String getPassport() {
        return passport;
    }

    public String getAvatarpath() {
        return avatarpath;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNote() {
        return note;
    }

    public int getIsfavorite() {
        return isfavorite;
    }
}
