/*
 * Shows a paged list of ApiShopOrderList entries, fetched from the address held in the SubTab
 * passed in the arguments. initBundle stores that SubTab and requestData reads it, so the
 * arguments must be set before any request. requestData picks the page number, and getType tells
 * the base class how to decode each reply.
 */
package com.evravex.app.main.subscription;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.bean.ApiShopOrderList;
import com.evravex.app.improve.adapter.ScoreOrderListAdapter;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseGeneralRecyclerFragment;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;

import java.lang.reflect.Type;

public class ScoreOrderSubFragment extends BaseGeneralRecyclerFragment<ApiShopOrderList> {
	/**
	 * Last page asked for. It starts at 0, is reset to 1 on refresh and otherwise grows by one, so
	 * the first load-more after a refresh asks for page 2.
	 */
	private int mNext;
	private SubTab mTab;

	@Override
	protected BaseRecyclerAdapter<ApiShopOrderList> getRecyclerAdapter() {
		return new ScoreOrderListAdapter(getActivity(), 2, getImgLoader());
	}

	@Override
	protected Type getType() {
		// The anonymous TypeToken subclass keeps the full generic type, so Gson can decode the
		// nested ResultBean and PageBean wrapper.
		return new TypeToken<ResultBean<PageBean<ApiShopOrderList>>>() {
		}.getType();
	}

	@Override
	protected void initBundle(Bundle bundle) {
		super.initBundle(bundle);
		// requestData calls getHref on this value, so the arguments must carry a SubTab under
		// "sub_tab".
		mTab = (SubTab) bundle.getSerializable("sub_tab");
	}

	@Override
	protected void requestData() {
		if (isRefreshing) {
			mNext = 1;
		} else {
			mNext++;
		}
		// Each page holds 15 orders, and the reply goes to the base class's mHandler.
		SHDaApi.getSubscription(mTab.getHref(), mNext, 15, mHandler);
	}

	@Override
	public void onItemClick(int position, long id) {
		ApiShopOrderList order = mAdapter.getItem(position);

	}
}
