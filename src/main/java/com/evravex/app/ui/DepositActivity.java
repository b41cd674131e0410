/*
 * Shows the user's current deposit and lets them top it up. initData asks the server for the
 * balance and puts it in tv_deposit. The deposit button opens a ChargeDialog whose charge step
 * stores the amount and pay type in fields. Its later onPayDonate callback sends the deposit
 * request with those stored values. A successful deposit adds the amount to the shown balance
 * without a new request, and falls back to initData when the label holds no number.
 */
package com.evravex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.AuctionApi;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BackActivity;
import com.evravex.app.improve.bean.SubBean;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.detail.pay.ChargeDialog;
import com.evravex.app.improve.detail.pay.PayDialog;
import com.evravex.app.widget.SimplexToast;
import com.evravex.app.wxapi.OrderUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class DepositActivity extends BackActivity {
    @Bind(R.id.tv_deposit)
    TextView tv_deposit;
    @Bind(R.id.btn_deposit)
    View btnDeposit;
    /**
     * Amount in whole units, converted from the dialog's cents by onCharge. onPayDonate sends it
     * and adds it to the label, so it has to be set before that callback runs.
     */
    private double payMoney;
    private int payType;
    private String orderNo;

    public static void show(Context context) {
        Intent intent = new Intent(context, DepositActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setStatusBarDarkMode();
        setDarkToolBar();
        // Each click builds a fresh dialog and SubBean. Only the payment fields carry over from an
        // earlier dialog.
        btnDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeAction();
            }
        });
    }

    /**
     * onCharge records the amount and the pay type first. onPayDonate fires after payment and
     * posts the deposit using those stored values.
     */
    private void ChargeAction() {
        SubBean mBean = new SubBean();
        ChargeDialog mDialog = new ChargeDialog(this, mBean);
        mDialog.setOnChargeListener(new ChargeDialog.OnChargeListener() {
            @Override
            public void onCharge(float money, int type) {
                // Each charge overwrites these fields, so a later payment uses the last amount
                // chosen. For example, 1500 from the dialog becomes payMoney 15.0.
                orderNo = OrderUtils.getOutTradeNo();
                // the dialog reports the amount in cents
                payMoney = money * 0.01;
                payType = type;
            }
        });
        mDialog.setOnPayListener(new PayDialog.OnPayListener() {
            @Override
            public void onPay(float money, int type) {

            }

            @Override
            public void onPayDonate(String payOrderNo) {
                User user = AccountHelper.getUser();
                // Sends payType and payMoney from the latest onCharge together with the order
                // number passed to this callback. AccountHelper.getUser() must return a user here.
                AuctionApi.deposit(user.getUserid(), 3, user.getUsername(), payOrderNo, payType, "", payMoney, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(DepositActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        // The ResultBean is parsed without a data type because only its message
                        // and success flag are read. The message is toasted whether or not the
                        // deposit succeeded.
                        ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                        SimplexToast.show(DepositActivity.this, resultBean.getMessage());
                        if (resultBean.isSuccess()) {
                            // The label is updated locally, e.g. "100" plus 15.0 shows "115.0".
                            // A label without a number (the first load failed) is fetched again.
                            try {
                                tv_deposit.setText(Double.valueOf(tv_deposit.getText().toString())+payMoney+"");
                            } catch (NumberFormatException e) {
                                initData();
                            }
                        }
                    }
                });
            }
        });
        mDialog.show();
    }

    @Override
    protected void initData() {
        // This runs again after a deposit whenever the label cannot be parsed, and each call
        // starts a new balance request.
        super.initData();
        AuctionApi.nowdeposit((int) AccountHelper.getUserId(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(DepositActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                try {
                    ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean.isSuccess()) {
                        // The server's balance string is shown as it is. The later local addition
                        // works only if this text parses as a number.
                        tv_deposit.setText(resultBean.getData());
                    } else {
                        Toast.makeText(DepositActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A reply that fails to parse is only logged, and the label keeps its earlier
                    // text.
                    e.printStackTrace();
                }
            }
        });
    }
}
