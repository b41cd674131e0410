/*
 * Collects a phone number and SMS code as the first registration step. The SMS button asks the
 * server to send a code. The submit button has the server verify phone and code, then opens
 * RegisterStepTwoActivity with both and closes this screen. sendCode and the ResultHandler base
 * are also used by RegisterStepTwoActivity and RetrieveActivity. ResultHandler parses each reply
 * into a ResultBean and shows a network-error toast when the request fails.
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
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 注册第一步：给手机号发短信验证码并验证，通过后到第二步设置密码
 */
public class RegisterStepOneActivity extends BaseBackActivity implements View.OnClickListener {
    /** 验证码的用途（u_type）：注册 */
    static final int TYPE_REGISTER = 1;
    /** 验证码的用途（u_type）：找回密码 */
    static final int TYPE_RETRIEVE = 2;

    private EditText mEtPhone;
    private EditText mEtCode;

    public static void show(Context context) {
        context.startActivity(new Intent(context, RegisterStepOneActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register_step_one;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEtPhone = (EditText) findViewById(R.id.et_register_phone);
        mEtCode = (EditText) findViewById(R.id.et_register_code);
        findViewById(R.id.bt_register_sms).setOnClickListener(this);
        findViewById(R.id.bt_register_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String phone = mEtPhone.getText().toString().trim();
        final String code = mEtCode.getText().toString().trim();
        // Both buttons need a phone number, but only submit also needs a code, so the SMS branch
        // is checked before the code.
        if (TextUtils.isEmpty(phone)) {
            AppContext.showToast("请输入手机号");
        } else if (v.getId() == R.id.bt_register_sms) {
            sendCode(phone, TYPE_REGISTER);
        } else if (TextUtils.isEmpty(code)) {
            AppContext.showToast("请输入验证码");
        } else {
            // The wait dialog stays up until onFinish below, which hides it whether verification
            // passed, was refused or the request failed.
            showWaitDialog(R.string.progress_submit);
            SystemApi.verifySMS(phone, code, new ResultHandler() {
                @Override
                void onResult(ResultBean<Object> result) {
                    if (result.isSuccess()) {
                        // The verified code is passed on because step two sends it again with the
                        // password in the register call.
                        RegisterStepTwoActivity.show(RegisterStepOneActivity.this, phone, code);
                        finish();
                    } else {
                        AppContext.showToast(result.getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    hideWaitDialog();
                }
            });
        }
    }

    /**
     * 请服务器给手机号发验证码，提示服务器的说明
     */
    static void sendCode(String phone, int type) {
        // Static and holding no activity, so replies can only be shown as toasts through
        // AppContext, and no wait dialog covers this request. The server message is shown on
        // success and refusal alike.
        SystemApi.generateCode(phone, type, new ResultHandler() {
            @Override
            void onResult(ResultBean<Object> result) {
                AppContext.showToast(result.getMessage());
            }
        });
    }

    /**
     * 只看 code 和 message 的回答；请求失败时提示网络异常
     */
    abstract static class ResultHandler extends TextHttpResponseHandler {
        abstract void onResult(ResultBean<Object> result);

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The TypeToken keeps the generic ResultBean<Object> type at runtime, which a class
            // literal would lose through erasure. The Gson from AppOperator applies its number and
            // string deserializers.
            onResult(AppOperator.createGson().<ResultBean<Object>>fromJson(responseString,
                    new TypeToken<ResultBean<Object>>() {
                    }.getType()));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Only a toast here; handlers that show a wait dialog hide it in onFinish or by
            // overriding this method.
            AppContext.showToast("网络异常，请稍后重试");
        }
    }
}
