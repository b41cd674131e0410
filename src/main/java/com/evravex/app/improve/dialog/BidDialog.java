/*
 * Bottom-sheet style bid dialog: a number picker is seeded with the current bid and price range,
 * and OK hands the chosen amount to the BidPrice callback set through setPayAction. While it
 * opens, it asks AuctionApi for the user's deposit balance and shows it with the highest allowed
 * bid, mRate times the balance. A second button leaves for the deposit screen.
 */
package com.evravex.app.improve.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.widget.NumberPickerView;
import com.evravex.app.ui.DepositActivity;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class BidDialog extends Dialog
{

	private NumberPickerView mNumView;
	private final double mBidMoney;
	private BidPrice bidPrice;
	private TextView tv_deposit,tv_show_price;
	private String mPriceRang;
	private float mRate;
	private final boolean mIsFirst;

	/**
	 * Must be called before the OK button is pressed, since the click handler calls bidPrice
	 * directly.
	 */
	public void setPayAction(BidPrice bidPrice)
	{
		this.bidPrice = bidPrice;
	}

	public BidDialog(@NonNull Context context, double mMoney, String mPriceRang, float mRate,
					 boolean mIsFirst)
	{
		super(context);
		mBidMoney = mMoney;
		this.mPriceRang = mPriceRang;
		this.mRate = mRate;
		this.mIsFirst = mIsFirst;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features have to be requested before setContentView, so this stays first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去除dialog顶部栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bid);
		// 设置宽度
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Stretches the dialog to the full display width.
		p.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		getWindow().setAttributes(p);

		mNumView = (NumberPickerView) findViewById(R.id.purchase_num);
		// The bid is truncated to int, so 120.9 becomes 120.
		mNumView.setMinDefaultNum((int) mBidMoney);
		mNumView.setShowStepNumView((TextView) findViewById(R.id.step_price));
		// For a first bid the current number is set while a zero range is in place, and the real
		// range is applied only afterwards; otherwise the range goes first.
		if (mIsFirst) {
			mNumView.setPriceRange("0:0");
			mNumView.setCurrentNum((int) mBidMoney);
			mNumView.setPriceRange(mPriceRang);
		} else {
			mNumView.setPriceRange(mPriceRang);
			mNumView.setCurrentNum((int) mBidMoney);
		}

		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				bidPrice.OnPayPrice(mNumView.getNumText());
				dismiss();
			}
		});

		tv_deposit = (TextView) findViewById(R.id.tv_deposit);
		tv_show_price = (TextView) findViewById(R.id.show_price);

		// The user id is narrowed to int for the request.
		AuctionApi.nowdeposit((int)AccountHelper.getUserId(),new TextHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  Throwable throwable)
			{
				Toast.makeText(getContext(),"网络错误，请重试",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString)
			{
				Type type = new TypeToken<ResultBean<String>>() {
				}.getType();
				try {
					final ResultBean<String> resultBean = AppOperator.createGson()
							.fromJson(responseString, type);
					if (resultBean.isSuccess()) {
						tv_deposit.setText("保证金余额：¥"+resultBean.getData());
						// The maximum bid is the rate times the balance: rate 2.5 and balance
						// "100" show ¥250.0.
						tv_show_price.setText("可最高出价："+"¥"+mRate * Double.valueOf
								(resultBean.getData()));
					} else
					{
						Toast.makeText(getContext(), resultBean.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		findViewById(R.id.btn_charge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				// Both the charge button and OK close the dialog once their action is done.
				DepositActivity.show(getContext());//跳转充值
				dismiss();
			}
		});

	}

	public interface BidPrice
	{
		void OnPayPrice(double price);
	}

}
