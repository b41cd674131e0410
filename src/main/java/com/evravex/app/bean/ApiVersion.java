/*
 * Serializable, read-only version record; versionCode is an int, so versions order numerically,
 * while versionName is display text and APKUrl holds the package address.
 */
package com.evravex.app.bean;

import java.io.Serializable;

/**
 * 应用版本：检查更新时服务器给出的最新版本
 */
public class ApiVersion implements Serializable {
    private int versionCode;
    private String versionName;
    private String content;
    private String APKUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getAPKUrl() {
        return APKUrl;
    }
}
