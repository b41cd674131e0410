/*
 * A banner header whose adverts come from an advert zone: number "3" requests
 * api/advert/listbyzone?number=3.
 */
package com.evravex.app.main.banner;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * 主办方列表的轮播头：广告取自广告位 number 的广告
 */
public class NewsHeaderView extends HeaderView {

    public NewsHeaderView(Context context, RequestManager loader, String number, String cacheKey) {
        super(context, loader, "api/advert/listbyzone?number=" + number, cacheKey);
    }
}
