/*
 * Shows a fixed, single-select list of report reasons. The first refresh sends one IMApi.imlist
 * request. When loading completes, the adapter is cleared and refilled with six built-in reasons,
 * and pull-to-refresh is turned off. A tap moves the checked mark, and getSelected returns the
 * last tapped reason.
 */
package com.evravex.app.improve.fragments;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.IMApi;
import com.evravex.app.bean.ApiReport;
import com.evravex.app.improve.adapter.ReportListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

public class ReportListFragment extends BaseRecyclerViewFragment<ApiReport> {

	/**
	 * Starts at 1, so only the first refresh reaches the network; later refreshes only mark the
	 * list as having no more items.
	 */
	int mNext = 1;

	@Override
	protected BaseRecyclerAdapter getRecyclerAdapter() {
		return new ReportListAdapter(getContext(), 0);
	}

	@Override
	protected java.lang.reflect.Type getType() {
		return new TypeToken<ResultBean<PageBean<ApiReport>>>() {
		}.getType();
	}

	@Override
	protected void initWidget(View root) {
		super.initWidget(root);
		// The root and the refresh layout are both made transparent so the list shows over
		// whatever lies behind it.
		root.setBackgroundResource(R.color.trans);
		mRefreshLayout.setBackgroundResource(R.color.trans);
		mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mRecyclerView.setVerticalScrollBarEnabled(false);
	}

	@Override
	public void onRefreshing() {
		super.onRefreshing();
		if (mNext < 2) {
			IMApi.imlist(1, 1, 0, 5, mHandler);
			mNext += 1;
		} else
			mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
	}

	@Override
	protected void onComplete() {
		super.onComplete();
		// Clearing first drops any rows the request returned, so only the built-in reasons show.
		mAdapter.clear();
		ApiReport bean = new ApiReport();
		bean.setTitle("色情暴力");
		mAdapter.addItem(bean);
		bean = new ApiReport();
		bean.setTitle("政治敏感");
		mAdapter.addItem(bean);
		bean = new ApiReport();
		bean.setTitle("侵犯版权");
		mAdapter.addItem(bean);
		bean = new ApiReport();
		bean.setTitle("广告营销");
		mAdapter.addItem(bean);
		bean = new ApiReport();
		bean.setTitle("冒充官方");
		mAdapter.addItem(bean);
		bean = new ApiReport();
		bean.setTitle("涉及邪教、非法气功、侮辱诋毁内容");
		mAdapter.addItem(bean);
		mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);
		mRefreshLayout.setEnabled(false);
	};

	private ApiReport lastitem;
	private int lastpos;

	@Override
	public void onItemClick(int position, long itemId) {
		ApiReport item = mAdapter.getItem(position);
		// Flips the previous row back before flipping the new one. Tapping A checks it; tapping A
		// again flips it off and then on, so it stays checked; tapping B then unchecks A and
		// checks B.
		if (lastitem != null) {
			lastitem.setIschecked(!lastitem.ischecked());
			mAdapter.notifyItemChanged(lastpos);
		}
		lastitem = item;
		lastpos = position;
		lastitem.setIschecked(lastitem.ischecked() ? false : true);
		mAdapter.notifyItemChanged(lastpos);
	}

	/**
	 * Null until the first tap.
	 */
	public ApiReport getSelected(){
		return lastitem;
	}
}
