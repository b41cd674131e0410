/*
 * Ties each page to an int value, a title and the fragment class to show; code can pass the value
 * around and turn it back into a page with getPageByValue.
 */
package com.evravex.app.improve.bean;

import com.evravex.app.improve.detail.general.AuctionDetailFragment;
import com.evravex.app.improve.user.fragments.UserLinkFragment;
import com.evravex.app.improve.user.fragments.WithdrawalsFragment;
import com.evravex.app.main.subscription.AuctioningSubFragment;
import com.evravex.app.main.subscription.LivePersonListSubFragment;
import com.evravex.app.main.subscription.NoticeSubFragment;
import com.evravex.app.main.subscription.OriganFansSubFragment;
import com.evravex.app.main.subscription.RecvGiftListSubFragment;
import com.evravex.app.main.subscription.ScoreMallSubFragment;
import com.evravex.app.main.subscription.SelectAddrListSubFragment;
import com.evravex.app.main.subscription.UserFansSubFragment;
import com.evravex.app.main.subscription.UserFollowSubFragment;
import com.evravex.app.main.tabs.LiveOrderViewPagerFragment;
import com.evravex.app.main.tabs.NewsViewPagerFragment;
import com.evravex.app.main.tabs.OrderViewPagerFragment;
import com.evravex.app.main.tabs.ScoreOrderViewPagerFragment;

/**
 * SimpleBackActivity 承载的页面：标题与页面类
 */
public enum SimpleBackPage {
    /**
     * Values do not follow declaration order: this first constant has 2 and the next has 1, so
     * ordinal() cannot replace value.
     */
    CATALOG_AUCTIONING(2, "拍卖订单", AuctioningSubFragment.class),
    CATALOG_ADDRESS(1, "选择收货地址", SelectAddrListSubFragment.class),
    CATALOG_LIVE_ORDER(3, "我的订单", LiveOrderViewPagerFragment.class),
    CATALOG_USER_GIFT(4, "我的礼物", RecvGiftListSubFragment.class),
    CATALOG_USER_SCORE_ORDER(5, "积分订单", ScoreOrderViewPagerFragment.class),
    CATALOG_AUCTION_DETAIL(6, "详情", AuctionDetailFragment.class),
    CATALOG_ORDER(7, "我的交易", OrderViewPagerFragment.class),
    CATALOG_WITHDRAWALS(8, "余额提现", WithdrawalsFragment.class),
    CATALOG_USER_LINK(9, "我的关联", UserLinkFragment.class),
    CATALOG_SCORE_MALL(10, "积分商城", ScoreMallSubFragment.class),
    CATALOG_ALLNEWS(11, "信鸽头条", NewsViewPagerFragment.class),
    CATALOG_LIVE_PERSON(12, "个人直播", LivePersonListSubFragment.class),
    CATALOG_USER_FOLLOW(13, "关注", UserFollowSubFragment.class),
    CATALOG_USER_FANS(14, "粉丝", UserFansSubFragment.class),
    /**
     * Shares the title 粉丝 with CATALOG_USER_FANS but shows a different class, so titles alone do
     * not identify a page.
     */
    CATALOG_ORIGAN_FANS(15, "粉丝", OriganFansSubFragment.class),
    CATALOG_ORIGAN_NOTICE(16, "公告", NoticeSubFragment.class);

    /**
     * The values 1 to 16 each occur once; a new page needs an unused number, since getPageByValue
     * returns the first match.
     */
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

    /**
     * Scans values() in declaration order; a value with no page, such as 0 or 17, gives null, so
     * callers must check the result.
     */
    public static SimpleBackPage getPageByValue(int value) {
        for (SimpleBackPage page : values()) {
            if (page.value == value) {
                return page;
            }
        }
        return null;
    }
}
