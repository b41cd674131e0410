/*
 * A banner header that hands its advert URL and cache key to the base banner, adding only a way
 * for the caller to set its layout params.
 */
package com.evravex.app.main.banner;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;

/**
 * 资讯页的轮播头：广告取自给定的地址
 */
public class DynamicNewsHeaderView extends DynamicView {

    public DynamicNewsHeaderView(Context context, RequestManager loader, String url, String cacheKey) {
        super(context, loader, url, cacheKey);
    }

    /**
     * 头部在容器里的大小
     */
    public void setRootViewHight(RelativeLayout.LayoutParams params) {
        setLayoutParams(params);
    }
}
