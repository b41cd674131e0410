/*
 * Holds one live source with id, name, url and status; each field has a setter, and status has no
 * getter here.
 */
package com.evravex.app.improve.bean;

import java.io.Serializable;

/**
 * 直播源：机构直播里逗号分隔的编号、名称、地址与状态拆出来的一路
 */
public class LiveTempBean implements Serializable {
    private int id;
    private String name;
    private String url;
    /**
     * Defaults to 0 until setStatus is called.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
