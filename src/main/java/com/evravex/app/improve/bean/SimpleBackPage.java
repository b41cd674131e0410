package com.evravex.app.improve.bean;

import com.evravex.app.main.subscription.AuctioningSubFragment;

/**
 * SimpleBackActivity 承载的页面：标题与页面类
 */
public enum SimpleBackPage {
    CATALOG_AUCTIONING(2, "拍卖订单", AuctioningSubFragment.class);

    private final int value;
    private final String title;
    private final Class<?> clz;

    SimpleBackPage(int value, String title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClz() {
        return clz;
    }

    public static SimpleBackPage getPageByValue(int value) {
        for (SimpleBackPage page : values()) {
            if (page.value == value) {
                return page;
            }
        }
        return null;
    }
}
