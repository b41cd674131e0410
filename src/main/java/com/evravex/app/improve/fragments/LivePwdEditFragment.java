package com.evravex.app.improve.fragments;

import android.util.Log;
import android.view.View;

import com.evravex.app.R;
import com.evravex.app.improve.base.fragments.BaseFragment;
import com.evravex.app.improve.detail.pay.PayDialog;

import java.io.IOException;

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

    @Override
    protected void initWidget(View root) {

    }

    /**
     * Fetches one page with Jsoup and logs its body HTML; the timeout is in milliseconds, so 5000
     * gives up after 5 seconds.
     */
    private void getHtml() {
        final String url = "http://www.sample-host.example/mobile/21-0-124-1.html";
        // Runs on its own thread because Android rejects network calls on the main thread.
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
