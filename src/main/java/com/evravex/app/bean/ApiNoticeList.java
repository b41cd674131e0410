/*
 * Serializable, read-only notice entry. Besides display text it carries itemid and moduleid, two
 * separate numeric ids.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 公告：标题、发布人、头像与发布时间
 */
public class ApiNoticeList implements Serializable {
    private int itemid;
    private int moduleid;
    private String title;
    private String editor;
    private String username;
    private String portrait;
    /**
     * Kept as the raw string received, with no date parsing or time zone applied here.
     */
    private String addtime;

    public int getItemid() {
        return itemid;
    }

    public int getModuleid() {
        return moduleid;
    }

    public String getTitle() {
        return title;
    }

    public String getEditor() {
        return editor;
    }

    public String getUsername() {
        return username;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getAddtime() {
        return addtime;
    }
}
