/*
 * Shows one order passed in by show as the serializable extra "item" and lets the user pay for or
 * confirm it. initBundle reads the order, initWidget fills the text and shows one panel by status,
 * and initData loads the first address and registers a local receiver for address picks. The
 * chosen address in maddr gates payment. Paying runs a method dialog, then PayDialog, then a
 * server orderpay call. Confirming runs a dialog, then orderconfirm, and closes the page on
 * success.
 */
package com.evravex.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiAddrList;
import com.evravex.app.bean.ApiOrderList;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.bean.SimpleBackPage;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.bean.SubTab;
import com.evravex.app.improve.bean.base.PageBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.detail.pay.PayDialog;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.UIHelper;
import com.evravex.app.widget.SimplexToast;
import com.evravex.app.wxapi.OrderUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 电子商务订单支付界面
 *
 */
public class PayOrderActivity extends BackActivity implements View.OnClickListener {

	/**
	 * Bound by PayOrderActivity$$ViewBinder; some names differ from their ids, for example
	 * item_other shows tv_sale_time.
	 */
	@Bind(R.id.tv_sale_name) TextView item_sale_name;
	@Bind(R.id.tv_sale_info) TextView item_num;
	@Bind(R.id.iv_pic) ImageView item_portrait;
	@Bind(R.id.tv_currprice) TextView item_currprice;
	@Bind(R.id.tv_pricetype) TextView item_pricetype;
	@Bind(R.id.tv_money) TextView item_money;
	@Bind(R.id.tv_name) TextView item_name;
	@Bind(R.id.tv_phone) TextView item_phone;
	@Bind(R.id.tv_addr) TextView item_addr;
	@Bind(R.id.tv_oname) TextView item_orderno;
	@Bind(R.id.tv_sale_time) TextView item_other;

	/**
	 * Local broadcast action; the receiver reads the chosen ApiAddrList from the extra "item".
	 */
	public final static String ACTION_ADDRESS_SELECT = "app.shda.net.action.address.select";
	private BroadcastReceiver mReceiver;
	protected LocalBroadcastManager mManager;
	/**
	 * Set to 1 for the first dialog option and 2 for the second before HushPay is called.
	 */
	private int payType;
	private String orderNo;
	private double payMoney;

    /**
     * The order is read back under the same key "item" by initBundle.
     */
    public static void show(Context context, ApiOrderList item) {
		Intent intent = new Intent(context, PayOrderActivity.class);
		intent.putExtra("item", item);
		context.startActivity(intent);
    }

    private ApiOrderList mitem;
	private ApiAddrList maddr;

	@Override
	protected int getContentView() {
		return R.layout.activity_payorder;
	}

	@OnClick({R.id.ll_address,R.id.btn_action,R.id.btn_confirm})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_address:
				// The address can be changed only while status is 0; the picked address arrives
				// through the ACTION_ADDRESS_SELECT receiver.
				if(mitem.getStatus()==0) {
					//选择地址
					SubTab tabmarket = new SubTab();
					tabmarket.setFixed(true);
					tabmarket.setName("选择收货地址");
					tabmarket.setNeedLogin(true);

					Bundle bundle_market = new Bundle();
					bundle_market.putSerializable("sub_tab", tabmarket);
					UIHelper.showSimpleBack(this, SimpleBackPage.CATALOG_ADDRESS, bundle_market);
				}
				break;
			case R.id.btn_action:
				PayAction();
				break;
			case R.id.btn_confirm:
				DialogHelper.getConfirmDialog(this, "提示", "确认后将完成交易，是否继续确认？", "确认", "取消", true, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//确认交易
						OrderConfirm();
					}
				}).show();
				break;
			default:
				break;
		}
	}

	private void PayAction() {
		// maddr is set only by initView, from the address request or the receiver, so payment
		// waits for an address.
		if (maddr == null) {
			SimplexToast.show(this, "请选择收货地址");
			return;
		}
		DialogHelper.getSelectDialog(this, "选择支付方式", new String[]{"支付宝", "微信"}, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Any other index leaves payType at its previous value.
				switch (which) {
					case 0:
						payType = 1;
						break;
					case 1:
						payType = 2;
						break;
				}
				// A new trade number and the order's amount are taken on each attempt.
				orderNo = OrderUtils.getOutTradeNo();
				payMoney = mitem.getPaymoney();

				PayDialog mDialog = new PayDialog(PayOrderActivity.this, new SubBean(), PayDialog.PAYTYPE_ORDER);
				// The listener is set before HushPay so the pay result reaches onPayDonate.
				mDialog.setOnPayListener(new PayDialog.OnPayListener() {
					@Override
					public void onPay(float money, int type) {
					}

					@Override
					public void onPayDonate(String payOrderNo) {
						SimplexToast.show(PayOrderActivity.this,"");
						User user = AccountHelper.getUser();
						// Reports the item, user, address, the pay dialog's order number, the
						// amount cast to float and payType.
						UserApi.orderpay(mitem.getItemid(),user.getUserid(),maddr.getId(),payOrderNo,mitem.getItemname(), (float) payMoney, payType, "", new TextHttpResponseHandler() {
							@Override
							public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
								SimplexToast.show(PayOrderActivity.this, "网络错误，请重试");
							}

							@Override
							public void onSuccess(int statusCode, Header[] headers, String responseString) {
								Type type = new TypeToken<ResultBean>() {}.getType();
								ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
								SimplexToast.show(PayOrderActivity.this, resultBean.getMessage());
								// The page closes after any parsed response, whether or not
								// isSuccess is true.
								finish();
							}
						});
					}
				});
				mDialog.HushPay(payType,payMoney);
			}
		}).show();
	}

	private void OrderConfirm() {
		// Unlike the pay path, this finishes only when the result is successful; the message is
		// shown either way.
		UserApi.orderconfirm(AccountHelper.getUser().getUserid(),mitem.getItemid(),new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(PayOrderActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Type type = new TypeToken<ResultBean>() {}.getType();
				ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
				SimplexToast.show(PayOrderActivity.this, resultBean.getMessage());
				if(resultBean.isSuccess()){
					finish();
				}
			}
		});
	}

    @Override
	protected boolean initBundle(Bundle bundle) {
		if (bundle != null) {
			// With no bundle, mitem stays null and initWidget skips the text fields.
			mitem = (ApiOrderList) bundle.getSerializable("item");
        }
		return true;
    }

	@Override
	protected void initData() {
		//获取最新的一条地址
		SHDaApi.getSubscription("api/v2/user/addresslist?uid="+AccountHelper.getUserId(), 1, 1, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				GsonBuilder builder = new GsonBuilder();
				Gson gson = builder.create();
				// The generic TypeToken keeps the nested types, so items deserialize as
				// ApiAddrList.
				ResultBean<PageBean<ApiAddrList>> resultBean = gson.fromJson(responseString, new TypeToken<ResultBean<PageBean<ApiAddrList>>>() {}.getType());
				if (resultBean != null && resultBean.isSuccess()) {
					// A null list changes nothing and maddr stays null; an empty list calls
					// initView(null), which opens AddrInfoActivity and closes this page.
					if (resultBean.getData().getItems() != null) {
						if (resultBean.getData().getItems().size() > 0) {
							initView(resultBean.getData().getItems().get(0));
						}else{
							initView(null);
						}
					}
				}
			}
		});

		// Registered here and unregistered in onDestroy.
		registerLocalReceiver();

		if (mitem != null) {
			getImageLoader()
					.load(StringUtils.isEmpty(mitem.getItemimg()) ? "" : mitem.getItemimg())
					.asBitmap()
					.placeholder(R.mipmap.widget_dface)
					.error(R.mipmap.ic_launcher)
					.into(item_portrait);
		}
	}

	private void initView(ApiAddrList addr){
		if(addr==null){//没有地址，去新增
			startActivity(new Intent(PayOrderActivity.this, AddrInfoActivity.class));
			finish();
		}else{//有地址
			maddr = addr;
			item_name.setText(addr.getName());
			item_phone.setText(addr.getPhone());
			// "$" separators are removed from the areas, so areas "A$B" with address "Rd 1" shows
			// as "ABRd 1".
			item_addr.setText("收货地址："+addr.getAreas().replace("$","") +addr.getAddress());
		}
	}

	private void registerLocalReceiver() {
		// Reuses the existing manager and receiver if they are already set.
		if (mManager == null) {
			mManager = LocalBroadcastManager.getInstance(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_ADDRESS_SELECT);

		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					final String action = intent.getAction();
					if (ACTION_ADDRESS_SELECT.equals(action)) {
						initView((ApiAddrList) intent.getSerializableExtra("item"));
					}
				}
			};
		}
		mManager.registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against the receiver never having been registered.
		if (mManager != null && mReceiver != null) {
			mManager.unregisterReceiver(mReceiver);
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setStatusBarDarkMode();
		setDarkToolBar();

		if (mitem != null) {
			item_sale_name.setText(mitem.getItemname());
			item_num.setText("足环："+mitem.getItemno());
			// 1 shows the first label; any other value shows the second.
			item_other.setText("性别： "+(mitem.getItemsex()==1?"雄":"雌"));
			item_pricetype.setText("待付款：");
			// Status 0 keeps the pay amount here, while statuses 1 to 3 replace it below with
			// getPrice and a different label.
			item_currprice.setText("¥" + mitem.getPaymoney() + "元");
			item_money.setText("¥" + mitem.getPaymoney() + "元");

			item_orderno.setText("订单号：" + mitem.getOrderno());
		}

		//附加数据处理
		switch (mitem.getStatus()){
			case 0: findViewById(R.id.ll_action).setVisibility(View.VISIBLE); break;
			case 1: item_pricetype.setText("成交价：");
				item_currprice.setText("¥" + mitem.getPrice() + "元");
					findViewById(R.id.iv_unexpresse).setVisibility(View.VISIBLE);break;//待发货显示
			case 2: item_pricetype.setText("成交价：");
				item_currprice.setText("¥" + mitem.getPrice() + "元");
					findViewById(R.id.ll_confirm).setVisibility(View.VISIBLE);break;//待确认显示
			case 3: item_pricetype.setText("成交价：");
				item_currprice.setText("¥" + mitem.getPrice() + "元");
					findViewById(R.id.iv_complete).setVisibility(View.VISIBLE);break;//已完成显示
		}
	}

}
