/*
 * Serializable together with its Banner, so the whole tab can go into a Bundle. Most fields have a
 * getter and a setter; name, fixed and needLogin only have setters here.
 */
package com.evravex.app.improve.bean;

import java.io.Serializable;

/**
 * 栏目：列表页的请求地址与显示方式，经 "sub_tab" 参数传给每一页
 */
public class SubTab implements Serializable {
    private String name;
    private boolean fixed;
    private boolean needLogin;
    private String tag;
    private String token;
    /**
     * type and subtype default to 0 when never set.
     */
    private int type;
    private int subtype;
    private String href;
    /**
     * Null until setBanner is called.
     */
    private Banner banner;

    public void setName(String name) {
        this.name = name;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    /**
     * A non-static inner class, so each Banner keeps a reference to its SubTab, and serializing a
     * Banner also writes out that SubTab; creating one needs an enclosing instance, as in tab.new
     * Banner().
     */
    public class Banner implements Serializable {
        /**
         * catalog defaults to 0 and href to null when never set.
         */
        private int catalog;
        private String href;

        public int getCatalog() {
            return catalog;
        }

        public void setCatalog(int catalog) {
            this.catalog = catalog;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
