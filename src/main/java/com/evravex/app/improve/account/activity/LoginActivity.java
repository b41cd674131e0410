/*
 * Collects a phone number and password, checks that both are non-empty, and calls login. login
 * posts them with the device id and model through UserApi and parses the reply as a
 * ResultBean<User>. A progress dialog is shown from onStart until onFinish, so it closes after
 * success and failure alike. The register link closes this screen after starting registration,
 * while the forgotten-password link leaves it open underneath.
 */
package com.evravex.app.improve.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.User;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.DialogHelper;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 手机号和密码登录。登录成功后用户和令牌保存在 AccountHelper 里，界面关闭；
 * 也可以从这里去注册或找回密码。
 */
public class LoginActivity extends BaseBackActivity implements View.OnClickListener {
    private EditText mEtUsername;
    private EditText mEtPassword;

    public static void show(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEtUsername = (EditText) findViewById(R.id.et_login_username);
        mEtPassword = (EditText) findViewById(R.id.et_login_pwd);
        findViewById(R.id.bt_login_submit).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_submit:
                // The phone number is trimmed but the password is not, so spaces typed in the
                // password are sent as part of it.
                String username = mEtUsername.getText().toString().trim();
                String password = mEtPassword.getText().toString();
                // The checks run in order, so with both fields empty only the phone prompt
                // appears.
                if (TextUtils.isEmpty(username)) {
                    AppContext.showToast("请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    AppContext.showToast("请输入密码");
                } else {
                    login(this, username, password);
                }
                break;
            case R.id.tv_login_register:
                RegisterStepOneActivity.show(this);
                // Finishing after starting registration removes login from the back stack, so Back
                // from registration does not return here.
                finish();
                break;
            case R.id.tv_login_forget_pwd:
                RetrieveActivity.show(this);
                break;
        }
    }

    /**
     * Static so that the static login method can call it without an instance.
     */
    static String getDeviceId(Context context) {
        // ANDROID_ID is read from secure settings and sent with Build.MODEL in the login call.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 登录，成功时保存服务器给的用户（带令牌）并关闭 activity，失败时提示服务器的说明
     */
    static void login(final Activity activity, String username, String password) {
        // Created before the request but shown only in onStart, so it appears when the request
        // actually begins.
        final ProgressDialog dialog = DialogHelper.getProgressDialog(activity, "正在登录…");
        UserApi.login(username, password, getDeviceId(activity), Build.MODEL, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any transport or HTTP error ends here with a generic message, and the server's
                // response text is not shown.
                AppContext.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<User> result = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<User>>() {
                        }.getType());
                // A reply whose success flag is false still arrives through onSuccess, because the
                // request itself worked; only isSuccess separates the two outcomes.
                if (result.isSuccess()) {
                    // Storing the user here makes AccountHelper.isLogin true once the returned
                    // user has a positive userid.
                    AccountHelper.updateUserCache(result.getData());
                    AppContext.showToast("登录成功");
                    // Closing the passed activity returns the user to the screen that opened
                    // login.
                    activity.finish();
                } else {
                    AppContext.showToast(result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the dialog is closed whether login succeeded or
                // failed.
                dialog.dismiss();
            }
        });
    }
}
