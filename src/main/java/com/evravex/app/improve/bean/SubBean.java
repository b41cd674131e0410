/*
 * Serializable so one item can travel in a Bundle or Intent extra, as
 * AuctionDetailFragment.instantiate and DetailActivity.show do; their screens show title as text
 * and render body as HTML.
 */
package com.evravex.app.improve.bean;

import java.io.Serializable;

/**
 * 详情页与支付的内容项：type 是模块号（111 为外部链接，href 即其地址），id 是条目号
 */
public class SubBean implements Serializable {
    private int type;
    private int id;
    private String href;
    private String title;
    private String body;
    /**
     * Only written here; no getter reads the tags back.
     */
    private String[] tags;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
