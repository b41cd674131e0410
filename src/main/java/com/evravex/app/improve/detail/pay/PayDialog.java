/*
 * Reads a yuan amount from a text field. Either pay button reports the amount and channel, closes
 * the dialog and pays through HushPay with a trade number made locally.
 */
package com.evravex.app.improve.detail.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.wxapi.OrderUtils;

import payment.PayClient;

/**
 * 支付对话框：HushPay 直接以给定方式(1 支付宝，2 微信)付款，付款成功后以订单号回调 onPayDonate。
 * show 出来时先填金额（元）再选付款方式：onPay 收到以分计的金额和方式，随后付款
 */
public class PayDialog extends Dialog {
    public static final int PAYTYPE_ORDER = 1;
    public static final int PAYTYPE_RANKING = 2;
    public static final int PAYTYPE_SHOP = 3;

    private final Activity mActivity;
    private OnPayListener mListener;

    public PayDialog(Context context, SubBean bean, int type) {
        super(context);
        // The context is cast, so it must be an Activity.
        mActivity = (Activity) context;
        setContentView(R.layout.dialog_pay);
        final EditText money = (EditText) findViewById(R.id.et_pay_money);
        View.OnClickListener pay = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float yuan;
                try {
                    // Empty or non-numeric input makes the click return with the dialog still open
                    // and nothing reported.
                    yuan = Float.parseFloat(money.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                int payType = v.getId() == R.id.btn_pay_alipay ? PayClient.CHANNEL_ALIPAY : PayClient.CHANNEL_WECHAT;
                if (mListener != null) {
                    // Typing 12.5 gives 1250.0 here, while HushPay below still gets 12.5.
                    mListener.onPay(yuan * 100, payType);
                }
                dismiss();
                HushPay(payType, yuan);
            }
        };
        findViewById(R.id.btn_pay_alipay).setOnClickListener(pay);
        findViewById(R.id.btn_pay_wechat).setOnClickListener(pay);
    }

    public void setOnPayListener(OnPayListener listener) {
        mListener = listener;
    }

    /**
     * Usable without showing the dialog. The trade number comes from OrderUtils.getOutTradeNo on
     * each call, and money is passed on as given.
     */
    public void HushPay(int payType, double money) {
        PayClient.pay(mActivity, payType, OrderUtils.getOutTradeNo(), money, new PayClient.Callback() {
            @Override
            public void onResult(String orderNo, boolean paid) {
                // Unpaid results only toast; paid ones reach onPayDonate only when a listener is
                // set.
                if (!paid) {
                    AppContext.showToast("支付未完成");
                } else if (mListener != null) {
                    mListener.onPayDonate(orderNo);
                }
            }
        });
    }

    public interface OnPayListener {
        void onPay(float money, int type);

        void onPayDonate(String payOrderNo);
    }
}
