/*
 * Serializable, read-only record with a live page address plus a fallback name and summary; all
 * three fields are strings that stay null unless filled.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 赛鸽数据：机构的报名号直播页面地址，以及没有页面时显示的名称与简介
 */
public class ApiPigeonData implements Serializable {
    private String numberLiveUrl;
    private String name;
    private String resume;

    public String getNumberLiveUrl() {
        return numberLiveUrl;
    }

    public String getName() {
        return name;
    }

    public String getResume() {
        return resume;
    }
}
