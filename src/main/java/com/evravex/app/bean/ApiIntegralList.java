/*
 * Serializable points history entry holding a type code and the time it was added, kept as a raw
 * string.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 积分明细：type 1 每日签到，2 每日分享
 */
public class ApiIntegralList implements Serializable {
    private int type;
    private String addtime;

    public int getType() {
        return type;
    }

    public String getAddtime() {
        return addtime;
    }
}
