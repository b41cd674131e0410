/*
 * Feedback form. A click on the OK button trims the text and rejects it if empty; otherwise it
 * posts the text with the user's mobile number, the device's ANDROID_ID, the model name and
 * TYPE_APP. The server's ResultBean message is shown as a toast in every reply, and the screen
 * closes only when the server reports success. A network failure shows a toast and keeps the text,
 * so the user can retry.
 */
package com.evravex.app.improve.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.SystemApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.widget.SimplexToast;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 意见反馈：填写内容后连同手机号与设备信息发给服务器，成功后关闭
 */
public class FeedBackActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * 反馈类型：应用的意见反馈
     */
    private static final int TYPE_APP = 1;
    private EditText mContent;

    public static void show(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initWidget() {
        mContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed so that input made only of spaces counts as empty.
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            SimplexToast.show(this, "请填写反馈内容");
            return;
        }
        // The system's ANDROID_ID string is sent as the device id.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        SystemApi.feedback(AccountHelper.getUser().getMobile(), content, deviceId, Build.MODEL, TYPE_APP, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                SimplexToast.show(FeedBackActivity.this, "网络错误，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parsed as a raw ResultBean, because only the message and the success flag are
                // read.
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                SimplexToast.show(FeedBackActivity.this, resultBean.getMessage());
                if (resultBean.isSuccess()) {
                    // Closing only on success keeps the typed text on screen when the server
                    // rejects it.
                    finish();
                }
            }
        });
    }
}
