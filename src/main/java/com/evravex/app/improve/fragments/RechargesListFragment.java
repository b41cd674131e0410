/*
 * Shows a list of recharge packages fetched by LiveApi.paylist and turns a tap on one into a
 * payment. The tap opens a chooser for the payment method, then a PayDialog; when that dialog
 * reports an order number through onPayDonate, the fragment calls LiveApi.deposit, toasts the
 * server's message and adds the package's coins to an optional callback TextView. The payment
 * fields are shared between the chooser callback and the later network callbacks.
 */
package com.evravex.app.improve.fragments;

import android.content.DialogInterface;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.api.remote.LiveApi;
import com.evravex.app.bean.ApiRecharges;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.adapter.RechargesListAdapter;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.base.fragments.BaseRecyclerViewFragment;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.detail.pay.PayDialog;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.widget.SimplexToast;
import com.evravex.app.wxapi.OrderUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class RechargesListFragment extends
		BaseRecyclerViewFragment<ApiRecharges> {

	/**
	 * Written in the chooser callback and read again when the deposit request is built, so the
	 * request carries the values of the most recent choice.
	 */
	private String orderNo;
	private double payMoney;
	private int payType;
	private TextView mTextview;

	@Override
	protected BaseRecyclerAdapter<ApiRecharges> getRecyclerAdapter() {
		return new RechargesListAdapter(getContext(), 0);
	}

	@Override
	protected java.lang.reflect.Type getType() {
		// Gives the response shape: a ResultBean wrapping a PageBean of ApiRecharges.
		return new TypeToken<ResultBean<PageBean<ApiRecharges>>>() {
		}.getType();
	}

	@Override
	public void onRefreshing() {
		super.onRefreshing();
		// The call takes no page argument, so each refresh asks for the whole list.
		LiveApi.paylist(mHandler);
	}

	@Override
	public void onItemClick(int position, long itemId) {
		final ApiRecharges item = mAdapter.getItem(position);
		// Packages whose money is zero or negative do nothing when tapped.
		if (item.getMoney() > 0)
			PayAction(item);
	}
	
	/**
	 * Optional view whose text should be a whole coin count; it is raised after each successful
	 * deposit, and while it is null nothing is updated.
	 */
	public void setCallbackView(TextView tv){
		mTextview = tv;
	}

	private void PayAction(final ApiRecharges item) {
		DialogHelper
				.getSelectDialog(
						getActivity(),
						"选择支付方式",
						new String[] {"支付宝","微信" },"取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The first option gives payType 1 and the second gives 2. Any
								// other index leaves payType as the last choice, or 0 before any
								// choice.
								switch (which) {
								case 0:
									payType = 1;
									break;
								case 1:
									payType = 2;
									break;
								default:
									break;
								}
								orderNo = OrderUtils.getOutTradeNo();
								payMoney = item.getMoney();
								PayDialog mDialog = new PayDialog(getActivity(),
										new SubBean(), PayDialog.PAYTYPE_ORDER);
								mDialog.setOnPayListener(new PayDialog.OnPayListener() {

									@Override
									public void onPay(float money, int type) {}
									
									@Override
									public void onPayDonate(String payOrderNo) {
										final User user = AccountHelper.getUser();
										// payType and payMoney are read from the fields at this
										// moment, while the coin amount comes from the tapped item
										// that this callback captured.
										LiveApi.deposit(user.getUserid(), 4,
												user.getPassport(), payOrderNo,payType, payMoney, item.getCoin(), new TextHttpResponseHandler(){

													@Override
													public void onFailure(
															int statusCode,
															Header[] headers,
															String responseString,
															Throwable throwable) {}

													@Override
													public void onSuccess(
															int statusCode,
															Header[] headers,
															String responseString) {
														// Only the ResultBean envelope is parsed, to get the
														// message for the toast.
														Type type = new TypeToken<ResultBean>(){}.getType();
														ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
														SimplexToast.show(mContext, resultBean.getMessage());
														if(mTextview != null){
															// "120" plus 30 coins becomes "150". A view without a
															// number (its load failed) waits for the screen's next
															// load.
															try {
																mTextview.setText(""+(Long.valueOf(mTextview.getText().toString()) + item.getCoin()));
															} catch (NumberFormatException e) {
																e.printStackTrace();
															}
														}
														
													}
													
												});
										
									}
									
									
								});
								// The listener is attached before this call so it is in place when
								// the payment reports back.
								mDialog.HushPay(payType, payMoney);
							}
						}).show();

	}
}
