/*
 * Serializable, read-only WeChat user profile holding the openid, unionid and avatar address, all
 * as strings.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 微信用户
 */
public class ApiWxUser implements Serializable {
    private String openid;
    private String unionid;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
