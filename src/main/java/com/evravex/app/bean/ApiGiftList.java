/*
 * Serializable gift entry; everything is read-only except num, which is the one field with a
 * setter.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 礼物：名称、图标、资源、价格（币）与赠送数量
 */
public class ApiGiftList implements Serializable {
    private int id;
    private String title;
    private String iconpath;
    private String respath;
    private int coin;
    private int num;
    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconpath() {
        return iconpath;
    }

    public String getRespath() {
        return respath;
    }

    public int getCoin() {
        return coin;
    }

    public int getNum() {
        return num;
    }

    /**
     * Changes the count on this instance in place, so every holder of the same object sees the new
     * value.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }
}
