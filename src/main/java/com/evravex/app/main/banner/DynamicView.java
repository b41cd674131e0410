/*
 * An abstract banner layer that adds nothing of its own, passing the image loader, advert URL and
 * cache key straight to HeaderView.
 */
package com.evravex.app.main.banner;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * 随列表刷新(requestBanner)重新取广告的轮播头
 */
public abstract class DynamicView extends HeaderView {

    public DynamicView(Context context, RequestManager loader, String url, String cacheKey) {
        super(context, loader, url, cacheKey);
    }
}
