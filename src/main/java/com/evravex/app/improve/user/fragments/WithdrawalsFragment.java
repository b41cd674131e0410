/*
 * Shows a balance string handed in through the arguments and parses the typed amount as a float.
 * The amount is sent to UserApi.drawmoney with the app token and the account's mobile number. The
 * reply's message is always toasted. On success the reply's data replaces the balance text and the
 * input is cleared. mBalance is read only at setup, and later balances live only in mTvBalance.
 */
package com.evravex.app.improve.user.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 余额提现：显示传入的余额(BUNDLE_KEY_TAG)，提交填写的金额，成功后显示服务器给的新余额
 */
public class WithdrawalsFragment extends BaseFragment implements View.OnClickListener {
    public static final String BUNDLE_KEY_TAG = "BUNDLE_KEY_TAG";

    private String mBalance;
    private TextView mTvBalance;
    private EditText mEtMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawals;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // A null bundle or a missing key leaves mBalance null.
        mBalance = bundle == null ? null : bundle.getString(BUNDLE_KEY_TAG);
    }

    @Override
    protected void initWidget(View root) {
        mTvBalance = findView(R.id.tv_deposit);
        mEtMoney = findView(R.id.et_money);
        // A null or empty balance is shown as "0".
        mTvBalance.setText(TextUtils.isEmpty(mBalance) ? "0" : mBalance);
        findView(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        float money;
        try {
            // "12.5" parses to 12.5, while an empty or non-numeric entry throws and stops the
            // request with a toast. Any value that parses is sent as it is.
            money = Float.valueOf(mEtMoney.getText().toString());
        } catch (NumberFormatException e) {
            SimplexToast.show(mContext, "请填写提现金额");
            return;
        }
        UserApi.drawmoney(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), money, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                SimplexToast.show(mContext, "网络错误，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<String>>() {
                        }.getType());
                // The message is toasted before the success check, so failure reasons from the
                // server are shown too.
                SimplexToast.show(mContext, resultBean.getMessage());
                if (resultBean.isSuccess()) {
                    // The reply's data string becomes the displayed balance.
                    mTvBalance.setText(resultBean.getData());
                    mEtMoney.setText("");
                }
            }
        });
    }
}
