/*
 * Builds a swipeable advert banner. The constructor first shows the adverts cached under the key,
 * then fetches a fresh list from the URL; a successful fetch rewrites the cache and replaces what
 * is shown. setAdverts copies each list into one field that the pager adapter and the title
 * updater both read, and it installs a new adapter every time. Page changes update the title under
 * the pager, and tapping a picture opens its link when it has one.
 */
package com.evravex.app.main.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.evravex.app.R;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiAdvert;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.CacheManager;
import com.evravex.app.util.UIHelper;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播头部：一页一张广告图，下面是当前广告的名称，点开广告的链接。
 * 广告从 url 取来(先显示 cacheKey 下缓存的上一批)
 */
public abstract class HeaderView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private final RequestManager mImageLoader;
    private final String mUrl;
    private final String mCacheKey;
    private final ViewPager mPager;
    private final TextView mTitle;
    private final List<ApiAdvert> mAdverts = new ArrayList<>();

    public HeaderView(Context context, RequestManager loader, String url, String cacheKey) {
        super(context);
        mImageLoader = loader;
        mUrl = url;
        mCacheKey = cacheKey;
        // The layout must be inflated before these lookups, and both views must exist before
        // setAdverts runs, because it uses the pager and the title.
        inflate(context, R.layout.view_banner, this);
        mTitle = (TextView) findViewById(R.id.tv_banner_title);
        mPager = (ViewPager) findViewById(R.id.banner_pager);
        mPager.addOnPageChangeListener(this);
        // Cached adverts appear at once, so the banner is filled before the network answers; if
        // the cache yields null, setAdverts shows an empty pager.
        setAdverts(CacheManager.readListJson(context, mCacheKey, ApiAdvert.class));
        requestBanner();
    }

    public void requestBanner() {
        SHDaApi.getBanner(mUrl, new TextHttpResponseHandler() {
            // A failed request leaves the cached or earlier adverts on screen.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The generic type kept by TypeToken lets Gson build the items as ApiAdvert
                // objects.
                ResultBean<PageBean<ApiAdvert>> resultBean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<PageBean<ApiAdvert>>>() {
                        }.getType());
                // Only a successful result with data is cached and shown; any other reply keeps
                // the current banner.
                if (resultBean != null && resultBean.isSuccess() && resultBean.getData() != null) {
                    CacheManager.saveToJson(getContext(), mCacheKey, resultBean.getData().getItems());
                    setAdverts(resultBean.getData().getItems());
                }
            }
        });
    }

    private void setAdverts(List<ApiAdvert> adverts) {
        mAdverts.clear();
        if (adverts != null) {
            mAdverts.addAll(adverts);
        }
        // A new adapter each time makes the pager rebuild all of its pages for the new list.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mAdverts.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ApiAdvert advert = mAdverts.get(position);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageLoader.load(advert.getPicUrl()).asBitmap().placeholder(R.mipmap.widget_dface)
                        .error(R.mipmap.widget_dface).into(image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An advert without a link is shown but does nothing when tapped.
                        if (!TextUtils.isEmpty(advert.getLinkUrl())) {
                            UIHelper.showDetail(getContext(), 0, 111, 0, advert.getLinkUrl(), false,
                                    advert.getPicUrl(), advert.getName(), advert.getPicUrl());
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Sets the title for the first page of the new list; with no adverts the bounds check in
        // onPageSelected clears the title to empty.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        mTitle.setText(position < mAdverts.size() ? mAdverts.get(position).getName() : "");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
