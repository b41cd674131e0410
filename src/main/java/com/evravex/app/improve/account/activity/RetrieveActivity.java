/*
 * Resets a password with an SMS code. The SMS button requests a code with TYPE_RETRIEVE; the
 * submit button first verifies phone and code, and on success sends the new password. The second
 * request is started from the first one's callback, so one wait dialog covers both and is hidden
 * wherever the chain stops. Both replies are parsed through RegisterStepOneActivity.ResultHandler.
 */
package com.evravex.app.improve.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.SystemApi;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.ResultBean;

import org.apache.http.Header;

/**
 * 找回密码：手机号收短信验证码，验证通过后设置新密码
 */
public class RetrieveActivity extends BaseBackActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPassword;

    public static void show(Context context) {
        context.startActivity(new Intent(context, RetrieveActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_retrieve;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEtPhone = (EditText) findViewById(R.id.et_retrieve_phone);
        mEtCode = (EditText) findViewById(R.id.et_retrieve_code);
        mEtPassword = (EditText) findViewById(R.id.et_retrieve_pwd);
        findViewById(R.id.bt_retrieve_sms).setOnClickListener(this);
        findViewById(R.id.bt_retrieve_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        final String password = mEtPassword.getText().toString();
        // Checks run as phone, then the SMS send, then code, then new password, so the SMS button
        // needs only a phone.
        if (TextUtils.isEmpty(phone)) {
            AppContext.showToast("请输入手机号");
        } else if (v.getId() == R.id.bt_retrieve_sms) {
            RegisterStepOneActivity.sendCode(phone, RegisterStepOneActivity.TYPE_RETRIEVE);
        } else if (TextUtils.isEmpty(code)) {
            AppContext.showToast("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            AppContext.showToast("请输入新密码");
        } else {
            // Shown once for both requests; it is hidden on refused verification, on a failed
            // verify request, or in onFinish of the reset request.
            showWaitDialog(R.string.progress_submit);
            SystemApi.verifySMS(phone, code, new RegisterStepOneActivity.ResultHandler() {
                @Override
                void onResult(ResultBean<Object> result) {
                    if (result.isSuccess()) {
                        // The dialog is left showing here because the reset request's handler
                        // hides it when that request finishes.
                        resetPassword(phone, password);
                    } else {
                        AppContext.showToast(result.getMessage());
                        hideWaitDialog();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // super shows the network-error toast; this handler has no onFinish, so the
                    // dialog is hidden here and in the refused branch of onResult.
                    super.onFailure(statusCode, headers, responseString, throwable);
                    hideWaitDialog();
                }
            });
        }
    }

    private void resetPassword(String phone, String password) {
        UserApi.resetPwd(phone, password, new RegisterStepOneActivity.ResultHandler() {
            @Override
            void onResult(ResultBean<Object> result) {
                // The server message is shown whether the reset succeeded or not; only success
                // closes the screen.
                AppContext.showToast(result.getMessage());
                if (result.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFinish() {
                hideWaitDialog();
            }
        });
    }
}
