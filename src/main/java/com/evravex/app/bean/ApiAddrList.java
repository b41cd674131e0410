/*
 * Serializable holder for one saved delivery address; only the default flag can be changed after
 * the object is filled.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 收货地址：areas 为以 $ 分隔的省市区，isdefault 为 1 时是默认地址
 */
public class ApiAddrList implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String areas;
    private String address;
    private int isdefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreas() {
        return areas;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isdefault;
    }

    /**
     * Lets a caller change the default flag on this instance without building a new address
     * object.
     */
    public void setIsDefault(int isdefault) {
        this.isdefault = isdefault;
    }
}
