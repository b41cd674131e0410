/*
 * Serializable advert record. AccountHelper caches lists of these and filters them by number using
 * an exact string comparison.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 广告：number 是它所在的广告位
 */
public class ApiAdvert implements Serializable {
    private String number;
    private String name;
    private String picUrl;
    private String linkUrl;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
