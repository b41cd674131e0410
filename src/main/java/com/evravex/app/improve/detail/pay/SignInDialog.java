/*
 * Sends one sign-in request per button click with the stored app token and the current user's
 * mobile number, then writes the server's reply into the dialog.
 */
package com.evravex.app.improve.detail.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.SystemApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.bean.base.ResultBean;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 每日签到：点签到领取积分，显示服务器的答复
 */
public class SignInDialog extends Dialog implements View.OnClickListener {
    private final TextView mContent;
    private final Button mSignIn;

    public SignInDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_sign_in);
        setTitle("每日签到");
        mContent = (TextView) findViewById(R.id.tv_content);
        mSignIn = (Button) findViewById(R.id.btn_ok);
        mSignIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        SystemApi.signIn(AccountHelper.getAppToken(), AccountHelper.getUser().getMobile(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The button stays enabled on a network failure, so the user can tap again.
                mContent.setText("网络错误，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parsed as a raw ResultBean, since only the code and message are read.
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                // The message is shown whether or not the sign-in succeeded.
                mContent.setText(resultBean.getMessage());
                // Only success disables the button and changes its label; a refused sign-in leaves
                // it ready for another try.
                if (resultBean.isSuccess()) {
                    mSignIn.setEnabled(false);
                    mSignIn.setText("已签到");
                }
            }
        });
    }
}
