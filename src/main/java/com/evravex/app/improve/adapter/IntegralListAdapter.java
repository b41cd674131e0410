/*
 * Shows points records in a RecyclerView. The type of each record picks its label, its title and a
 * fixed "+1积分" score text, and the time text comes from getAddtime.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evravex.app.R;
import com.evravex.app.bean.ApiIntegralList;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;

/**
 * 我的积分列表
 * <p/>
 * a RecyclerView Adapter
 *
 */
public class IntegralListAdapter extends BaseRecyclerAdapter<ApiIntegralList> {

	public IntegralListAdapter(Context context, int mode) {
		super(context, mode);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(mContext).inflate(
				R.layout.item_integral_list, parent, false));
	}

	@Override
	protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ApiIntegralList itemData, int position) {
		// The unchecked cast assumes each holder comes from onCreateDefaultViewHolder. Any other
		// holder type throws ClassCastException.
		final ViewHolder holder = (ViewHolder) viewHolder;
		// Type 1 is the daily sign-in and type 2 the daily share. Any other type sets none of the
		// three labels, so a reused holder keeps its earlier text.
		switch (itemData.getType()){
			case 1:
				holder.item_signtype.setText("每日签到");
				holder.item_signname.setText("【每日签到收益】");
				holder.item_signscore.setText("+1积分");
				break;
			case 2:
				holder.item_signtype.setText("每日分享");
				holder.item_signname.setText("【每日分享收益】");
				holder.item_signscore.setText("+1积分");
				break;

		}

		holder.item_signtmr.setText(itemData.getAddtime());

	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.sign_type)
		TextView item_signtype;
		@Bind(R.id.tv_sign_score)
		TextView item_signscore;
		@Bind(R.id.tv_sign_name)
		TextView item_signname;
		@Bind(R.id.tv_sign_tmr)
		TextView item_signtmr;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

	}
}
