/*
 * Order screen for buying one product with a delivery address and a chosen payment method. The
 * product arrives through show and initBundle, and initWidget fills the product views and wires
 * the quantity picker. initData loads the user's first saved address and registers a local
 * receiver so that a later address selection can replace it. Paying runs through PayAction: a
 * method dialog, then PayDialog, then, once a pay order number comes back, an order request to the
 * server, after which the screen closes.
 */
package com.evravex.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.SHDaApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiAddrList;
import com.evravex.app.bean.ApiShopList;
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
import com.evravex.app.improve.widget.NumberPickerView;
import com.evravex.app.util.StringUtils;
import com.evravex.app.util.UIHelper;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class LivePayOrderActivity extends BackActivity implements View.OnClickListener{

    @Bind(R.id.tv_name)
    TextView item_name;
    @Bind(R.id.tv_phone)
    TextView item_phone;
    @Bind(R.id.tv_sale_name)
    TextView item_sale_name;
    @Bind(R.id.tv_num)
    TextView item_sale_num;
    @Bind(R.id.tv_currprice)
    TextView item_currprice;
    @Bind(R.id.tv_money)
    TextView item_money;
    @Bind(R.id.tv_oname)
    TextView item_oname;
    @Bind(R.id.tv_addr)
    TextView item_addr;
    @Bind(R.id.iv_pic)
    ImageView item_portrait;
    @Bind(R.id.shop_num)
    NumberPickerView mNumView;

    /**
     * Product being ordered, read from the "item" extra; name, price, stock, logo and id all come
     * from it.
     */
    private ApiShopList mitem;
    /**
     * Delivery address currently shown; it stays null until the address request or a selection
     * broadcast supplies one, and PayAction stops while it is null.
     */
    private ApiAddrList maddr;
    private double payMoney;
    /**
     * Set to 1 for the first option in the method dialog and 2 for the second, then sent with the
     * order and to PayDialog.
     */
    private int payType;
    /**
     * Quantity ordered, starting at 1; the picker's text watcher updates it, and PayAction reads
     * it from the picker again before paying.
     */
    private int mAmount=1;

    protected LocalBroadcastManager mManager;
    private BroadcastReceiver mReceiver;
    /**
     * Action the receiver listens for; a matching broadcast must carry the chosen ApiAddrList as
     * the serializable "item" extra.
     */
    public static final String ACTION_ADDRESS_SELECT = "app.shda.net.action.address.select";

    public static void show(Context context, ApiShopList order) {
        Intent intent = new Intent(context, LivePayOrderActivity.class);
        intent.putExtra("item", order);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_livepayorder;
    }

    /**
     * Dispatches by view id: the address row opens the address catalog page in a simple back host,
     * passing a fixed, login-required SubTab under "sub_tab", and the action button starts
     * payment.
     */
    @Override
    @OnClick({R.id.ll_address, R.id.btn_action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                SubTab tabmarket = new SubTab();
                tabmarket.setFixed(true);
                tabmarket.setName("选择收货地址");
                tabmarket.setNeedLogin(true);
                Bundle bundle_market=new Bundle();
                bundle_market.putSerializable("sub_tab", tabmarket);
                UIHelper.showSimpleBack(this, SimpleBackPage.CATALOG_ADDRESS, bundle_market);
                break;
            case R.id.btn_action:
                PayAction();
                break;
        }

    }


    @Override
    protected void initData() {
        // The address list request is asynchronous, so the address fields stay empty until
        // onSuccess runs.
        String addrurl = "api/v2/user/addresslist?uid=" + AccountHelper.getUserId();
        SHDaApi.getSubscription(addrurl,1,1, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                SimplexToast.show(LivePayOrderActivity.this, "网络错误，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                GsonBuilder gb = new GsonBuilder();
                ResultBean<PageBean<ApiAddrList>> resultBean = gb.create().fromJson(responseString, new TypeToken<ResultBean<PageBean<ApiAddrList>>>() {
                }.getType());
                // Only a successful result with a non-null item list is used; otherwise maddr
                // stays null. The first address becomes the default, and an empty list leads to
                // initView(null), which sends the user to AddrInfoActivity.
                if (resultBean != null && resultBean.isSuccess() && resultBean.getData().getItems() != null) {
                    if (resultBean.getData().getItems().size() > 0) {
                        initView(resultBean.getData().getItems().get(0));
                    }
                    else  {
                        initView(null);
                    }
                }
            }
        });

        // Registered here without waiting for the request, so a selection broadcast is caught even
        // before the list arrives.
        registerLocalReceiver();
    }


    /**
     * A delivery address is required first. After a method is picked, the total is recomputed from
     * the picker, for example price 12.5 with quantity 3 gives payMoney 37.5, and the method and
     * total are handed to PayDialog.
     */
    private void PayAction() {
        if (maddr == null) {
            SimplexToast.show(this, "请选择收货地址");
            return;
        }
        DialogHelper.getSelectDialog(this, "选择支付方式",
                new String[]{"支付宝", "微信"}, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: {
                                payType = 1;
                                break;
                            }
                            case 1: {
                                payType = 2;
                                break;
                            }
                        }
                        mAmount = mNumView.getNumText();
                        payMoney = mitem.getPrice()*mAmount;
                        SubBean mSubBean = new SubBean();
                        PayDialog mDialog = new PayDialog(LivePayOrderActivity.this,mSubBean, PayDialog.PAYTYPE_SHOP);
                        mDialog.setOnPayListener(new PayDialog.OnPayListener() {
                            @Override
                            public void onPay(float money, int payway) {

                            }

                            // Runs once PayDialog reports a pay order number. That number goes to
                            // the server together with the product, user, address, total, method
                            // and quantity to record the order.
                            @Override
                            public void onPayDonate(String payOrderNo) {
                                SimplexToast.show(LivePayOrderActivity.this, "");

                                User userinfo = AccountHelper.getUser();
                                UserApi.orderpay(mitem.getId(), userinfo.getUserid(),maddr.getId(),payOrderNo,mitem.getName(),
                                        (float)payMoney, payType,mAmount,
                                        "", new TextHttpResponseHandler() {
                                            @Override
                                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                                SimplexToast.show(LivePayOrderActivity.this, "网络错误，请重试");
                                            }

                                            @Override
                                            public void onSuccess(int i, Header[] headers, String s) {
                                                // The reply is parsed as a raw ResultBean only so
                                                // its message can be shown. The screen finishes
                                                // after any response that reaches onSuccess,
                                                // whatever the result says.
                                                Type type = new TypeToken<ResultBean>() {
                                                }.getType();
                                                ResultBean resultBean = AppOperator.createGson().fromJson(s, type);
                                                SimplexToast.show(LivePayOrderActivity.this, resultBean.getMessage());

                                                finish();
                                            }
                                        });



                            }
                        });
                        // Starts the payment with the chosen method and total; the order request
                        // above only follows when onPayDonate is called back.
                        mDialog.HushPay(payType,payMoney);

                    }
                }).show();
    }



    /**
     * Creates the local broadcast manager and the receiver at most once each, then registers the
     * receiver for ACTION_ADDRESS_SELECT; onDestroy undoes the registration.
     */
    private void registerLocalReceiver() {
        if (mManager == null) {
            mManager = LocalBroadcastManager.getInstance(this);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ADDRESS_SELECT);

        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (ACTION_ADDRESS_SELECT.equals(action)) {

                        // The broadcast's address replaces the current one through initView, so a
                        // null extra takes the same redirect path as an empty address list.
                        initView((ApiAddrList) intent.getSerializableExtra("item"));


                    }
                }
            };
        }

        mManager.registerReceiver(mReceiver, filter);

    }

    /**
     * A null address means there is none to use: the user is sent to AddrInfoActivity and this
     * screen closes. Otherwise the address is stored for payment and shown.
     */
    private void initView(ApiAddrList addr) {
        if (addr==null) {
            startActivity(new Intent(this, AddrInfoActivity.class));
            finish();
        }
        else {
            maddr=addr;
            item_name.setText(addr.getName());
            item_phone.setText(addr.getPhone());
            // Every "undefined" and "$" is removed from the areas string before the street address
            // is appended, so areas "A$B$" with address "C" shows as "ABC" after the label.
            item_addr.setText("收货地址：" + addr.getAreas().replace("undefined", "").replace("$", "") + addr.getAddress());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks are needed because the manager and the receiver only exist after
        // registerLocalReceiver has run from initData.
        if (mManager != null && mReceiver != null) {
            mManager.unregisterReceiver(mReceiver);
        }
    }

    /**
     * Always returns true, so the screen opens even without a bundle; mitem then stays null, and
     * initWidget leaves the product views and the picker unset.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            mitem = (ApiShopList) bundle.getSerializable("item");
        }
        return true;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setStatusBarDarkMode();
        setDarkToolBar();

        if(mitem == null)
            return;
        getImageLoader()
                .load(StringUtils.isEmpty(mitem.getLogo()) ? "" : mitem.getLogo())
                .asBitmap().placeholder(R.mipmap.widget_dface).error(R.mipmap.ic_launcher).into(item_portrait);
        item_sale_name.setText(mitem.getName());
        item_currprice.setText("¥" + mitem.getPrice() + "元");
        item_money.setText("¥" + mitem.getPrice() + "元" );
        item_sale_num.setText("库存数量：" + mitem.getNum());
        findViewById(R.id.iv_shoping_car).setVisibility(View.INVISIBLE);

        // Picker limits: the quantity is at least 1, starts at 1 and is at most the product's
        // stock count.
        mNumView.setMinDefaultNum(1);
        mNumView.setPriceRange("0:0");
        mNumView.setCurrentNum(1);
        mNumView.setPriceRange("0:1;3000");
        item_oname.setText(mitem.getName());
        mNumView.setMaxValue(mitem.getNum());
        mNumView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isEmpty(charSequence.toString()))
                    return;
                // Each non-empty change stores the new quantity and redraws the total as price
                // times quantity, so price 20 with quantity 2 shows 40. Empty text is skipped,
                // which keeps the last quantity.
                mAmount = Integer.valueOf(charSequence.toString());
                item_money.setText("¥" + mitem.getPrice()*mAmount+"元");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
