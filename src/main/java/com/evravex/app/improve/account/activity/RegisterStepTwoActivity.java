/*
 * Second registration step: reads the phone and verified code handed over by
 * RegisterStepOneActivity and takes a password. It sends all of them, with the device ID and
 * model, to the register endpoint. On success it logs straight in through LoginActivity with the
 * same phone and password; on refusal it shows the server message. The wait dialog covers the
 * request and is hidden in onFinish.
 */
package com.evravex.app.improve.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.ResultBean;

/**
 * 注册第二步：给验证过的手机号设置密码，创建账户后直接登录
 */
public class RegisterStepTwoActivity extends BaseBackActivity implements View.OnClickListener {
    private static final String KEY_PHONE = "phone";
    private static final String KEY_CODE = "code";

    private String mPhone;
    private String mCode;
    private EditText mEtPassword;

    /**
     * Package-private; only the first registration step starts this screen, with the values that
     * initBundle reads back.
     */
    static void show(Context context, String phone, String code) {
        Intent intent = new Intent(context, RegisterStepTwoActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_CODE, code);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Runs in BaseActivity.onCreate before the layout exists; returning true lets the screen
        // open.
        mPhone = bundle.getString(KEY_PHONE);
        mCode = bundle.getString(KEY_CODE);
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register_step_two;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEtPassword = (EditText) findViewById(R.id.et_register_pwd);
        findViewById(R.id.bt_register_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The password is not trimmed, unlike phone and code, so leading or trailing spaces are
        // part of it.
        final String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            AppContext.showToast("请输入密码");
            return;
        }
        showWaitDialog(R.string.progress_submit);
        // TYPE_REGISTER tells the server the code was issued for registration, matching the type
        // used when it was sent.
        UserApi.register(mPhone, password, LoginActivity.getDeviceId(this), Build.MODEL, mCode,
                RegisterStepOneActivity.TYPE_REGISTER, new RegisterStepOneActivity.ResultHandler() {
                    @Override
                    void onResult(ResultBean<Object> result) {
                        if (result.isSuccess()) {
                            // The same phone and password are reused so the new account is logged
                            // in without another form.
                            LoginActivity.login(RegisterStepTwoActivity.this, mPhone, password);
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
