/*
 * List fragment with pull-to-refresh and load-more paging on top of BaseRecyclerAdapter. initData
 * creates the adapter, fills it from the on-disk cache, then starts a refresh. A subclass sends
 * page requests from requestData with mHandler, which parses the reply with getType and hands it
 * to setListData. isRefreshing tells setListData whether to replace or append, and the footer
 * state decides when scrolling loads the next page.
 */
package com.evravex.app.improve.base.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evravex.app.R;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.CacheManager;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表基类：请求经 mHandler 返回 ResultBean&lt;PageBean&lt;T&gt;&gt;，
 * 其类型由 getType 给出
 */
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Taken from the runtime class name, so each subclass reads and writes its own cache entry.
     */
    protected String CACHE_NAME = getClass().getName();
    protected SwipeRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseRecyclerAdapter<T> mAdapter;
    protected TextHttpResponseHandler mHandler;
    protected PageBean<T> mBean;
    protected boolean isRefreshing;
    private ResultBean<PageBean<T>> mListData;
    private TextView mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initWidget(View root) {
        mRefreshLayout = findView(R.id.refreshLayout);
        mRecyclerView = findView(R.id.recyclerView);
        mEmptyView = findView(R.id.tv_empty);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that reaches the bottom loads more, and only in
                // STATE_LOAD_MORE. onLoadMore switches to STATE_LOADING, so later scroll events do
                // nothing until a reply sets the state again.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mAdapter.getState() == BaseRecyclerAdapter.STATE_LOAD_MORE) {
                    onLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = getRecyclerAdapter();
        mAdapter.setOnItemClickListener(this);
        // onChanged fires for notifyDataSetChanged, as called by addAll and clear. setState's
        // notifyItemChanged does not reach it, so the failure path calls updateEmptyView itself.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mHandler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultBean<PageBean<T>> resultBean = AppOperator.createGson().fromJson(responseString, getType());
                    // A refused reply, a missing body or missing data all set STATE_NO_MORE and
                    // leave the list as it is.
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getData() != null) {
                        setListData(resultBean);
                    } else {
                        mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
                    }
                    onRequestSuccess(resultBean != null && resultBean.isSuccess());
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while parsing or applying the reply goes to the failure path,
                    // so the footer shows the load error.
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                mAdapter.setState(BaseRecyclerAdapter.STATE_LOAD_ERROR, true);
                updateEmptyView();
            }

            @Override
            public void onFinish() {
                onRequestFinish();
            }
        };
        // Cached items show before the first reply; the refresh started below clears them, because
        // isRefreshing is then true.
        if (isNeedCache() && getCacheClass() != null) {
            mAdapter.addAll(CacheManager.readListJson(getContext(), CACHE_NAME, getCacheClass()));
        }
        mRefreshLayout.setRefreshing(true);
        onRefreshing();
    }

    @Override
    public void onRefresh() {
        onRefreshing();
    }

    public void onRefreshing() {
        isRefreshing = true;
        // The footer is hidden during a refresh, since the pull spinner already shows progress.
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, true);
        requestData();
    }

    public void onLoadMore() {
        isRefreshing = false;
        mAdapter.setState(BaseRecyclerAdapter.STATE_LOADING, true);
        requestData();
    }

    /**
     * Does nothing here; a subclass overrides it to send the page request with mHandler as its
     * callback.
     */
    protected void requestData() {
    }

    protected void setListData(ResultBean<PageBean<T>> resultBean) {
        mListData = resultBean;
        mBean = resultBean.getData();
        List<T> items = mBean.getItems();
        // Only a refresh clears the list and rewrites the cache, so the cache holds the first
        // page. Saving depends only on isNeedCache; a null getCacheClass stops only the read in
        // initData.
        if (isRefreshing) {
            mAdapter.clear();
            if (isNeedCache() && items != null) {
                CacheManager.saveToJson(getContext(), CACHE_NAME, items);
            }
        }
        mAdapter.addAll(items);
        // Example with 25 total results and pages of 10: after two pages 20 < 25 gives
        // STATE_LOAD_MORE; the third page brings the count to 25, so STATE_NO_MORE. An empty or
        // null page also stops paging.
        boolean hasMore = items != null && !items.isEmpty() && mAdapter.getItems().size() < mBean.getTotalResults();
        mAdapter.setState(hasMore ? BaseRecyclerAdapter.STATE_LOAD_MORE : BaseRecyclerAdapter.STATE_NO_MORE, true);
    }

    protected ResultBean<PageBean<T>> getListData() {
        return mListData;
    }

    protected void onRequestSuccess(boolean success) {
        updateEmptyView();
    }

    protected void onRequestFinish() {
        onComplete();
    }

    protected void onComplete() {
        mRefreshLayout.setRefreshing(false);
        // Reset after each request, so a later setListData replaces the list only when a new
        // refresh has started.
        isRefreshing = false;
    }

    private void updateEmptyView() {
        boolean empty = mAdapter.getItems().isEmpty() && isNeedEmptyView();
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The text follows the footer state, so an empty list after a failed load reads as a load
        // error rather than as empty.
        mEmptyView.setText(mAdapter.getState() == BaseRecyclerAdapter.STATE_LOAD_ERROR
                ? R.string.state_load_error : R.string.state_empty);
    }

    @Override
    public void onItemClick(int position, long itemId) {
    }

    protected boolean isNeedCache() {
        return true;
    }

    protected boolean isNeedEmptyView() {
        return true;
    }

    protected Class<T> getCacheClass() {
        return null;
    }

    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    protected abstract Type getType();
}
