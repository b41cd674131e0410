/*
 * Builds its amount buttons in code and, on a pay click, sends the deposit request through the API
 * that matches the channel. Unlike PayDialog, it takes the order number from the server reply. The
 * dialog closes as soon as the request is sent, so toasts and the pay listener report the outcome.
 */
package com.evravex.app.improve.detail.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import payment.PayClient;

/**
 * 充值对话框：选金额与支付方式(1 支付宝，2 微信)后，先以 onCharge 报出金额(分)与方式，
 * 再向服务器下保证金支付单，按服务器给的订单号付款，付款成功后以该订单号回调 onPayDonate
 */
public class ChargeDialog extends Dialog implements View.OnClickListener {
    /**
     * Amounts are in yuan, matching the button labels; onCharge receives them times 100, so
     * picking 2000 reaches it as 200000.
     */
    private static final int[] AMOUNTS = {100, 500, 1000, 2000};
    /**
     * 支付单的类型：保证金
     */
    private static final int TYPE_DEPOSIT = 1;

    /**
     * The constructor casts the context, so the dialog must be built from an Activity.
     */
    private final Activity mActivity;
    private final RadioGroup mAmounts;
    private OnChargeListener mChargeListener;
    private PayDialog.OnPayListener mPayListener;

    public ChargeDialog(Context context, SubBean bean) {
        super(context);
        mActivity = (Activity) context;
        setContentView(R.layout.dialog_charge);
        mAmounts = (RadioGroup) findViewById(R.id.rg_amount);
        // Each button keeps its amount as an Integer tag for onClick; the first one, 100, is then
        // checked, so a click finds a checked button from the start.
        for (int amount : AMOUNTS) {
            RadioButton button = new RadioButton(context);
            button.setText(amount + "元");
            button.setTag(amount);
            mAmounts.addView(button);
        }
        ((RadioButton) mAmounts.getChildAt(0)).setChecked(true);
        findViewById(R.id.btn_alipay).setOnClickListener(this);
        findViewById(R.id.btn_wechat).setOnClickListener(this);
    }

    public void setOnChargeListener(OnChargeListener listener) {
        mChargeListener = listener;
    }

    public void setOnPayListener(PayDialog.OnPayListener listener) {
        mPayListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the Alipay button counts as WeChat; only these two buttons are wired
        // to this listener.
        final int payType = v.getId() == R.id.btn_alipay ? PayClient.CHANNEL_ALIPAY : PayClient.CHANNEL_WECHAT;
        // Reads the Integer tag of the checked button; picking 1000 gives money 1000, and onCharge
        // gets 100000.
        final int money = (Integer) findViewById(mAmounts.getCheckedRadioButtonId()).getTag();
        if (mChargeListener != null) {
            mChargeListener.onCharge(money * 100, payType);
        }
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AppContext.showToast("网络错误，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The TypeToken keeps the generic type, so Gson fills data as a String, here the
                // order number.
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<String>>() {
                        }.getType());
                // A non-success code shows the server's message and stops before any payment.
                if (!resultBean.isSuccess()) {
                    AppContext.showToast(resultBean.getMessage());
                    return;
                }
                // Pays the server's order number with the amount in yuan as picked, not the ×100
                // figure sent to onCharge.
                PayClient.pay(mActivity, payType, resultBean.getData(), money, new PayClient.Callback() {
                    @Override
                    public void onResult(String orderNo, boolean paid) {
                        if (!paid) {
                            AppContext.showToast("支付未完成");
                        } else if (mPayListener != null) {
                            mPayListener.onPayDonate(orderNo);
                        }
                    }
                });
            }
        };
        if (payType == PayClient.CHANNEL_ALIPAY) {
            AuctionApi.depositAli(payType, TYPE_DEPOSIT, money, handler);
        } else {
            AuctionApi.depositWX(payType, TYPE_DEPOSIT, money, handler);
        }
        dismiss();
    }

    public interface OnChargeListener {
        void onCharge(float money, int type);
    }
}
