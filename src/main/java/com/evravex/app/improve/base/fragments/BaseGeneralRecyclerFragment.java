/*
 * Reselecting the tab scrolls the list to the top, shows the refresh spinner and reloads the first
 * page through onRefreshing. Clicks on views are ignored unless a subclass overrides onClick.
 */
package com.evravex.app.improve.base.fragments;

import android.view.View;

import com.evravex.app.interf.OnTabReselectListener;

/**
 * 栏目列表的基类：再次点击标签时回到顶部并刷新
 */
public abstract class BaseGeneralRecyclerFragment<T> extends BaseRecyclerViewFragment<T> implements
        OnTabReselectListener, View.OnClickListener {

    @Override
    public void onTabReselect() {
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    public void onClick(View v) {
    }
}
