/*
 * Serializable, read-only contribution row; uid names the user, useroid decides between person and
 * organizer, and jine is kept as a String.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 贡献榜：useroid 为 0 时是个人，否则是主办方
 */
public class ApiTopList implements Serializable {
    private int uid;
    private int useroid;
    private String uname;
    private String uicon;
    private String jine;

    public int getUid() {
        return uid;
    }

    public int getUseroid() {
        return useroid;
    }

    public String getUname() {
        return uname;
    }

    public String getUicon() {
        return uicon;
    }

    public String getJine() {
        return jine;
    }
}
