/*
 * Lets the user set or remove a live-room password through UserApi, keyed by the current user id.
 * The set button sends the entered text only if it is exactly six digits, and the cancel button
 * sends a removal without any input. Both requests report back through the shared mHandler, which
 * shows a toast with either the server's message or a network error.
 */
package com.evravex.app.improve.fragments;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.evravex.app.AppContext;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.detail.pay.PayDialog;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LivePwdEditFragment extends BaseFragment {

    //设置链接超时及类型
    public static final int timeout = 5000;
    public static final String urlencodde = "gb2312";
    public static final String useragent = "Mozilla";

    private PayDialog mDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_pwd_edit;
    }

    /**
     * 设置密码要 6 位数字，与观众输入密码的数字键盘一致；取消密码不用输入
     */
    @Override
    protected void initWidget(View root) {
        final EditText pwd = findView(R.id.et_live_pwd);
        findView(R.id.bt_live_pwd_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = pwd.getText().toString();
                // matches() must cover the whole string: "123456" is sent, while "12345",
                // "1234567" and "12a456" all show the prompt instead.
                if (text.matches("\\d{6}")) {
                    UserApi.setupLivePwd(AccountHelper.getUserId(), text, mHandler);
                } else {
                    AppContext.showToast("请输入6位数字密码");
                }
            }
        });
        findView(R.id.bt_live_pwd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserApi.cancelLivePwd(AccountHelper.getUserId(), mHandler);
            }
        });
    }

    /**
     * As a field initializer, this is assigned when the fragment is constructed, so it already
     * exists when the click listeners set up in initWidget use it.
     */
    private TextHttpResponseHandler mHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            AppContext.showToast("网络异常，请稍后重试");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The TypeToken keeps the generic ResultBean<Object> type for Gson; only the message
            // is used, so the toast shows the server's text for both success and refusal.
            ResultBean<Object> result = AppOperator.createGson().fromJson(responseString,
                    new TypeToken<ResultBean<Object>>() {
                    }.getType());
            AppContext.showToast(result.getMessage());
        }
    };

    private void getHtml() {
        final String url = "http://www.sample-host.example/mobile/21-0-124-1.html";
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Document doc = null;
                try {
                    doc = Jsoup.connect(url).timeout(timeout).method(Connection.Method.GET).userAgent(useragent)
                            .execute().parse();
                    String bodystr = doc.body().html();
                    Log.d("TAG", "getHtml: " + bodystr);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }
}
